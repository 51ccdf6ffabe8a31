/*
 * Recreates the trusted agents details page built with 1 and checks that its list still holds 11
 * agents, the first named by the emerat_shamil string.
 */
package com.cysaria.rtadubai.legacy

import android.widget.ListView
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.recreated
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.TrustedAgent
import com.cysaria.rtadubai.serviceDashboard.Vehicles.trustredAgents.screenAndUtils.ScreenDetails
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Trusted agents (older app): the vehicle testing and registration centres' page. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class TrustedAgentsTest {

    @Test
    fun theVehicleTestingCentresStayListedWhenTheirScreenIsRecreated() {
        val page = recreated(ScreenDetails(1))
        val list = page.view!!.findViewById<ListView>(R.id.listview)!!
        // Eleven entries after recreation, so the list is rebuilt rather than lost.
        assertEquals(11, list.adapter.count)
        // The first agent's English name is compared with the string resource, so the check
        // follows the resources.
        assertEquals(page.getString(R.string.emerat_shamil), (list.adapter.getItem(0) as TrustedAgent).englishName)
    }
}
