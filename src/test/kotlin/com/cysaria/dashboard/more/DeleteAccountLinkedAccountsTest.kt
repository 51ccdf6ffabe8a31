package com.cysaria.dashboard.more

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The delete-account screen's list of linked accounts reads parking_account without an argument (as all its callers do). */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountLinkedAccountsTest {
    @Test
    fun theParkingAccountLineHasNoPlaceholderLeft() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals("Parking account", context.getString(com.cysaria.common.R.string.parking_account))
    }
}
