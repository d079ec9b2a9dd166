/*
 * Checks the app's start and ApiServer against one StubBackend shared by the class, started before
 * the first test and stopped after the last. Before each test the app's own background start must
 * have ended (AppStart.awaitOnline). Afterwards the recorded requests are cleared, so the next
 * start's requests are read alone. The tests then follow the start's results into
 * DataStoreProvider and ServerRepository: registration, the stored fastest US server, the fallback
 * line when the host is unreachable, bad server lines, and ping's latency and socket handling.
 */
package com.valtavo.ultra.link

import android.os.Looper
import backend.StubBackend
import com.valtavo.ultra.link.api.ApiServer
import com.valtavo.ultra.link.data.ServerBean
import com.valtavo.ultra.link.datastore.DataStoreProvider
import com.valtavo.ultra.link.repository.ServerRepository
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartBackendTest {
    companion object {
        lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StubBackend().start(0)
            ApiServer.host = "http://127.0.0.1:${backend.port}"
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Like waitFor, but the check may suspend and runs under runBlocking. It allows 300 rounds of
     * 100 ms, about 30 s, idling the main looper each round, and on timeout the error names what
     * was awaited.
     */
    private fun await(what: String, check: suspend () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runBlocking { check() }) return
            Thread.sleep(100)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Before
    fun awaitStart() = AppStart.awaitOnline(backend)

    // The next test's start is told apart from this one's by its requests alone.
    @After
    fun clearRequests() = backend.requests.clear()

    @Test
    fun startRegistersLoadsServersAndStoresFastestUs() {
        await("register") { DataStoreProvider.isRegisteredFlow.first() }
        await("fastest US server") { DataStoreProvider.selectServer.first()?.latency?.let { it > 0 } == true }
        // the stub answers 127.0.0.2 faster than 127.0.0.3
        assertEquals("127.0.0.2", runBlocking { DataStoreProvider.selectServer.first() }!!.ip)
        assertTrue(backend.requests.any { it.first == "/api/v1/device/register" })
        // second start with the backend unreachable: the cached line is used
        ApiServer.host = "http://127.0.0.1:1"
        try {
            runBlocking { ServerRepository.initServers(app) }
            assertEquals("last", ServerRepository.source)
        } finally {
            // Restored in finally, so a failed assertion cannot leave later tests pointing at the
            // dead port.
            ApiServer.host = "http://127.0.0.1:${backend.port}"
        }
    }

    @Test
    fun backendCallsSendEncryptedFields() = runBlocking {
        // The stub's recorded bodies must carry the given fields as JSON; the revenue 21000,
        // passed as a number, shows up as the string "21000".
        ApiServer.event("connect_click", "{\"a\":\"1\"}")
        ApiServer.admobEvent("inter", "unit-1", "load", "show", "start", "ad-1")
        ApiServer.admobRevenue(21000, 1, "USD", "inter", "unit-1", "admob", "load", "show", "ad-1", "127.0.0.2")
        fun last(path: String) = backend.requests.last { it.first == path }.second
        assertTrue(last("/api/v2/event/report").contains("\"name\":\"connect_click\""))
        assertTrue(last("/api/v2/admob/event").contains("\"ad_unit_id\":\"unit-1\""))
        assertTrue(last("/api/v2/admob/revenue").contains("\"revenue\":\"21000\""))
    }

    @Test
    fun badLinesAreCachedButNotApplied() = runBlocking {
        // usServers is cleared first, so the null at the end shows that neither line was applied.
        // The undecodable line is still saved verbatim to serversFlow.
        ServerRepository.usServers = null
        ServerRepository.setServers("too short", false)
        assertEquals("too short", DataStoreProvider.serversFlow.first())
        // decrypts, but the payload is not a server map
        val file = File.createTempFile("servers", ".json").apply {
            writeText("{\"country_servers\":\"" + "x".repeat(200) + "\"}")
        }
        // serverLine builds the line from the file handed to this second stub instead of the
        // running one's data.
        ServerRepository.setServers(StubBackend(serversFile = file).serverLine(), false)
        assertNull(ServerRepository.usServers)
    }

    @Test
    fun rawLineWhenBackendDownAndUnboundServerTimesOut() = runBlocking {
        // The saved line is emptied and source preset to "def". With the host dead, post yields
        // null, and initServers keeps "def" with its two US servers.
        DataStoreProvider.saveServers("")
        ServerRepository.source = "def"
        ApiServer.host = "http://127.0.0.1:1"
        try {
            assertNull(ApiServer.post("/api/v3/server/poov").first())
            ServerRepository.initServers(app)
        } finally {
            ApiServer.host = "http://127.0.0.1:${backend.port}"
        }
        assertEquals("def", ServerRepository.source)
        assertEquals(2, ServerRepository.usServers!!.size)
        assertEquals(-1, ServerRepository.ping(ServerBean(ip = "127.0.0.5")).first().latency)
        assertTrue(ServerRepository.ping(ServerBean(ip = "127.0.0.2")).first().latency > 0)
    }

    @Test
    fun pingClosesItsSocket() = runBlocking {
        ServerSocket(StubBackend.PROBE_PORT, 1, InetAddress.getByName("127.0.0.6")).use { probe ->
            var closed = false
            val server = thread {
                probe.accept().use {
                    it.soTimeout = 3000
                    it.getOutputStream().write("HTTP/1.1 204 No Content\r\n\r\n".toByteArray())
                    it.getInputStream().readBytes()
                    closed = true
                }
            }
            assertTrue(ServerRepository.ping(ServerBean(ip = "127.0.0.6")).first().latency >= 0)
            // The join comes before the check, so closed is read after the thread's last write.
            server.join()
            assertTrue(closed)
        }
    }
}
