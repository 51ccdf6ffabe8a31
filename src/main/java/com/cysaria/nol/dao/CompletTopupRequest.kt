/*
 * Wraps a single non-null responseToken, the only data this request carries.
 */
package com.cysaria.nol.dao

data class CompletTopupRequest(
    val responseToken: String
)
