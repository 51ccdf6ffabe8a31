/*
 * Runs a taxi booking through the shared LegacyTaxiStandIn, which is reset for each test instance.
 * One test calls BookTaxiModel with a fixed order and waits for either callback. The other opens
 * TaxiPopUps in searching mode, with the same order as Gson JSON, and waits for the reference to
 * fill. Both tests compare the app's result with the bookings map that the dispatch object
 * records, keyed by job number.
 */
package com.cysaria.rtadubai.legacy

import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.waitFor
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.backend.Entity.taxiEntities.BookingStatus
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_Booking
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_order
import com.cysaria.rtadubai.backend.Model.taxi.BookTaxiModel
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.projectUtils.pop_ups.TaxiPopUps
import com.google.android.m4b.maps.model.LatLng
import com.google.gson.Gson
import android.content.Intent
import android.view.View
import android.widget.TextView
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.backend.LegacyHttpStandIn
import standin.backend.LegacyTaxiStandIn
import java.util.Calendar

/** Book a taxi (older app): the order goes to the dispatch service, whose job number and status become the booking;
 *  the booking pop-up shows the search, then the booked taxi's status and reference. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class TaxiBookingTest {

    /** The dispatch service, emptied (the plain-HTTP stand-in serves it). */
    private val dispatch = LegacyTaxiStandIn.shared().apply { reset(); LegacyHttpStandIn.shared() }

    /**
     * An order with a Deira pickup and the instructions "Gate 2"; the first test checks that these
     * instructions reached dispatch.
     */
    private val order = Taxi_order().apply {
        passengerName = "Ahmed"; vehicleType = 1; bookingType = 1; fleet = 1
        passengerLocation = LatLng(25.2631, 55.2972)
        pickupDetails_streetName = "Al Rigga Road"; pickupDetails_suburbName = "Deira"
        pickupDetails_instructions = "Gate 2"; message = "Gate 2"; orderCalendar = Calendar.getInstance()
    }

    @Test
    fun anOrderWithItsPickupIsBookedAndDispatching() {
        // Each callback sets one of these, and waitFor is given a condition that holds once either
        // is set.
        var booked: Taxi_Booking? = null
        var failure: String? = null
        BookTaxiModel(RuntimeEnvironment.getApplication(), object : BookTaxiModel.OnTaxiBookingResult {
            override fun OnTaxiBookingSuccess(booking: Taxi_Booking) { booked = booking }
            override fun OnTaxiBookingFailler(reason: String) { failure = reason }
        }).BookTaxi(order)
        waitFor { booked != null || failure != null }
        // A failure reason stops the test here, before the status check.
        assertEquals(null, failure)
        // A fresh booking comes back as Job_is_Dispatching, not yet as Job_Dispatched.
        assertEquals(BookingStatus.Job_is_Dispatching, booked!!.status)
        // Looks up the recorded booking by the returned job number, so that number must match the
        // key dispatch stored.
        assertEquals("Gate 2", dispatch.bookings()[booked!!.jobNumber]!!["pickupInstructions"])
    }

    @Test
    fun theBookingPopUpShowsTheBookedTaxisReference() {
        // The order travels as a Gson JSON string in the "order" extra, and "type" opens the
        // pop-up in its searching mode.
        val popUp = Robolectric.buildActivity(TaxiPopUps::class.java, Intent().putExtra("type", TaxiPopUps.TYPE_SEARCHING)
            .putExtra("order", Gson().toJson(order))).setup().visible().get()
        val reference = popUp.findViewById<TextView>(R.id.your_refrence_number_value)!!
        // The reference stays empty until the booking answer arrives.
        waitFor { reference.text.isNotEmpty() }
        // Dispatch holds exactly one booking, and its key is the reference shown.
        assertEquals(dispatch.bookings().keys.single(), reference.text.toString())
        assertEquals(true, reference.isShown)
        // The searching text is hidden once the booked state shows.
        assertEquals(false, popUp.findViewById<View>(R.id.searching_text_view)!!.isShown)
        // Only the phrase "under process" is checked, so the wording around it may change.
        assertEquals(true, popUp.findViewById<TextView>(R.id.your_taxi_booked_text_view)!!.text.contains("under process"))
    }
}
