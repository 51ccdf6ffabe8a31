/*
 * Holds a callback that accepts a string and does nothing with it.
 */
package com.cysaria.parking.seasonalParking.paymentPlans

private val ignoreString: (String) -> Unit = {}
