/*
 * Carries an auto-renewal value as a string together with an integer vpId.
 */
package com.cysaria.common.dao

data class AutoRenewalRequest(
    val autoRenewal: String,
    val vpId: Int
)
