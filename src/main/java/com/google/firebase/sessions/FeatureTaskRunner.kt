/*
 * Bundles several unrelated callback roles in one class, and every method picks its behaviour from
 * the same kind value fixed at construction. createComponent either delegates to
 * FirebaseSessionsRegistrar.a or builds a VersionPublisher around one lazily created MultiAdapter
 * shared by all callers. construct hands out a fresh empty collection, and applyToggle runs a
 * one-step startup action for the selected kind. Most of those actions are fenced by FensaTix
 * crash records. handleResult ignores its input, and onFetchError always logs the same error
 * whatever the kind.
 */
package com.google.firebase.sessions

import android.util.Log

import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.facebook.internal.FeatureManager
import com.google.gson.internal.LinkedTreeMap

import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

import org.json.JSONException

import fensatix.FensaTix
import app.adapters.MultiAdapter
import app.adapters.LibraryVersion
import adapters.VersionPublisher
import attribution.AttributionClient
import background.BackgroundJob
import codeless.CodelessManager
import components.ComponentKey
import components.InstanceFactory
import container.DependencyContainer
import deferred.ProviderHandler
import deferred.ValueProvider
import logging.LogHelper
import monitor.ErrorMonitor
import monitor.SettingsCallback
import runnables.TaskRunnable
import sdk.ApiRequest
import sdk.SdkCore
import sdk.UserSettings
import settings.AppSettingsManager
import settings.FeatureCallback
import settings.FeatureGate
import settings.SettingsUtils
import tasks.FailureListener
import tracking.Tracker
import tracking.TrackingFallback

/** Shared implementation of several callback interfaces; [kind] selects the behaviour. */
class FeatureTaskRunner(@JvmField val kind: Int) : InstanceFactory, com.google.gson.internal.ObjectConstructor<Any>, ProviderHandler, FailureListener, FeatureCallback {
    /**
     * Only kind 0 reaches the registrar. Every other value, including negatives, builds a
     * VersionPublisher, so the kind numbers used by construct and applyToggle also land in the
     * else branch here.
     */
    override fun createComponent(container: DependencyContainer): Any? {
        return when (kind) {
            0 -> FirebaseSessionsRegistrar.a(container)
            else -> {
                // Collects every LibraryVersion registered in the container into one set, which is
                // handed unchanged to the publisher.
                val libraryVersions = container.getSet(ComponentKey.of(LibraryVersion::class.java))
                // lazily created shared instance, double-checked under the class lock
                var instance = MultiAdapter.instance
                if (instance == null) {
                    synchronized(MultiAdapter::class.java) {
                        // The field is read a second time inside the lock because another thread
                        // may have created the instance between the unlocked check and getting the
                        // lock. Without this re-read, two MultiAdapters could exist and publishers
                        // would not share one.
                        instance = MultiAdapter.instance
                        if (instance == null) {
                            instance = MultiAdapter(0)
                            // The new instance is stored before the lock is released, so callers
                            // that arrive later take the unlocked path and get this same object.
                            MultiAdapter.instance = instance
                        }
                    }
                }
                // Each call makes a new VersionPublisher, but all of them hold the single shared
                // MultiAdapter.
                return VersionPublisher(libraryVersions, instance)
            }
        }
    }
    
    /**
     * Each call returns a new, empty container. Kinds 1 to 8 choose a specific type, and any other
     * value, including 0, falls through to ArrayDeque.
     */
    override fun construct(): Any {
        return when (kind) {
            1 -> LinkedTreeMap<Any, Any>()
            2 -> LinkedHashMap<Any, Any>()
            // TreeMap orders keys by their natural ordering, so keys must be mutually comparable
            // or insertion fails. TreeSet and ConcurrentSkipListMap keep the same rule.
            3 -> TreeMap<Any, Any>()
            // Unlike the LinkedHashMap and LinkedTreeMap kinds, ConcurrentHashMap rejects null
            // keys and null values.
            4 -> ConcurrentHashMap<Any, Any>()
            5 -> ConcurrentSkipListMap<Any, Any>()
            6 -> ArrayList<Any>()
            7 -> LinkedHashSet<Any>()
            8 -> TreeSet<Any>()
            else -> ArrayDeque<Any>()
        }
    }
    
    /**
     * Every branch acts only when enabled is true, so passing false never changes anything. Most
     * branches first check FensaTix.isTracked on their target class. A class that already has a
     * recorded crash is skipped, and any Throwable is recorded against that class instead of
     * reaching the caller.
     */
    override fun applyToggle(enabled: Boolean) {
        // Kinds 14 to 28 have their own branches, and 16 is an explicit no-op. Every other value
        // runs the else branch at the end.
        when (kind) {
            // Kind 28 has no try block and no FensaTix check, so a failure in
            // CodelessManager.start propagates to the caller.
            28 -> if (enabled) CodelessManager.start()
            27 -> {
                if (enabled && !FensaTix.isTracked(com.facebook.appevents.gps.ara.c_2::class.java)) {
                    try {
                        // The three static fields are set in order. If the AttributionClient
                        // constructor throws, c is already true while d and e keep their old
                        // values, and c_2 is then marked as crashed.
                        com.facebook.appevents.gps.ara.c_2.c = true
                        com.facebook.appevents.gps.ara.c_2.d = AttributionClient(SdkCore.getApplicationContext())
                        // The string is rebuilt from graphDomain on each enable, so a changed
                        // graphDomain only shows up in e after the next call.
                        com.facebook.appevents.gps.ara.c_2.e = "https://www." + SdkCore.graphDomain + "/privacy_sandbox/mobile/register/trigger"
                    }
                    catch (throwable: Throwable) {
                        FensaTix.recordCrash(com.facebook.appevents.gps.ara.c_2::class.java, throwable)
                    }
                }
            }
            26 -> {
                // Kind 26 checks no FensaTix record and catches only JSONException, so any other
                // exception from building, logging or sending the request reaches the caller.
                if (enabled) {
                    try {
                        val callback = com.facebook.appevents.cloudbridge.c_2(0)
                        // The request path is the value of getApplicationId followed by
                        // "/cloudbridge_settings", and the response goes to the c_2(0) callback.
                        // The request is logged before send, so it appears in the log even when
                        // sending fails.
                        val request = ApiRequest(null, SdkCore.getApplicationId() + "/cloudbridge_settings", null, HttpMethod.GET, callback)
                        LogHelper.log(LoggingBehavior.APP_EVENTS, "com.facebook.appevents.cloudbridge.d", " \n\nCreating Graph Request: \n=============\n%s\n\n ", request)
                        request.send()
                    }
                    catch (exception: JSONException) {
                        // The stack trace is turned into a string and logged under the same
                        // behaviour and tag as the outgoing request.
                        LogHelper.log(LoggingBehavior.APP_EVENTS, "com.facebook.appevents.cloudbridge.d", " \n\nGraph Request Exception: \n=============\n%s\n\n ", exception.stackTraceToString())
                    }
                }
            }
            25 -> {
                // Kind 25 runs g.a.a() and then recomputes b on every enable: true when c or d
                // holds anything, false when both are empty. If a.a() throws, b keeps its previous
                // value and g is marked, so later enables skip this branch.
                if (enabled && !FensaTix.isTracked(com.facebook.appevents.integrity.g::class.java)) {
                    try {
                        com.facebook.appevents.integrity.g.a.a()
                        if (!com.facebook.appevents.integrity.g.c.isEmpty() || !com.facebook.appevents.integrity.g.d.isEmpty()) {
                            com.facebook.appevents.integrity.g.b = true
                        }
                        else {
                            com.facebook.appevents.integrity.g.b = false
                        }
                    }
                    catch (throwable: Throwable) {
                        FensaTix.recordCrash(com.facebook.appevents.integrity.g::class.java, throwable)
                    }
                }
            }
            24 -> {
                if (enabled && !FensaTix.isTracked(com.facebook.appevents.integrity.f::class.java)) {
                    try {
                        com.facebook.appevents.integrity.f.a.a()
                        // Unlike kind 25, this branch only ever sets b to true. An empty c leaves
                        // b at whatever it held before.
                        if (!com.facebook.appevents.integrity.f.c.isEmpty()) {
                            com.facebook.appevents.integrity.f.b = true
                        }
                    }
                    catch (throwable: Throwable) {
                        FensaTix.recordCrash(com.facebook.appevents.integrity.f::class.java, throwable)
                    }
                }
            }
            23 -> {
                if (enabled && !FensaTix.isTracked(com.facebook.appevents.integrity.b_2::class.java)) {
                    try {
                        val manager = com.facebook.appevents.integrity.b_2.a
                        // This check is on the instance stored in a, not on the class. A settings
                        // failure marks only the instance, and the b update below still runs for
                        // the class.
                        if (!FensaTix.isTracked(manager)) {
                            try {
                                val appSettings = AppSettingsManager.querySettings(SdkCore.getApplicationId(), false)
                                if (appSettings != null) {
                                    val set = SettingsUtils.toStringSet(appSettings.defaultAudience)
                                    // A null result from toStringSet leaves c as it was, so an
                                    // earlier value survives a settings response that cannot be
                                    // read.
                                    if (set != null) {
                                        com.facebook.appevents.integrity.b_2.c = set
                                    }
                                }
                            }
                            catch (throwable: Throwable) {
                                FensaTix.recordCrash(manager, throwable)
                            }
                        }
                        // b becomes true only when c is both present and non-empty. A null or
                        // empty c leaves b unchanged rather than resetting it to false.
                        if (com.facebook.appevents.integrity.b_2.c != null && !com.facebook.appevents.integrity.b_2.c.isEmpty()) {
                            com.facebook.appevents.integrity.b_2.b = true
                        }
                    }
                    catch (throwable: Throwable) {
                        FensaTix.recordCrash(com.facebook.appevents.integrity.b_2::class.java, throwable)
                    }
                }
            }
            22 -> {
                if (enabled && !FensaTix.isTracked(com.facebook.appevents.integrity.d::class.java)) {
                    try {
                        val manager = com.facebook.appevents.integrity.d.a
                        if (!FensaTix.isTracked(manager)) {
                            try {
                                val appSettings = AppSettingsManager.querySettings(SdkCore.getApplicationId(), false)
                                if (appSettings != null) {
                                    // c takes attributionAppEvents exactly as the settings return
                                    // it, which may replace an earlier value with null.
                                    com.facebook.appevents.integrity.d.c = appSettings.attributionAppEvents
                                }
                            }
                            catch (throwable: Throwable) {
                                FensaTix.recordCrash(manager, throwable)
                            }
                        }
                        // Any non-null c turns b on, whatever its contents. A null c leaves b as
                        // it was.
                        if (com.facebook.appevents.integrity.d.c != null) {
                            com.facebook.appevents.integrity.d.b = true
                        }
                    }
                    catch (throwable: Throwable) {
                        FensaTix.recordCrash(com.facebook.appevents.integrity.d::class.java, throwable)
                    }
                }
            }
            21 -> {
                if (enabled && !FensaTix.isTracked(com.facebook.appevents.integrity.e::class.java)) {
                    try {
                        // b is set before a.a() runs, so if a.a() throws, b stays true even though
                        // e is then marked as crashed.
                        com.facebook.appevents.integrity.e.b = true
                        com.facebook.appevents.integrity.e.a.a()
                    }
                    catch (throwable: Throwable) {
                        FensaTix.recordCrash(com.facebook.appevents.integrity.e::class.java, throwable)
                    }
                }
            }
            20 -> {
                if (enabled && !FensaTix.isTracked(com.facebook.appevents.integrity.h::class.java)) {
                    try {
                        // Kind 20 does its work only while b is false. Once the assignment below
                        // sets b to true, later enables skip the query entirely.
                        if (!com.facebook.appevents.integrity.h.b) {
                            val manager = com.facebook.appevents.integrity.h.a
                            if (!FensaTix.isTracked(manager)) {
                                try {
                                    val appSettings = AppSettingsManager.querySettings(SdkCore.getApplicationId(), false)
                                    if (appSettings != null) {
                                        // The settings query is guarded by the manager's own crash
                                        // record. A failure here marks only the manager, and the
                                        // assignment to b below still evaluates b from whatever c
                                        // and d currently hold.
                                        manager.a(appSettings.integritySettings)
                                    }
                                }
                                catch (throwable: Throwable) {
                                    FensaTix.recordCrash(manager, throwable)
                                }
                            }
                            // For example, with c and d both empty, b stays false and the next
                            // enable queries settings again. One entry in either set ends the
                            // retries.
                            com.facebook.appevents.integrity.h.b = !com.facebook.appevents.integrity.h.c.isEmpty() || !com.facebook.appevents.integrity.h.d.isEmpty()
                        }
                    }
                    catch (throwable: Throwable) {
                        FensaTix.recordCrash(com.facebook.appevents.integrity.h::class.java, throwable)
                    }
                }
            }
            19 -> {
                if (enabled && !FensaTix.isTracked(Tracker::class.java)) {
                    try {
                        // The branch taken depends only on com.facebook.appevents.internal.h.c().
                        // When it returns false, TrackingFallback runs and the Tracker fields are
                        // left untouched.
                        if (!com.facebook.appevents.internal.h.c()) {
                            TrackingFallback.run()
                        }
                        else {
                            // isTracking is set before startTracking, so it already reads true
                            // during that call and stays true if startTracking throws.
                            Tracker.isTracking.set(true)
                            Tracker.startTracking()
                        }
                    }
                    catch (throwable: Throwable) {
                        FensaTix.recordCrash(Tracker::class.java, throwable)
                    }
                }
            }
            18 -> {
                if (enabled && !FensaTix.isTracked(com.facebook.appevents.integrity.a_2::class.java)) {
                    try {
                        // Kind 18 follows the same pattern as kind 20. b gates the work, so once
                        // it is true, later enables do nothing here.
                        if (!com.facebook.appevents.integrity.a_2.b) {
                            val manager = com.facebook.appevents.integrity.a_2.a
                            if (!FensaTix.isTracked(manager)) {
                                try {
                                    val appSettings = AppSettingsManager.querySettings(SdkCore.getApplicationId(), false)
                                    if (appSettings != null) {
                                        val restrictiveData = appSettings.restrictiveDataSettings
                                        // set stays null unless the parse block below completes.
                                        var set: HashSet<String>? = null
                                        if (!FensaTix.isTracked(manager)) {
                                            try {
                                                // falls back to an empty set when parsing fails or yields nothing
                                                var parsed: HashSet<String>?
                                                try {
                                                    // A null result or any Exception from parsing gives
                                                    // an empty set. Errors skip this inner catch and are
                                                    // recorded against the manager by the handler
                                                    // further out.
                                                    parsed = SettingsUtils.toStringSet(restrictiveData)
                                                    if (parsed == null) {
                                                        parsed = HashSet()
                                                    }
                                                }
                                                catch (exception: Exception) {
                                                    parsed = HashSet()
                                                }
                                                set = parsed
                                            }
                                            catch (throwable: Throwable) {
                                                FensaTix.recordCrash(manager, throwable)
                                            }
                                        }
                                        // c is replaced even when parsing fails, because the
                                        // fallback is an empty set. An empty set leaves b false in
                                        // the assignment below, so the next enable queries settings
                                        // again.
                                        com.facebook.appevents.integrity.a_2.c = set
                                    }
                                }
                                catch (throwable: Throwable) {
                                    FensaTix.recordCrash(manager, throwable)
                                }
                            }
                            com.facebook.appevents.integrity.a_2.b = !com.facebook.appevents.integrity.a_2.c.isEmpty()
                        }
                    }
                    catch (throwable: Throwable) {
                        FensaTix.recordCrash(com.facebook.appevents.integrity.a_2::class.java, throwable)
                    }
                }
            }
            17 -> {
                // The crash record checked and written here belongs to BackgroundJob, although the
                // work submitted is a TaskRunnable(8) on the SdkCore executor.
                if (enabled && !FensaTix.isTracked(BackgroundJob::class.java)) {
                    try {
                        try {
                            // Any Exception from submitting TaskRunnable(8) is dropped. Only
                            // non-Exception Throwables reach FensaTix.
                            SdkCore.getExecutor().execute(TaskRunnable(8))
                        }
                        catch (exception: Exception) {
                        }
                    }
                    catch (throwable: Throwable) {
                        FensaTix.recordCrash(BackgroundJob::class.java, throwable)
                    }
                }
            }
            // Kind 16 does nothing for either value of enabled. Its branch only keeps 16 out of
            // the else branch.
            16 -> {
            }
            15 -> {
                // A new SettingsCallback is created and added on every enable. It is added before
                // refresh is requested, so it is already registered when that refresh is handled.
                if (enabled && !FensaTix.isTracked(ErrorMonitor::class.java)) {
                    try {
                        val callback = SettingsCallback()
                        AppSettingsManager.callbacks.add(callback)
                        AppSettingsManager.refresh()
                    }
                    catch (throwable: Throwable) {
                        FensaTix.recordCrash(ErrorMonitor::class.java, throwable)
                    }
                }
            }
            14 -> {
                // Kind 14 needs both the enabled argument and UserSettings.isEnabled(). It has no
                // crash guard, so a throw from FeatureGate reaches the caller.
                if (enabled && UserSettings.isEnabled()) {
                    // Each feature check gets its own b_2 instance, numbered 7, 8 and 9 in the
                    // order CrashReport, ErrorReport, AnrReport.
                    FeatureGate.checkFeature(FeatureManager.Feature.CrashReport, androidx.constraintlayout.core.state.b_2(7))
                    FeatureGate.checkFeature(FeatureManager.Feature.ErrorReport, androidx.constraintlayout.core.state.b_2(8))
                    FeatureGate.checkFeature(FeatureManager.Feature.AnrReport, androidx.constraintlayout.core.state.b_2(9))
                }
            }
            else -> {
                // Every kind not listed above, including all values below 14, ends here and sets a
                // on the topics class to true.
                if (enabled && !FensaTix.isTracked(com.facebook.appevents.gps.topics.a_2::class.java)) {
                    try {
                        com.facebook.appevents.gps.topics.a_2.a.set(true)
                    }
                    catch (throwable: Throwable) {
                        FensaTix.recordCrash(com.facebook.appevents.gps.topics.a_2::class.java, throwable)
                    }
                }
            }
        }
    }
    
    /**
     * No kind reads anything from the provider, so this callback has no effect.
     */
    override fun handleResult(provider: ValueProvider) {
    }
    
    /**
     * The kind is not consulted, so every instance logs the same message with whatever exception
     * it is given.
     */
    override fun onFetchError(exception: Exception?) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exception)
    }
}
