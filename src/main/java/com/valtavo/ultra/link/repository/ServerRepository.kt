/*
 * Loads, decrypts and stores the server list, then measures latency to each server and picks the
 * fastest US one. initServers and refreshServer pass an encoded line to setServers, which saves
 * it, decrypts it into a DataBean, splits it into usServers and otherServers and pings both
 * groups. Pings write ServerBean.latency in place, with -1 meaning no answer, and pingFast saves
 * the lowest positive one as the selected server. autoFast and selectWithFallback use that state
 * to choose what to connect to.
 */
package com.valtavo.ultra.link.repository

import android.content.Context
import android.util.Base64
import com.google.android.gms.internal.measurement.u3_2
import com.google.gson.JsonSyntaxException
import com.valtavo.ultra.link.R
import com.valtavo.ultra.link.api.ApiServer
import com.valtavo.ultra.link.data.DataBean
import com.valtavo.ultra.link.data.ServerBean
import com.valtavo.ultra.link.datastore.DataStoreProvider
import com.valtavo.ultra.link.ui.HomeLazyProvider
import com.valtavo.ultra.link.ui.StartVpnAction
import com.valtavo.ultra.link.util.CryptoUtils
import com.valtavo.ultra.link.util.JsonUtils
import java.io.BufferedReader
import java.io.InputStreamReader
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import java.io.PrintWriter
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.flow.catch
import logging.AppLog

object ServerRepository {
    var usServers: List<ServerBean>? = null
    val otherServers: ArrayList<ServerBean> = ArrayList()

    /**
     * "def" until replaced, "last" after a stored line, "new" after refreshServer; the
     * raw-resource path leaves it unchanged.
     */
    var source = "def"
    /**
     * If the request emits nothing, this returns and the current list stays; isFirst is false, so
     * the selected server is not re-randomised.
     */
    suspend fun refreshServer() {
        (ApiServer.post("/api/v3/server/poov").firstOrNull() ?: return).also {
            source = "new"
            setServers(it, false)
        }
    }

    suspend fun initServers(context: Context) {
        var line = DataStoreProvider.serversFlow.firstOrNull()

        // A stored line takes precedence over the bundled raw resource, whose text is joined
        // without line breaks and trimmed; a read failure applies no list.
        if (line.isNullOrEmpty()) {
            line = try {
                val reader = BufferedReader(InputStreamReader(context.resources.openRawResource(R.raw.def)))
                val builder = StringBuilder()
                reader.use {
                    it.lineSequence().forEach { text -> builder.append(text) }
                }
                builder.toString().trim()
            } catch (e: Exception) {
                u3_2.c().a("load_raw_line")
                u3_2.c().b(e)
                null
            }

            if (line != null) {
                setServers(line, true)
            }
        } else {
            source = "last"
            setServers(line, true)
        }
        // The request is sent every time, after any local list has been applied.
        val startTime = System.currentTimeMillis()
        ApiServer.post("/api/v3/server/poov").collect(InitServersCollector(startTime))
    }

    suspend fun setServers(line: String, isFirst: Boolean) {
        DataStoreProvider.saveServers(line)
        // Characters 0 to 116 and from 133 onward are Base64 ciphertext joined back together, and
        // 117 to 132 are the 16-byte IV; on any decrypt or parse failure the method returns, with
        // the line already saved.
        val dataBean = try {
            val cipherStart = line.substring(0, 117)
            val ivText = line.substring(117, 133)
            val cipherEnd = line.substring(133)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")

            val secretKeySpec = SecretKeySpec(CryptoUtils.aesKey, "AES")
            val iv = IvParameterSpec(ivText.toByteArray(Charsets.UTF_8))
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv)
            val decoded = Base64.decode(cipherStart + cipherEnd, Base64.NO_WRAP)
            String(cipher.doFinal(decoded), Charsets.UTF_8)
        } catch (e: Exception) {
            ""
        }.takeIf { it.isNotEmpty() }
            ?.let {
                try {
                    JsonUtils.gson.fromJson(it, DataBean::class.java)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    null
                }
            } ?: return
        if (dataBean.country_servers.isEmpty()) return
        // Without US servers the fast-server selection is skipped, the other countries are still pinged
        if (!dataBean.country_servers["US"].isNullOrEmpty()) {
            usServers = dataBean.country_servers["US"]!!
            // On a first load a random US server becomes the selection, so one exists before
            // pingFast may replace it.
            if (isFirst) {
                usServers?.let {
                    if (!it.isNullOrEmpty()) {
                        DataStoreProvider.saveServer(it[(it.indices).random()])
                    }
                }
            }
            pingFast()
        }

        // Rebuilt from every non-US country, while usServers keeps its previous value when this
        // list has none.
        otherServers.clear()
        val otherCountries = dataBean.country_servers.filterKeys {
            it != "US"
        }
        otherCountries.forEach { _, servers ->
            otherServers += servers
        }
        pingOther()
    }

    /**
     * Runs the probe on the IO dispatcher and copies its latency; if the flow fails, latency is
     * set to -1.
     */
    suspend fun pingServer(serverBean: ServerBean): Flow<ServerBean> = flow {
        serverBean.latency = ping(serverBean).first().latency
        emit(serverBean)
    }.onCompletion { cause ->
        if (cause != null) {
            serverBean.latency = -1
        }
    }.flowOn(Dispatchers.IO)


    suspend fun pingFast(): ServerBean? {
        val newServers = usServers ?: return null
        var bestServer: ServerBean? = null

        // The pings run concurrently through merge, and the winner is the lowest positive latency
        // under 9999, so 120, -1 and 80 pick 80.
        newServers.map {
            pingServer(it)
        }.merge().collect {
            val bestLatency = bestServer?.latency ?: 9999

            if (it.latency > 0 && it.latency < bestLatency) {
                bestServer = it
            }
        }

        bestServer?.let {
            AppLog.forest.explicitTag.set("pingFast")
            AppLog.forest.i(bestServer.toString())
            DataStoreProvider.saveServer(it)
        }
        return bestServer
    }

    suspend fun pingOther() {
        // The results are discarded; the pings only refresh each bean's latency.
        otherServers.map {
            pingServer(it)
        }.merge().collect {

        }
    }


    suspend fun autoFast(connect: StartVpnAction, fallback: HomeLazyProvider) {
        val lastServer = DataStoreProvider.selectServer.first() ?: return selectWithFallback(
            connect,
            fallback
        )
        // Re-measures the last selected server; only a positive latency counts as reachable.
        pingServer(lastServer).first()
        if (lastServer.latency > 0) {
            connect(lastServer)
        } else {
            selectWithFallback(
                connect,
                fallback
            )
        }
    }

    suspend fun selectWithFallback(
        connect: (ServerBean) -> Any?,
        fallback: () -> Any?
    ) {
        // fallback runs when the stored flag is false or no US server answered.
        if (DataStoreProvider.smartFlow.first()) pingFast()?.let {
            connect(it)
        } ?: fallback()
        else fallback()
    }


    // Probes port 9999 with a bare HTTP request; a 204 reply sets the measured latency,
    // otherwise the latency stays -1. The bean is emitted in every case.
    fun ping(serverBean: ServerBean): Flow<ServerBean> = flow<ServerBean> {
        // Reset first so that a value from an earlier ping never survives a failed one.
        serverBean.latency = -1
        val socket = Socket()
        val socketAddress = InetSocketAddress(serverBean.ip, 9999)

        // Connect and the reply each wait at most 3000 ms, and a failure goes to catch. The socket
        // is closed on every path.
        socket.use {
            socket.connect(socketAddress, 3000)
            socket.soTimeout = 3000

            // Latency runs from writing the request to reading the status line and leaves out
            // connect time: sent at 1000 ms and answered at 1085 ms gives 85.
            val pingStartTime = System.currentTimeMillis()
            val pw = PrintWriter(socket.getOutputStream(), true)
            val reader = BufferedReader(InputStreamReader(socket.getInputStream()))
            pw.println("GET / HTTP/1.1")
            pw.println("Host: ${serverBean.ip}")
            pw.println("Connection: close")
            pw.println()
            val status = reader.readLine()
            if (status != null && status.contains("204")) {
                val pingEndTime = System.currentTimeMillis()
                serverBean.latency = (pingEndTime - pingStartTime).toInt()
            }
        }
        emit(serverBean)
    }.catch {
        emit(serverBean)
    }
}
