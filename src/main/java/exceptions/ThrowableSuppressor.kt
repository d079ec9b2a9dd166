/*
 * Adds a suppressed exception directly on the cause. It falls back to PlatformSupport's method
 * only when a known SDK version is below 19.
 */
package exceptions

import platform.PlatformSupport

/**
 * 异常抑制器
 */
open class ThrowableSuppressor() : PlatformSupport(0) {
    constructor(i: Int) : this()

    final override fun addSuppressed(
        cause: Throwable,
        exception: Throwable
    ) {
        val sdkVersion = SdkVersionHolder.sdkVersion
        if (sdkVersion != null && sdkVersion < 19) {
            super.addSuppressed(cause, exception)
            return
        }
        cause.addSuppressed(exception)
    }
}
