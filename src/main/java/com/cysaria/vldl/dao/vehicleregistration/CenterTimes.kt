/*
 * One code, day and time entry for a center, each defaulting to an empty string.
 */
package com.cysaria.vldl.dao.vehicleregistration

data class CenterTimes(
    var code: String? = "",
    var day: String? = "",
    var time: String? = ""
)
