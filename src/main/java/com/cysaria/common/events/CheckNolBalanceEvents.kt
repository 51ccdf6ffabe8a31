/*
 * Single key signalling that the entered Nol card ID changed.
 */
package com.cysaria.common.events

enum class CheckNolBalanceEvents {
        NolCardIdChanged
}
