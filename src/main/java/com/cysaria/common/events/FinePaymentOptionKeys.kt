/*
 * Single-constant enum identifying the pay-button click event.
 */
package com.cysaria.common.events

enum class FinePaymentOptionKeys {
    PayClicked
}
