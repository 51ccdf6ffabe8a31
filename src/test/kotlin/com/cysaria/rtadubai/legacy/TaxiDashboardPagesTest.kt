/*
 * Checks the taxi dashboard's pager adapter and two of its page fragments. The adapter is built
 * over a bare FragmentActivity's fragment manager after one booking has been cached through
 * CashUtils, and it is expected to give one page for it. Each page fragment takes a Taxi_Booking
 * in its constructor. The tests read the job number, driver and plate from the views of the
 * fragment that recreated() returns.
 */
package com.cysaria.rtadubai.legacy

import android.support.v4.app.FragmentActivity
import android.widget.TextView
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.recreated
import com.cysaria.rtadubai.backend.Entity.taxiEntities.BookingStatus
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_Booking
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils
import com.cysaria.rtadubai.serviceDashboard.Taxi.serviceDashboard.screenFragments.SD_TaxiMapTextDetails_fragment
import com.cysaria.rtadubai.serviceDashboard.Taxi.serviceDashboard.screenFragments.SD_Taxi_Referance_Fragment
import com.cysaria.rtadubai.serviceDashboard.Taxi.serviceDashboard.serviceDashboardUtils.TaxiServiceDashboardAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The taxi page's bookings (older app): each open booking has its page, which keeps its booking when the screen is recreated. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class TaxiDashboardPagesTest {

    @Test
    fun anAdvancedBookingHasItsReferencePage() {
        // One cached booking with status Advanced_Booking, written before the adapter is built.
        CashUtils.CashTaxiBookingArrayList(arrayListOf(Taxi_Booking().apply { jobNumber = "48212"; status = BookingStatus.Advanced_Booking }))
        // A bare activity supplies the support fragment manager that the adapter takes.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = TaxiServiceDashboardAdapter(screen.supportFragmentManager)
        assertEquals(1, adapter.count)
        // The page for an advanced booking is the reference fragment, and it holds the cached
        // booking's job number.
        assertEquals("48212", (adapter.getItem(0) as SD_Taxi_Referance_Fragment).my_Content.jobNumber)
    }

    @Test
    fun aDispatchedTaxisDetailsPageKeepsItsBookingWhenItsScreenIsRecreated() {
        // A dispatched booking with the driver's family name, the plate and coordinates filled in
        // for the details page.
        val booking = Taxi_Booking().apply {
            jobNumber = "48211"; status = BookingStatus.Job_Dispatched; familyName = "Rashid"; plateName = "T 3030"
            latitude = 25.2631; longitude = 55.2972
        }
        val again = recreated(SD_TaxiMapTextDetails_fragment(booking)).view!!
        // The reference, driver and plate views, in that order, must show the job number, the
        // family name and the plate name.
        assertEquals(listOf("48211", "Rashid", "T 3030"), listOf(R.id.reference_value, R.id.driver_value, R.id.plate_value)
            .map { again.findViewById<TextView>(it)!!.text.toString() })
    }

    @Test
    fun aBookingsReferencePageKeepsItsJobNumberWhenItsScreenIsRecreated() {
        val booking = Taxi_Booking().apply { jobNumber = "48213"; status = BookingStatus.Job_is_Dispatching }
        // The reference page of a dispatching booking still shows its job number after recreation.
        val again = recreated(SD_Taxi_Referance_Fragment(booking)).view!!
        assertEquals("48213", again.findViewById<TextView>(R.id.reference_value)!!.text.toString())
    }
}
