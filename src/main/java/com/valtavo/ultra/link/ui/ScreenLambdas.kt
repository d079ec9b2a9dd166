package com.valtavo.ultra.link.ui

import android.app.Activity
import com.google.gson.reflect.TypeToken
import com.valtavo.ultra.link.repository.ServerRepository
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The per-app bypass list as stored under "disAllow". */
class `HomeActivity$connectService$1$AppListType` : TypeToken<ArrayList<String>>()

/** Runs after the VPN start request: the connect attempt gets its 20 s timeout. */
class `HomeActivity$connectService$1$1$1`(private val activity: HomeActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.startConnectTimeout()
    }
}

/** Retry on the fail screen: refreshes the server list, then returns to Home, which opens it. */
class `FailActivity$setListener$1$1`(private val activity: FailActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ServerRepository.refreshServer()
        activity.dismissDialog()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
