/*
 * Holds one active parking ticket as returned by the service and derives display values from it
 * once, during construction. The derived properties are computed in the constructor, so building
 * an instance runs calculateCheckoutHours and formatCicoSprTime immediately. An impossible flag
 * pair makes construction fail.
 */
package com.cysaria.common.dao

import com.cysaria.common.utils.calculateCheckoutHours
import com.cysaria.common.utils.formatCicoSprTime

data class ActiveTicketResponse(
    val autoRenewal: Boolean,
    val channelDesc: String,
    val channelId: Int,
    val checkInStatus: Boolean,
    val checkOutStatus: Boolean,
    val duration: Int,
    val expiryTime: String,
    val id: Int,
    val latitude: String?,
    val longitude: String?,
    val maxDuration: Int,
    val plateCategory: String,
    val plateCategoryId: Int,
    val plateCode: String,
    val plateCodeId: Int,
    val plateEmirate: String,
    val plateEmirateId: Int,
    val plateNumber: String,
    val startTime: String,
    val status: String,
    val svp: Boolean,
    val totalDuration: Int,
    val zoneCode: String,
    val currentDate: String,
    val checkInDateTime: String? = null,
    val zoneName: String? = null,
) {
    /**
     * Only channelId 8 sets this flag; every other channel gives false.
     */
    val isSmartParking: Boolean = channelId == 8

    /**
     * Both flags true gives Reserve, both false gives CheckIn, and check-in only gives CheckOut.
     * Check-out without check-in throws IllegalArgumentException, so no instance is ever built
     * from that pair.
     */
    val sprTicketStatus: SprTicketStatus =
        when {
            this.checkInStatus && this.checkOutStatus -> {
                SprTicketStatus.Reserve
            }
            this.checkInStatus.not() && this.checkOutStatus.not() -> {
                SprTicketStatus.CheckIn
            }
            this.checkInStatus && this.checkOutStatus.not() -> {
                SprTicketStatus.CheckOut
            }
            else -> {
                throw IllegalArgumentException("Invalid check-in/check-out status combination")
            }
        }

    /**
     * A null or empty checkInDateTime gives 0. Otherwise the hours are computed from startTime,
     * and checkInDateTime only decides whether they are computed.
     */
    val chargeableHour: Int =
        run {
            val currentCheckInDateTime = checkInDateTime
            if (!currentCheckInDateTime.isNullOrEmpty()) {
                calculateCheckoutHours(startTime)
            } else {
                0
            }
        }

    /**
     * This is the empty string when there is no check-in time.
     */
    val formatCheckInTime: String =
        run {
            val currentCheckInDateTime = checkInDateTime
            if (!currentCheckInDateTime.isNullOrEmpty()) {
                formatCicoSprTime(currentCheckInDateTime)
            } else {
                ""
            }
        }

    /**
     * Drops the last character of the zone code, so "382F" becomes "382 VIP".
     */
    val label: String = zoneCode.dropLast(1).toString() + " VIP"

}
