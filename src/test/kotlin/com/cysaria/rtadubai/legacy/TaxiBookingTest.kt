package com.cysaria.rtadubai.legacy

import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.backend.Entity.taxiEntities.BookingStatus
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_Booking
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_order
import com.cysaria.rtadubai.backend.Model.taxi.BookTaxiModel
import com.google.android.m4b.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.backend.LegacyHttpStandIn
import standin.backend.LegacyTaxiStandIn
import java.util.Calendar

/** Book a taxi (older app): the order goes to the dispatch service, whose job number and status become the booking. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class TaxiBookingTest {

    @Test
    fun anOrderWithItsPickupIsBookedAndDispatching() {
        LegacyHttpStandIn.shared()
        val dispatch = LegacyTaxiStandIn.shared().apply { reset() }
        var booked: Taxi_Booking? = null
        var failure: String? = null
        val order = Taxi_order().apply {
            passengerName = "Ahmed"; vehicleType = 1; bookingType = 1; fleet = 1
            passengerLocation = LatLng(25.2631, 55.2972)
            pickupDetails_streetName = "Al Rigga Road"; pickupDetails_suburbName = "Deira"
            pickupDetails_instructions = "Gate 2"; message = "Gate 2"; orderCalendar = Calendar.getInstance()
        }
        BookTaxiModel(RuntimeEnvironment.getApplication(), object : BookTaxiModel.OnTaxiBookingResult {
            override fun OnTaxiBookingSuccess(booking: Taxi_Booking) { booked = booking }
            override fun OnTaxiBookingFailler(reason: String) { failure = reason }
        }).BookTaxi(order)
        val end = System.currentTimeMillis() + 15_000
        while (booked == null && failure == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(null, failure)
        assertEquals(BookingStatus.Job_is_Dispatching, booked!!.status)
        assertEquals("Gate 2", dispatch.bookings()[booked!!.jobNumber]!!["pickupInstructions"])
    }
}
