/*
 * Holds a fine payment receipt, or an error code and description; every field defaults to null.
 */
package com.cysaria.services.dao.salik

data class GetFinePayReceipt(
    val receipt: String? = null,
    val errorCode: String ?= null,
    val errorDescription: String ?= null
)
