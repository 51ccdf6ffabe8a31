/*
 * Holds amount as text, not a number; as var, it can change after construction.
 */
package com.cysaria.parking.dao.parking

data class EPayParkingRequest (
    var amount: String,
)
