// Stand-in for the product's backend: a loopback HTTP server answering ApiServer's paths, plus the servers' latency probe.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.concurrent.thread

/**
 * Settings (system properties): stub.country (the register answer's country, default US) and
 * stub.servers (the servers file, default stubs/backend/servers.json). The servers file holds the
 * country_servers map that is served, a "down" list of addresses whose probe is not answered and
 * "delay_ms", the simulated round trip of each answered address.
 */
class StubBackend(
    private val country: String = System.getProperty("stub.country", "US"),
    private val serversFile: File = File(System.getProperty("stub.servers", "stubs/backend/servers.json"))
) {
    /** Every request received: path and the decrypted request field ("" without one); "probe" and the address for each answered probe. */
    val requests = CopyOnWriteArrayList<Pair<String, String>>()
    private var http: HttpServer? = null
    private val probes = mutableListOf<ServerSocket>()

    val port: Int get() = http!!.address.port

    fun start(port: Int): StubBackend {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/") { handle(it) }
        server.start()
        http = server
        val file = JsonParser.parseString(serversFile.readText()).asJsonObject
        val down = file.getAsJsonArray("down")?.map { it.asString }.orEmpty()
        val delays = file.getAsJsonObject("delay_ms")
        file.getAsJsonObject("country_servers").entrySet()
            .flatMap { it.value.asJsonArray }.map { it.asJsonObject["ip"].asString }
            .filter { it !in down }.distinct().forEach { bindProbe(it, delays?.get(it)?.asLong ?: 0L) }
        return this
    }

    fun stop() {
        http?.stop(0)
        probes.forEach { it.close() }
        probes.clear()
    }

    /** The server list as one line: ciphertext chars 0..116, the 16-char IV, then the rest. */
    fun serverLine(): String {
        val file = JsonParser.parseString(serversFile.readText()).asJsonObject
        val data = JsonObject().apply { add("country_servers", file["country_servers"]) }
        val iv = randomIv()
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(KEY, "AES"), IvParameterSpec(iv.toByteArray()))
        val body = Base64.getEncoder().encodeToString(cipher.doFinal(data.toString().toByteArray()))
        require(body.length >= 117) { "server list too short for the line format" }
        return body.substring(0, 117) + iv + body.substring(117)
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val field = if (body.isEmpty()) "" else decrypt(JsonParser.parseString(body).asJsonObject["uJVmFAtw"].asString)
        requests += path to field
        println("stub backend: $path $field")
        val uuid = exchange.requestHeaders.getFirst("DeviceUuiduJVmFAtw")
        // The token is the encrypted {"id", "timestamp", "nonce"} of the device uuid.
        val tokenOk = try {
            val token = exchange.requestHeaders.getFirst("X-Client-TokenuJVmFAtw")
            JsonParser.parseString(decrypt(token)).asJsonObject["id"].asString == uuid
        } catch (e: Exception) {
            false
        }
        val answer = when {
            !tokenOk -> reply(401, null)
            path == "/api/v1/device/register" ->
                reply(0, JsonObject().apply { add("ip_info", JsonObject().apply { addProperty("country_code", country) }) }.toString())
            path == "/api/v3/server/poov" -> reply(0, serverLine())
            path in EVENT_PATHS -> reply(0, "")
            else -> null
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1)
        } else {
            val bytes = answer.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        exchange.close()
    }

    private fun reply(code: Int, data: String?) =
        Gson().toJson(mapOf("code" to code, "data" to data))

    /** Answers "GET / HTTP/1.1" on port 9999 of this address with 204 after delayMs. */
    private fun bindProbe(ip: String, delayMs: Long) {
        val socket = try {
            ServerSocket(PROBE_PORT, 50, InetAddress.getByName(ip))
        } catch (e: Exception) {
            println("stub backend: probe $ip:$PROBE_PORT not bound (${e.message})")
            return
        }
        probes += socket
        thread(isDaemon = true, name = "probe-$ip") {
            while (!socket.isClosed) {
                val client = try { socket.accept() } catch (e: Exception) { break }
                thread(isDaemon = true) {
                    client.use {
                        val line = it.getInputStream().bufferedReader().readLine()
                        if (line != null && line.startsWith("GET ")) {
                            Thread.sleep(delayMs)
                            it.getOutputStream().write("HTTP/1.1 204 No Content\r\nConnection: close\r\n\r\n".toByteArray())
                            requests += "probe" to ip
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val PROBE_PORT = 9999
        private val KEY = "uJVmFAtwohqRGqmb".toByteArray()
        private val EVENT_PATHS = setOf(
            "/api/v2/event/report", "/api/v2/admob/event", "/api/v2/admob/revenue", "/api/v2/app/installReferrer"
        )
        private const val IV_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        private val random = SecureRandom()

        private fun randomIv() = String(CharArray(16) { IV_CHARS[random.nextInt(IV_CHARS.length)] })

        /** A request field: the 16-char IV followed by the Base64 ciphertext. */
        fun decrypt(text: String): String {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(KEY, "AES"), IvParameterSpec(text.substring(0, 16).toByteArray()))
            return String(cipher.doFinal(Base64.getDecoder().decode(text.substring(16))))
        }

        /**
         * `line [servers file]` prints one server line (what R.raw.def holds);
         * `[port]` serves on 127.0.0.1:port (default 8080) until stopped.
         */
        @JvmStatic
        fun main(args: Array<String>) {
            if (args.firstOrNull() == "line") {
                val backend = if (args.size > 1) StubBackend(serversFile = File(args[1])) else StubBackend()
                println(backend.serverLine())
                return
            }
            val backend = StubBackend().start(args.firstOrNull()?.toInt() ?: 8080)
            println("stub backend on http://127.0.0.1:${backend.port}")
            Thread.currentThread().join()
        }
    }
}
