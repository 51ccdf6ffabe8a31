/*
 * Drives the BookTaxi screen with a simulated GPS provider and the shared LegacyHttpStandIn, under
 * the DeviceGeocoder shadow. Each test grants fine location and enables GPS before opening the
 * screen; the first two also feed a Dubai fix and wait for the street label to fill. Confirming a
 * found pickup moves the pager from page 0 to page 1 and hands the place to the search fragment.
 * After a long-press outside Dubai the label is empty and confirm stays on page 0. The last test
 * closes the screen before the 3-second GPS prompt and expects nothing to start.
 */
package com.cysaria.rtadubai.legacy

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.TextView
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.onTop
import com.cysaria.rtadubai.waitFor
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.backend.Entity.taxiEntities.GeoLocationEntity
import com.cysaria.rtadubai.serviceDashboard.Taxi.bookTaxi.BookTaxi
import com.cysaria.rtadubai.serviceDashboard.Taxi.bookTaxi.adapter.BookTaxiAdapter
import com.google.android.m4b.maps.SupportMapFragment
import com.google.android.m4b.maps.model.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.backend.LegacyHttpStandIn
import java.util.concurrent.TimeUnit

/** Book a taxi (older app), the pick-up: the device's place in Dubai is looked up (get_address_by_gps) and becomes the
 *  pick-up that the next page books from, and a point pressed outside Dubai is not booked with it; with no fix yet, a user who leaves before the GPS prompt opens leaves quietly. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class, shadows = [LegacyStart.DeviceGeocoder::class])
class TaxiPickupTest {

    /**
     * Held so end() can close the screen; it stays null in the last test, which closes its own.
     */
    private var screen: ActivityController<BookTaxi>? = null

    @After
    fun end() {
        screen?.pause()?.stop()?.destroy()
        // Runs main-looper work posted during teardown.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theDevicesPlaceInDubaiBecomesThePickup() {
        // Obtains the shared HTTP object before the screen opens and sends its requests.
        LegacyHttpStandIn.shared()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 25.2497; longitude = 55.2950; time = System.currentTimeMillis()
            })
        }
        val book = onTop(BookTaxi::class.java).also { screen = it }.get()
        val street = book.findViewById<TextView>(R.id.location_name)!!
        // The label fills only once the address lookup has answered.
        waitFor { street.text.isNotEmpty() }
        // The street name returned for this fix.
        assertEquals("Al Mankhool Road", street.text.toString())
        book.findViewById<TextView>(R.id.confirm_button)!!.performClick()
        ShadowLooper.idleMainLooper()
        // After confirm, the search page's fragment holds the pickup: its suburb and the exact
        // coordinates of the fix.
        val pickup: GeoLocationEntity = (book.pager.adapter as BookTaxiAdapter).searchForTaxisFragment.userLocation
        assertEquals(listOf("Al Mankhool", 25.2497, 55.2950), listOf(pickup.suburbName, pickup.locationItem.latitude, pickup.locationItem.longitude))
        // Confirm moved the pager from page 0 to page 1.
        assertEquals(1, book.pager.currentItem)
    }

    @Test
    fun aPointPressedOutsideDubaiIsNotBookedWithTheLastPickup() {
        LegacyHttpStandIn.shared()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 25.2497; longitude = 55.2950; time = System.currentTimeMillis()
            })
        }
        val book = onTop(BookTaxi::class.java).also { screen = it }.get()
        val street = book.findViewById<TextView>(R.id.location_name)!!
        waitFor { street.text.isNotEmpty() }
        // the user long-presses a point in Abu Dhabi
        val pick = (book.pager.adapter as BookTaxiAdapter).pickLocationFragment
        // Long-presses the only map fragment inside the pick page, at a point in Abu Dhabi.
        pick.childFragmentManager.fragments.filterIsInstance<SupportMapFragment>().single().map.longPress(LatLng(24.4539, 54.3773))
        // A point outside Dubai empties the label rather than keeping the earlier street.
        waitFor { street.text.isEmpty() }
        book.findViewById<TextView>(R.id.confirm_button)!!.performClick()
        ShadowLooper.idleMainLooper()
        // With an empty label, confirm leaves the pager on page 0, so the earlier Dubai pickup is
        // not carried on.
        assertEquals(listOf("", 0), listOf(street.text.toString(), book.pager.currentItem))
    }

    @Test
    fun leavingBeforeTheGpsPromptOpensClosesTheScreenQuietly() {
        LegacyHttpStandIn.shared()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // GPS is on but has no fix yet: the GPS prompt is due 3 s after the screen opens
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Not stored in screen, because this test destroys the screen itself and end() must not
        // destroy it again.
        val book = onTop(BookTaxi::class.java)
        // Drops whatever the opening started, so the final check sees only later starts.
        shadowOf(app).clearNextStartedActivities()
        book.pause().stop().destroy()
        // Advances the main looper 3 s, the point at which the GPS prompt is due.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // Nothing was started after the screen was destroyed, so no prompt opened.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
