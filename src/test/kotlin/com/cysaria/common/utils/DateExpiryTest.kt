package com.cysaria.common.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The expiry test the licence, plate and nol cards use to mark a document expired. */
class DateExpiryTest {
    @Test
    fun aPastDateIsExpiredAndAFutureOneIsNot() {
        assertTrue(isDateExpired("2001-05-17"))
        assertFalse(isDateExpired("2049-12-31"))
        // The cards call it on the date text too.
        assertTrue("2001-05-17".isDateExpired())
    }

    @Test
    fun missingOrUnreadableDatesDoNotCountAsExpired() {
        assertFalse(isDateExpired(null))
        assertFalse(isDateExpired("17/05/2001"))
        assertTrue(isDateExpired("17/05/2001", inputFormat = "dd/MM/yyyy"))
    }
}
