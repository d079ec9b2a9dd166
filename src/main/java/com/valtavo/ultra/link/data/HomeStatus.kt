/*
 * The three VPN states that the shared status value moves between.
 */
package com.valtavo.ultra.link.data

enum class HomeStatus { CONNECTED, DISCONNECTED, ERROR }
