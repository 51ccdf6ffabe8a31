/*
 * Checks how GetAvailableTimeSlotResponse.formatTime turns a slot's 24-hour trip time into the
 * text the booking screens display.
 */
package com.cysaria.vldl.dao

import com.cysaria.vldl.dao.drivingTestScheduling.GetAvailableTimeSlotResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The time slots of a driving test as the booking screens show them. */
@RunWith(RobolectricTestRunner::class)
class GetAvailableTimeSlotResponseTest {
    @Test
    fun tripTimeIsShownOnTheTwelveHourClock() {
        // The seconds are dropped, and 14 becomes 02 with PM, so the hour keeps its leading zero.
        assertEquals("02:30 PM", GetAvailableTimeSlotResponse(seats = 3, status = "OPEN", tripTime = "14:30:00").formatTime())
    }

    @Test
    fun missingTripTimeShowsNothing() {
        // A null trip time formats to an empty string instead of throwing.
        assertEquals("", GetAvailableTimeSlotResponse(seats = 3, status = "OPEN", tripTime = null).formatTime())
    }
}
