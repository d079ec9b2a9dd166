/*
 * Keeps HomeActivity.vpnService in step with the bound service. On connect it wraps the binder as
 * IOpenVPNServiceInternal, and on disconnect it sets it to null, so callers must use vpnService?.
 */
package com.valtavo.ultra.link.ui

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.welreren.stroke.IOpenVPNServiceInternal

class VpnServiceConnection(private val activity: HomeActivity) : ServiceConnection {

    override fun onServiceConnected(className: ComponentName, service: IBinder) {
        activity.vpnService = IOpenVPNServiceInternal.Stub.asInterface(service)
    }

    override fun onServiceDisconnected(name: ComponentName) {
        activity.vpnService = null
    }
}
