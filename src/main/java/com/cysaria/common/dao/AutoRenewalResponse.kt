/*
 * Holds an optional error code and description, both null by default.
 */
package com.cysaria.common.dao

data class AutoRenewalResponse(
    val errorCode: String? = null,
    val errorDescription: String? = null,
)
