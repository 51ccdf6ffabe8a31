/*
 * Feeds TaxiParser hand-written dispatch answers, each an XML string under a JSON "response" key,
 * and checks the booking it builds or the null it returns. The cases cover a dispatched job, an
 * unknown status, a booking answer without a job number, and a cancel answer with neither a job
 * number nor a status.
 */
package com.cysaria.rtadubai.legacy

import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.backend.Entity.taxiEntities.BookingStatus
import com.cysaria.rtadubai.backend.Entity.taxiEntities.TaxiParser
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_Booking
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_order
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import com.cysaria.rtadubai.LegacyTestRunner
import org.robolectric.annotation.Config

/** Book a taxi (older app): the dispatch service's answer becomes the booking the taxi tile follows. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class TaxiBookingResponseTest {

    /**
     * Puts the XML under "response" in a JSON object, the shape the parser receives.
     */
    private fun answer(xml: String) = org.json.JSONObject().put("response", xml).toString()

    @Test
    fun aDispatchedJobIsFollowedByItsNumber() {
        val order = Taxi_order()
        val booking = TaxiParser.Parse_BookingResponse(order,
            answer("<BookingResult><jobNumber>48211</jobNumber><jobStatus>Job Dispatched</jobStatus></BookingResult>"))
        // The booking keeps the very order object passed in, not a copy.
        assertSame(order, booking.passengerOrder)
        assertEquals("48211", booking.jobNumber)
        // The status text "Job Dispatched" maps to BookingStatus.Job_Dispatched.
        assertEquals(BookingStatus.Job_Dispatched, booking.status)
    }

    @Test
    fun anUnknownStatusIsKeptAsNoStatus() {
        val booking = TaxiParser.Parse_BookingResponse(Taxi_order(),
            answer("<BookingResult><jobNumber>48211</jobNumber><jobStatus>Rerouted</jobStatus></BookingResult>"))
        // The job number is present but "Rerouted" matches no status, so a booking still comes
        // back, with status Job_is_null.
        assertEquals(BookingStatus.Job_is_null, booking.status)
    }

    @Test
    fun anAnswerWithoutJobNumberGivesNoBooking() {
        val booking = TaxiParser.Parse_BookingResponse(Taxi_order(), answer("<BookingResult><error>busy</error></BookingResult>"))
        // Without a jobNumber element there is no booking at all, rather than one with an empty
        // number.
        assertNull(booking)
    }

    @Test
    fun aCancelReplyWithoutJobNumberOrStatusGivesNoBookingAndKeepsTheJobNumber() {
        val booked = Taxi_Booking().apply { jobNumber = "48211" }
        assertNull(TaxiParser.ParseCancelTaxiBookingResponse(booked, answer("<CancelResult><error>busy</error></CancelResult>")))
        // The failed cancel leaves the booking that was passed in unchanged.
        assertEquals("48211", booked.jobNumber)
    }
}
