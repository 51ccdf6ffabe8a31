package com.cysaria.rtadubai.legacy

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.MainDashboard.Dashboard1
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.onTop
import com.cysaria.rtadubai.popups
import com.cysaria.rtadubai.returningUser
import com.cysaria.rtadubai.started
import com.cysaria.rtadubai.waitFor
import com.cysaria.rtadubai.backend.Entity.salik_location.SalikLocation_Entity
import com.cysaria.rtadubai.serviceDashboard.salik.topUp_location.SalikLocation_view_center
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Test_center.Vehicle_test_center
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Test_center.view_test_center_fragment
import com.cysaria.rtadubai.serviceDashboard.Vehicles.View_fines_pay_registered
import com.cysaria.rtadubai.serviceDashboard.public_transport.Fare_calculator
import com.cysaria.rtadubai.serviceDashboard.public_transport.Fare_calculator_fragment
import com.cysaria.rtadubai.serviceDashboard.public_transport.get_fare
import com.cysaria.rtadubai.serviceDashboard.public_transport.get_marker_fra
import com.google.android.m4b.maps.SupportMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo
import standin.backend.LegacyHttpStandIn

/** Screens of the older app that nothing in it starts, opened directly: the vehicle test centres (the nearest first,
 *  a centre's details), a Salik location on its map, the registered cars' fines list (the ticked cars handed on) and
 *  the fare calculator (two stations picked on its map, a card type, the fare). */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class KeptScreensTest {

    /**
     * T is bound to Dashboard1 because these pages are built through onTop like the dashboard.
     * shared() is called only for its effect and is not reset here, unlike the password tests.
     */
    private fun <T : Dashboard1> open(page: Class<T>): T {
        returningUser()
        LegacyHttpStandIn.shared()
        return onTop(page).visible().get()
    }

    @Test
    fun theNearestTestCentreComesFirstAndShowsItsDetails() {
        val app = RuntimeEnvironment.getApplication()
        // Permissions, provider and fix are all set before the screen opens, so a fix exists when
        // it starts.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val location = shadowOf(app.getSystemService(LocationManager::class.java))
        location.setLocationEnabled(true)
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        location.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 25.2048; longitude = 55.2708; accuracy = 5f; time = System.currentTimeMillis()
        })
        val screen = open(Vehicle_test_center::class.java)
        val list = screen.findViewById<ListView>(R.id.test_center_list)!!
        // The list fills only after a reply, hence the wait for its four rows.
        waitFor { (list.adapter?.count ?: 0) == 4 }
        assertEquals(4, list.adapter.count)
        // Position 0 is the nearest centre; no row view is passed, only the position.
        list.performItemClick(null, 0, 0L)
        ShadowLooper.idleMainLooper()
        val panel = screen.supportFragmentManager.fragments.filterIsInstance<view_test_center_fragment>().single().view!!
        fun text(id: Int) = panel.findViewById<TextView>(id)!!.text.toString()
        // Each id is mapped to its text in this order, so the list lines up with the expected
        // values one to one.
        assertEquals(listOf("Al Quoz Test Centre", "Al Quoz Industrial Area 3", "Sat-Thu 7:00 am - 9:00 pm", "8.2"),
            listOf(R.id.center_name, R.id.detail11, R.id.timings, R.id.far_number).map(::text))
    }

    @Test
    fun aTestCentreTappedAsTheScreenSavesItsStateStillShowsItsDetails() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).apply { setLocationEnabled(true); setProviderEnabled(LocationManager.GPS_PROVIDER, true) }
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 25.2048; longitude = 55.2708; accuracy = 5f; time = System.currentTimeMillis() })
        returningUser()
        LegacyHttpStandIn.shared()
        // Built inline rather than through open() because the controller is needed to pause, save
        // and resume.
        val controller = onTop(Vehicle_test_center::class.java).visible()
        val screen = controller.get()
        val list = screen.findViewById<ListView>(R.id.test_center_list)!!
        waitFor { (list.adapter?.count ?: 0) == 4 }
        // the user leaves the screen; the tap on the nearest centre lands after it has saved its state
        controller.pause().saveInstanceState(android.os.Bundle())
        list.performItemClick(null, 0, 0L)
        // Resumed before idling so any work held back while paused runs before the panel is read.
        controller.resume()
        ShadowLooper.idleMainLooper()
        val panel = screen.supportFragmentManager.fragments.filterIsInstance<view_test_center_fragment>().single().view!!
        assertEquals("Al Quoz Test Centre", panel.findViewById<TextView>(R.id.center_name)!!.text.toString())
    }

    @Test
    fun aSalikLocationIsMarkedOnItsMap() {
        // The place name is the fourth of the eight constructor values and becomes the marker's
        // title.
        val center = SalikLocation_Entity("", "", "", "Emirates Post, Al Karama", "Dubai", "", "", "3.1")
        center.lattitude = "25.2467"
        center.longitude = "55.3033"
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(SalikLocation_view_center::class.java,
            Intent(app, SalikLocation_view_center::class.java).putExtra("center", center)).setup().visible().get()
        ShadowLooper.idleMainLooper()
        val map = screen.supportFragmentManager.fragments.filterIsInstance<SupportMapFragment>().single().map
        val marker = map.markers.single()
        assertEquals("Emirates Post, Al Karama", marker.title)
        assertEquals(listOf(25.2467, 55.3033), listOf(marker.position.latitude, marker.position.longitude))
        // The camera is centred on the marker itself.
        assertEquals(marker.position, map.cameraPosition.target)
    }

    @Test
    fun theTickedCarsGoOnToTheirFines() {
        val screen = Robolectric.buildActivity(View_fines_pay_registered::class.java).setup().visible().get()
        val list = screen.findViewById<ListView>(R.id.vehicles_list)!!
        ShadowLooper.idleMainLooper()
        // For id 1 to 3 this reads textttt1111, number1111 and total_money of the row at child
        // index 1, joined by spaces.
        assertEquals("B 84756 1,500", (1..3).map { id -> list.getChildAt(1).findViewById<TextView>(listOf(R.id.textttt1111, R.id.number1111, R.id.total_money)[id - 1])!!.text }.joinToString(" "))
        list.performItemClick(list.getChildAt(1), 1, 0L)
        list.performItemClick(list.getChildAt(2), 2, 0L)
        // Row 1 is tapped twice, so a second tap unticks it: only row 2's car, 3644, is handed on.
        list.performItemClick(list.getChildAt(1), 1, 0L)
        // The button puts the ticked cars into RTA.cars and sets RTA.wanted_fines_view, both read
        // below.
        screen.findViewById<View>(R.id.view_finesss)!!.performClick()
        assertEquals(listOf("3644"), RTA.cars.map { it.number })
        assertEquals(21, RTA.wanted_fines_view)
    }

    @Test
    fun onMobileDataTheFareCalculatorListsItsStations() {
        // the device's network is its mobile data; Wi-Fi is off
        val screen = open(Fare_calculator::class.java)
        val calculator = screen.supportFragmentManager.fragments.filterIsInstance<Fare_calculator_fragment>().single()
        // The station list is filled only after a reply, so its adapter is awaited before it is
        // read.
        waitFor { (calculator.select_text_result_start.adapter?.count ?: 0) > 0 }
        assertTrue((calculator.select_text_result_start.adapter?.count ?: 0) > 0)
    }

    @Test
    fun theFareBetweenTwoStationsPickedOnTheMap() {
        val app = RuntimeEnvironment.getApplication()
        // Wi-Fi is marked connected before the screen opens.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val screen = open(Fare_calculator::class.java)
        val calculator = screen.supportFragmentManager.fragments.filterIsInstance<Fare_calculator_fragment>().single()
        waitFor { (calculator.select_text_result_start.adapter?.count ?: 0) > 0 }
        // Opens the marker picker for one end, taps the named station's marker, then clicks the
        // pager text showing that name.
        fun pickOnMap(marker: Int, station: String) {
            calculator.view!!.findViewById<View>(marker)!!.performClick()
            ShadowLooper.idleMainLooper()
            val picker = screen.supportFragmentManager.fragments.filterIsInstance<get_marker_fra>().single()
            val map = picker.childFragmentManager.fragments.filterIsInstance<SupportMapFragment>().single().map
            map.tap(map.markers.single { it.title == station })
            ShadowLooper.idleMainLooper()
            val pager = picker.map_pager
            (0 until pager.childCount).map { pager.getChildAt(it) as TextView }.single { it.text == station }.performClick()
            ShadowLooper.idleMainLooper()
        }
        pickOnMap(R.id.first_marker, "Rashidiya")
        pickOnMap(R.id.second_marker, "Union")
        assertEquals("Rashidiya Union", "${calculator.select_text_result_start.text} ${calculator.select_text_result_dist.text}")
        val type = calculator.view!!.findViewById<com.weiwangcn.betterspinner.library.BetterSpinner>(R.id.fare_type_txt)!!
        // The spinner's choices open in a pop-up window, not in the calculator's own view tree.
        type.showDropDown()
        ShadowLooper.idleMainLooper()
        // the card type's list, in its pop-up window: GOLD
        fun lists(v: View): List<ListView> = (if (v is ListView) listOf(v) else emptyList()) +
            if (v is ViewGroup) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else emptyList()
        // single() fails if the pop-up holds no list or more than one.
        val types = popups().first().let(::lists).single()
        types.performItemClick(types.getChildAt(1), 1, 1L)
        calculator.view!!.findViewById<View>(R.id.tag_id_button)!!.performClick()
        // The fare screen is built from the very intent the calculator started, so it receives
        // both stations and the card type.
        val fare = Robolectric.buildActivity(get_fare::class.java, started(screen, get_fare::class.java)!!).setup().get()
        assertEquals("Rashidiya Union 10.00 AED", listOf(R.id.fare_from, R.id.fare_to, R.id.fare_cost)
            .joinToString(" ") { fare.findViewById<TextView>(it)!!.text })
    }
}
