/*
 * Plain enum of three payment-summary click keys carrying no data.
 */
package com.cysaria.common.events

enum class PaymentSummaryKeys {
    PayClicked,
    CardPayButtonClicked,
    DoneClicked
}
