/*
 * Wraps one non-null emiratesId string; no format check happens in this class.
 */
package com.cysaria.parking.dao.parking

data class EmirateIDRequest(
    val emiratesId: String
)
