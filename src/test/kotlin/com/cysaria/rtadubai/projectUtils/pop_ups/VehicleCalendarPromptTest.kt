/*
 * offer() sets a vehicle's plate and calendar flag, caches it as the user's only vehicle and opens
 * ComingSoon with link "182". The test taps verify on a vehicle with no expiry date and expects no
 * content-resolver insert, with the pop-up finishing. end() tears down the controllers collected
 * in screens.
 */
package com.cysaria.rtadubai.projectUtils.pop_ups

import android.content.Intent
import android.widget.TextView
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem
import com.lifeofcoding.cacheutlislibrary.CacheUtils
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The pop-up that offers to put a vehicle's expiry dates into the device calendar (older app, ComingSoon "182"). */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class VehicleCalendarPromptTest {

    private val app = RuntimeEnvironment.getApplication()
    private val screens = ArrayList<ActivityController<*>>()

    @After
    fun end() {
        screens.forEach { it.pause().stop().destroy() }
        ShadowLooper.idleMainLooper()
    }

    /** Caches the user's one vehicle, marked for the calendar offer, and opens the pop-up. */
    private fun offer(vehicle: UserVehicleItem): ComingSoon {
        // Sets the plate and the flag on the given vehicle; the expiry is left as the caller built
        // it, unset in the test.
        vehicle.setPlateNumber("40213"); vehicle.setPlate_code("K"); vehicle.setAddEventOnRefresh(true)
        CacheUtils.configureCache(app)
        // The cache must be configured on the line before, and listOf makes a one-vehicle list.
        CacheUtils.writeObjectFile("cache_file_vehicles", listOf(vehicle))
        return Robolectric.buildActivity(ComingSoon::class.java, Intent(app, ComingSoon::class.java).putExtra("link", "182"))
            .setup().also { screens.add(it) }.get()
    }

    @Test
    fun aVehicleWithoutAnExpiryDateGetsNoCalendarEvent() {
        val popUp = offer(UserVehicleItem())
        popUp.findViewById<TextView>(R.id.verify_button)!!.performClick()
        // insertStatements records content-resolver inserts, so an empty list means no event was
        // added.
        assertTrue(shadowOf(app.contentResolver).insertStatements.isEmpty())
        // The pop-up closes itself even though nothing was added.
        assertTrue(popUp.isFinishing)
    }
}
