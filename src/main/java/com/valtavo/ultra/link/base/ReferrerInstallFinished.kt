/*
 * Reads the install referrer details from an already connected client and passes them to
 * ApiServer.referrer, catching any exception from either step.
 */
package com.valtavo.ultra.link.base

import com.android.installreferrer.api.InstallReferrerClient
import com.google.android.gms.internal.measurement.u3_2
import com.valtavo.ultra.link.api.ApiServer

internal suspend fun referrerInstallFinished(referrerClient: InstallReferrerClient) {
    try {
        val details = referrerClient.installReferrer
        ApiServer.referrer(details)
    } catch (e: Exception) {
        u3_2.c().b(e)
    }
}
