package com.valtavo.ultra.link.repository

import com.valtavo.ultra.link.data.ServerBean
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

object ServerRepository {

    // Probes port 9999 with a bare HTTP request; a 204 reply sets the measured latency,
    // otherwise the latency stays -1. The bean is emitted in every case.
    fun ping(serverBean: ServerBean): Flow<ServerBean> = flow<ServerBean> {
        // Reset first, so a failed probe never keeps an earlier latency.
        serverBean.latency = -1
        val socket = Socket()
        val socketAddress = InetSocketAddress(serverBean.ip, 9999)

        // Connect waits at most 3000 ms, and a failure goes to catch. No read timeout is set, so
        // readLine waits for a reply or close.
        socket.connect(socketAddress, 3000)

        // Timing starts after connect, so latency covers request to status line, not the TCP
        // handshake.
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
        emit(serverBean)
    }.catch {
        emit(serverBean)
    }
}
