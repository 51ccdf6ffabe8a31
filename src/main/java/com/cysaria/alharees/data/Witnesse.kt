/*
 * Immutable record of a witness's job, mobile number and name, all required.
 */
package com.cysaria.alharees.data

data class Witnesse(
    val job: String,
    val mobileNumber: String,
    val name: String
)
