/*
 * Holds an optional error code and description, both null when absent.
 */
package com.cysaria.parking.dao.parking

data class AutoRenewalResponse(
        val errorCode: String? = null,
        val errorDescription: String? = null
)
