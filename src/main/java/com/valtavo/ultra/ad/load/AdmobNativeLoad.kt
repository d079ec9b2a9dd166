package com.valtavo.ultra.ad.load

import androidx.lifecycle.LifecycleOwner
import com.valtavo.ultra.ad.view.NativeView

class AdmobNativeLoad {
    /**
     * nativeView may be null, in which case binding does nothing.
     */
    interface NativeActivity : LifecycleOwner {
        fun nativeView(): NativeView?
    }
}
