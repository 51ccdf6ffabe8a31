/*
 * Exercises ZoneTariff's formatting, checkParkingExpired and TypeDurations.convertDayToMonth
 * directly, with values chosen to reach each case. The expiry test builds ISO offset timestamps
 * relative to the current UTC time. Its margins of 10 and 2 minutes against a 5-minute grace keep
 * it stable whenever it runs.
 */
package com.cysaria.parking

import com.cysaria.parking.dao.parking.TypeDurations
import com.cysaria.parking.dao.parking.ZoneTariff
import com.cysaria.parking.utils.checkParkingExpired
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The parking rules that the ticket and permit screens show: tariff duration and price, ticket expiry, plan length. */
@RunWith(RobolectricTestRunner::class)
class ParkingRulesTest {

    @Test
    fun tariffShowsHoursHalfHoursOrMinutesAndPriceWithOneDecimal() {
        // Durations are in minutes. 120 gives 2 hours, 30 gives 1/2, 90 gives 1.5, and 45, which
        // is not a multiple of 30, gives 45m.
        assertEquals("2", ZoneTariff(duration = 120, amount = 8).formatDuration)
        assertEquals("1/2", ZoneTariff(duration = 30).formatDuration)
        assertEquals("1.5", ZoneTariff(duration = 90).formatDuration)
        assertEquals("45m", ZoneTariff(duration = 45).formatDuration)
        // The Int amount 8 is shown as 8.0 with the AED suffix.
        assertEquals("8.0 AED", ZoneTariff(duration = 120, amount = 8).formattedAmount())
    }

    @Test
    fun ticketExpiresOnlyOnceTheGraceTimeHasPassed() {
        val now = ZonedDateTime.now(ZoneOffset.UTC)
        val tenMinutesAgo = now.minusMinutes(10).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        val twoMinutesAgo = now.minusMinutes(2).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        // PT5M is an ISO-8601 duration of five minutes. Ten minutes past the end is beyond it; two
        // minutes is not.
        assertTrue(checkParkingExpired(tenMinutesAgo, "PT5M"))
        assertFalse(checkParkingExpired(twoMinutesAgo, "PT5M"))
    }

    @Test
    fun seasonalPlanLengthInMonthsFromItsDays() {
        // 365 days gives 12 months, 90 gives 3, and 20, less than a month, gives 0. Text that is
        // not a number also gives 0 instead of throwing.
        assertEquals(12, TypeDurations(durationDisc = "365").convertDayToMonth())
        assertEquals(3, TypeDurations(durationDisc = "90").convertDayToMonth())
        assertEquals(0, TypeDurations(durationDisc = "20").convertDayToMonth())
        assertEquals(0, TypeDurations(durationDisc = "three months").convertDayToMonth())
    }
}
