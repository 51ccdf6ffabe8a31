package com.cysaria.rtadubai.legacy

import android.support.v4.app.FragmentActivity
import android.widget.ListView
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.TrustedAgent
import com.cysaria.rtadubai.serviceDashboard.Vehicles.trustredAgents.screenAndUtils.ScreenDetails
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** Trusted agents (older app): the vehicle testing and registration centres' page. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class TrustedAgentsTest {

    @Test
    fun theVehicleTestingCentresStayListedWhenTheirScreenIsRecreated() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, ScreenDetails(1)).commitNow()
        screen.recreate()
        val list = screen.get().supportFragmentManager.fragments.filterIsInstance<ScreenDetails>().single().view!!.findViewById<ListView>(R.id.listview)!!
        assertEquals(11, list.adapter.count)
        assertEquals(screen.get().getString(R.string.emerat_shamil), (list.adapter.getItem(0) as TrustedAgent).englishName)
    }
}
