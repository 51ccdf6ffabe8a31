/*
 * Mutable holder for the four values entered for a witness, each defaulting to an empty string.
 */
package com.cysaria.alharees.data

data class WitnessSavedData(
    var fullName: String ="",
    var jobTitle: String="",
    var phoneNumber: String="",
    var countryCode: String=""
)
