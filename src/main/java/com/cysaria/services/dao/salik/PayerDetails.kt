/*
 * Payer contact and identifier fields, all nullable and defaulting to null.
 */
package com.cysaria.services.dao.salik

data class PayerDetails(
    val mobile: String? = null,
    val name: String? = null,
    val nationalId: String? = null,
    val rtaUnifiedNo: Int? = null
)
