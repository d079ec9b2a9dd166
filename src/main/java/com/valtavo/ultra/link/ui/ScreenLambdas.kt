package com.valtavo.ultra.link.ui

import android.app.Activity
import com.valtavo.ultra.link.repository.ServerRepository
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Runs after the VPN start request: the connect attempt gets its 20 s timeout. */
class ConnectTimeoutAction(private val activity: HomeActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.startConnectTimeout()
    }
}

/** Retry on the fail screen: refreshes the server list, then returns to Home, which opens it. */
class FailRetryAction(private val activity: FailActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ServerRepository.refreshServer()
        activity.dismissDialog()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
