/*
 * Each step registers a new listener of the next type on the task it starts, so one type 0
 * listener drives steps 0, 1 and 2 in order. Step 1 also subscribes to real-time updates. Only
 * step 2 checks whether its triggering task succeeded.
 */
package com.valtavo.ultra.link.base

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.valtavo.ultra.link.util.JsonUtils

/**
 * Chains the remote config setup: type 0 sets the defaults, type 1 fetches and activates,
 * type 2 applies the activated values.
 */
class RemoteConfigListener<T>(
    val config: FirebaseRemoteConfig,
    val applier: RemoteConfigApplier,
    val type: Int
) : OnCompleteListener<T> {
    /**
     * Builds the type 2 listener with the arguments in reversed order.
     */
    constructor(applier: RemoteConfigApplier, config: FirebaseRemoteConfig) : this(config, applier, 2)

    override fun onComplete(task: Task<T>) {
        when (type) {
            0 -> {
                // The defaults are the current in-memory values turned into strings, so keys
                // missing remotely fall back to what the app already holds.
                config.setDefaultsAsync(
                    LinkedHashMap<String, Any>().apply {
                        put("adRequestTimeout", AdPositions.interval)
                        put("aps", JsonUtils.toJson(AdPositions.openPositions))
                        put("conAps", JsonUtils.toJson(AdPositions.positions))
                        // The value set on this applier until applyConfig has run (0.0 if none).
                        put("initAF", applier.getInitAF())
                        put("Direct", false)
                    }.mapValues { entry ->
                        if (entry.value is ByteArray) {
                            String(entry.value as ByteArray)
                        } else {
                            entry.value.toString()
                        }
                    }
                                .toMutableMap()
                ).addOnCompleteListener(
                        RemoteConfigListener(config, applier, 1)
                )
            }

            1 -> {
                config.fetchAndActivate().addOnCompleteListener(
                        RemoteConfigListener(applier, config)
                )
                // Added every time step 1 runs, so running the chain twice registers a second
                // update listener.
                config.addOnConfigUpdateListener(
                        RemoteConfigApplier.ConfigUpdateListener(applier, config)
                )
            }

            else -> {
                // After a failed fetch, the previously applied values stay in place.
                if (task.isSuccessful) {
                    applier.applyConfig(config)
                }
            }
        }
    }

}
