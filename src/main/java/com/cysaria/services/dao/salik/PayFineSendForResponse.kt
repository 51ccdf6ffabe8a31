/*
 * Carries a payment URL, or an error code with its description.
 */
package com.cysaria.services.dao.salik

data class PayFineSendForResponse(
    val url: String? = null,
    val errorCode: String? = null,
    val errorDescription: String? = null,
)
