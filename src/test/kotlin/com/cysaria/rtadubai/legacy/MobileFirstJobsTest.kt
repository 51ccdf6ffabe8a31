/*
 * Drives the app's screens under Robolectric against a shared server object that records each
 * procedure name it is asked for and holds the users, licences, vehicles, fines, zones, top-ups
 * and reports that tests seed into it. A test seeds that server and opens a screen through an
 * ActivityController kept in the screen field. It types into views and clicks them, then waits for
 * the answer, which lands off the main thread. It then asserts on the views, on the intents the
 * screen started, or on the server's recorded calls and reports. start() runs the common setup
 * before each test, and end() tears down the stored screen, drains the main looper and resets the
 * server, so seeded data and recorded calls do not carry into the next test. Private helpers sign
 * a user in with a linked parking account, open a parked car's extension, fill the shared plate
 * form and open a journey's screen; some tests run another whole test as their first step.
 */
package com.cysaria.rtadubai.legacy

import android.app.Activity
import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.cysaria.rtadubai.rightMenu.infoMenu.Techniqal
import com.cysaria.rtadubai.rightMenu.infoMenu.Feedback
import com.cysaria.rtadubai.otherProjectScreens.Service_FeedBack.Done_Feedback
import com.cysaria.rtadubai.otherProjectScreens.Service_FeedBack.ServiceFeedback
import com.cysaria.rtadubai.serviceDashboard.Driver.ReplaceDriverLicense.Replace_License
import com.cysaria.rtadubai.serviceDashboard.Driver.Renew_license
import com.cysaria.rtadubai.serviceDashboard.Driver.renew_fra1_guest
import com.cysaria.rtadubai.serviceDashboard.Driver.renew_fra1_registered
import com.cysaria.rtadubai.serviceDashboard.Driver.ReplaceDriverLicense.Screens.R_License_Result_fra
import com.cysaria.rtadubai.serviceDashboard.Driver.ReplaceDriverLicense.Screens.R_License_validate_fra
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.AutoCompleteTextView
import org.robolectric.shadows.ShadowDialog
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.allFragments
import com.cysaria.rtadubai.mobileFirst
import com.cysaria.rtadubai.onTop
import com.cysaria.rtadubai.signIn
import com.cysaria.rtadubai.started
import com.cysaria.rtadubai.texts
import com.cysaria.rtadubai.waitFor
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.loginAndRegistration.login.Login_IAM
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.Menu_screens.Tablet_Profile_menu
import com.cysaria.rtadubai.projectUtils.Utils.RTA_webview
import com.cysaria.rtadubai.otherProjectScreens.user_activities.UserActivity
import com.cysaria.rtadubai.otherProjectScreens.user_activities.fragments.User_Activity_fragment
import android.support.v7.widget.RecyclerView
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils
import com.cysaria.rtadubai.serviceDashboard.Parking.Top_up_parking_account
import com.cysaria.rtadubai.serviceDashboard.Parking.click_add
import com.cysaria.rtadubai.serviceDashboard.Parking.Add_plate
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ParkingPlateCode
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ParkingPlateSource
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ParkingPlateType
import com.cysaria.rtadubai.serviceDashboard.Parking.ExtendParking
import com.cysaria.rtadubai.serviceDashboard.Vehicles.TFN_help_fra
import android.os.Bundle
import com.cysaria.rtadubai.serviceDashboard.Parking.Service_Dashboard_Utils.Screens.SD_Parked_nAccount_nNearest
import com.cysaria.rtadubai.sharedModels.parking_vehicle
import com.cysaria.rtadubai.serviceDashboard.Vehicles.ReplaceVehicleRegisteration.Replace_registeration
import com.cysaria.rtadubai.serviceDashboard.Vehicles.ReplaceVehicleRegisteration.Screens.RV_result_fra
import com.cysaria.rtadubai.serviceDashboard.Vehicles.ReplaceVehicleRegisteration.Screens.RV_validate_fra
import com.cysaria.rtadubai.serviceDashboard.Vehicles.buy_plate.Buy_plate
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Traffic_number_fra
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Fine_number_fra
import com.cysaria.rtadubai.serviceDashboard.Vehicles.View_fines_pay
import com.cysaria.rtadubai.serviceDashboard.Vehicles.guest_view_fines_pay
import com.cysaria.rtadubai.serviceDashboard.Vehicles.NewDubaiPlate.PlateLogo_fra
import com.cysaria.rtadubai.serviceDashboard.Vehicles.NewDubaiPlate.Plate_fra1
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem
import com.cysaria.rtadubai.serviceDashboard.Vehicles.NewDubaiPlate.Plate_number_form1
import com.cysaria.rtadubai.serviceDashboard.Vehicles.NewDubaiPlate.Platenumber
import com.cysaria.rtadubai.serviceDashboard.Vehicles.RenewVehicleRegisteration.Renew_registration
import com.cysaria.rtadubai.serviceDashboard.Vehicles.RenewVehicleRegisteration.renew_Plate_guest_fra
import com.cysaria.rtadubai.serviceDashboard.Vehicles.buy_plate.Screens.Buy_Filter_fra
import com.cysaria.rtadubai.serviceDashboard.Vehicles.buy_plate.Screens.Buy_Result_fra
import com.cysaria.rtadubai.serviceDashboard.Vehicles.buy_plate.Screens.Buy_validate_fra
import com.weiwangcn.betterspinner.library.BetterSpinner
import com.cysaria.rtadubai.projectUtils.pop_ups.ErrorConnectionPopUP
import com.cysaria.rtadubai.rightMenu.settingsMenu.link_add_nol.LinkAddNol
import com.cysaria.rtadubai.serviceDashboard.Parking.Seasonal_Parking.AdaptersUtils.VehicleParkingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.backend.MobileFirstStandIn
import standin.backend.LegacyHttpsStandIn
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import com.cysaria.rtadubai.returningUser
import com.cysaria.rtadubai.MainDashboard.Dashboard1
import com.cysaria.rtadubai.MainDashboard.Tiles_package.salikTile.Link_Salik_Acount
import java.util.concurrent.TimeUnit

/**
 * The older app's jobs on its MobileFirst server (the stand-in): signing in with the IAM account, the parking
 * zones that Click & Park lists, linking the parking account then topping it up (to the gateway's page, unpaid), and a signed-in user's
 * technical problem report; feedback of a chosen category; a service's feedback that the server refuses; a driving licence replacement's check of the licence on a traffic file, and a renewal's;
 * a vehicle registration card's replacement finding the vehicle by its plate and traffic file; a distinguished plate's search;
 * a vehicle renewal listing the traffic file's vehicles; a new logo plate's check of the vehicle and the logo plates' fees;
 * a traffic file's fines, and a fine found by its number; linking a nol card; the seasonal parking permit's plate drop-downs.
 * The client answers on its own thread; the screens show the answer.
 */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class MobileFirstJobsTest {

    /**
     * Controller of the screen a test opened last, so end() can pause, stop and destroy it. It
     * stays null when a test only builds bare host activities, and helpers that build hosts do not
     * store them here.
     */
    private var screen: ActivityController<out Activity>? = null
    /**
     * One server object shared by the whole class. Its seeded data and its invoked() record of
     * procedure names outlive a test unless end() calls reset().
     */
    private val server = MobileFirstStandIn.shared()

    @Before
    fun start() {
        // Common setup that runs before every test, ahead of any seeding or screen.
        mobileFirst()
    }

    /**
     * The order of teardown matters. The screen is destroyed first, then the main looper is
     * drained so tasks posted by that teardown or by late answers run now. Only then is the server
     * reset, so those tasks cannot add calls or data after the reset.
     */
    @After
    fun end() {
        // With screen null, the chain does nothing; otherwise the activity goes through pause,
        // stop and destroy in that order.
        screen?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper()
        server.reset()
    }

    @Test
    fun aRegisteredUserSignsInWithItsPasswordOnly() {
        // Seeds one account with its password and the profile fields the server hands back on a
        // successful authentication.
        server.addUser("ahmed@example.ae", "Secret123", mapOf("first_name_en" to "Ahmed", "last_name_en" to "Khalid",
            "first_name_ar" to "أحمد", "last_name_ar" to "خالد", "preferred_language" to "en", "nationality_en" to "UAE",
            "nationality_id" to "784", "preferred_communication" to "email", "title_id" to "1", "mobile" to "971500000001",
            "middlename_ar" to "", "middlename_en" to ""))
        // setup() takes the login activity through create, start, resume and visible. Storing the
        // controller in screen lets end() destroy it.
        val login = Robolectric.buildActivity(Login_IAM::class.java).setup().also { screen = it }.get()
        val result = login.findViewById<TextView>(R.id.lookup_result)!!
        login.findViewById<EditText>(R.id.lookup_input1)!!.setText("ahmed@example.ae")
        login.findViewById<EditText>(R.id.lookup_input2)!!.setText("wrong")
        login.findViewById<TextView>(R.id.lookup_submit)!!.performClick()
        // The submit is answered off the main thread, so the result text stays empty until the
        // answer lands. waitFor holds the test until it does.
        waitFor { result.text.isNotEmpty() }
        // A wrong password gives a PROCEDURE_ERROR text. The text is also the assertion's message,
        // so a failure shows what actually came back.
        assertTrue(result.text.toString(), result.text.startsWith("PROCEDURE_ERROR"))
        // The failed attempt must leave the login screen open for a second try.
        assertFalse(login.isFinishing)

        login.findViewById<EditText>(R.id.lookup_input2)!!.setText("Secret123")
        login.findViewById<TextView>(R.id.lookup_submit)!!.performClick()
        // A correct password finishes the activity; its result code is checked next, along with
        // RTA.loggedin.
        waitFor { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(RTA.loggedin)
        // invoked() lists procedure names in call order. Exactly two authenticate entries, one per
        // submit, means neither attempt asked the server for anything else.
        assertEquals(listOf("authenticationIAM.authenticate", "authenticationIAM.authenticate"), server.invoked())
    }

    @Test
    fun aSignedInUsersTechnicalProblemReachesTheServer() {
        server.addUser("omar@example.ae", "Secret@123", mapOf("first_name_en" to "Omar", "last_name_en" to "Saeed",
            "first_name_ar" to "", "last_name_ar" to "", "preferred_language" to "en", "nationality_en" to "UAE",
            "nationality_id" to "784", "preferred_communication" to "email", "title_id" to "1", "mobile" to "971501112223",
            "middlename_ar" to "", "middlename_en" to ""))
        // Signing in first is what puts the account's address into the report's EmailAddress
        // field, which is checked below.
        signIn("omar@example.ae", "Secret@123")
        // the info menu's Technical support (the screen asks for the task that the host shows)
        val support = onTop(Techniqal::class.java).also { screen = it }.get()
        support.findViewById<EditText>(R.id.report_techniqal_subject)!!.setText("The map does not open")
        support.findViewById<EditText>(R.id.report_techniqal_msg)!!.setText("Find parking shows no map after the update.")
        support.findViewById<TextView>(R.id.submit)!!.performClick()
        // The intent started from the support screen is the confirmation pop-up, and its tit extra
        // is the title it shows.
        val popUp = started(support)
        assertEquals("Successfully Submitted", popUp!!.getStringExtra("tit"))
        // single() also asserts that exactly one report reached the server. The report is JSON
        // text, read field by field.
        val report = org.json.JSONObject(server.reports().single())
        assertEquals(listOf("omar@example.ae", "The map does not open", "Find parking shows no map after the update."),
            listOf(report.getString("EmailAddress"), report.getString("Subject"), report.getString("Message")))
    }

    /** Sara signs in and links her parking account from the profile menu's row; its linkage id. */
    private fun signInWithALinkedParkingAccount(): String {
        server.addUser("sara.ali", "Secret@123", mapOf("first_name_en" to "Sara", "last_name_en" to "Ali",
            "first_name_ar" to "", "last_name_ar" to "", "preferred_language" to "en", "nationality_en" to "UAE",
            "nationality_id" to "784", "preferred_communication" to "email", "title_id" to "3", "mobile" to "971501234567",
            "middlename_ar" to "", "middlename_en" to ""))
        // signIn goes through the app's own sign-in. Checking RTA.loggedin here stops the helper
        // at a failed sign-in rather than at the linking step.
        signIn("sara.ali", "Secret@123")
        assertTrue(RTA.loggedin)
        // the profile menu's row links the parking account
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val menu = Tablet_Profile_menu.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, menu).commitNow()
        menu.view!!.findViewById<View>(R.id.LinkParkingRelative)!!.performClick()
        // Linking is answered off the main thread. A non-empty linkageID on the cached user is the
        // sign that the answer was stored.
        waitFor { !CashUtils.GetUser().linkageID.isNullOrEmpty() }
        // Filtering to that one name and comparing with a one-item list asserts the link was asked
        // for exactly once, whatever other calls the sign-in made.
        assertEquals(listOf("userProfile.setUserOtherAccount"), server.invoked().filter { it == "userProfile.setUserOtherAccount" })
        // Callers compare this id with the linkageId the server records for a top-up session.
        return CashUtils.GetUser().linkageID
    }

    @Test
    fun theSignedInHomePagesTilesShowTheUsersBalancesAndATilesServiceOpens() {
        signInWithALinkedParkingAccount()
        // Shared step run after the sign-in and link, before the home page is opened.
        returningUser()
        // Offscreen canvas of 320 by 470 pixels. Drawing the window's decor view into it between
        // looper steps puts the tiles through draw passes, which a headless test does not run on
        // its own.
        val frame = Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))
        /** The home page once it has refreshed the user's data: its tiles list, whose tile [signedIn] shows the user's pages. */
        fun home(signedIn: Int): Pair<Dashboard1, RecyclerView> {
            // The previous home page is destroyed first, so only one dashboard is refreshing and
            // screen points at the one being checked.
            screen?.pause()?.stop()?.destroy()
            val dashboard = onTop(Dashboard1::class.java).visible().also { screen = it }.get()
            val list = dashboard.findViewById<RecyclerView>(R.id.tiles_list_view)!!
            // Waits for all six tiles, and for the tile at index signedIn to be bound to the
            // signed-in view holder, matched by its simple class name. Going by the assertions
            // below, index 1 is the parking tile and index 0 the Salik tile.
            waitFor { list.childCount == 6 && list.getChildViewHolder(list.getChildAt(signedIn)).javaClass.simpleName == "LoggedInTileViewHolder" }
            // Twenty steps of 100 ms advance the main looper by two seconds of scheduled time,
            // drawing after each step, so delayed tasks run before texts are read.
            repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); dashboard.window.decorView.draw(frame) }
            return dashboard to list
        }
        // Counting the calls made before the page opens lets drop(before) below look only at the
        // calls the home page made itself.
        val before = server.invoked().size
        val (_, tiles) = home(1)
        // the home page asked for the user's data itself; its parking tile shows the linked account's balance, on the first screen
        assertTrue(server.invoked().drop(before).containsAll(listOf("userProfile.getSalikAccount", "parking_getbalanceEnquiry.getBalance")))
        val scroll = (screen!!.get()).findViewById<View>(R.id.scroll)!!
        // Compares window y positions: the tiles list must start above the vertical middle of the
        // scroll view, that is, within the first screenful.
        assertTrue(IntArray(2).also { tiles.getLocationInWindow(it) }[1] < IntArray(2).also { scroll.getLocationInWindow(it) }[1] + scroll.height / 2)
        // texts with visibleOnly returns the tile's visible texts; blanks are dropped. That leaves
        // the title, a balance of 0 and the label.
        assertEquals(listOf("Parking", "0", "Parking balance"), texts(tiles.getChildAt(1), visibleOnly = true).filter { it.isNotBlank() })
        // Sara links her Salik account on its screen; the Salik tile then shows it and its balance
        LegacyHttpsStandIn.shared().addSalikAccount("31234567", "4321", "75.50")
        // The number and pin reach the link screen as intent extras, so its link button acts
        // without anything being typed.
        onTop(Link_Salik_Acount::class.java, Intent().putExtra("salik_number", "31234567").putExtra("salik_pin", "4321"))
            .get().findViewById<View>(R.id.link_salik_account)!!.performClick()
        // The link is answered off the main thread, so the wait is on the recorded setSalikAccount
        // call rather than on a view.
        waitFor { "userProfile.setSalikAccount" in server.invoked() }
        // Reopening the home page refreshes the tiles; this time the wait is for tile 0 to show
        // its signed-in holder.
        val (dashboard, list) = home(0)
        val salik = list.getChildAt(0)!!
        // The account's 75.50 balance shows as 75 on the tile, beside the account number.
        assertEquals(listOf("Salik", "31234567", "75"), texts(salik, visibleOnly = true).filter { it.isNotBlank() })
        // the Salik tile's dots open its services; the first opens its screen
        salik.findViewById<View>(R.id.dots_container)!!.performClick()
        // Fifteen steps of 100 ms, with a draw after each, give the services list time to appear
        // before its first row is clicked.
        repeat(15) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); dashboard.window.decorView.draw(frame) }
        salik.findViewById<ViewGroup>(R.id.recycler_view)!!.getChildAt(0).performClick()
        // nextStartedActivity is the intent the dashboard started; its component's class name must
        // be the Salik balance screen.
        assertEquals(com.cysaria.rtadubai.serviceDashboard.salik.Check_balance.view_salik_balance::class.java.name,
            shadowOf(dashboard).nextStartedActivity.component!!.className)
    }

    @Test
    fun aLinkedParkingAccountsTopUpOpensTheGatewaysPage() {
        // Signs in and links the parking account; the returned linkage id is compared with the
        // server's session below.
        val linkage = signInWithALinkedParkingAccount()
        // the top-up: an amount, Next, Pay (the screen asks for the task that the host shows)
        val topUp = onTop(Top_up_parking_account::class.java).also { screen = it }.get()
        // No amount is typed, so Next goes on with the screen's preset amount, which the server
        // records as 30 below.
        topUp.findViewById<Button>(R.id.top_up_next)!!.performClick()
        // Runs the tasks that Next posted before Pay is clicked.
        ShadowLooper.idleMainLooper()
        topUp.findViewById<Button>(R.id.top_up_pay)!!.performClick()
        // The intent for RTA_webview that the top-up screen started; it carries the gateway page's
        // url.
        val page = started(topUp, RTA_webview::class.java)
        assertEquals(RTA_webview::class.java.name, page!!.component!!.className)
        // topUps() maps each session id to the fields it was opened with; single() asserts that
        // one session was opened.
        val session = server.topUps().entries.single()
        // Amount 30 and the helper's linkage id tie the session to the linked account.
        assertEquals(mapOf("amount" to "30", "linkageId" to linkage), session.value)
        // The url carries the recorded session id as its SPTRN parameter, so the page opens that
        // exact session.
        assertEquals("https://epay-staging.example/pay?SPTRN=" + session.key, page!!.getStringExtra("url"))
    }

    @Test
    fun myActivitiesListTheUsersParkingTopUp() {
        // Runs the whole top-up test first as setup, which leaves exactly one unpaid top-up
        // session on the server.
        aLinkedParkingAccountsTopUpOpensTheGatewaysPage()
        val session = server.topUps().keys.single()
        // the profile menu's My activities row asks the server for the user's activities and opens the list
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val menu = Tablet_Profile_menu.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, menu).commitNow()
        menu.view!!.findViewById<View>(R.id.ActivityRelative)!!.performClick()
        // The intent the menu started from its host must open the activities list.
        val list = started(host)
        assertEquals(UserActivity::class.java.name, list!!.component!!.className)
        // Building UserActivity from that same intent passes it whatever extras the menu put in.
        val activities = Robolectric.buildActivity(UserActivity::class.java, list).setup().also { screen = it }.get()
        val rows = activities.findViewById<RecyclerView>(R.id.recyclerView_activities)!!
        // measure(0, 0) measures unconstrained, and the 1080 by 1920 layout makes the RecyclerView
        // create its rows. Without a layout pass, getChildAt(0) would return null.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        val row = rows.getChildAt(0)!!
        assertEquals(1, rows.adapter!!.itemCount)
        // The reference value holds a leading space before the session id. The amount matches the
        // top-up of 30, and the status reads In progress because the session was never paid.
        assertEquals(listOf("Parking account top-up", " $session", "AED 30", "In progress"),
            listOf(R.id.service_title, R.id.Reference_value, R.id.amount_value, R.id.transaction_status).map { row.findViewById<TextView>(it)!!.text.toString() })
    }

    @Test
    fun theActivitiesPageAsksTheServerForTheUsersActivities() {
        aLinkedParkingAccountsTopUpOpensTheGatewaysPage()
        val session = server.topUps().keys.single()
        // the first page of the activities pager, shown
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // userVisibleHint is set before the fragment is added, so it starts out as the visible
        // pager page.
        val page = User_Activity_fragment.newInstance("0", "0").apply { userVisibleHint = true }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val rows = page.view!!.findViewById<RecyclerView>(R.id.recyclerView_activities)!!
        // The rows come from an answer off the main thread, and the adapter is only set once that
        // answer lands.
        waitFor { rows.adapter != null }
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        assertEquals(1, rows.adapter?.itemCount)
        // The reference keeps the same leading-space format as in the list opened from the menu.
        assertEquals(" $session", rows.getChildAt(0)!!.findViewById<TextView>(R.id.Reference_value)!!.text.toString())
    }

    @Test
    fun clickAndParkListsTheServersZonesAndKeepsThePickedOne() {
        // One zone is seeded before the screen opens, so the screen's first load receives it.
        server.setZones(listOf(mapOf("zoneNo" to "326A", "zoneDescEng" to "Al Mankhool", "zoneDescNat" to "المنخول",
            "status" to "Active", "maxDuration" to "240", "type" to "A")))
        val park = Robolectric.buildActivity(click_add::class.java).setup().also { screen = it }.get()
        // selectZoneAdded is the screen's own flag for the zones having arrived. The idle that
        // follows runs tasks posted along with the adapter.
        waitFor { park.selectZoneAdded }
        ShadowLooper.idleMainLooper()
        val list = park.findViewById<ListView>(R.id.all_zine_list)!!
        assertEquals("the header and the one zone", 2, list.adapter.count)
        // Position 1 is clicked because position 0 is the header row.
        list.performItemClick(null, 1, list.getItemIdAtPosition(1))
        // The picked zone shows as zone number, two spaces, then the English description.
        assertEquals("326A  Al Mankhool", park.findViewById<TextView>(R.id.selected_zone)!!.text.toString())
    }

    @Test
    fun aParkedCarsExtensionOpensFromItsCardAndTheUnpaidAccountFallsShort() {
        // Signed in with a linked account, so the Click and Park screen can load that account's
        // balance.
        signInWithALinkedParkingAccount()
        // the linked account's active ticket, cached as the dashboard caches the server's: a car in zone 365C for another hour
        val ticket = CashUtils.Get_AvailableZoneDurations(parking_vehicle("12345", "B", "365C", "1").apply {
            setPLateSourceid("2"); setPlateTypeid("1"); setPlateColorId("2"); setZonemaxDuration("4"); setTotalDuration(1)
            setExpored_time(java.util.Calendar.getInstance().apply { add(java.util.Calendar.HOUR, 1) })
        })
        // The cached ticket is what GetParkedVehicle() reads back on the next lines.
        CashUtils.Cash_ActiveTickets(arrayListOf(ticket), true)
        // the parking dashboard's card of that car: Extend opens Click & Park for its plate
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // single() asserts that exactly one parked car came out of the cache. The card fragment is
        // built from it, with 0 as its second argument.
        val card = SD_Parked_nAccount_nNearest(CashUtils.GetParkedVehicle().single(), 0)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, card).commitNow()
        // relativeeee66 is the card's Extend control; the host's next started intent must target
        // click_add.
        card.view!!.findViewById<View>(R.id.relativeeee66)!!.performClick()
        val extend = shadowOf(host).nextStartedActivity!!
        assertEquals(click_add::class.java.name, extend.component!!.className)
        // Building click_add from that intent gives it the card's extras, which fill the zone and
        // plate fields checked next.
        val park = Robolectric.buildActivity(click_add::class.java, extend).setup().also { screen = it }.get()
        assertEquals(listOf("365C", "12345"), listOf(R.id.parking_zone, R.id.plate_number).map { park.findViewById<TextView>(it)!!.text.toString() })
        val balance = park.findViewById<TextView>(R.id.available_balance)!!
        // The balance field becomes visible only after the account's balance answer lands.
        waitFor { balance.visibility == View.VISIBLE }
        // Pay from the parking account: its top-ups stay unpaid, so the balance does not cover the hour
        park.findViewById<View>(R.id.pay__pay)!!.performClick()
        val short = park.getString(R.string.insufficient_balance)
        var popUp: Intent? = null
        // Pulls started intents one at a time and keeps the first whose msg is the
        // insufficient-balance text. Other intents started along the way are skipped rather than
        // failing the test.
        waitFor { shadowOf(park).nextStartedActivity?.takeIf { it.getStringExtra("msg") == short }?.also { popUp = it } != null }
        assertEquals(short, popUp?.getStringExtra("msg"))
    }

    /** A parked car in zone 365C, cached as the dashboard caches the server's ticket, opened for its extension. */
    private fun extensionOfAParkedCar(hoursLeft: Boolean): click_add {
        // Same ticket as in the card test above: plate 12345, code B, zone 365C, an hour still to
        // run.
        val ticket = CashUtils.Get_AvailableZoneDurations(parking_vehicle("12345", "B", "365C", "1").apply {
            setPLateSourceid("2"); setPlateTypeid("1"); setPlateColorId("2"); setZonemaxDuration("4"); setTotalDuration(1)
            setExpored_time(java.util.Calendar.getInstance().apply { add(java.util.Calendar.HOUR, 1) })
        })
        // a payment that used the whole maximum leaves the ticket no duration to choose
        if (!hoursLeft) ticket.setAvailableZones(arrayListOf())
        CashUtils.Cash_ActiveTickets(arrayListOf(ticket), true)
        // The extend and extend_source extras name the cached ticket's plate number and plate
        // source id.
        val extend = Intent(RuntimeEnvironment.getApplication(), click_add::class.java).putExtra("extend", "12345").putExtra("extend_source", "2")
        return Robolectric.buildActivity(click_add::class.java, extend).setup().also { screen = it }.get()
    }

    @Test
    fun aParkedCarWithNoHoursLeftOpensItsExtensionWithNoDurationToPick() {
        // With no durations left, the screen still shows the ticket's zone and plate.
        val park = extensionOfAParkedCar(hoursLeft = false)
        assertEquals(listOf("365C", "12345"), listOf(R.id.parking_zone, R.id.plate_number).map { park.findViewById<TextView>(it)!!.text.toString() })
        // The hours picker is hidden entirely rather than shown empty.
        assertEquals(View.GONE, park.findViewById<View>(R.id.hours1)!!.visibility)
    }

    @Test
    fun anExtensionPaidBySmsNamesThePlateNumber() {
        // The ticket keeps its durations, so an hour can be paid for.
        val park = extensionOfAParkedCar(hoursLeft = true)
        // the SMS payment allowed: the message to 7275 gives plate code and number, zone and hours
        park.supportFragmentManager.fragments.filterIsInstance<ExtendParking>().single()
            .onActivityResult(72, Activity.RESULT_OK, Intent().putExtra("allow", true))
        // The message text is code B joined to number 12345, then zone 365C and 1 hour, separated
        // by spaces.
        assertEquals("B12345 365C 1", shadowOf(park).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aPlateCodePickedBeforeTheSourceChangedIsAskedForAgain() {
        signInWithALinkedParkingAccount()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The add-plate form is hosted bare; its lookups are handed to its callbacks below rather
        // than fetched.
        val form = Add_plate()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, form).commitNow()
        // Local builders for lookup rows that carry only an id and an English name.
        fun source(id: String, name: String) = ParkingPlateSource().apply { setSource_id(id); setDescEng(name) }
        fun type(id: String, name: String) = ParkingPlateType().apply { setPlateType_id(id); setDescEng(name) }
        // the lookups as the server gives them: Dubai and Sharjah, private plates, Dubai's code A
        form.OninitSucccess(arrayListOf(source("2", "Dubai"), source("3", "Sharjah")), arrayListOf(type("1", "Private")),
            arrayListOf(ParkingPlateCode().apply { setPlateColor("11"); setDescEng("A") }))
        // Runs the tasks the lookup callback posted, so the spinners have their adapters before
        // they are picked from.
        ShadowLooper.idleMainLooper()
        val view = form.view!!
        // Picks a row by calling the spinner's item listener with a throwaway ListView that holds
        // the spinner's adapter, so a listener reading the item through its parent finds it. It
        // then idles the looper for any posted work.
        fun pick(spinner: Int, position: Int) = view.findViewById<BetterSpinner>(spinner)!!.let {
            it.onItemClickListener.onItemClick(ListView(host).apply { adapter = it.adapter }, null, position, position.toLong())
            ShadowLooper.idleMainLooper()
        }
        // Position 0 of plate_code_select is code A, listed under the first source.
        pick(R.id.plate_code_select, 0)
        // Sharjah, whose types then come; its taxi is picked and no code of it
        pick(R.id.plate_number_select, 1)
        // The types answer for the new source, handed in as the server would send it; it adds a
        // taxi type with id 5.
        form.On_Lookup_fetching_SUCCESS_type(arrayListOf(type("1", "Private"), type("5", "Taxi")))
        ShadowLooper.idleMainLooper()
        // Position 1 of plate_type_select is the taxi.
        pick(R.id.plate_type_select, 1)
        view.findViewById<EditText>(R.id.plate_id_edit)!!.setText("12345")
        // Add is pressed while the code field still holds the pick made under the previous source.
        view.findViewById<View>(R.id.add_plate_button)!!.performClick()
        // 0xFFEE0000 is an opaque red in ARGB; as a Kotlin literal it is a Long, so toInt() gives
        // the negative Int that currentTextColor returns. The red code label marks the code as
        // needing a new pick.
        assertEquals(0xFFEE0000.toInt(), view.findViewById<TextView>(R.id.plate_code)!!.currentTextColor)
    }

    @Test
    fun feedbackOfAChosenCategoryReachesTheServer() {
        // a phone, then a tablet
        for (device in listOf("+normal-port", "+xlarge-land")) {
            // Qualifiers must be set before the activity is built, so its layouts and resources
            // match the phone, then the tablet, size and orientation.
            RuntimeEnvironment.setQualifiers(device)
            // Destroys the previous device's screen before the next one is built.
            screen?.pause()?.stop()?.destroy()
            val feedback = onTop(Feedback::class.java).visible().also { screen = it }.get()
            val category = feedback.findViewById<AutoCompleteTextView>(R.id.category_txt)!!
            // The category list holds these five entries in this order.
            assertEquals(listOf("Complaint", "Compliment", "Notification", "Suggestion", "Technical problem"),
                (0 until category.adapter.count).map { category.adapter.getItem(it) })
            // setText with filter false sets the category without opening the dropdown.
            category.setText("Suggestion", false)
            feedback.findViewById<EditText>(R.id.msg_txt)!!.setText("Please add a bus stop near the Al Rigga metro exit.")
            // The message is 51 characters long, so 500 minus 51 leaves 449.
            assertEquals("449 of 500 characters left", feedback.findViewById<TextView>(R.id.msg_hint)!!.text.toString())
            feedback.findViewById<TextView>(R.id.submit)!!.performClick()
            val popUp = started(feedback)
            assertEquals("Feedback sent", popUp!!.getStringExtra("tit"))
        }
        // Restores the phone qualifiers once both devices have been tried.
        RuntimeEnvironment.setQualifiers("+normal-port")
        // Each report is JSON text carrying the chosen category as CaseType and the typed message.
        for (sent in server.reports().map { org.json.JSONObject(it) })
            assertEquals(listOf("Suggestion", "Please add a bus stop near the Al Rigga metro exit."), listOf(sent.getString("CaseType"), sent.getString("Message")))
        // Two reports, one per device, so neither submit was lost or sent twice.
        assertEquals(2, server.reports().size)
    }

    @Test
    fun aServicesFeedbackThatTheServerRefusesShowsTheErrorNotTheThankYou() {
        // the stand-in holds no CRMAdapter.serviceFeedback, so it answers isSuccessful false
        val rate = onTop(ServiceFeedback::class.java).visible().also { screen = it }.get()
        rate.findViewById<EditText>(R.id.firstName_edit)!!.setText("Sara")
        rate.findViewById<EditText>(R.id.mobile_txt)!!.setText("1234567")
        rate.findViewById<View>(R.id.send_button)!!.performClick()
        // An intent for the error pop-up must have been started from the rating screen.
        assertTrue(started(rate, ErrorConnectionPopUP::class.java) != null)
        // last() checks that the refused feedback call was the final call recorded.
        assertEquals("CRMAdapter.serviceFeedback", server.invoked().last())
        // No thank-you fragment was added after the refusal.
        assertTrue(rate.supportFragmentManager.fragments.none { it is Done_Feedback })
    }

    @Test
    fun aSignedInUsersFeedbackInArabicReachesTheServerOnPhoneAndTablet() {
        server.addUser("omar@example.ae", "Secret@123", mapOf("first_name_en" to "Omar", "last_name_en" to "Saeed",
            "first_name_ar" to "", "last_name_ar" to "", "preferred_language" to "ar", "nationality_en" to "UAE",
            "nationality_id" to "784", "preferred_communication" to "email", "title_id" to "1", "mobile" to "971501112223",
            "middlename_ar" to "", "middlename_en" to ""))
        signIn("omar@example.ae", "Secret@123")
        val app = RuntimeEnvironment.getApplication()
        // The locale is stored in preferences and applied to the application, so screens built
        // after this load their Arabic strings.
        RTA.setSharePrefrenceLocale(app, "ar")
        RTA.setLocale(app, "ar")
        // a phone, then a tablet
        for (device in listOf("+normal-port", "+xlarge-land")) {
            RuntimeEnvironment.setQualifiers(device)
            screen?.pause()?.stop()?.destroy()
            val feedback = onTop(Feedback::class.java).visible().also { screen = it }.get()
            // The category is set from the localised Suggestion string, so it matches an entry in
            // the Arabic list.
            feedback.findViewById<AutoCompleteTextView>(R.id.category_txt)!!.setText(feedback.getString(R.string.Suggestion), false)
            feedback.findViewById<EditText>(R.id.msg_txt)!!.setText("الرجاء إضافة موقف حافلات قرب محطة المترو")
            // The Arabic message is 40 characters long, so 500 minus 40 leaves 460.
            assertEquals("لديك 460 حرف متبقٍ من أصل 500", feedback.findViewById<TextView>(R.id.msg_hint)!!.text.toString())
            feedback.findViewById<TextView>(R.id.submit)!!.performClick()
            // The pop-up's title is the Arabic confirmation string.
            assertEquals("الملاحظة أرسلت بنجاح", started(feedback)!!.getStringExtra("tit"))
        }
        RuntimeEnvironment.setQualifiers("+normal-port")
        // Resets the application locale to English after the loop.
        RTA.setLocale(app, "en")
        // The Name field joins the English first and last names, even though the account prefers
        // Arabic.
        assertEquals(listOf("Omar Saeed", "Omar Saeed"), server.reports().map { org.json.JSONObject(it).getString("Name") })
    }

    @Test
    fun replacingADrivingLicenceFindsTheLicenceOnTheTrafficFile() {
        // Seeds one licence with its traffic file number, licence number, issue date, birth date
        // and holder's name.
        server.addLicence("50077001", "7700123", "2019-11-04", "1990-02-14", "Mariam Saeed")
        val replace = onTop(Replace_License::class.java).visible().also { screen = it }.get()
        ShadowLooper.idleMainLooper()
        val step = replace.supportFragmentManager.fragments.filterIsInstance<R_License_validate_fra>().single().view!!
        step.findViewById<EditText>(R.id.license_number_txt)!!.setText("7700123")
        // Tapping the issue-date row opens a DatePickerDialog. updateDate takes a zero-based
        // month, so month 10 shows up as 11 in the field's day-month-year text.
        step.findViewById<View>(R.id.issue_date_rel)!!.performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2019, 10, 4) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("04-11-2019", step.findViewById<TextView>(R.id.issue_date_txt)!!.text.toString())
        step.findViewById<EditText>(R.id.trafic_number_txtt)!!.setText("50077001")
        // Only the birth year is typed.
        step.findViewById<EditText>(R.id.birth_txt)!!.setText("1990")
        step.findViewById<TextView>(R.id.next)!!.performClick()
        // The result step is added once the server's answer lands off the main thread.
        waitFor { replace.supportFragmentManager.fragments.any { it is R_License_Result_fra } }
        val result = replace.supportFragmentManager.fragments.filterIsInstance<R_License_Result_fra>().single().view!!
        // The details read traffic file, holder's name and Permanent, one per line.
        assertEquals("50077001\nMariam Saeed\nPermanent", result.findViewById<TextView>(R.id.step_details)!!.text.toString())
        // contains rather than an exact list, since the journey may make other calls too.
        assertTrue(server.invoked().contains("drivers_and_vehicles_driverLicenseAdapter.mobilityDrivingLicenseInfoService"))
    }

    @Test
    fun renewingADrivingLicenceShowsTheLicenceOnTheTrafficFile() {
        // Seeds a licence whose traffic file is typed on the second try.
        server.addLicence("50088002", "8800456", "2017-05-21", "1988-09-30", "Omar Khalid")
        val renew = onTop(Renew_license::class.java).visible().also { screen = it }.get()
        ShadowLooper.idleMainLooper()
        val first = renew.supportFragmentManager.fragments.filterIsInstance<renew_fra1_guest>().single()
        // a traffic file with no licence is told (the client answers on its own thread), then the right one goes on
        first.view!!.findViewById<EditText>(R.id.renew_traffic_file)!!.setText("12")
        first.view!!.findViewById<View>(R.id.renew_next)!!.performClick()
        val error = first.view!!.findViewById<TextView>(R.id.renew_error)!!
        // The error text is set only once the refusal lands.
        waitFor { error.text.isNotEmpty() }
        assertEquals(renew.getString(R.string.renew_not_found), error.text.toString())
        first.view!!.findViewById<EditText>(R.id.renew_traffic_file)!!.setText("50088002")
        first.view!!.findViewById<View>(R.id.renew_next)!!.performClick()
        // A known traffic file replaces the guest step with the registered step.
        waitFor { renew.supportFragmentManager.fragments.any { it is renew_fra1_registered } }
        val texts = texts(renew.supportFragmentManager.fragments.filterIsInstance<renew_fra1_registered>().single().view!!)
        // texts() gathers the step's texts; the list is printed as the failure message if the name
        // or licence number is missing.
        assertTrue(texts.toString(), texts.any { "Omar Khalid" in it } && texts.any { "8800456" in it })
    }

    @Test
    fun aRenewalsHelpAskedForAfterTheScreenWasSavedShowsOnReturn() {
        // Keeps the controller, so the lifecycle can be driven step by step.
        val renew = onTop(Renew_license::class.java).visible().also { screen = it }
        ShadowLooper.idleMainLooper()
        // State is saved and the screen stopped before the step change, so the change is requested
        // after onSaveInstanceState.
        renew.pause().saveInstanceState(Bundle()).stop()
        // Requests step 10 while the screen is stopped.
        renew.get().ChangeFragmentRenewLicense(10, false, null)
        // Restart and resume bring the screen back. After idling, the help fragment must be
        // present, so the request made while stopped was not lost.
        renew.restart().resume()
        ShadowLooper.idleMainLooper()
        assertTrue(renew.get().supportFragmentManager.fragments.any { it is TFN_help_fra })
    }

    /** The plate form's first step: the lookups load on the plate type's tap, then plate code, number and traffic file go. */
    private fun fillPlateForm(step: View, code: String, number: String, trafficNo: String) {
        // Tapping the plate type is what starts loading the lookups.
        step.findViewById<View>(R.id.plate_type_spinner)!!.performClick()
        val codes = step.findViewById<BetterSpinner>(R.id.Plate_code)!!
        // The codes arrive off the main thread; a non-empty adapter means they have been loaded.
        waitFor { codes.adapter.count > 0 }
        ShadowLooper.idleMainLooper() // the plate type is set in a task posted just before the codes' adapter
        assertEquals("Private", step.findViewById<TextView>(R.id.plate_type_spinner)!!.text.toString())
        // setText with filter false sets the code without opening its dropdown.
        codes.setText(code, false)
        step.findViewById<EditText>(R.id.plate_number_auto)!!.setText(number)
        step.findViewById<EditText>(R.id.traffic_file_number)!!.setText(trafficNo)
        // save_traffic submits the filled form.
        step.findViewById<View>(R.id.save_traffic)!!.performClick()
    }

    /**
     * Builds the screen with onTop and makes it visible, stores the controller so end() destroys
     * it, and idles the looper so the first fragment transactions run before the caller looks for
     * the first step.
     */
    private fun <T : Activity> journey(type: Class<T>): T {
        val controller = onTop(type).visible()
        screen = controller
        ShadowLooper.idleMainLooper()
        return controller.get()
    }

    @Test
    fun replacingARegistrationCardFindsTheVehicleByItsPlateAndTrafficFile() {
        // Seeds one vehicle with its traffic file, plate number, plate type, plate code and
        // chassis number.
        server.addVehicle("50077003", "4321", "Private", "K", "WDD2050421R000777")
        val replace = journey(Replace_registeration::class.java)
        fillPlateForm(replace.supportFragmentManager.fragments.filterIsInstance<RV_validate_fra>().single().view!!, "K", "4321", "50077003")
        waitFor { replace.supportFragmentManager.fragments.any { it is RV_result_fra } }
        val result = replace.supportFragmentManager.fragments.filterIsInstance<RV_result_fra>().single().view!!
        // The details read code, number, type letter P in parentheses, then the chassis number on
        // the next line.
        assertEquals("K 4321 (P)\nWDD2050421R000777", result.findViewById<TextView>(R.id.step_details)!!.text.toString())
        // Finding the vehicle asked for the traffic file, the user's vehicles and the pending
        // transactions.
        assertTrue(server.invoked().containsAll(listOf("drivers_and_vehicles_driverLicenseAdapter.getTrafficFileService",
            "drivers_and_vehicles_vehicleAdapter.usersVehiclesService", "drivers_and_vehicles_transactionsAdapter.getPendingTransactions")))
    }

    @Test
    fun aRegistrationCardsVehicleFoundAfterTheScreenSavedItsStateStillShowsTheResult() {
        server.addVehicle("50077003", "4321", "Private", "K", "WDD2050421R000777")
        val replace = journey(Replace_registeration::class.java)
        fillPlateForm(replace.supportFragmentManager.fragments.filterIsInstance<RV_validate_fra>().single().view!!, "K", "4321", "50077003")
        // the user leaves the screen; the vehicle's answer lands after it has saved its state
        screen!!.pause().saveInstanceState(android.os.Bundle())
        // The result step must still be added even though its answer landed after the state was
        // saved.
        waitFor { replace.supportFragmentManager.fragments.any { it is RV_result_fra } }
        // Resuming and idling let the result's view come up before its text is read.
        screen!!.resume()
        ShadowLooper.idleMainLooper()
        val result = replace.supportFragmentManager.fragments.filterIsInstance<RV_result_fra>().single().view!!
        assertEquals("K 4321 (P)\nWDD2050421R000777", result.findViewById<TextView>(R.id.step_details)!!.text.toString())
    }

    @Test
    fun buyingADistinguishedPlateListsThePlatesOnSaleThatMatch() {
        val buy = journey(Buy_plate::class.java)
        fillPlateForm(buy.supportFragmentManager.fragments.filterIsInstance<Buy_validate_fra>().single().view!!, "A", "12345", "50012345")
        waitFor { buy.supportFragmentManager.fragments.any { it is Buy_Filter_fra } }
        val filter = buy.supportFragmentManager.fragments.filterIsInstance<Buy_Filter_fra>().single().view!!
        // Filters the plates on sale by the number 20.
        filter.findViewById<EditText>(R.id.plateNumber)!!.setText("20")
        filter.findViewById<View>(R.id.save_traffic)!!.performClick()
        waitFor { buy.supportFragmentManager.fragments.any { it is Buy_Result_fra } }
        val list = buy.supportFragmentManager.fragments.filterIsInstance<Buy_Result_fra>().single().view!!.findViewById<ListView>(R.id.step_list)!!
        // Exactly one matching plate is listed, with its price.
        assertEquals(listOf("B 2020  2500 AED"), (0 until list.adapter.count).map { list.adapter.getItem(it).toString() })
    }

    @Test
    fun renewingAVehicleListsTheTrafficFilesVehicles() {
        server.addVehicle("50077004", "909", "Private", "M", "JN1TANT31U0000909")
        val renew = journey(Renew_registration::class.java)
        val step = renew.supportFragmentManager.fragments.filterIsInstance<renew_Plate_guest_fra>().single().view!!
        // A traffic file containing a letter gets the no-vehicles message at once; the assertion
        // follows the click with no wait.
        step.findViewById<EditText>(R.id.step_input)!!.setText("5007700A")
        step.findViewById<View>(R.id.step_next)!!.performClick()
        assertEquals(renew.getString(R.string.service_step_no_vehicles), step.findViewById<TextView>(R.id.step_details)!!.text.toString())
        step.findViewById<EditText>(R.id.step_input)!!.setText("50077004")
        step.findViewById<View>(R.id.step_next)!!.performClick()
        val list = step.findViewById<ListView>(R.id.step_list)!!
        // The list's adapter is set only once the vehicles answer lands.
        waitFor { list.adapter != null }
        assertEquals(listOf("M 909 (P)"), (0 until list.adapter.count).map { list.adapter.getItem(it).toString() })
        // After the answer, the details line switches to the traffic-file prompt.
        assertEquals(renew.getString(R.string.service_step_traffic_file), step.findViewById<TextView>(R.id.step_details)!!.text.toString())
    }

    @Test
    fun aNewLogoPlateFindsTheVehicleAndTheLogoPlatesFees() {
        server.addVehicle("50077005", "1188", "Private", "R", "SALGA2EF0EA001188")
        val plate = journey(Platenumber::class.java)
        // Next on the logo step opens the plate form.
        plate.supportFragmentManager.fragments.filterIsInstance<PlateLogo_fra>().single().view!!.findViewById<View>(R.id.step_next)!!.performClick()
        ShadowLooper.idleMainLooper()
        fillPlateForm(plate.supportFragmentManager.fragments.filterIsInstance<Plate_number_form1>().single().view!!, "R", "1188", "50077005")
        waitFor { plate.supportFragmentManager.fragments.any { it is Plate_fra1 } }
        val vehicle = plate.supportFragmentManager.fragments.filterIsInstance<Plate_fra1>().single().view!!
        assertEquals("R 1188 (P)\nSALGA2EF0EA001188", vehicle.findViewById<TextView>(R.id.step_details)!!.text.toString())
        // Platenumber.logos is read straight from the class: two logos, each with a fee of 35.
        assertEquals(listOf("Short plate" to "35", "Long plate" to "35"), Platenumber.logos.map { it.descriptionEn to it.plateLogoFee })
    }

    @Test
    fun aSignedInUsersOnlyVehicleATaxiIsFoundByItsPrefilledPlate() {
        // The taxi is seeded on the server under the same traffic file that the cached vehicle
        // below carries.
        server.addVehicle("50077008", "3030", "Taxi", "T", "JTDBT4K30A0303030")
        server.addUser("khalid.taxi", "Secret@123", mapOf("first_name_en" to "Khalid", "last_name_en" to "Omar",
            "first_name_ar" to "", "last_name_ar" to "", "preferred_language" to "en", "nationality_en" to "UAE",
            "nationality_id" to "784", "preferred_communication" to "email", "title_id" to "1", "mobile" to "971501112228",
            "middlename_ar" to "", "middlename_en" to ""))
        signIn("khalid.taxi", "Secret@123")
        // the user's one vehicle, a taxi, as the app keeps it
        CashUtils.CashVehiclesArray(arrayListOf(UserVehicleItem().apply {
            setPlateType("TX"); setCategoryDescriptionEn("Taxi"); setPlate_code("T"); setPlateNumber("3030"); setTNF("50077008")
        }))
        val plate = journey(Platenumber::class.java)
        plate.supportFragmentManager.fragments.filterIsInstance<PlateLogo_fra>().single().view!!.findViewById<View>(R.id.step_next)!!.performClick()
        ShadowLooper.idleMainLooper()
        // the form holds the user's vehicle; the traffic file is typed and the form sent as it is
        val form = plate.supportFragmentManager.fragments.filterIsInstance<Plate_number_form1>().single().view!!
        // The form comes prefilled with that vehicle's plate number.
        assertEquals("3030", form.findViewById<EditText>(R.id.plate_number_auto)!!.text.toString())
        form.findViewById<EditText>(R.id.traffic_file_number)!!.setText("50077008")
        form.findViewById<View>(R.id.save_traffic)!!.performClick()
        waitFor { plate.supportFragmentManager.fragments.any { it is Plate_fra1 } }
        val vehicle = plate.supportFragmentManager.fragments.filterIsInstance<Plate_fra1>().single().view!!
        // The type shows as TX in parentheses, as in the cached vehicle, rather than the P of
        // private plates.
        assertEquals("T 3030 (TX)\nJTDBT4K30A0303030", vehicle.findViewById<TextView>(R.id.step_details)!!.text.toString())
    }

    @Test
    fun aTrafficFilesFinesShowTheirCountTotalAndBlackPoints() {
        server.addVehicle("50077006", "6060", "Private", "D", "1HGCM82633A006060")
        // Two fines on one file: 600 with 4 black points and 400 with none.
        server.addFine("50077006", "T-1001", "12/05/2026", 600, 4, "Sheikh Zayed Road", "6060")
        server.addFine("50077006", "T-1002", "03/06/2026", 400, 0, "Al Khail Road", "6060")
        val fines = journey(View_fines_pay::class.java)
        // allFragments() is searched by type; first() takes the first traffic-number step found.
        val step = fines.allFragments().filterIsInstance<Traffic_number_fra>().first().view!!
        step.findViewById<EditText>(R.id.traffic_number_text)!!.setText("50077006")
        step.findViewById<View>(R.id.pay__pay)!!.performClick()
        waitFor { fines.allFragments().any { it is guest_view_fines_pay } }
        val shown = fines.allFragments().filterIsInstance<guest_view_fines_pay>().single().view!!
        // Count 2, total 600 plus 400 giving 1000.0 AED, and black points 4 plus 0 giving 4.
        assertEquals(listOf("2", "1000.0 AED", "4"), listOf(R.id.fines_count, R.id.fines_total, R.id.fines_black_points)
            .map { shown.findViewById<TextView>(it)!!.text.toString() })
    }

    @Test
    fun aFineFoundByItsNumberYearAndSourceShowsItsAmountAndBlackPoints() {
        val fines = journey(View_fines_pay::class.java)
        // Switches to the fine-number tab, then idles so its fragment is added.
        fines.findViewById<View>(R.id.fines_tab_fine)!!.performClick()
        ShadowLooper.idleMainLooper()
        val step = fines.allFragments().filterIsInstance<Fine_number_fra>().single().view!!
        val source = step.findViewById<BetterSpinner>(R.id.select_source)!!
        // the source field's tap: its (empty) list shows and the fines' sources load into it; Dubai Police is picked
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) source.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        waitFor { source.adapter.count > 0 }
        ShadowLooper.idleMainLooper()
        // Picks item 0 through the listener with a throwaway ListView that holds the adapter, then
        // sets the text without filtering.
        source.onItemClickListener.onItemClick(ListView(fines).apply { adapter = source.adapter }, null, 0, 0)
        source.setText("Dubai Police", false)
        step.findViewById<EditText>(R.id.fine_nummm)!!.setText("26031401")
        step.findViewById<EditText>(R.id.fine_year)!!.setText("2026")
        step.findViewById<View>(R.id.view_fines)!!.performClick()
        waitFor { fines.allFragments().any { it is guest_view_fines_pay } }
        val shown = fines.allFragments().filterIsInstance<guest_view_fines_pay>().single().view!!
        // One fine, 600.0 AED and 4 black points.
        assertEquals(listOf("1", "600.0 AED", "4"), listOf(R.id.fines_count, R.id.fines_total, R.id.fines_black_points)
            .map { shown.findViewById<TextView>(it)!!.text.toString() })
        // nextStartedActivity being null means no intent was started, so no failure pop-up
        // appeared.
        assertEquals("no failure pop-up on the way", null, shadowOf(fines).nextStartedActivity)
    }

    @Test
    fun aSignedInUserLinksTheirNolCardAndTheBlockedOneIsRefusedWithItsReason() {
        server.addUser("huda.saleh", "Secret@123", mapOf("first_name_en" to "Huda", "last_name_en" to "Saleh", "first_name_ar" to "", "last_name_ar" to "",
            "preferred_language" to "en", "nationality_en" to "UAE", "nationality_id" to "784", "preferred_communication" to "email", "title_id" to "3",
            "mobile" to "971501112226", "middlename_ar" to "", "middlename_en" to ""))
        signIn("huda.saleh", "Secret@123")
        // Opens a new link screen on each call and returns the pop-up's title and message, read
        // from the error pop-up intent that the screen started.
        fun link(tag: String, pin: String): List<String?> {
            val link = onTop(LinkAddNol::class.java).also { screen = it }.get()
            link.findViewById<EditText>(R.id.account_number)!!.setText(tag)
            link.findViewById<EditText>(R.id.pin_edit)!!.setText(pin)
            link.findViewById<View>(R.id.save_button)!!.performClick()
            return started(link, ErrorConnectionPopUP::class.java)!!.let { listOf(it.getStringExtra("tit"), it.getStringExtra("msg")) }
        }
        // The blocked card is refused, and the pop-up gives the reason.
        assertEquals(listOf("Error", "The card is blocked"), link("1098765432", "135790"))
        // The accepted card's confirmation names the card number.
        assertEquals(listOf("Confirmation", "Your nol card 1012345678 has been added successfully."), link("1012345678", "246810"))
        // the sign-in's dashboard refresh (the traffic file's getUserProfile) may answer after it
        assertEquals("nolCardRegistrationService.submitRegistration", server.invoked().last { it.startsWith("nolCardRegistrationService.") })
    }

    @Test
    fun theSeasonalPermitsPlateDropDownsFillWhileThePlateSourceListShows() {
        // Made visible, so the dropdown can be shown in an attached window.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().also { screen = it }.get()
        val form = VehicleParkingFragment(1)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, form).commitNow()
        val source = form.view!!.findViewById<AutoCompleteTextView>(R.id.plate_number_select_222)!!
        val code = form.view!!.findViewById<AutoCompleteTextView>(R.id.plate_number_select_222_33)!!
        // One tap is a down and an up touch on the source field, with the looper idled after each.
        fun tap() = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            source.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0)); ShadowLooper.idleMainLooper() }
        // the Plate source field's tap: its (empty) list shows and the lookups start
        tap()
        // Waits either for the codes or for any started activity, so a failure pop-up ends the
        // wait at once and the next assertion fails on it instead of the wait running out.
        waitFor { code.adapter.count > 0 || shadowOf(host).peekNextStartedActivity() != null }
        // No pop-up must have been started while the lookups loaded.
        assertEquals(null, shadowOf(host).nextStartedActivity)
        // the preselected Dubai leaves the source list whole (the stand-in's 7 emirates)
        assertEquals(listOf("Dubai", "7", "26"), listOf(source.text.toString(), source.adapter.count.toString(), code.adapter.count.toString()))
        // a tap on the open list closes it, the next opens it again
        val shown = (1..3).map { tap(); source.isPopupShowing }
        assertEquals(listOf(false, true, false), shown)
    }
}
