/*
 * Robolectric tests of Dashboard1 and the tile fragments it hosts, run under LegacyTestRunner with
 * RTA as the application. Each tile check adds one fragment to a bare FragmentActivity through
 * shown and reads a single TextView, so the fragment is tested apart from the dashboard. The
 * dashboard tests start Dashboard1 through onTop and keep its controller in screen, which end
 * takes through the rest of its lifecycle after every test. The notification tests write the cache
 * file that the drawer reads before the dashboard starts. They then tap the drawer button and idle
 * the main looper so the list has rows before they are read.
 */
package com.cysaria.rtadubai.legacy

import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.MainDashboard.Dashboard1
import com.cysaria.rtadubai.MainDashboard.Tiles_package.driverLicensingTile.DriverFragment
import com.cysaria.rtadubai.MainDashboard.Tiles_package.parkingTile.ParkingFragment
import com.cysaria.rtadubai.MainDashboard.Tiles_package.publicTransportTile.NolsFragment
import com.cysaria.rtadubai.MainDashboard.Tiles_package.salikTile.DashboardSalikTileFragment
import com.cysaria.rtadubai.MainDashboard.Tiles_package.UserVehicle_fragment
import com.cysaria.rtadubai.MainDashboard.Tiles_package.vehicleTile.FinesFragment
import com.cysaria.rtadubai.MainDashboard.Tiles_package.vehicleTile.UserVehicleFragment
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NOLItem
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.SalikItem
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem
import com.cysaria.rtadubai.onTop
import com.cysaria.rtadubai.popups
import com.cysaria.rtadubai.projectUtils.local_Notifications_Utils.NotificationJsonUtils
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils
import com.cysaria.rtadubai.returningUser
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Plate_fines
import com.cysaria.rtadubai.serviceDashboard.salik.Top_up_salik
import com.cysaria.rtadubai.started
import com.lifeofcoding.cacheutlislibrary.CacheUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import java.util.GregorianCalendar

/** The older app's home page, Dashboard1: its tile pages (a balance below zero keeps its minus sign; a page that the
 *  system restores without its content still opens; a vehicle page that the system recreates keeps its vehicle), its start on the return from a payment and its notifications
 *  drawer (a swipe deletes the notification swiped; a Salik notification tapped opens Top up Salik with its account and
 *  PIN). */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class DashboardHomeTest {
    /**
     * Stays null in tests that only host fragments; end uses safe calls so that in that case it
     * does nothing.
     */
    private var screen: ActivityController<Dashboard1>? = null

    @After
    fun end() {
        // Runs the rest of the lifecycle so one test's dashboard is not still alive when the next
        // test starts.
        screen?.pause()?.stop()?.destroy()
        // Runs the messages posted during destroy now, so they do not run inside the next test.
        ShadowLooper.idleMainLooper()
    }

    /** The tile page, shown; the text of its view [id]. */
    private fun shown(page: Fragment, id: Int): String {
        // setup() takes the host through create, start, resume and visible, so the fragment added
        // next is inflated at once.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // commitNow runs the transaction synchronously, so page.view exists here; the not-null
        // assertions fail the test if the fragment has no view or no view with this id.
        return page.view!!.findViewById<TextView>(id)!!.text.toString()
    }

    @Test
    fun aBalanceBelowZeroKeepsItsSign() {
        // the parking account's balance alone, a nol card's, a Salik account's
        assertEquals("-12", shown(ParkingFragment(null, 0.0, "-12.50"), R.id.park_reg1_bal_num1_1))
        // The nol tile keeps two decimals, so -12.5 becomes -12.50, while the parking and Salik
        // tiles drop the fraction, so -12.50 becomes -12; in all three the minus sign must survive
        // the formatting.
        assertEquals("-12.50", shown(NolsFragment(NOLItem("-12.5", "1012345678")), R.id.nol_balance_value))
        assertEquals("-12", shown(DashboardSalikTileFragment(SalikItem("41234567", "-12.50")), R.id.salik_balance_value))
    }

    @Test
    fun aRestoredDriverPageOpens() {
        // The no-argument constructor is the one the system uses when it restores a fragment, so
        // the page has no data; it must still inflate, and its balance field is then empty.
        assertEquals("", shown(DriverFragment(), R.id.driver_mul_reg1_bal_num))
    }

    @Test
    fun recreatedVehiclePagesKeepTheirVehicleAndFines() {
        // Code and number are set as separate fields; the tile and the page join them, behind a
        // leading space, as " A 12345".
        val vehicle = UserVehicleItem().apply {
            plate_code = "A"; plateNumber = "12345"; expiryDate = GregorianCalendar(2031, Calendar.JULY, 31).time
        }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, UserVehicleFragment(vehicle))
            .add(android.R.id.content, UserVehicle_fragment(vehicle))
            .add(android.R.id.content, FinesFragment(Plate_fines(12345, "A", 1500, 7, Calendar.getInstance()))).commitNow()
        // recreate() destroys the activity and builds a new one, and its fragment manager
        // re-creates each fragment, so every check below passes only if the fragment's data
        // survives that rebuild.
        host.recreate()
        val pages = host.get().supportFragmentManager.fragments
        // single() also fails if the rebuild left more than one FinesFragment attached.
        val fines = pages.filterIsInstance<FinesFragment>().single().view!!
        // The 1500 fine is shown with a thousands separator as 1,500, and the plate as code then
        // number with no space, unlike the vehicle tile below.
        assertEquals(listOf("1,500", "A12345"), listOf(R.id.fine_value, R.id.plate_number).map { fines.findViewById<TextView>(it)!!.text.toString() })
        val tile = pages.filterIsInstance<UserVehicleFragment>().single().view!!
        val page = pages.filterIsInstance<UserVehicle_fragment>().single().view!!
        assertEquals(" A 12345", tile.findViewById<TextView>(R.id.plate_number)!!.text.toString())
        // The expiry date is shown as day/month/year, with the same leading space as the plate
        // text.
        assertEquals(" 31/07/2031", tile.findViewById<TextView>(R.id.date_text_view)!!.text.toString())
        assertEquals(" A 12345", page.findViewById<TextView>(R.id.fine_reg1_num_2)!!.text.toString())
        // This host was never stored in screen, so end would not tear it down; it is destroyed
        // here.
        host.pause().stop().destroy()
    }

    @Test
    fun theReturnFromAPaymentOpensTheHomePage() {
        returningUser()
        val app = RuntimeEnvironment.getApplication()
        // a signed-in user comes back
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("userName_en", "Sara").commit()
        // The epay extra marks the launch as the return from a payment; the test only requires
        // that the dashboard does not finish itself when it gets it.
        screen = onTop(Dashboard1::class.java, Intent(app, Dashboard1::class.java).putExtra("epay", true)).visible()
        // Lets the work posted during start-up run before isFinishing is checked.
        ShadowLooper.idleMainLooper()
        assertFalse(screen!!.get().isFinishing)
    }

    @Test
    fun aSwipeDeletesTheNotificationSwiped() {
        returningUser()
        val app = RuntimeEnvironment.getApplication()
        // Builds an open notification of type 5 with the given id and English message.
        fun notification(id: String, text: String) = Notification_item().apply { setId(id); setMessageEn(text); setType(5); setClosed(false) }
        // The cache is configured against the application before the write, so the file is stored
        // where the dashboard reads it.
        CacheUtils.configureCache(app)
        // stored oldest first; the drawer lists the newest first
        CacheUtils.writeObjectFile("cache_file_notifications", arrayListOf(notification("1", "Your parking ends soon"), notification("2", "Your parking has ended")))
        screen = onTop(Dashboard1::class.java).visible()
        val dashboard = screen!!.get()
        // Idling after the tap gives the drawer's list time to lay out its rows before getChildAt
        // is used.
        dashboard.findViewById<View>(R.id.notifmenu)!!.performClick()
        ShadowLooper.idleMainLooper()
        val list = dashboard.findViewById<ListView>(R.id.notification_listView)!!
        val top = list.getChildAt(0)
        // The second item stored is the first row, which shows that the drawer lists the newest
        // first.
        assertEquals("Your parking has ended", top.findViewById<TextView>(R.id.text1)!!.text.toString())
        // a swipe to the left over the top row, then its Delete button
        val y = top.top + top.height / 2f
        // The finger goes down at 80% of the list's width and lifts 100 ms later at 20%, a swipe
        // to the left across 60% of the list.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, list.width * 0.8f, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, list.width * 0.2f, y, 0))
        // A depth-first search of the view tree for the first TextView whose text is Delete; it
        // returns null when none is found.
        fun button(view: View): View? = if (view is TextView && view.text.toString() == "Delete") view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { button(group.getChildAt(it)) } }
        // The Delete button is searched for in the first view that popups() returns, which holds
        // the swiped row's menu.
        button(popups().first())!!.performClick()
        // Only the swiped, newer notification is removed from the cache, and the older one is
        // left.
        assertEquals(listOf("Your parking ends soon"), CashUtils.GetNotificatios_main().map { it.messageEn })
    }

    @Test
    fun aSalikNotificationTappedOpensTopUpWithItsAccountAndPin() {
        returningUser()
        CacheUtils.configureCache(RuntimeEnvironment.getApplication())
        // NotificationJsonUtils builds the form data from an account number and a PIN, so the test
        // covers the whole path from the notification's data to the filled-in form.
        val form = NotificationJsonUtils.PrepareSalikJson(SalikItem().apply { salik_number = "40011223"; salik_pin = "5566" })!!
        CacheUtils.writeObjectFile("cache_file_notifications", arrayListOf(Notification_item().apply {
            // The notification is of type 4 and carries the form data as a JSON string; the tap
            // must recognise it as a Salik notification.
            setId("1"); setMessageEn("Your Salik Account #40011223, has low balance."); setType(4); setClosed(false); setFormData(form.toString())
        }))
        screen = onTop(Dashboard1::class.java).visible()
        val dashboard = screen!!.get()
        dashboard.findViewById<View>(R.id.notifmenu)!!.performClick()
        ShadowLooper.idleMainLooper()
        val list = dashboard.findViewById<ListView>(R.id.notification_listView)!!
        // Tapping the only row must start Top_up_salik; started gives that intent, and onTop
        // builds the activity from it.
        list.performItemClick(list.getChildAt(0), 0, 0)
        val topUp = onTop(Top_up_salik::class.java, started(dashboard, Top_up_salik::class.java)).get()
        // The account number and the PIN must both come from the notification's form data.
        assertEquals("40011223", topUp.findViewById<EditText>(R.id.salik_account_number_edit)!!.text.toString())
        assertEquals("5566", topUp.findViewById<EditText>(R.id.salik_edit_text)!!.text.toString())
    }
}
