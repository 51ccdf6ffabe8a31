/*
 * A nullable name and value pair, held in PaymentItemDetail.additionalParams.
 */
package com.cysaria.vldl.plates.models.purchasePlate.response

data class AdditionalParam(
    val name: String? = null,
    val value: String? = null
)
