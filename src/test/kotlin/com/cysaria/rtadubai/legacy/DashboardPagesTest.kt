/*
 * Robolectric tests that open Dashboard1, screens built on it, Navigator and several service
 * activities, drive their views, and check what is shown, which screen opens next and which
 * backend calls were made. Most tests start from dashboard(), which stores the controller in
 * screen so that end can finish its lifecycle. Tests that build a second activity from a recorded
 * intent either destroy or finish it themselves. Timed work in the app is run by idling the main
 * looper in 100 ms steps, and results that arrive late are awaited with waitFor and a condition. A
 * stored locale and xlarge-land qualifiers repeat the same checks on the Arabic and the tablet
 * layouts.
 */
package com.cysaria.rtadubai.legacy

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.returningUser
import com.cysaria.rtadubai.allFragments
import com.cysaria.rtadubai.mobileFirst
import com.cysaria.rtadubai.signIn
import com.cysaria.rtadubai.onTop
import com.cysaria.rtadubai.started
import com.cysaria.rtadubai.texts
import com.cysaria.rtadubai.waitFor
import com.cysaria.rtadubai.MainDashboard.Dashboard1
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.serviceDashboard.Parking.FindParking.Find_Parking
import com.cysaria.rtadubai.serviceDashboard.favorite.Favorate_fragment
import android.location.Location
import android.location.LocationManager
import com.cysaria.rtadubai.serviceDashboard.Parking.FindParking.Screens.Find_Parking_Park_Detail
import com.cysaria.rtadubai.serviceDashboard.Parking.FindParking.Screens.Find_Parking_MultiStory
import com.cysaria.rtadubai.MainDashboard.info_fra
import com.cysaria.rtadubai.rightMenu.infoMenu.Walkthrough
import com.cysaria.rtadubai.rightMenu.infoMenu.RTA_Info
import com.cysaria.rtadubai.rightMenu.infoMenu.RTA_termAndConditions
import com.cysaria.rtadubai.otherProjectScreens.Navigator.Navigator
import com.cysaria.rtadubai.otherProjectScreens.madinatiPortrait.MadinatiPortrait
import com.cysaria.rtadubai.serviceDashboard.Driver.Renew_license
import com.cysaria.rtadubai.serviceDashboard.Driver.ReplaceDriverLicense.Replace_License
import com.cysaria.rtadubai.serviceDashboard.Vehicles.View_fines_pay
import com.cysaria.rtadubai.serviceDashboard.Vehicles.RenewVehicleRegisteration.Renew_registration
import com.cysaria.rtadubai.serviceDashboard.Vehicles.ReplaceVehicleRegisteration.Replace_registeration
import com.cysaria.rtadubai.serviceDashboard.Vehicles.NewDubaiPlate.Platenumber
import com.cysaria.rtadubai.serviceDashboard.Vehicles.buy_plate.Buy_plate
import com.cysaria.rtadubai.otherProjectScreens.Navigator.Navigator_search
import com.cysaria.rtadubai.rightMenu.infoMenu.Contact_RTA
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils
import com.cysaria.rtadubai.rightMenu.infoMenu.Services_l1_fra
import com.cysaria.rtadubai.rightMenu.infoMenu.rtaServicesInformation.RTA_services_information
import com.cysaria.rtadubai.serviceDashboard.Parking.RememberMyLocation
import com.cysaria.rtadubai.serviceDashboard.Parking.Seasonal_Parking.Seasonal_Parking
import com.cysaria.rtadubai.serviceDashboard.Parking.Seasonal_Parking.Screens.Seasonal_Step1
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp_choose
import com.cysaria.rtadubai.serviceDashboard.Parking.parking_fra
import com.cysaria.rtadubai.serviceDashboard.Taxi.taxi_fra
import com.google.android.m4b.maps.SupportMapFragment
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.Menu_screens.Tablet_Profile_menu
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.Menu_screens.Tablet_setting_fra
import com.cysaria.rtadubai.rightMenu.settingsMenu.my_vehicles.My_AllVehicles
import com.cysaria.rtadubai.rightMenu.settingsMenu.Mynol
import com.cysaria.rtadubai.loginAndRegistration.ResetPassword.ResetPassword_Activity
import com.cysaria.rtadubai.serviceDashboard.public_transport.Public_fra
import com.cysaria.rtadubai.serviceDashboard.public_transport.DubaiBusGuidesActivity
import com.cysaria.rtadubai.serviceDashboard.public_transport.DubaiTramGuidesActivity
import com.cysaria.rtadubai.serviceDashboard.public_transport.MetroTimeTableActivity
import com.cysaria.rtadubai.serviceDashboard.Vehicles.HowToPayFinesActivity
import com.cysaria.rtadubai.landscapeScreens.Madinati.Madinati
import com.cysaria.rtadubai.landscapeScreens.RTA_Locations.ExpandableListItem
import com.cysaria.rtadubai.landscapeScreens.RTA_Locations.RTA_location_fra
import java.io.File
import com.cysaria.rtadubai.serviceDashboard.salik.Salik_fra
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.backend.LegacyHttpStandIn
import standin.backend.MobileFirstStandIn
import java.util.concurrent.TimeUnit

/** Dashboard1's pages as a returning user turns to them: the Salik page slides its service rows in (the animation
 *  sets their margins as RelativeLayout params), the home page's navigator text links its three parts and its Madinati tile shows and opens Madinati, the menu turns to the last one, where a guest's Book taxi opens the dialler with the taxi line; the profile menu's rows name their services and open them; the settings page's rows name themselves and its language list switches the app to Arabic; the parking page opens Remember my location (its map) and the seasonal permit (its first step, with its texts); finding parking puts the server's zones on the public area map; the footer tabs show, home chosen (still so after the happiness tab is tapped offline); the info menu's walkthrough shows each page's title and text and returns to it; its contact page shows the head office on its map; its RTA services list the server's groups and a group's services; a Find parking pin opens its zone's details, a zone with no regular bays too, and the multi-storey page lists a car park with none;
 *  a screen built on the dashboard (My nol cards) covers the home page; the home page's tiles come in and a tile's services open;
 *  the public transport page's rows name their services; the info menu's About RTA and Terms show their texts (About's footer goes home); the navigator's
 *  points of interest search lists the places whose names hold the words typed, and a place's driving route from the user; its public transport section's metro tab shows the metro stations on the map and, with their distance from the user, in its list, and the tram tab lists the tram stations (in Arabic and on a tablet too, on their own layouts); the favourites page shows the weather; its place search (Google Play services on the device) lists the Places stand-in's places that match and marks the one chosen; the public transport guides (network map, metro, tram, bus) download their PDFs and open them; the navigator's RTA centres tab marks the centres and its search finds one; How to pay fines turned on its side opens Madinati, whose locations list the nearest centre first; the service journeys open their first step; on a tablet in Arabic, the dashboard, its pages and the service pages open; on a tablet, the header's menus show their rows and a row opens its screen. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class DashboardPagesTest {

    /**
     * Assigned in every test, through dashboard(), onTop(...).also or the page loops, before end
     * reads it; end throws if it is still uninitialised.
     */
    private lateinit var screen: ActivityController<out Dashboard1>

    /** A returning user's Dashboard1, or a screen built on it, on top of the task. */
    private fun <T : Dashboard1> dashboard(page: Class<T>): T {
        // Runs before onTop, so the state it prepares is in place when the screen is created.
        returningUser()
        val controller = onTop(page).visible()
        // Stored before the test goes on, so end can still destroy the screen if a later assertion
        // fails.
        screen = controller
        return controller.get()
    }

    private fun dashboard(): Dashboard1 = dashboard(Dashboard1::class.java)

    @After
    fun end() {
        // Finishes only the latest screen; the loops that replace screen destroy each earlier one
        // themselves.
        screen.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theSalikPageSlidesItsServiceRowsIn() {
        val dashboard = dashboard()
        // The page index comes from RTA, so the test follows the app's page order and does not
        // hard-code a number.
        dashboard.pager.currentItem = RTA.index_salic_fra
        // Twenty 100 ms steps move the looper clock 2 s ahead, so the delayed steps of the
        // slide-in have run.
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        val page = dashboard.supportFragmentManager.fragments.filterIsInstance<Salik_fra>().single().view!!
        // After the rows have slid in, the row with id check is visible; a crash in the animation
        // would stop the test before this line.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.check)!!.visibility)
    }

    @Test
    fun theNavigatorTextLinksItsThreeParts() {
        val dashboard = dashboard()
        val text = dashboard.findViewById<TextView>(R.id.navigator_description_text_view)!!.text as Spanned
        // The description is a Spanned with exactly three ClickableSpans, one for each linked
        // part; the cast fails if the text is plain.
        assertEquals(3, text.getSpans(0, text.length, ClickableSpan::class.java).size)
    }

    @Test
    fun theHomePagesMadinatiTileShowsAndOpensMadinati() {
        val dashboard = dashboard()
        // the tiles list fills in after 1.7 s
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        val title = dashboard.findViewById<TextView>(R.id.madinati_title_text_view)!!
        // isShown and a height above zero together mean the title is laid out on screen, not just
        // present in the view tree.
        assertTrue(title.isShown && title.height > 0 && title.text.toString() == "Madinati")
        (title.parent as View).performClick()
        // nextStartedActivity returns the intent the click recorded, and its component names the
        // screen that was opened.
        assertEquals(MadinatiPortrait::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
    }

    @Test
    fun theHomePagesTilesShowAndATilesServiceOpens() {
        val dashboard = dashboard()
        // The window is drawn into this 320×470 bitmap at every step below, so the RecyclerView
        // and its item animations get draw passes as the clock moves on.
        val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888))
        // the tiles come in 1.7 s after the adapter is set, sliding in from the right
        repeat(30) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); dashboard.window.decorView.draw(frame) }
        val list = dashboard.findViewById<android.support.v7.widget.RecyclerView>(R.id.tiles_list_view)!!
        // A tile counts as arrived when it is shown, has height and has no X translation left,
        // that is, its slide in from the right has ended.
        val tiles = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.isShown && it.height > 0 && it.translationX == 0f }
        // Titles may wrap onto two lines, so each newline is replaced by a space before the titles
        // are compared.
        assertEquals(listOf("Salik", "Parking", "Drivers & licensing", "Vehicles & fines", "Public transport", "Taxi"),
            tiles.map { it.findViewById<TextView>(R.id.tile_title)!!.text.toString().replace('\n', ' ') })
        // the Salik tile's dots open its services panel, whose services slide in
        tiles[0].findViewById<View>(R.id.dots_container)!!.performClick()
        // Another 1.5 s of steps and draws lets the panel's service rows finish sliding in.
        repeat(15) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); dashboard.window.decorView.draw(frame) }
        val services = tiles[0].findViewById<ViewGroup>(R.id.recycler_view)!!
        // A row counts as shown when its right edge lies between 1 and the panel's width and its
        // translation is 0, so rows still off to one side are left out.
        val shown = (0 until services.childCount).map { services.getChildAt(it) }.filter { it.right in 1..services.width && it.translationX == 0f }
        assertEquals(listOf("Check Salik balance", "Top up Salik"), shown.map { it.findViewById<TextView>(R.id.title)!!.text.toString() })
        // The first shown row, Check Salik balance, must start view_salik_balance.
        shown[0].performClick()
        assertEquals(com.cysaria.rtadubai.serviceDashboard.salik.Check_balance.view_salik_balance::class.java.name,
            shadowOf(dashboard).nextStartedActivity.component!!.className)
    }

    @Test
    fun aScreenOnTheDashboardCoversTheHomePageAndItsTiles() {
        // Mynol is a Dashboard1, so dashboard(Class) starts it with the same returning-user setup
        // and stores it in screen.
        val mynol = dashboard(Mynol::class.java)
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        // My nol cards (a short page) fills main_view in the theme's background, over the home page's tiles
        val main = mynol.findViewById<ViewGroup>(R.id.main_view)!!
        // The last child of main_view is the page drawn on top of the others.
        val page = main.getChildAt(main.childCount - 1)
        // The page must fill main_view's height, have a background and be clickable, so the tiles
        // under it can be neither seen nor tapped.
        assertTrue(main.height > 0 && main.height == page.height && page.background != null && page.isClickable)
    }

    @Test
    fun theSettingsPagesLanguageRowListsTheLanguagesAndArabicSwitchesTheApp() {
        val dashboard = dashboard()
        // Page 2 of the main menu pager is the settings page.
        dashboard.findViewById<android.support.v4.view.ViewPager>(R.id.main_menu_pager)!!.currentItem = 2
        ShadowLooper.idleMainLooper()
        // single() also fails if more than one settings page is attached.
        val page = dashboard.allFragments().filterIsInstance<Tablet_setting_fra>().single().view!!
        fun label(id: Int) = page.findViewById<TextView>(id)!!.text.toString()
        assertEquals(listOf("Language", "English", "Manage notifications", "Accessibility options", "Tips", "Location services"),
            listOf(R.id.language, R.id.lang_en, R.id.Manage_Notifications, R.id.Accesibility_Options, R.id.tips, R.id.location).map(::label))
        (page.findViewById<View>(R.id.language)!!.parent as View).performClick()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.lang_list)!!.visibility)
        // Each language is listed by its own name in its own script.
        assertEquals(listOf("English", "عربي", "русский", "हिंदी"), listOf(R.id.english, R.id.arabic, R.id.Russian, R.id.Hindi).map(::label))
        (page.findViewById<View>(R.id.arabic)!!.parent as View).performClick()
        // the app starts again, in Arabic
        assertEquals("ar", RTA.getSharePrefrenceLocale(dashboard))
        // isFinishing shows that the dashboard closed itself after storing ar as the locale.
        assertTrue(dashboard.isFinishing)
    }

    @Test
    fun theFooterShowsItsTabsWithHomeChosen() {
        val dashboard = dashboard()
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        assertEquals(View.VISIBLE, dashboard.findViewById<View>(R.id.quick_return_footer_tv)!!.visibility)
        // Home is the chosen tab, so its label is white, while the favourites label keeps the
        // colour of an unchosen tab.
        assertEquals(Color.WHITE, dashboard.findViewById<TextView>(R.id.home_Text)!!.currentTextColor)
        assertEquals(Color.parseColor("#818181"), dashboard.findViewById<TextView>(R.id.fav_Text)!!.currentTextColor)
    }

    @Test
    fun offlineTheHappinessTabLeavesHomeChosen() {
        val dashboard = dashboard()
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        // A null active network makes the device look offline before the happiness tab is tapped.
        shadowOf(dashboard.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        dashboard.findViewById<View>(R.id.Happy_relative)!!.performClick()
        // Offline, the tap must leave home chosen; its label stays white.
        assertEquals(Color.WHITE, dashboard.findViewById<TextView>(R.id.home_Text)!!.currentTextColor)
    }

    @Test
    fun theMenuTurnsToTheLastTilePage() {
        val dashboard = dashboard()
        val menu = dashboard.findViewById<ListView>(R.id.main_menu_list)!!
        // Menu position 6, with id 6, is the taxi row.
        menu.performItemClick(menu, 6, 6L)
        ShadowLooper.idleMainLooper()
        // Menu row 6 leads to pager index 7, so the menu rows and the pager pages are offset by
        // one here; pinning the constant makes any reordering of pages fail here.
        assertEquals(7, RTA.index_taxi_fra)
        assertEquals(RTA.index_taxi_fra, dashboard.pager.currentItem)
    }

    @Test
    fun theTaxiPagesBookTaxiOpensTheDiallerWithTheTaxiLineForAGuest() {
        val dashboard = dashboard()
        val menu = dashboard.findViewById<ListView>(R.id.main_menu_list)!!
        menu.performItemClick(menu, 6, 6L)
        ShadowLooper.idleMainLooper()
        val page = dashboard.allFragments().filterIsInstance<taxi_fra>().single().view!!
        // The tap goes to the row's service_name_container, the view that holds the row's click.
        page.findViewById<View>(R.id.book_taxi_row)!!.findViewById<View>(R.id.service_name_container)!!.performClick()
        val call = shadowOf(dashboard).nextStartedActivity
        // ACTION_DIAL opens the dialler with the number filled in but does not call; the action
        // and the tel: data are compared together as one pair.
        assertEquals(Intent.ACTION_DIAL to "tel:042080808", call.action to call.dataString)
    }

    @Test
    fun theProfileMenuRowsNameTheirServicesAndOpenThem() {
        val dashboard = dashboard()
        ShadowLooper.idleMainLooper()
        // single() fails if the profile menu is missing or attached twice.
        val menu = dashboard.allFragments().filterIsInstance<Tablet_Profile_menu>().single().view!!
        // The menu's texts in order: four service rows, then the language row and the language now
        // chosen.
        assertEquals(listOf("My vehicles", "My Salik Accounts", "My nol cards", "My driving licence", "Language", "English"), texts(menu, visibleOnly = true))
        // The My vehicles row must open My_AllVehicles.
        menu.findViewById<View>(R.id.myviechleRelative)!!.performClick()
        assertEquals(My_AllVehicles::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
    }

    @Test
    fun theParkingPageOpensRememberMyLocationAndTheSeasonalPermit() {
        val dashboard = dashboard()
        dashboard.pager.currentItem = RTA.index_parking_fra
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        val page = dashboard.supportFragmentManager.fragments.filterIsInstance<parking_fra>().single().view!!
        page.findViewById<View>(R.id.remember_location_row)!!.findViewById<View>(R.id.service_name_container)!!.performClick()
        // RememberMyLocation is built from the intent the click recorded, so it gets whatever
        // extras the parking page put in.
        val remember = Robolectric.buildActivity(RememberMyLocation::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        // Its inner_map container must hold a SupportMapFragment.
        assertTrue(remember.supportFragmentManager.findFragmentById(R.id.inner_map) is SupportMapFragment)
        page.findViewById<View>(R.id.seasonal_parking_row)!!.findViewById<View>(R.id.service_name_container)!!.performClick()
        // visible() attaches the window, so the step's views are measured; the isShown and height
        // filter below depends on that.
        val seasonal = Robolectric.buildActivity(Seasonal_Parking::class.java, shadowOf(dashboard).nextStartedActivity).setup().visible().get()
        ShadowLooper.idleMainLooper()
        // The first step is whatever fragment sits in container.
        val step = seasonal.supportFragmentManager.findFragmentById(R.id.container)!!
        assertTrue(step is Seasonal_Step1)
        // the step's own texts: its vehicle numbers and what the card covers
        val shown = listOf(R.id._number_1, R.id._number_2, R.id._number_3, R.id.publicplacedetail, R.id.publicplacedetail2)
            .map { step.view!!.findViewById<TextView>(it)!! }.filter { it.isShown && it.height > 0 }.map { it.text.toString() }
        // The two texts are read from string resources, so the check follows the current locale;
        // views that are hidden or 0 px tall were dropped before the comparison.
        assertEquals(listOf("1", "2", "3", dashboard.getString(R.string.legacy_seasonal_public_place),
            dashboard.getString(R.string.legacy_seasonal_vehicles)), shown)
        // a vehicle added, its pop-up asks whether to add another
        (step as Seasonal_Step1).ChangeView(1)
        ShadowLooper.idleMainLooper()
        // The question is a PopUp_choose activity started from the seasonal screen, so its intent
        // is read from seasonal, not from the dashboard.
        val ask = Robolectric.buildActivity(PopUp_choose::class.java, shadowOf(seasonal).nextStartedActivity).setup().get()
        // Empty texts are dropped, so only the question and its two answers are compared.
        assertEquals(listOf("Do you want to add another vehicle?", "No", "Yes"), texts(ask.findViewById(android.R.id.content)!!).filter { it.isNotEmpty() })
    }

    @Test
    fun findParkingShowsTheServersZonesOnThePublicAreaMap() {
        mobileFirst()
        val dashboard = dashboard()
        dashboard.pager.currentItem = RTA.index_parking_fra
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        val page = dashboard.supportFragmentManager.fragments.filterIsInstance<parking_fra>().single().view!!
        page.findViewById<View>(R.id.find_parking_row)!!.findViewById<View>(R.id.service_name_container)!!.performClick()
        val found = started(dashboard, Find_Parking::class.java)
        // Both parking_availability procedures must have been called by the time Find_Parking has
        // been started.
        assertTrue(MobileFirstStandIn.shared().invoked().containsAll(listOf("parking_availability.getMasterData", "parking_availability.getAllAvailability")))
        // setup() then visible(), and then a second of steps, lets the map fragments load the
        // zones.
        val find = Robolectric.buildActivity(Find_Parking::class.java, found).setup().visible().get()
        repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        // The public area page keeps its map in its own child fragment manager, under
        // Parking_publicArea.
        val map = find.Parking_PublicArea_fra.childFragmentManager.findFragmentById(R.id.Parking_publicArea) as SupportMapFragment
        // the stand-in's zones (Al Karama, Al Rigga, the Deira City Centre car park), each where the server places it
        assertEquals(listOf(25.2470 to 55.3040, 25.2637 to 55.3203, 25.2522 to 55.3330),
            map.getMap().markers.map { it.position.latitude to it.position.longitude })
        // parkings is read through the parking_fra class, not through an instance, so the
        // multi-storey list is read after Find_Parking has loaded it; only the off-street zone is
        // in it.
        assertEquals(listOf("Deira City Centre"), parking_fra.parkings.multiStory.map { it.nameEng })
    }

    @Test
    fun theInfoMenusWalkthroughShowsEachPagesTitleAndText() {
        val dashboard = dashboard()
        ShadowLooper.idleMainLooper()
        val rows = dashboard.allFragments().filterIsInstance<info_fra>().single().view!!.findViewById<ListView>(R.id.menu_rows_list)!!
        // Row 8 of the info menu opens the walkthrough.
        rows.performItemClick(rows, 8, 8L)
        val opened = shadowOf(dashboard).nextStartedActivity
        assertEquals(Walkthrough::class.java.name, opened.component!!.className)
        val walkthrough = Robolectric.buildActivity(Walkthrough::class.java, opened).setup().visible().get()
        ShadowLooper.idleMainLooper()
        // Reads the Skip button's text and the current page's title and body.
        fun shown() = listOf(R.id.skipppppp, R.id.custom, R.id.simply).map { walkthrough.findViewById<TextView>(it)!!.text.toString() }
        assertEquals(listOf("Skip", "Welcome to RTA", "The RTA flagship app brings all RTA services together."), shown())
        // Turning the pager to page 1 must change the title and the body but leave Skip as it is.
        walkthrough.findViewById<android.support.v4.view.ViewPager>(R.id.pager)!!.currentItem = 1
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Skip", "Just tap", "Access all your notifications in one place."), shown())
        // Skip returns to the dashboard that the menu is on (no second dashboard)
        walkthrough.findViewById<View>(R.id.skipppppp)!!.performClick()
        assertTrue(walkthrough.isFinishing)
        // Skip starts no activity, so the dashboard under it is shown again, not opened a second
        // time.
        assertEquals(null, shadowOf(walkthrough).nextStartedActivity)
    }

    @Test
    fun theInfoMenusContactPageShowsTheHeadOfficeOnItsMap() {
        val dashboard = dashboard()
        ShadowLooper.idleMainLooper()
        val rows = dashboard.allFragments().filterIsInstance<info_fra>().single().view!!.findViewById<ListView>(R.id.menu_rows_list)!!
        // Row 2 of the info menu opens Contact_RTA.
        rows.performItemClick(rows, 2, 2L)
        val contact = Robolectric.buildActivity(Contact_RTA::class.java, shadowOf(dashboard).nextStartedActivity).setup().visible().get()
        ShadowLooper.idleMainLooper()
        assertEquals("Head office\nP.O. Box 000000\nDubai, United Arab Emirates\n8000000", contact.findViewById<TextView>(R.id.contact)!!.text.toString())
        // The map here is a platform MapFragment, not a support one, so it is found through the
        // deprecated fragmentManager.
        @Suppress("DEPRECATION")
        val map = (contact.fragmentManager.findFragmentById(R.id.taxi_map_container) as com.google.android.m4b.maps.MapFragment).getMap()
        // The first marker's snippet and position are compared as one nested pair.
        assertEquals("Head Office" to (25.234123 to 55.356326), map.markers.first().let { it.snippet to (it.position.latitude to it.position.longitude) })
    }

    @Test
    fun theInfoMenusRtaServicesListTheServersGroupsAndAGroupsServices() {
        mobileFirst()
        val dashboard = dashboard()
        ShadowLooper.idleMainLooper()
        val rows = dashboard.allFragments().filterIsInstance<info_fra>().single().view!!.findViewById<ListView>(R.id.menu_rows_list)!!
        // Row 1 of the info menu opens the RTA services information.
        rows.performItemClick(rows, 1, 1L)
        val services = Robolectric.buildActivity(RTA_services_information::class.java, shadowOf(dashboard).nextStartedActivity).setup().visible().get()
        // One list for each attached Services_l1_fra level, holding its items' toString values;
        // tapping a group adds a level, so the last list is the newest level.
        fun lists() = services.supportFragmentManager.fragments.filterIsInstance<Services_l1_fra>().map { level ->
            level.view!!.findViewById<ListView>(R.id.listview)!!.let { list -> (0 until list.adapter.count).map { list.adapter.getItem(it).toString() } } }
        // The groups come from the backend asynchronously, so the test waits until the first level
        // has items.
        waitFor { lists().isNotEmpty() }
        assertEquals(listOf(listOf("Drivers", "Vehicles", "Parking")), lists())
        val groups = services.supportFragmentManager.fragments.filterIsInstance<Services_l1_fra>().single().view!!.findViewById<ListView>(R.id.listview)!!
        groups.performItemClick(groups, 0, 0L)
        ShadowLooper.idleMainLooper()
        // The new level is the last fragment, and its items are the services of the Drivers group.
        assertEquals(listOf("Renew driving licence", "Replace driving licence"), lists().last())
    }

    @Test
    fun aGroupTappedAsTheRtaServicesPageSavesItsStateStillOpensItsServices() {
        mobileFirst()
        val dashboard = dashboard()
        ShadowLooper.idleMainLooper()
        val rows = dashboard.allFragments().filterIsInstance<info_fra>().single().view!!.findViewById<ListView>(R.id.menu_rows_list)!!
        rows.performItemClick(rows, 1, 1L)
        val controller = Robolectric.buildActivity(RTA_services_information::class.java, shadowOf(dashboard).nextStartedActivity).setup().visible()
        val services = controller.get()
        fun lists() = services.supportFragmentManager.fragments.filterIsInstance<Services_l1_fra>().map { level ->
            level.view!!.findViewById<ListView>(R.id.listview)!!.let { list -> (0 until list.adapter.count).map { list.adapter.getItem(it).toString() } } }
        waitFor { lists().isNotEmpty() }
        val groups = services.supportFragmentManager.fragments.filterIsInstance<Services_l1_fra>().single().view!!.findViewById<ListView>(R.id.listview)!!
        // the user leaves the page; the tap on Drivers lands after the page has saved its state
        controller.pause().saveInstanceState(android.os.Bundle())
        groups.performItemClick(groups, 0, 0L)
        // Resuming and idling before the lists are read gives the page time to show the new level.
        controller.resume()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Renew driving licence", "Replace driving licence"), lists().last())
        // This controller is not in screen, so its lifecycle is finished here.
        controller.pause().stop().destroy()
    }

    @Test
    fun theAboutPagesBadgeGoesWhenItsNotificationsWereReadMeanwhile() {
        val dashboard = dashboard()
        ShadowLooper.idleMainLooper()
        // The notification is cached after the dashboard has started, so About RTA is the first
        // screen to count it.
        CashUtils.CachNotification(Notification_item().apply { setId("1"); setMessageEn("Your parking ends soon"); setType(5); setClosed(false) })
        val rows = dashboard.allFragments().filterIsInstance<info_fra>().single().view!!.findViewById<ListView>(R.id.menu_rows_list)!!
        // Row 0 of the info menu opens About RTA.
        rows.performItemClick(rows, 0, 0L)
        val controller = Robolectric.buildActivity(RTA_Info::class.java, shadowOf(dashboard).nextStartedActivity).setup().visible()
        val page = controller.get().findViewById<ViewGroup>(R.id.main_view)!!
        ShadowLooper.idleMainLooper()
        // With one unread notification the bubble shows and the counter reads 1.
        assertEquals(View.VISIBLE to "1", page.findViewById<View>(R.id.notifbubble)!!.visibility to page.findViewById<TextView>(R.id.notification_counter)!!.text.toString())
        // the user leaves the page, the notification is read elsewhere, and the user comes back
        controller.pause().stop()
        CashUtils.setOldNotifications()
        // restart and resume run onRestart, onStart and onResume, so the badge must be refreshed
        // on return, not only when the page is created.
        controller.restart().resume()
        ShadowLooper.idleMainLooper()
        // With nothing unread, both the bubble and the counter must be GONE.
        assertEquals(View.GONE to View.GONE, page.findViewById<View>(R.id.notifbubble)!!.visibility to page.findViewById<View>(R.id.notification_counter)!!.visibility)
        controller.pause().stop().destroy()
    }

    @Test
    fun aFindParkingPinOpensItsZonesDetails() {
        mobileFirst()
        val dashboard = dashboard()
        dashboard.pager.currentItem = RTA.index_parking_fra
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        val page = dashboard.supportFragmentManager.fragments.filterIsInstance<parking_fra>().single().view!!
        page.findViewById<View>(R.id.find_parking_row)!!.findViewById<View>(R.id.service_name_container)!!.performClick()
        val found = started(dashboard, Find_Parking::class.java)
        val find = Robolectric.buildActivity(Find_Parking::class.java, found).setup().visible().get()
        repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        // The map is taken from the public area page's child fragment manager, as in the previous
        // test.
        val map = (find.Parking_PublicArea_fra.childFragmentManager.findFragmentById(R.id.Parking_publicArea) as SupportMapFragment).getMap()
        // the user taps Al Karama's pin
        map.tap(map.markers.first())
        repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        // Tapping the pin must attach exactly one Find_Parking_Park_Detail.
        val detail = find.supportFragmentManager.fragments.filterIsInstance<Find_Parking_Park_Detail>().single().view!!
        fun text(id: Int) = detail.findViewById<TextView>(id)!!.text.toString()
        // the zone, its vacancy (30 of 114 spaces free) and its charging hours, with the zone's own map under them
        assertEquals(listOf("318C", "26%", "30 empty spaces", "08:00 - 22:00"), listOf(text(R.id.ZoneId), text(R.id.percent), text(R.id.Empty_spaces), text(R.id.Timing_Value).trim()))
        // The detail fragment keeps its own map in its child fragment manager, with one marker
        // titled with the zone's name.
        val zoneMap = find.supportFragmentManager.fragments.filterIsInstance<Find_Parking_Park_Detail>().single().childFragmentManager.findFragmentById(R.id.Find_Parking_map_detail) as SupportMapFragment
        assertEquals(listOf("Al Karama"), zoneMap.getMap().markers.map { it.title })
    }

    @Test
    fun aFindParkingPinOfAZoneWithNoRegularBaysOpensItsDetails() {
        // a zone whose one bay is for people of determination: no regular bay vacant or occupied
        mobileFirst().setZones(listOf(mapOf("zoneNo" to "318C", "zoneDescEng" to "Al Karama", "zoneDescNat" to "الكرامة",
            "status" to "Active", "maxDuration" to "240", "type" to "C", "latitude" to "25.2470", "longitude" to "55.3040",
            "locationType" to "ON_STREET", "bays" to "1", "occupied" to "0")))
        val dashboard = dashboard()
        dashboard.pager.currentItem = RTA.index_parking_fra
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        val page = dashboard.supportFragmentManager.fragments.filterIsInstance<parking_fra>().single().view!!
        page.findViewById<View>(R.id.find_parking_row)!!.findViewById<View>(R.id.service_name_container)!!.performClick()
        val found = started(dashboard, Find_Parking::class.java)
        val find = Robolectric.buildActivity(Find_Parking::class.java, found).setup().visible().get()
        repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        val map = (find.Parking_PublicArea_fra.childFragmentManager.findFragmentById(R.id.Parking_publicArea) as SupportMapFragment).getMap()
        // With a single zone there is exactly one marker; single() fails if there are more or
        // none.
        map.tap(map.markers.single())
        repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        val detail = find.supportFragmentManager.fragments.filterIsInstance<Find_Parking_Park_Detail>().single().view!!
        fun text(id: Int) = detail.findViewById<TextView>(id)!!.text.toString()
        // With no regular bay counted, the page must still open and show 0% and 0 empty spaces,
        // not fail on the zero total.
        assertEquals(listOf("318C", "0%", "0 empty spaces"), listOf(text(R.id.ZoneId), text(R.id.percent), text(R.id.Empty_spaces)))
    }

    @Test
    fun theMultiStoreyPageListsACarParkWithNoRegularBays() {
        // Builds one off-street zone record of type H under the field names the server sends, with
        // bays and occupied as strings.
        fun carPark(no: String, name: String, nameAr: String, lat: String, lng: String, bays: String, occupied: String) = mapOf("zoneNo" to no,
            "zoneDescEng" to name, "zoneDescNat" to nameAr, "status" to "Active", "maxDuration" to "1440", "type" to "H", "latitude" to lat,
            "longitude" to lng, "locationType" to "OFF_STREET", "bays" to bays, "occupied" to occupied)
        // the second car park's one bay is for people of determination: no regular bay vacant or occupied
        mobileFirst().setZones(listOf(carPark("372H", "Deira City Centre", "ديرة سيتي سنتر", "25.2522", "55.3330", "400", "215"),
            carPark("373H", "Al Ghurair Centre", "الغرير سنتر", "25.2676", "55.3178", "1", "0")))
        val dashboard = dashboard()
        dashboard.pager.currentItem = RTA.index_parking_fra
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        val page = dashboard.supportFragmentManager.fragments.filterIsInstance<parking_fra>().single().view!!
        page.findViewById<View>(R.id.find_parking_row)!!.findViewById<View>(R.id.service_name_container)!!.performClick()
        val found = started(dashboard, Find_Parking::class.java)
        val find = Robolectric.buildActivity(Find_Parking::class.java, found).setup().visible().get()
        repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        // The multi-storey list must be attached after the zones have loaded, exactly once.
        val multiStorey = find.supportFragmentManager.fragments.filterIsInstance<Find_Parking_MultiStory>().single().view!!
        // The one-bay car park, with nothing counted, must be listed with 0%, not left out.
        assertEquals(listOf("43%", "Deira City Centre", "0%", "Al Ghurair Centre"),
            texts(multiStorey).filter { it.endsWith("%") || it.endsWith("Centre") })
    }

    @Test
    fun thePublicTransportRowsNameTheirServices() {
        val dashboard = dashboard()
        // Turns the pager to the public transport page by its RTA index.
        dashboard.pager.currentItem = RTA.index_public_fra
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        val page = dashboard.supportFragmentManager.fragments.filterIsInstance<Public_fra>().single().view!!
        val texts = texts(page)
        // The whole list of texts is the failure message, so a missing label shows what was there
        // in its place.
        assertTrue(texts.toString(), texts.containsAll(listOf("Check nol balance", "Top up nol card",
            "View past transactions and trips", "Personalise nol card", "Wojhati journey planner", "Metro", "Bus", "Tram",
            "Integrated transport network", "FAQ")))
        // the rows take room on the page (none squeezed to 0 px), so they can be seen and tapped
        for (row in listOf(R.id.metro_rel, R.id.bus_rel, R.id.tram_rel, R.id.dubai_integrated_transport_network_rel, R.id.question_rel))
            // The row's resource entry name is the failure message, so the check names the row
            // that was squeezed to 0 px.
            assertTrue(page.resources.getResourceEntryName(row), page.findViewById<View>(row)!!.height > 0)
    }

    /** The page's row (a guide's screen, or the network map's own row) downloads its PDF and opens it as a PDF. */
    private fun guideOpens(row: Int, guide: Class<out Dashboard1>?, download: Int?, file: String) {
        // Called before the dashboard starts, so the shared instance exists before the screen
        // makes its first requests.
        LegacyHttpStandIn.shared()
        val dashboard = dashboard()
        dashboard.pager.currentItem = RTA.index_public_fra
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        dashboard.supportFragmentManager.fragments.filterIsInstance<Public_fra>().single().view!!.findViewById<View>(row)!!.performClick()
        // Without a guide class, the dashboard itself opens the PDF; with one, the guide activity
        // is built from the intent the row started.
        val page = guide?.let { Robolectric.buildActivity(it, started(dashboard, it)).setup().visible().get() } ?: dashboard
        // With a download id, a second tap on the guide's download row starts the download; null
        // means the first row's tap is enough.
        download?.let { page.findViewById<View>(it)!!.performClick() }
        var opened: android.content.Intent? = null
        // Intents whose action is not ACTION_VIEW are skipped, so screens started on the way do
        // not count; the first ACTION_VIEW intent is kept.
        waitFor { shadowOf(page).nextStartedActivity?.takeIf { it.action == android.content.Intent.ACTION_VIEW }?.also { opened = it } != null }
        val pdf = opened!!
        // The MIME type and the file's last path segment are compared as one pair.
        assertEquals("application/pdf" to file, pdf.type to pdf.data!!.lastPathSegment)
        // A real PDF file begins with the bytes %PDF-, so this checks that the data on disk is a
        // PDF and not some other body.
        assertTrue(File(pdf.data!!.path!!).readText().startsWith("%PDF-"))
        // A guide activity is not in screen, so it is finished here; the dashboard is left to end.
        if (page !== dashboard) page.finish()
    }

    @Test
    fun theBusGuidesBadgeGoesWhenItsNotificationsWereReadMeanwhile() {
        val dashboard = dashboard()
        dashboard.pager.currentItem = RTA.index_public_fra
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        // The notification is cached after the public page is shown, so the bus guides are the
        // first screen to count it.
        CashUtils.CachNotification(Notification_item().apply { setId("1"); setMessageEn("Your nol card balance is low"); setType(5); setClosed(false) })
        dashboard.supportFragmentManager.fragments.filterIsInstance<Public_fra>().single().view!!.findViewById<View>(R.id.bus_rel)!!.performClick()
        val controller = Robolectric.buildActivity(DubaiBusGuidesActivity::class.java, started(dashboard, DubaiBusGuidesActivity::class.java)).setup().visible()
        val page = controller.get().findViewById<ViewGroup>(R.id.main_view)!!
        ShadowLooper.idleMainLooper()
        // With one unread notification the bubble shows and the counter reads 1.
        assertEquals(View.VISIBLE to "1", page.findViewById<View>(R.id.notifbubble)!!.visibility to page.findViewById<TextView>(R.id.notification_counter)!!.text.toString())
        // the user leaves the bus guides, the notification is read elsewhere, and the user comes back
        controller.pause().stop()
        CashUtils.setOldNotifications()
        controller.restart().resume()
        ShadowLooper.idleMainLooper()
        // With nothing unread on return, both the bubble and the counter must be GONE.
        assertEquals(View.GONE to View.GONE, page.findViewById<View>(R.id.notifbubble)!!.visibility to page.findViewById<View>(R.id.notification_counter)!!.visibility)
        controller.pause().stop().destroy()
    }

    @Test
    fun theBusRouteListOnceDownloadedOpensFromThePhone() {
        LegacyHttpStandIn.shared()
        val dashboard = dashboard()
        dashboard.pager.currentItem = RTA.index_public_fra
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        dashboard.supportFragmentManager.fragments.filterIsInstance<Public_fra>().single().view!!.findViewById<View>(R.id.bus_rel)!!.performClick()
        val page = Robolectric.buildActivity(DubaiBusGuidesActivity::class.java, started(dashboard, DubaiBusGuidesActivity::class.java)).setup().visible().get()
        val routes = page.findViewById<View>(R.id.dubai_bus_layout)!!
        routes.performClick()
        // The first tap downloads; waiting for its ACTION_VIEW also takes that intent off the
        // queue, so the next check sees only the second tap's intent.
        waitFor { shadowOf(page).nextStartedActivity?.action == android.content.Intent.ACTION_VIEW }
        // tapped again, the route list opens at once from the phone: it is not downloaded again
        routes.performClick()
        // No waitFor here: the second tap must start the viewer at once, with the route list's
        // file name.
        assertEquals("DubaiBusRoutesGuide.pdf", shadowOf(page).nextStartedActivity?.data?.lastPathSegment)
        page.finish()
    }

    @Test
    fun theNetworkMapDownloadsAndOpens() = guideOpens(R.id.dubai_integrated_transport_network_rel, null, null, "FullBusNetwork_sm.pdf")

    @Test
    fun theMetroHandyGuideDownloadsAndOpens() = guideOpens(R.id.metro_rel, MetroTimeTableActivity::class.java, R.id.hand_guide_layout, "DubaiMetroHandyGuide.pdf")

    @Test
    fun theTramGuideDownloadsAndOpens() = guideOpens(R.id.tram_rel, DubaiTramGuidesActivity::class.java, R.id.dubai_bus_layout, "DubaiTramHandyGuide.pdf")

    @Test
    fun theBusFareZonesDownloadAndOpen() = guideOpens(R.id.bus_rel, DubaiBusGuidesActivity::class.java, R.id.fare_zones, "Nol_7Zone_Eng.pdf")

    @Test
    fun theNavigatorsRtaCentresTabMarksTheCentresAndItsSearchFindsOne() {
        LegacyHttpStandIn.shared()
        // Navigator is started through onTop directly, without returningUser, and its controller
        // is kept in screen for end.
        val navigator = onTop(Navigator::class.java).visible().also { screen = it }.get()
        ShadowLooper.idleMainLooper()
        // Opens the centres tab, whose markers come from the backend.
        navigator.findViewById<View>(R.id.main_container_centers)!!.performClick()
        val map = navigator.supportFragmentManager.fragments.filterIsInstance<SupportMapFragment>().first().getMap()
        waitFor { map.markers.isNotEmpty() }
        // Five markers, one of them Al Barsha's; the marker count is the failure message.
        assertTrue(map.markers.size.toString(), map.markers.size == 5 && map.markers.any { it.title == "Al Barsha Customer Happiness Centre" })
        navigator.findViewById<View>(R.id.searchView)!!.performClick()
        ShadowLooper.idleMainLooper()
        val search = navigator.supportFragmentManager.fragments.filterIsInstance<Navigator_search>().single().view!!
        // Typing barsha filters the search list, and only one centre's name matches it.
        search.findViewById<android.widget.EditText>(R.id.searchEdit)!!.setText("barsha")
        assertEquals(1, search.findViewById<android.support.v7.widget.RecyclerView>(R.id.searchlist)!!.adapter!!.itemCount)
    }

    @Test
    fun theNavigatorsCustomerCentresTabOpenedAgainMarksEachCentreOnce() {
        LegacyHttpStandIn.shared()
        val navigator = onTop(Navigator::class.java).visible().also { screen = it }.get()
        ShadowLooper.idleMainLooper()
        navigator.findViewById<View>(R.id.main_container_centers)!!.performClick()
        val map = navigator.supportFragmentManager.fragments.filterIsInstance<SupportMapFragment>().first().getMap()
        waitFor { map.markers.isNotEmpty() }
        // the centres footer's customer centres tab loads them again
        navigator.findViewById<View>(R.id.main_container_customer)!!.performClick()
        waitFor { map.markers.isNotEmpty() }
        // Still five after the tab is opened again, so loading again replaces the markers rather
        // than adding a second set of five.
        assertEquals(5, map.markers.size)
    }

    @Test
    fun turnedOnItsSideHowToPayFinesOpensMadinatiWhoseLocationsListTheNearestCentreFirst() {
        LegacyHttpStandIn.shared()
        val app = RuntimeEnvironment.getApplication()
        // the user is at the Dubai Mall, 4.5 km from Al Kifaf's centre
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        // GPS is enabled and a fix is set, so the app's location request gets this position.
        shadowOf(app.getSystemService(LocationManager::class.java)).apply { setProviderEnabled(LocationManager.GPS_PROVIDER, true) }
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 25.1972; longitude = 55.2744; time = System.currentTimeMillis() })
        val fines = dashboard(HowToPayFinesActivity::class.java)
        @Suppress("DEPRECATION")
        shadowOf(fines.windowManager.defaultDisplay).setRotation(android.view.Surface.ROTATION_90)
        // configurationChange passes the landscape configuration to the screen through its
        // controller.
        screen.configurationChange(android.content.res.Configuration(fines.resources.configuration).apply { orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE })
        // Madinati is built from the intent the rotated fines page started; this controller is
        // destroyed at the end of the test.
        val madinati = Robolectric.buildActivity(Madinati::class.java, started(fines, Madinati::class.java)).setup().visible()
        madinati.get().findViewById<View>(R.id.location)!!.performClick()
        val list = madinati.get().supportFragmentManager.fragments.filterIsInstance<RTA_location_fra>().single().view!!.findViewById<ListView>(R.id.main_list_view)!!
        // The list fills only after the centres are fetched and sorted by distance, so the test
        // waits for the adapter to have items.
        waitFor { (list.adapter?.count ?: 0) > 0 }
        val nearest = list.adapter.getItem(0) as ExpandableListItem
        // Item 0 is the nearest centre; its distance reads in kilometres with one decimal.
        assertEquals("Al Kifaf Customer Happiness Centre" to "4.5 Kilometers away", nearest.title to nearest.mdistance)
        madinati.pause().stop().destroy()
    }

    @Test
    fun theInfoMenusAboutAndTermsShowTheirTexts() {
        val dashboard = dashboard()
        ShadowLooper.idleMainLooper()
        val rows = dashboard.allFragments().filterIsInstance<info_fra>().single().view!!.findViewById<ListView>(R.id.menu_rows_list)!!
        // Returns the text only when the view is shown and has height, otherwise null, so a hidden
        // text fails the equality check.
        fun shownText(screen: android.app.Activity, id: Int) = screen.findViewById<TextView>(id)!!.takeIf { it.isShown && it.height > 0 }?.text?.toString()
        rows.performItemClick(rows, 0, 0L)
        val about = Robolectric.buildActivity(RTA_Info::class.java, shadowOf(dashboard).nextStartedActivity).setup().visible().get()
        ShadowLooper.idleMainLooper()
        // The vision text must match its string resource and be visible.
        assertEquals(about.getString(R.string.vision_desc), shownText(about, R.id.vision_desc))
        // the page's own footer: its home tab goes back to the dashboard
        about.findViewById<ViewGroup>(R.id.main_view)!!.let { it.getChildAt(it.childCount - 1) }.findViewById<View>(R.id.home_footer)!!.performClick()
        assertEquals(Dashboard1::class.java.name, shadowOf(about).nextStartedActivity.component!!.className)
        assertTrue(about.isFinishing)
        // Row 5 of the info menu opens the terms and conditions.
        rows.performItemClick(rows, 5, 5L)
        val terms = Robolectric.buildActivity(RTA_termAndConditions::class.java, shadowOf(dashboard).nextStartedActivity).setup().visible().get()
        ShadowLooper.idleMainLooper()
        // orEmpty turns a hidden terms text (null) into an empty string, which then fails
        // startsWith.
        assertTrue(shownText(terms, R.id.terms_textView).orEmpty().startsWith("In addition to the provisions of this agreement"))
    }

    @Test
    fun theNavigatorsPointOfInterestSearchListsThePlacesFoundAndTheRoutesToOne() {
        LegacyHttpStandIn.shared()
        // The user's position is set before Navigator starts, so the route below begins from
        // Deira.
        userInDeira()
        val navigator = onTop(Navigator::class.java).visible().also { screen = it }.get()
        ShadowLooper.idleMainLooper()
        navigator.findViewById<View>(R.id.main_container_poi)!!.performClick()
        navigator.findViewById<View>(R.id.searchView)!!.performClick()
        ShadowLooper.idleMainLooper()
        val search = navigator.supportFragmentManager.fragments.filterIsInstance<Navigator_search>().single().view!!
        // Setting the text runs the search as the user types.
        search.findViewById<android.widget.EditText>(R.id.searchEdit)!!.setText("mall")
        val list = search.findViewById<ListView>(R.id.search_list)!!
        waitFor { (list.adapter?.count ?: 0) > 0 }
        // Half a second of steps lets the list lay out its rows before they are read.
        repeat(5) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        // Each row is a plain TextView holding a place's name.
        val rows = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        assertTrue(rows.toString(), list.isShown && rows.isNotEmpty() && rows.all { it.contains("mall", ignoreCase = true) })
        // the driving route from the user to the first place (Dubai Mall, 8.3 km away as the crow flies)
        list.performItemClick(list.getChildAt(0), 0, 0L)
        val driving = navigator.findViewById<TextView>(R.id.drive_time)!!
        waitFor { driving.text.isNotEmpty() }
        // Takes the kilometres from text such as "12 mins (9.4 km)"; text in any other form gives
        // null and fails below.
        val km = Regex("""\d+ mins \((\d+\.\d) km\)""").matchEntire(driving.text)?.groupValues?.get(1)?.toDouble()
        // A road route cannot be shorter than the 8.3 km straight line, so 8.3 is the lower bound,
        // and 17 km is the largest detour the test accepts.
        assertTrue(driving.text.toString(), km != null && km in 8.3..17.0)
        // the search closes and the route panel opens over the map
        repeat(5) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        assertTrue(navigator.supportFragmentManager.fragments.none { it is Navigator_search })
        // getGlobalVisibleRect returns true only if part of the view can be seen on screen, so a
        // panel hidden behind the map fails.
        assertTrue(driving.isShown && driving.getGlobalVisibleRect(android.graphics.Rect()))
    }

    @Test
    fun theNavigatorsInfoWindowTappedShowsTheRoutesToItsPlace() {
        LegacyHttpStandIn.shared()
        userInDeira()
        val navigator = onTop(Navigator::class.java).visible().also { screen = it }.get()
        ShadowLooper.idleMainLooper()
        navigator.findViewById<View>(R.id.main_container_poi)!!.performClick()
        val map = navigator.supportFragmentManager.fragments.filterIsInstance<SupportMapFragment>().first().getMap()
        waitFor { map.markers.isNotEmpty() }
        // The airport's marker is found by its title and not by its position in the list.
        val airport = map.markers.first { it.title == "Dubai International Airport" }
        map.tap(airport)
        // the open info window is drawn as an image: a tap on its "navigate" text goes to the map's listener
        val listener = com.google.android.m4b.maps.GoogleMap::class.java.getDeclaredField("onInfoWindowClickListener")
            .apply { isAccessible = true }.get(map) as com.google.android.m4b.maps.GoogleMap.OnInfoWindowClickListener?
        assertTrue("nothing listens to a tap on the info window", listener != null)
        // The listener is read from GoogleMap's private field by reflection and called just as a
        // tap on the info window would call it.
        listener!!.onInfoWindowClick(airport)
        val driving = navigator.findViewById<TextView>(R.id.drive_time)!!
        waitFor { driving.text.isNotEmpty() }
        // Only the form of the text is checked; the minutes and kilometres depend on the route
        // returned.
        assertTrue(driving.text.toString(), Regex("""\d+ mins \(\d+\.\d km\)""").matches(driving.text))
    }

    @Test
    fun aPointsOfInterestCategoryWithNoPlacesGoesOnToTheLocationPrompt() {
        returningUser()
        val page = com.cysaria.rtadubai.otherProjectScreens.Point_of_Interest.POI_Main_viewer::class.java
        val app = RuntimeEnvironment.getApplication()
        // The activity manager reports a task whose top activity is POI_Main_viewer, before that
        // screen is created.
        shadowOf(app.getSystemService(android.app.ActivityManager::class.java)).setTasks(listOf(android.app.ActivityManager.RunningTaskInfo().apply {
            topActivity = android.content.ComponentName(app, page)
        }))
        // created only, not shown: its map page, once shown, looks up views of the map renderer that the map stand-in lacks
        val poi = Robolectric.buildActivity(page).create().also { screen = it }.get()
        // the service's answer for a category with no places, while the user's location is unknown
        poi.calculate_distance(ArrayList())
        // One second of looper time lets the delayed work after the calculation run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val prompt = shadowOf(poi).nextStartedActivity
        // The prompt's component and its link extra are compared as one pair; a null intent fails
        // the check.
        assertEquals(com.cysaria.rtadubai.projectUtils.pop_ups.ComingSoon::class.java.name to "2", prompt?.component?.className to prompt?.getStringExtra("link"))
    }

    /**
     * Default locale on a phone; the three tests below run the same helper in Arabic, on a tablet,
     * and on a tablet in Arabic.
     */
    @Test
    fun theNavigatorsPublicTransportTabsListTheirStationsNearTheUser() = transportTabsListTheirStations()

    /** The Arabic phone layout and the tablets' layouts hold the same tabs, switch and section containers. */
    @Test
    fun theNavigatorsPublicTransportTabsListTheirStationsInArabic() {
        // Stored before the screen starts, so Navigator inflates its Arabic layouts.
        RTA.setSharePrefrenceLocale(RuntimeEnvironment.getApplication(), "ar")
        transportTabsListTheirStations()
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    fun theNavigatorsPublicTransportTabsListTheirStationsOnATablet() = transportTabsListTheirStations()

    @Test
    @Config(qualifiers = "xlarge-land")
    fun theNavigatorsPublicTransportTabsListTheirStationsOnATabletInArabic() {
        // Both the Arabic locale and the xlarge-land qualifiers apply, so the Arabic tablet layout
        // is used.
        RTA.setSharePrefrenceLocale(RuntimeEnvironment.getApplication(), "ar")
        transportTabsListTheirStations()
    }

    @Test
    fun theNavigatorsMetroTabListsItsStationsWhenTheListOpensBeforeTheyCome() {
        LegacyHttpStandIn.shared()
        userInDeira()
        val navigator = onTop(Navigator::class.java).visible().also { screen = it }.get()
        ShadowLooper.idleMainLooper()
        // the list opens while the metro stations are still being fetched
        navigator.findViewById<View>(R.id.main_container_transport)!!.performClick()
        // The list view is opened before the stations arrive; it must still fill once they come.
        navigator.findViewById<View>(R.id.switch_list_view)!!.performClick()
        ShadowLooper.idleMainLooper()
        val list = navigator.supportFragmentManager.fragments.filterIsInstance<com.cysaria.rtadubai.otherProjectScreens.Navigator.list_utils.Navigator_list_fragment>().single().view!!.findViewById<ListView>(R.id.list_view)!!
        waitFor { (list.adapter?.count ?: 0) > 0 }
        // getView builds each row straight from the adapter, so rows below the visible part of the
        // list are checked too.
        val names = (0 until (list.adapter?.count ?: 0)).map { list.adapter.getView(it, null, list).findViewById<TextView>(R.id.airport_name)!!.text.toString() }
        assertTrue(names.toString(), names.isNotEmpty() && names.all { it.endsWith("Metro Station") })
    }

    @Test
    fun theNavigatorsPointsOfInterestListTheirDistanceFromTheUser() {
        LegacyHttpStandIn.shared()
        userInDeira()
        val navigator = onTop(Navigator::class.java).visible().also { screen = it }.get()
        ShadowLooper.idleMainLooper()
        // the section opens on its first category, the airports
        navigator.findViewById<View>(R.id.main_container_poi)!!.performClick()
        val map = navigator.supportFragmentManager.fragments.filterIsInstance<SupportMapFragment>().first().getMap()
        waitFor { map.markers.isNotEmpty() }
        // Switches the section from its map to its list once the map has markers.
        navigator.findViewById<View>(R.id.switch_list_view)!!.performClick()
        repeat(5) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        val list = navigator.supportFragmentManager.fragments.filterIsInstance<com.cysaria.rtadubai.otherProjectScreens.Navigator.list_utils.Navigator_list_fragment>().single().view!!.findViewById<ListView>(R.id.list_view)!!
        // airport_name holds the place's name, and farfrom holds its distance from the user.
        val rows = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
            .map { it.findViewById<TextView>(R.id.airport_name)!!.text.toString() to it.findViewById<TextView>(R.id.farfrom)!!.text.toString() }
        // Dubai International Airport lies about 6 km from the user
        assertTrue(rows.toString(), rows.any { it.first == "Dubai International Airport" && it.second.startsWith("6.") })
    }

    /** The user is in Deira, 0.7 km from Union's metro station, with the location permission granted. */
    private fun userInDeira() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        // GPS is enabled and a fix placed in Deira, so distances in the lists are measured from
        // there.
        shadowOf(app.getSystemService(LocationManager::class.java)).apply { setProviderEnabled(LocationManager.GPS_PROVIDER, true) }
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 25.2690; longitude = 55.3080; time = System.currentTimeMillis() })
    }

    /**
     * Checks the metro tab on the map and in the list, then the tram tab in the list; tap first
     * asserts that each target can be seen on screen.
     */
    private fun transportTabsListTheirStations() {
        LegacyHttpStandIn.shared()
        userInDeira()
        val navigator = onTop(Navigator::class.java).visible().also { screen = it }.get()
        ShadowLooper.idleMainLooper()
        // what the user taps is on the screen
        fun tap(id: Int) = navigator.findViewById<View>(id)!!.let { assertTrue(it.isShown && it.getGlobalVisibleRect(android.graphics.Rect())); it.performClick() }
        // the section opens on its metro tab, whose stations come from the nearby search
        tap(R.id.main_container_transport)
        // The first SupportMapFragment is the navigator's main map.
        val map = navigator.supportFragmentManager.fragments.filterIsInstance<SupportMapFragment>().first().getMap()
        waitFor { map.markers.isNotEmpty() }
        // The markers' titles are the failure message; every marker must be a metro station.
        assertTrue(map.markers.map { it.title }.toString(), map.markers.isNotEmpty() && map.markers.all { it.title.endsWith("Metro Station") })
        tap(R.id.switch_list_view)
        repeat(5) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        val list = navigator.supportFragmentManager.fragments.filterIsInstance<com.cysaria.rtadubai.otherProjectScreens.Navigator.list_utils.Navigator_list_fragment>().single().view!!.findViewById<ListView>(R.id.list_view)!!
        fun rows() = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
            .map { it.findViewById<TextView>(R.id.airport_name)!!.text.toString() to it.findViewById<TextView>(R.id.farfrom)!!.text.toString() }
        // Union, the nearest metro station, lies about 0.7 km from the user
        assertTrue(rows().toString(), list.isShown && rows().isNotEmpty() && rows().all { it.first.endsWith("Metro Station") }
            && rows().any { it.first == "Union Metro Station" && it.second.startsWith("0.7 ") })
        // the tram tab lists the app's own tram stations
        tap(R.id.main_container_tram)
        repeat(5) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        // After the tram tab is tapped, the same list must hold only tram stations.
        assertTrue(rows().toString(), rows().isNotEmpty() && rows().all { it.first.endsWith("Tram Station") })
    }

    @Test
    fun theFavouritesPageShowsTheWeatherInDubai() {
        LegacyHttpStandIn.shared()
        // The favourites page is one of the dashboard's fragments; it is read without turning the
        // pager.
        val page = dashboard().supportFragmentManager.fragments.filterIsInstance<Favorate_fragment>().single().view!!
        val temperature = page.findViewById<TextView>(R.id.temp)!!
        waitFor { temperature.text.isNotEmpty() }
        // degrees Celsius from the kelvin that the weather service gives, and the kind of sky
        assertTrue(temperature.text.toString(), temperature.text.toString().toInt() in 0..50)
        // The description is one of four upper-case sky kinds.
        assertTrue(page.findViewById<TextView>(R.id.temp_desc)!!.text.toString() in setOf("CLEAR", "CLOUDS", "RAIN", "HAZE"))
    }

    @Test
    @Config(shadows = [LegacyStart.PlayServices::class])
    fun theNavigatorsPlaceSearchListsThePlacesFoundAndMarksTheOneChosen() {
        LegacyStart.PlayServices.install()
        // Navigator is started without returningUser and kept in screen for end.
        val navigator = onTop(Navigator::class.java).visible().also { screen = it }.get()
        ShadowLooper.idleMainLooper()
        navigator.findViewById<View>(R.id.searchView)!!.performClick()
        repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        val search = navigator.supportFragmentManager.fragments.filterIsInstance<Navigator_search>().single().view!!
        search.findViewById<android.widget.EditText>(R.id.searchEdit)!!.setText("mall")
        val list = search.findViewById<android.support.v7.widget.RecyclerView>(R.id.searchlist)!!
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        repeat(5) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        val rows = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.place_name)!!.text.toString() }
        // Three places, in the order returned, each under its place_name.
        assertEquals(listOf("The Dubai Mall", "Mall of the Emirates", "Dubai Marina Mall"), rows)
        val map = navigator.supportFragmentManager.fragments.filterIsInstance<SupportMapFragment>().first().getMap()
        // The map is read before the tap, so the marker added by the tap is on the same map.
        list.getChildAt(0).performClick()
        // the place chosen is marked on the map as its routes are asked for
        assertEquals(listOf("The Dubai Mall"), map.markers.map { it.title })
    }

    @Test
    fun theEyeTestPageListsTheOpticiansInRussian() {
        // The Russian locale is stored before the screen starts, so the list's data loads in
        // Russian.
        RTA.setSharePrefrenceLocale(RuntimeEnvironment.getApplication(), "ru")
        val list = dashboard(com.cysaria.rtadubai.serviceDashboard.Driver.EyeTest::class.java).findViewById<ListView>(R.id.listview)!!
        // The adapter's first item, as text, is an optician's name in Cyrillic.
        assertEquals("Оптика Аль Джабер", list.adapter.getItem(0).toString())
    }

    @Test
    fun theServiceJourneysOpenTheirFirstStep() = journeysOpenTheirFirstStep()

    @Test
    fun theServiceJourneysOpenTheirFirstStepInArabic() {
        RTA.setSharePrefrenceLocale(RuntimeEnvironment.getApplication(), "ar")
        journeysOpenTheirFirstStep()
    }

    @Test
    fun theServicePagesOpenInArabic() = pagesOpenInArabic(servicePages)

    /**
     * The tablet run adds the dashboard itself and five tablet pages ahead of the shared service
     * pages.
     */
    @Test
    @Config(qualifiers = "xlarge-land")
    fun theDashboardItsPagesAndTheServicePagesOpenOnATabletInArabic() = pagesOpenInArabic(listOf(Dashboard1::class.java,
        com.cysaria.rtadubai.rightMenu.infoMenu.Feedback::class.java, com.cysaria.rtadubai.serviceDashboard.Parking.ParkingZoneAndTiming::class.java,
        com.cysaria.rtadubai.serviceDashboard.Parking.PayParkingFeesActivity::class.java, com.cysaria.rtadubai.serviceDashboard.Vehicles.LicenseType::class.java,
        Platenumber::class.java) + servicePages)

    @Test
    @Config(qualifiers = "xlarge-land")
    fun aTabletsHeaderMenusShowTheirRowsAndARowOpensItsScreen() {
        // A user with these profile fields is registered before signIn, so the header shows the
        // menus of a signed-in user.
        mobileFirst().addUser("sara@example.ae", "Secret@123", mapOf("first_name_en" to "Sara", "last_name_en" to "Ali",
            "first_name_ar" to "", "last_name_ar" to "", "preferred_language" to "en", "nationality_en" to "UAE",
            "nationality_id" to "784", "preferred_communication" to "email", "title_id" to "1", "mobile" to "971501112224",
            "middlename_ar" to "", "middlename_en" to ""))
        signIn("sara@example.ae", "Secret@123")
        val dashboard = dashboard()
        // Taps a header tab, idles, and returns the popover_menu view that each tab opens.
        fun open(tab: Int): View {
            dashboard.findViewById<View>(tab)!!.performClick()
            ShadowLooper.idleMainLooper()
            return dashboard.findViewById<View>(R.id.popover_menu)!!
        }
        val profile = open(R.id.personal_menu)
        // The first three visible rows of the profile menu.
        assertEquals(listOf("My profile", "Change password", "My vehicles"), texts(profile, visibleOnly = true).take(3))
        profile.findViewById<View>(R.id.ChangePasswordRelative)!!.performClick()
        assertEquals(ResetPassword_Activity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
        // a touch beside the menu closes it
        (profile.parent.parent as View).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        ShadowLooper.idleMainLooper()
        // After the touch, popover_menu is gone from the view hierarchy, not just hidden.
        assertEquals(null, dashboard.findViewById<View>(R.id.popover_menu))
        assertEquals(listOf("Language", "English"), texts(open(R.id.settings_tab), visibleOnly = true).take(2))
        assertEquals("About RTA", texts(open(R.id.menu_tab)).first())
        // The About RTA row is row 0 of the menu's rows list.
        val rows = dashboard.findViewById<ListView>(R.id.menu_rows_list)!!
        rows.performItemClick(rows, 0, 0L)
        assertEquals(RTA_Info::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
    }

    /**
     * Service pages opened in Arabic on a phone and also in the tablet run above.
     */
    private val servicePages = listOf(com.cysaria.rtadubai.serviceDashboard.salik.FAQSalikActivity::class.java,
                com.cysaria.rtadubai.serviceDashboard.Driver.FAQDriversAndLicenseActivity::class.java,
                com.cysaria.rtadubai.serviceDashboard.Vehicles.FAQ_Vehicles::class.java,
                com.cysaria.rtadubai.serviceDashboard.Driver.HowToPayFinesDriversAndLicensingActivity::class.java,
                com.cysaria.rtadubai.serviceDashboard.Driver.EyeTest::class.java,
                com.cysaria.rtadubai.serviceDashboard.public_transport.LostAndFoundActivity::class.java,
                com.cysaria.rtadubai.serviceDashboard.public_transport.PTLostAndFoundActivity::class.java,
                com.cysaria.rtadubai.serviceDashboard.public_transport.DubaiBusGuidesActivity::class.java,
                com.cysaria.rtadubai.serviceDashboard.salik.WayToTopUpYouSalik::class.java,
                com.cysaria.rtadubai.serviceDashboard.salik.topUp_location.SalikLocation_center::class.java,
                com.cysaria.rtadubai.serviceDashboard.Taxi.viewPastBooking.ViewPastBookingActivity::class.java)

    /**
     * Opens each page in turn in Arabic and requires a shown decor view with height; on Dashboard1
     * itself it also turns through every pager page, so each tile page is created.
     */
    private fun pagesOpenInArabic(pages: List<Class<out Dashboard1>>) {
        val app = RuntimeEnvironment.getApplication()
        RTA.setSharePrefrenceLocale(app, "ar")
        for (page in pages) {
            // The previous page is destroyed before the next one starts, so only one is alive and
            // screen always holds the live page.
            if (::screen.isInitialized) screen.pause().stop().destroy()
            screen = onTop(page).visible()
            ShadowLooper.idleMainLooper()
            // The page's class name is the failure message.
            assertTrue(page.simpleName, screen.get().window.decorView.let { it.isShown && it.height > 0 })
            // the dashboard's service pages, each in its turn
            screen.get().takeIf { it.javaClass == Dashboard1::class.java }?.pager?.let { pager ->
                for (i in 0 until pager.adapter!!.count) { pager.currentItem = i; ShadowLooper.idleMainLooper() }
            }
        }
    }

    /**
     * Opens each service journey in turn and requires its first step, the fragment in container,
     * to be shown with height and at least one visible text that is not blank.
     */
    private fun journeysOpenTheirFirstStep() {
        for (journey in listOf(Renew_license::class.java, View_fines_pay::class.java, Renew_registration::class.java,
                Replace_registeration::class.java, Platenumber::class.java, Buy_plate::class.java, Replace_License::class.java)) {
            // The previous journey is destroyed before the next starts, so end sees only the last
            // one.
            if (::screen.isInitialized) screen.pause().stop().destroy()
            val controller = onTop(journey).visible()
            screen = controller
            ShadowLooper.idleMainLooper()
            // Each journey shows its steps in container; null here fails the assertion below.
            val step = controller.get().supportFragmentManager.findFragmentById(R.id.container)
            assertTrue(journey.simpleName, step?.view?.let { it.isShown && it.height > 0 } == true)
            // At least one visible, non-blank text, so the step has content and not just an empty
            // layout.
            assertTrue(journey.simpleName, texts(step!!.view!!, visibleOnly = true).any { it.isNotBlank() })
        }
    }
}
