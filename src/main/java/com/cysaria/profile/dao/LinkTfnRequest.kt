/*
 * Pairs trafficFileNumber with transRef as two required, read-only strings.
 */
package com.cysaria.profile.dao

data class LinkTfnRequest(
    val trafficFileNumber: String,
    val transRef: String
)
