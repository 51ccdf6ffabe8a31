/*
 * Checks state logic without any UI. AddNewVehicleState.build applies an action and returns the
 * resulting state, and the zone response's mappers turn a MultiStoryZoneResponse into the card's
 * fields. The shared response1 fixture supplies a filled response, and a bare response built
 * inline covers missing fees and locations.
 */
package com.cysaria.parking

import com.cysaria.common.components.VehiclePlateTypes
import com.cysaria.parking.addVehicle.AddNewVehicleState
import com.cysaria.parking.addVehicle.ParseErrorMessageAction
import com.cysaria.parking.addVehicle.SelectedPlateTypeAction
import com.cysaria.parking.dao.parking.MultiStoryZoneResponse
import com.cysaria.parking.dao.parking.response1
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rules of the add-vehicle form and of the multi-story zone card. */
@RunWith(RobolectricTestRunner::class)
class AddVehicleAndZoneRulesTest {

    @Test
    fun choosingAnotherPlateTypeClearsCodeAndNumberButTheSameTypeKeepsThem() {
        // A state with type, code and number already filled, used as the starting point for both
        // actions.
        val typed = AddNewVehicleState(vehiclePlateType = VehiclePlateTypes.Dubai, plateCode = "A", plateNumber = "12345")
        // Picking the type that is already chosen keeps what was typed.
        val same = typed.build(SelectedPlateTypeAction(VehiclePlateTypes.Dubai))
        assertEquals("A", same.plateCode)
        assertEquals("12345", same.plateNumber)
        // A different type replaces the type and empties both the code and the number.
        val other = typed.build(SelectedPlateTypeAction(VehiclePlateTypes.AbuDhabi))
        assertEquals(VehiclePlateTypes.AbuDhabi, other.vehiclePlateType)
        assertEquals("", other.plateCode)
        assertEquals("", other.plateNumber)
    }

    @Test
    fun backendErrorShowsItsDescriptionOrAGenericMessage() {
        // The JSON's errorDescription is shown as it is; it also opens the error sheet and sets
        // isError.
        val described = AddNewVehicleState().build(ParseErrorMessageAction(JSONObject("""{"errorDescription":"Vehicle already added"}""")))
        assertEquals("Vehicle already added", described.remoteErrorMessage)
        assertEquals(true, described.isRemoteErrorSheetVisible)
        assertTrue(described.isError)
        // With no errorDescription the state falls back to the fixed text Internal server error.
        val bare = AddNewVehicleState().build(ParseErrorMessageAction(JSONObject("""{"code":500}""")))
        assertEquals("Internal server error", bare.remoteErrorMessage)
    }

    @Test
    fun multiStoryCardUsesFirstFeeAndChargingRuleAndFlagsMissingLocation() {
        // The expected values depend on the response1 fixture, so these strings must change if the
        // fixture does.
        val card = response1.toSortedMultiStoryInfo()
        assertEquals("3121013", card.zoneId)
        // The fee comes out as a String with one decimal, 5.0 here.
        assertEquals("5.0", card.feePerHour)
        assertEquals("24 Hours/day (365 days/year)", card.timing)
        assertTrue(response1.hasValidLocation())
        // With feeList null and no geo locations, the fee becomes an empty string, the latitude
        // becomes 0.0 rather than null, and hasValidLocation is false.
        val bare = MultiStoryZoneResponse(feeList = null, geoLocations = emptyList())
        assertEquals("", bare.toSortedMultiStoryInfo().feePerHour)
        assertEquals(0.0, bare.toSortedMultiStoryInfo().latitude!!, 0.0)
        assertFalse(bare.hasValidLocation())
    }
}
