/*
 * Adapts a HomeActionCallback to a LiveData Observer and forwards each changed value unchanged.
 */
package com.valtavo.ultra.link.ui

import androidx.lifecycle.Observer

class FunctionObserver(private val callback: HomeActionCallback) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        callback(value)
    }
}
