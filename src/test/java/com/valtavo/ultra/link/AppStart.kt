package com.valtavo.ultra.link

import android.os.Looper
import backend.StubBackend
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Each test's application start loads the servers in the background while the test sets up. A test
 * that changes the server lists waits until that load has ended, so that both never run at once.
 */
object AppStart {
    /** Without a backend the load's last step, the failed server list request, is logged. */
    fun awaitOffline() = waitFor { ShadowLog.getLogsForTag("FirebaseCrashlytics").any { it.msg == "/server/poov" } }

    /** With the stub backend the served list is applied last, and its last server probed. */
    fun awaitOnline(backend: StubBackend) = waitFor {
        val list = backend.requests.indexOfLast { it.first == "/api/v3/server/poov" }
        list >= 0 && backend.requests.drop(list).any { it == "probe" to "127.0.0.4" }
    }
}

/** Runs the main looper until done holds, for about 30 s at most. */
fun waitFor(done: () -> Boolean) {
    repeat(600) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }
    assertTrue(done())
}
