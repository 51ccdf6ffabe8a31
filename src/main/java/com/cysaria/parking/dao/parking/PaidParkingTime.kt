/*
 * Start and end times of paid parking, kept as strings that default to empty.
 */
package com.cysaria.parking.dao.parking

data class PaidParkingTime(val startTime: String = "", val endTime: String = "")
