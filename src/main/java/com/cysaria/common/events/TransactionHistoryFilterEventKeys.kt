/*
 * Three filter keys: status, payment method and date change.
 */
package com.cysaria.common.events

enum class TransactionHistoryFilterEventKeys {
    StatusChecked,
    PaymentMethodChecked,
    SelectedDateChange

}
