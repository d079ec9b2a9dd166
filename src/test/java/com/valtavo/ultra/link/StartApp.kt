package com.valtavo.ultra.link

import android.content.Intent
import android.os.Looper
import backend.StubBackend
import com.valtavo.ultra.link.api.ApiServer
import com.valtavo.ultra.link.repository.ServerRepository
import com.valtavo.ultra.link.ui.HomeActivity
import com.valtavo.ultra.link.ui.LaunchActivity
import com.welreren.stroke.core.UltraVPNService
import java.time.Duration
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command: the app on its host (Robolectric) as Android starts it, against the
 * stub backend on loopback. Not a test (surefire does not pick it up); run by `exec:exec@start`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            val backend = StubBackend().start(0)
            ApiServer.host = "http://127.0.0.1:${backend.port}"
            println("stub backend on ${ApiServer.host}")
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}")
        // Robolectric makes no service on bindService: hand it the VPN service's binder
        val bind = Intent(app, UltraVPNService::class.java).setAction("START_SERVICE")
        val service = Robolectric.buildService(UltraVPNService::class.java, bind).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.component, service.onBind(bind))
        // Android creates the manifest's providers at process start: the startup one joins the process lifecycle
        app.contentResolver.acquireContentProviderClient("${app.packageName}.androidx-startup")!!.close()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        println("screen: ${launch.javaClass.simpleName}")
        var next = shadowOf(app).nextStartedActivity
        val end = System.currentTimeMillis() + 30_000
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            next = shadowOf(app).nextStartedActivity
        }
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        println("screen: ${home.javaClass.simpleName} (source ${ServerRepository.source})")
        println("servers loaded: ${ServerRepository.usServers.orEmpty().size} US, " +
            "${ServerRepository.otherServers.size} other")
    }
}
