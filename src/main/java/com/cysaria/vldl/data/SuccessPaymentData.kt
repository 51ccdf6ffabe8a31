/*
 * Mutable title and value pair, both null until assigned.
 */
package com.cysaria.vldl.data

data class SuccessPaymentData(
    var title: Int? = null,
    var value :  String? = null,
)
