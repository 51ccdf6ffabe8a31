/*
 * Builds parking places as Master_Parking values, hands them to the find-parking pages and the
 * help list, and runs each page through the recreated helper. It then reads the recreated view:
 * grid names, map markers, detail texts and help titles. Each of these must match what the page
 * was first given.
 */
package com.cysaria.rtadubai.legacy

import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.recreated
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Master_Parking
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Parking_Available
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.geoLocation
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.parkingSlot
import com.cysaria.rtadubai.serviceDashboard.Parking.FindParking.Screens.Find_Parking_Mall
import com.cysaria.rtadubai.serviceDashboard.Parking.FindParking.Screens.Find_Parking_MultiStory
import com.cysaria.rtadubai.serviceDashboard.Parking.FindParking.Screens.Find_Parking_PA
import com.cysaria.rtadubai.serviceDashboard.Parking.FindParking.Screens.Find_Parking_Park_Detail
import com.cysaria.rtadubai.serviceDashboard.Parking.Seasonal_Parking.Screens.Help_List
import com.google.android.m4b.maps.SupportMapFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.util.Calendar

/** Find parking's mall, multi-storey and public area pages and a place's details, and seasonal parking's help notes,
 *  keep what they were given when the system recreates their screen (a bare FragmentActivity, recreated as on a rotation). */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class ParkingScreensRecreateTest {

    /**
     * Every place shares one coordinate pair, one 08:00 to 22:00 slot and an availability of 30
     * vacant and 84 occupied regular spaces. Only name, zone and location type differ between
     * places.
     */
    private fun place(name: String, zone: String, type: String) = Master_Parking().apply {
        nameEng = name; nameArabic = name; zoneNumber = zone; locationType = type; updateTime = Calendar.getInstance()
        geoLocations = arrayListOf(geoLocation().apply { latitude = 25.2470; longitude = 55.3040 })
        parkingSlots = arrayListOf(parkingSlot().apply { fromHour = "08:00"; toHour = "22:00" })
        availabiltyItem = Parking_Available().apply { setREGULAR_vacant(30); setREGULAR_occupied(84) }
    }

    @Test
    fun theMallAndMultiStoreyPlacesAreKeptWhenTheirPagesAreRecreated() {
        val mall = recreated(Find_Parking_Mall(arrayListOf(place("Dubai Mall", "M1", "DUBAI_MALL"), place("Mall of the Emirates", "M2", "DUBAI_MALL"))))
        val multiStorey = recreated(Find_Parking_MultiStory(arrayListOf(place("Deira City Centre", "372H", "OFF_STREET"),
            place("Al Ghurair Centre", "373H", "OFF_STREET"))))
        // mapNotNull drops grid items that are not Master_Parking or have no English name, so only
        // the places are compared, in adapter order.
        fun names(page: android.support.v4.app.Fragment): List<String?> {
            val grid = page.view!!.findViewById<GridView>(R.id.MultiStoryGridView)!!
            return (0 until grid.adapter.count).mapNotNull { (grid.adapter.getItem(it) as? Master_Parking)?.nameEng }
        }
        assertEquals(listOf("Dubai Mall", "Mall of the Emirates"), names(mall))
        assertEquals(listOf("Deira City Centre", "Al Ghurair Centre"), names(multiStorey))
    }

    @Test
    fun thePublicAreaPinsAreKeptWhenTheirPageIsRecreated() {
        val area = recreated(Find_Parking_PA(arrayListOf(place("Al Karama", "318C", "ON_STREET"), place("Al Karama car park", "318H", "OFF_STREET"))))
        // The map sits in a child fragment manager, and single() requires exactly one
        // SupportMapFragment there after recreation.
        val map = area.childFragmentManager.fragments.filterIsInstance<SupportMapFragment>().single().map
        // Both places have the same coordinates, so two markers at 25.2470, 55.3040 show that each
        // place kept its own pin after recreation.
        assertEquals(listOf(25.2470 to 55.3040, 25.2470 to 55.3040), map.markers.map { it.position.latitude to it.position.longitude })
    }

    @Test
    fun aPlacesDetailsAreKeptWhenTheirPageIsRecreated() {
        val detail = recreated(Find_Parking_Park_Detail(place("Al Karama", "318C", "ON_STREET"), 1))
        fun text(id: Int) = detail.view!!.findViewById<TextView>(id)!!.text.toString()
        // ZoneId shows zoneNumber as given. Empty_spaces turns the 30 vacant regular spaces into
        // "30 empty spaces".
        assertEquals(listOf("318C", "30 empty spaces"), listOf(text(R.id.ZoneId), text(R.id.Empty_spaces)))
    }

    @Test
    fun theZoneAHelpNotesAreKeptWhenTheirPageIsRecreated() {
        // With true the list must come back with the Zone A titles.
        val help = recreated(Help_List(true))
        val list = help.view!!.findViewById<ListView>(R.id.helpLsit)!!
        // Each row's view is built through the adapter and its title read, so the check covers
        // both the count and the order of the notes.
        assertEquals(listOf("Zone A permits", "Please note"), (0 until list.adapter.count).map {
            list.adapter.getView(it, null, list).findViewById<TextView>(R.id.static_text_content_title)!!.text.toString() })
    }
}
