/*
 * Drives the watch app's screens under WatchTestRunner, feeding them messages through PhoneEnd.
 * PhoneEnd hands a path and a Gson payload to WearMessageListenerService. Messages sent before a
 * screen is built must show when it starts, and messages sent while it is open must show once
 * idle() runs the main looper. Several tests step a GridViewPager through each column of row 0 and
 * compare the texts of each page. signOut() clears the static RTA_Wear.USER after each test, so
 * the next one starts as a guest.
 */
package com.cysaria.rtadubai.ui

import com.cysaria.rtadubai.WatchTestRunner
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import android.support.wearable.view.GridViewPager
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.ui.greenPoints.GreenPointsActivityGuest
import com.cysaria.rtadubai.ui.greenPoints.GreenPointsActivityLoggedin
import com.cysaria.rtadubai.sharedModels.ParkingDetails
import com.cysaria.rtadubai.sharedModels.parking_vehicle
import com.cysaria.rtadubai.sharedModels.taxiEntities.Taxi_Booking
import com.cysaria.rtadubai.sharedModels.vehicle.Plate_fines
import com.cysaria.rtadubai.sharedModels.vehicle.UserVehicleItem
import com.cysaria.rtadubai.texts
import com.cysaria.rtadubai.ui.parking.ParkingActivity
import com.cysaria.rtadubai.ui.salik.SalikActivity
import com.cysaria.rtadubai.ui.taxi.Taxi
import com.cysaria.rtadubai.ui.vehiclesAndFines.VehiclesAndFinesActivityLoggedin
import com.cysaria.rtadubai.utility.RTA_Wear
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.Date

@RunWith(WatchTestRunner::class)
@Config(application = RTA_Wear::class)
class WatchAppTest {
    /** What the older app's WatchAPIConnector.send_userState sends: its User, here with the fields that matter. */
    private val phoneUser = mapOf("first_name_en" to "Ahmed", "first_name_ar" to "أحمد", "mail" to "ahmed@example.com")

    @After
    fun signOut() {
        // USER is static, so a signed-in state would otherwise carry over into the next test.
        RTA_Wear.USER = null
    }

    /**
     * Runs everything queued on the main looper, so updates that follow a message reach the screen
     * before asserting.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun startsToTheHomeGridAndGreetsTheUserThePhoneSignsIn() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val greeting = home.requireViewById<TextView>(R.id.user_name)
        // Before any sign-in, the parking tile is visible and the greeting reads just "Hi".
        assertEquals(View.VISIBLE, home.requireViewById<View>(R.id.parking_frame).visibility)
        assertEquals("Hi", greeting.text.toString())

        // Sign-in data arrives while home is open; after idle the greeting must add the English
        // first name.
        PhoneEnd().send("/sign_in", phoneUser)
        idle()

        assertEquals("Hi Ahmed", greeting.text.toString())
    }

    @Test
    fun logOutFromThePhoneDropsTheNameAndTheCachedSalikAccounts() {
        val phone = PhoneEnd()
        phone.send("/sign_in", phoneUser)
        // Caches a Salik account before log-out, which must clear it.
        phone.send("/salik_items", listOf(mapOf("Salik_number" to "12345", "Salic_balance" to "80.5")))
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // Gson turns the empty-string payload into the JSON string "" before it is sent as bytes.
        phone.send("/log_out", "")
        idle()

        assertEquals("Hi", home.requireViewById<TextView>(R.id.user_name).text.toString())
        val salik = Robolectric.buildActivity(SalikActivity::class.java).setup().get()
        // With no accounts cached, the Salik footer section must be GONE.
        assertEquals(View.GONE, salik.requireViewById<View>(R.id.salik_footer_section).visibility)
    }

    @Test
    fun logOutFromThePhoneDropsTheCachedTaxiBookings() {
        val phone = PhoneEnd()
        phone.send("/sign_in", phoneUser)
        // Caches one booking; after log-out the taxi screen must not show the under-process text.
        phone.send("/taxi", listOf(Taxi_Booking().apply { setJobNumber("48211") }))
        phone.send("/log_out", "")
        idle()

        val pager = Robolectric.buildActivity(Taxi::class.java).setup().get().requireViewById<GridViewPager>(R.id.taxi_pager)
        // texts(pager) goes into the failure message so a failure shows what the pager held.
        assertTrue(texts(pager).toString(), pager.context.getString(R.string.taxi_under_process) !in texts(pager))
    }

    @Test
    fun salikShowsEachAccountsBalanceInWholeDirhams() {
        // Balance 80.9 must show as 80, so the fraction is dropped; rounding would give 81.
        PhoneEnd().send("/salik_items", listOf(
                mapOf("Salik_number" to "12345", "Salic_balance" to "80.9"),
                mapOf("Salik_number" to "67890", "Salic_balance" to "7")))

        val salik = Robolectric.buildActivity(SalikActivity::class.java).setup().get()
        val pager = salik.requireViewById<GridViewPager>(R.id.taxi_pager)

        // One column in row 0 for each account, two here.
        assertEquals(2, pager.adapter.getColumnCount(0))
        // requireViewById returns the first match in the pager's tree, expected to belong to the
        // first account's page.
        assertEquals("80", pager.requireViewById<TextView>(R.id.taxi_status).text.toString())
        assertEquals("12345", pager.requireViewById<TextView>(R.id.taxi_refernce_number).text.toString())
    }

    @Test
    fun salikShowsTheAccountsThePhoneSendsWhileItIsOpen() {
        val phone = PhoneEnd()
        phone.send("/salik_items", listOf(mapOf("Salik_number" to "12345", "Salic_balance" to "80")))
        val pager = Robolectric.buildActivity(SalikActivity::class.java).setup().get().requireViewById<GridViewPager>(R.id.taxi_pager)

        // Sends the list again with a second account while the screen is open; after idle each
        // page must hold one account number.
        phone.send("/salik_items", listOf(
                mapOf("Salik_number" to "12345", "Salic_balance" to "80"),
                mapOf("Salik_number" to "67890", "Salic_balance" to "7")))
        idle()

        // Each page's texts are filtered down to the two numbers, so other text on the page
        // doesn't matter.
        assertEquals(listOf(listOf("12345"), listOf("67890")), pages(pager).map { it.filter { text -> text == "12345" || text == "67890" } })
    }

    @Test
    fun salikShowsThePlainPageWhenThePhoneHasNoAccounts() {
        // An empty list must give one column holding only the no-accounts text.
        PhoneEnd().send("/salik_items", emptyList<Any>())

        val pager = Robolectric.buildActivity(SalikActivity::class.java).setup().get().requireViewById<GridViewPager>(R.id.taxi_pager)

        assertEquals(1, pager.adapter.getColumnCount(0))
        assertEquals(listOf(pager.context.getString(R.string.watch_no_salik_accounts)), texts(pager))
    }

    /** The pages that the pager shows one by one: the texts of each. */
    private fun pages(pager: GridViewPager) = (0 until pager.adapter.getColumnCount(0)).map { pager.setCurrentItem(0, it); texts(pager) }

    @Test
    fun parkingShowsEachParkedVehicleOnAPageOfItsOwn() {
        val phone = PhoneEnd()
        phone.send("/sign_in", phoneUser)
        val parking = Robolectric.buildActivity(ParkingActivity::class.java).setup().get()
        // Each vehicle's ticket ends one hour from now.
        fun parked(plate: String) = parking_vehicle(plate, "Private", "318C", "1").apply {
            setPlateCode("A"); setPLateSourceid("2"); setExpored_time(Calendar.getInstance().apply { add(Calendar.HOUR, 1) })
        }
        // no parking balance and no zone nearby: the pages are the two vehicles'
        phone.send("/parking_details", ParkingDetails().apply { setParkedVehicles(arrayListOf(parked("12345"), parked("67890"))) })
        idle()

        // pages() moves the pager to column n of row 0 before collecting its texts, and leaves it
        // on the last column.
        val plates = pages(parking.requireViewById(R.id.parking_pager)).map { it.filter { text -> text == "12345" || text == "67890" } }
        assertEquals(listOf(listOf("12345"), listOf("67890")), plates)
    }

    @Test
    fun vehiclesAndFinesShowTheFinesThenEachVehicleOrThePlainPage() {
        val phone = PhoneEnd()
        phone.send("/sign_in", phoneUser)
        // Sends both lists, then builds a fresh screen and returns its pages; later calls expect
        // the newly sent lists to be what the screen shows.
        fun pages(vehicles: List<UserVehicleItem>, fines: List<Plate_fines>): List<List<String>> {
            phone.send("/vehicles", vehicles)
            phone.send("/fines", fines)
            return pages(Robolectric.buildActivity(VehiclesAndFinesActivityLoggedin::class.java).setup().get().requireViewById(R.id.pager))
        }
        // Expiry 10 days ahead: 10 × 86 400 000 ms.
        val vehicle = UserVehicleItem().apply { setPlateNumber("12345"); setExpiryDate(Date(System.currentTimeMillis() + 10 * 86_400_000L)) }
        val expiry = RuntimeEnvironment.getApplication().getString(R.string.watch_registration_expires_in)
        // fines(plate, total) fixes the other arguments, so only plate and total vary.
        fun fines(plate: Int, total: Int) = Plate_fines(plate, "White", total, 1, Calendar.getInstance())

        // two plates with fines: the first plate's total, then the vehicle's expiry
        val withFines = pages(listOf(vehicle), listOf(fines(12345, 600), fines(67890, 400)))
        // Two plates with fines and one vehicle give two pages: the fines page, showing the first
        // plate's 600, then the vehicle's expiry.
        assertEquals(2, withFines.size)
        assertTrue(withFines[0].toString(), "600" in withFines[0])
        assertTrue(withFines[1].toString(), expiry in withFines[1])
        // no fines: the vehicle's expiry alone
        assertEquals(listOf(true), pages(listOf(vehicle), emptyList()).map { expiry in it })
        // neither: the plain page
        assertEquals(listOf(listOf(RuntimeEnvironment.getApplication().getString(R.string.watch_no_fines_or_expiries))), pages(emptyList(), emptyList()))
    }

    @Test
    fun greenPointsOpenTheGuestScreenUntilTheUserSignsIn() {
        val guestMore = Robolectric.buildActivity(OthersActivity::class.java).setup().get()
        val guestList = guestMore.requireViewById<ListView>(R.id.list)
        // As a guest, tapping the first list item must start GreenPointsActivityGuest.
        guestList.performItemClick(guestList, 0, 0)
        assertEquals(GreenPointsActivityGuest::class.java.name, shadowOf(guestMore).nextStartedActivity.component!!.className)

        PhoneEnd().send("/sign_in", phoneUser)
        // After sign-in, a newly built screen must start the logged-in screen instead.
        val more = Robolectric.buildActivity(OthersActivity::class.java).setup().get()
        val list = more.requireViewById<ListView>(R.id.list)
        list.performItemClick(list, 0, 0)
        assertEquals(GreenPointsActivityLoggedin::class.java.name, shadowOf(more).nextStartedActivity.component!!.className)
    }
}
