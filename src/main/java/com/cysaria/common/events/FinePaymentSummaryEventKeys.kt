/*
 * Single-constant enum identifying the confirm-pay click event.
 */
package com.cysaria.common.events

enum class FinePaymentSummaryEventKeys {
    ConfirmPayOnClicked
}
