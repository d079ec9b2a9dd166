/*
 * Copies Firebase Remote Config values into app state. initAF goes to this applier's own field,
 * and the request interval and both JSON position maps go to AdPositions. applyConfig runs after a
 * successful fetch-and-activate through RemoteConfigListener. It also runs on each real-time
 * update, where ConfigUpdateListener activates the new values and ApplierCompleteListener applies
 * them.
 */
package com.valtavo.ultra.link.base

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.gson.JsonSyntaxException
import com.orhanobut.logger.Logger
import com.valtavo.ultra.ad.model.PositionModel
import com.valtavo.ultra.link.util.JsonUtils

class RemoteConfigApplier {
    private var initAF = 0.0

    fun getInitAF(): Double {
        return this.initAF
    }

    fun setInitAF(value: Double) {
        this.initAF = value
    }

    fun applyConfig(config: FirebaseRemoteConfig) {
        this.initAF = config.getDouble("initAF")
        val adRequestTimeout = config.getLong("adRequestTimeout")
        // getLong yields 0 for a missing or non-numeric value, so a zero or negative interval
        // keeps the current one.
        if (adRequestTimeout > 0) {
            AdPositions.interval = adRequestTimeout
        }
        val openPositionJson = config.getString("aps")
        // Malformed "aps" JSON is printed and the old openPositions kept; an empty string parses
        // to null and also keeps them.
        try {
            val openPosition: Map<String, PositionModel>? = JsonUtils.gson.fromJson(openPositionJson, ApsPositionMapType())
            if (openPosition != null) {
                AdPositions.openPositions = openPosition
            }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
        val connectedPositionJson = config.getString("conAps")
        Logger.json(connectedPositionJson)
        // Same handling for "conAps", written as an expression whose catch yields null.
        val connectedPosition: Map<String, PositionModel>? = try {
            JsonUtils.gson.fromJson(connectedPositionJson, ConAdsPositionMapType())
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        }
        if (connectedPosition != null) {
            //输出
            Logger.d(connectedPosition)
            AdPositions.positions = connectedPosition
        }
    }

    class ConfigUpdateListener(
        val applier: RemoteConfigApplier,
        val config: FirebaseRemoteConfig
    ) : com.google.firebase.remoteconfig.ConfigUpdateListener {
        override fun onUpdate(configUpdate: ConfigUpdate) {
            println("监听的updatedkeys${configUpdate.getUpdatedKeys()}")

            config.activate()
                    .addOnCompleteListener(
                            ApplierCompleteListener(
                                    applier,
                                    config
                            )
                    )
        }

        /**
         * Update errors are dropped without logging.
         */
        override fun onError(error: FirebaseRemoteConfigException) {}

    }


    class ApplierCompleteListener(
        val applier: RemoteConfigApplier,
        val config: FirebaseRemoteConfig
    ) : OnCompleteListener<Boolean> {
        /**
         * Applies whether or not activation succeeded, unlike RemoteConfigListener's type 2 step,
         * so a failed activate re-applies the values already active.
         */
        override fun onComplete(task: Task<Boolean>) {
            applier.applyConfig(config)
        }

    }

}
