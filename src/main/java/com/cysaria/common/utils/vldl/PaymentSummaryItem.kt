/*
 * One payment line; both fields are nullable, defaulting to empty and zero.
 */
package com.cysaria.common.utils.vldl

data class PaymentSummaryItem(val title: String? = "", val value: Double? = 0.0) {

}
