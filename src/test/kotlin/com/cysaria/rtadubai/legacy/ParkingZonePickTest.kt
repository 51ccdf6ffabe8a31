/*
 * Loads All_zones_fra into a bare FragmentActivity, clicks one zone twice, and checks three
 * things: the delegate hears each click, the zone is stored once in the CacheUtils zones file, and
 * Recent_zones_fra shows that cached list. Two more tests check that each zone list keeps its rows
 * across recreation.
 */
package com.cysaria.rtadubai.legacy

import android.support.v4.app.FragmentActivity
import android.widget.ListView
import android.widget.TextView
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.recreated
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ParkingZoneItem
import com.cysaria.rtadubai.serviceDashboard.Parking.All_zones_fra
import com.cysaria.rtadubai.serviceDashboard.Parking.Recent_zones_fra
import com.google.gson.reflect.TypeToken
import com.lifeofcoding.cacheutlislibrary.CacheUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** Pay parking (older app): the zone the user picks from all zones is handed on and kept, once, as a recent zone. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class ParkingZonePickTest {

    /**
     * Only zoneNo and its English description are set; the H suffix on a number decides whether
     * All_zones_fra lists it.
     */
    private fun zone(no: String) = ParkingZoneItem().apply { zoneNo = no; zoneDescEng = "Zone $no" }

    @Test
    fun pickedZoneIsHandedOnAndRememberedOnceAsRecent() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val picked = mutableListOf<String>()
        // The two empty strings are the remaining newInstance arguments, which no test here sets.
        val all = All_zones_fra.newInstance(arrayListOf(zone("371A"), zone("372H"), zone("373A")), "", "")
        all.setZonesDelegate { picked += it.zoneNo }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, all).commitNow()

        val list = all.view!!.findViewById<ListView>(R.id.all_zine_list)!!
        assertEquals("the header and the two zones that are not H zones", 3, list.adapter.count)
        // Position 0 is the header and position 1 is 371A, so position 2 is 373A. It is clicked
        // twice to test that the recent list does not repeat it.
        list.performItemClick(null, 2, list.getItemIdAtPosition(2))
        list.performItemClick(null, 2, list.getItemIdAtPosition(2))
        // The delegate is called on every click, duplicates included.
        assertEquals(listOf("373A", "373A"), picked)

        // The cache must be set up with a context before readObjectFile can find the file
        // All_zones_fra wrote.
        CacheUtils.configureCache(activity)
        val cached: ArrayList<ParkingZoneItem> = CacheUtils.readObjectFile(All_zones_fra.CACHE_FILE_ZONES,
            object : TypeToken<ArrayList<ParkingZoneItem>>() {}.type)
        // Two clicks on 373A leave a single entry in the cached recent list.
        assertEquals(listOf("373A"), cached.map { it.zoneNo })

        val recent = Recent_zones_fra.newInstance(cached, "", "")
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, recent).commitNow()
        val recentList = recent.view!!.findViewById<ListView>(R.id.all_zine_list)!!
        // Row 1 is asked for because row 0 is the header.
        val row = recentList.adapter.getView(1, null, recentList)
        assertEquals("373A", row.findViewById<TextView>(R.id.zone_number)!!.text.toString())
    }

    @Test
    fun theZoneListIsKeptWhenItsScreenIsRecreated() {
        val again = recreated(All_zones_fra.newInstance(arrayListOf(zone("371A"), zone("372H"), zone("373A")), "", ""))
        // 372H stays filtered after recreation, so the header and two zones give 3 rows again.
        assertEquals(3, again.view!!.findViewById<ListView>(R.id.all_zine_list)!!.adapter.count)
    }

    @Test
    fun theRecentZoneListIsKeptWhenItsScreenIsRecreated() {
        val again = recreated(Recent_zones_fra.newInstance(arrayListOf(zone("371A"), zone("373A")), "", ""))
        val list = again.view!!.findViewById<ListView>(R.id.all_zine_list)!!
        // Given 371A then 373A, the recreated list shows 373A first. Rows are read from 1 to skip
        // the header.
        assertEquals(listOf("373A", "371A"), (1 until list.adapter.count).map {
            list.adapter.getView(it, null, list).findViewById<TextView>(R.id.zone_number)!!.text.toString() })
    }
}
