/*
 * Describes one duration option with fees and turns durationDisc days into whole months.
 */
package com.cysaria.parking.dao.parking

data class TypeDurations(
    val durationDays: Int = 0,
    val durationDisc: String = "",
    val durationFees: Double = 0.0,
    val durationID: String = "",
    val deal: String? =null
){
    fun convertDayToMonth(): Int {
        var month:Int? = null
        try {
            // Parses durationDisc, not durationDays; e.g. "400" gives years 1 and months 1 (35 /
            // 30).
            val years = durationDisc.toInt() / 365
            val months = (durationDisc.toInt() % 365) / 30

            // Once a year is reached, leftover months are dropped, so 400 days returns 12.
            if (years >= 1) {
                month = years * 12
            } else if (months < 1) {
                month = 0
            } else {
                month = months
            }

            println("Duration: $month months")
            return month
        } catch (e: NumberFormatException) {
            println("Invalid durationDisc format: $durationDisc")
            return 0
        }
    }
}
