/*
 * Describes a booked inspection center, with its latitude and longitude kept as strings.
 */
package com.cysaria.common.dao.vldl

data class InspectionCenterBooked(
    val Id: Int = 0,
    val centerName: String = "",
    val latitude: String = "",
    val longitude: String = "",
)
