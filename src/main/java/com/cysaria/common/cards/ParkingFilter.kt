/*
 * Lists four parking filter values, one of which is named None.
 */
package com.cysaria.common.cards

enum class ParkingFilter {
    Public, SmartParkingReservation, MultiStory, None
}
