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
import com.cysaria.rtadubai.ui.salik.SalikActivity
import com.cysaria.rtadubai.utility.RTA_Wear
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(WatchTestRunner::class)
@Config(application = RTA_Wear::class)
class WatchAppTest {
    /** What the older app's WatchAPIConnector.send_userState sends: its User, here with the fields that matter. */
    private val phoneUser = mapOf("first_name_en" to "Ahmed", "first_name_ar" to "أحمد", "mail" to "ahmed@example.com")

    @After
    fun signOut() {
        RTA_Wear.USER = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun startsToTheHomeGridAndGreetsTheUserThePhoneSignsIn() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val greeting = home.requireViewById<TextView>(R.id.user_name)
        assertEquals(View.VISIBLE, home.requireViewById<View>(R.id.parking_frame).visibility)
        assertEquals("Hi", greeting.text.toString())

        PhoneEnd().send("/sign_in", phoneUser)
        idle()

        assertEquals("Hi Ahmed", greeting.text.toString())
    }

    @Test
    fun logOutFromThePhoneDropsTheNameAndTheCachedSalikAccounts() {
        val phone = PhoneEnd()
        phone.send("/sign_in", phoneUser)
        phone.send("/salik_items", listOf(mapOf("Salik_number" to "12345", "Salic_balance" to "80.5")))
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        phone.send("/log_out", "")
        idle()

        assertEquals("Hi", home.requireViewById<TextView>(R.id.user_name).text.toString())
        val salik = Robolectric.buildActivity(SalikActivity::class.java).setup().get()
        assertEquals(View.GONE, salik.requireViewById<View>(R.id.salik_footer_section).visibility)
    }

    @Test
    fun salikShowsEachAccountsBalanceInWholeDirhams() {
        PhoneEnd().send("/salik_items", listOf(
                mapOf("Salik_number" to "12345", "Salic_balance" to "80.9"),
                mapOf("Salik_number" to "67890", "Salic_balance" to "7")))

        val salik = Robolectric.buildActivity(SalikActivity::class.java).setup().get()
        val pager = salik.requireViewById<GridViewPager>(R.id.taxi_pager)

        assertEquals(2, pager.adapter.getColumnCount(0))
        assertEquals("80", pager.requireViewById<TextView>(R.id.taxi_status).text.toString())
        assertEquals("12345", pager.requireViewById<TextView>(R.id.taxi_refernce_number).text.toString())
    }

    @Test
    fun greenPointsOpenTheGuestScreenUntilTheUserSignsIn() {
        val guestMore = Robolectric.buildActivity(OthersActivity::class.java).setup().get()
        val guestList = guestMore.requireViewById<ListView>(R.id.list)
        guestList.performItemClick(guestList, 0, 0)
        assertEquals(GreenPointsActivityGuest::class.java.name, shadowOf(guestMore).nextStartedActivity.component!!.className)

        PhoneEnd().send("/sign_in", phoneUser)
        val more = Robolectric.buildActivity(OthersActivity::class.java).setup().get()
        val list = more.requireViewById<ListView>(R.id.list)
        list.performItemClick(list, 0, 0)
        assertEquals(GreenPointsActivityLoggedin::class.java.name, shadowOf(more).nextStartedActivity.component!!.className)
    }
}
