/*
 * Registers DeviceCalendars as the calendar content provider, caches one driving licence marked
 * for calendar events, opens ComingSoon with link "183" and taps its verify button. The test then
 * checks the calendar id of each inserted event. DeviceCalendars answers calendar queries from an
 * in-memory SQLite table of two calendars, only one of them primary, and records every inserted
 * event's values in order. Two events are expected, both in calendar 7.
 */
package com.cysaria.rtadubai.projectUtils.pop_ups

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.CalendarContract
import android.widget.TextView
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity
import com.lifeofcoding.cacheutlislibrary.CacheUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.GregorianCalendar

/** The pop-up that offers to put a driving licence's expiry into the device calendar (older app, ComingSoon "183"). */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class LicenceCalendarPromptTest {

    /** The device's calendars: 2 is one the user follows (another account's), 7 the user's own, its primary one. */
    class DeviceCalendars : ContentProvider() {
        /**
         * Every inserted event in insertion order; the test reads the calendar ids from it.
         */
        val events = ArrayList<ContentValues>()
        private lateinit var calendars: SQLiteDatabase

        override fun onCreate(): Boolean {
            // A null path creates an in-memory database, which lives only as long as the provider.
            calendars = SQLiteDatabase.create(null)
            calendars.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, account_name TEXT, isPrimary INTEGER)")
            // Calendar 2 is not primary and calendar 7 is, so a query filtering on isPrimary finds
            // only 7.
            calendars.execSQL("INSERT INTO calendars VALUES (2, 'holidays@group.example', 0), (7, 'sara@example.ae', 1)")
            return true
        }

        /**
         * Only URIs whose first path segment is calendars are served, passing projection,
         * selection, args and sort order on to the table. Every other URI gets a null cursor.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor? =
            if (uri.pathSegments[0] == "calendars") calendars.query("calendars", projection, selection, args, null, null, order) else null

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // Copies the values, so later changes by the caller don't alter the record.
            events.add(ContentValues(values))
            // Appends the event's 1-based position to the URI; the second insert, for example,
            // gets id 2.
            return ContentUris.withAppendedId(uri, events.size.toLong())
        }

        override fun getType(uri: Uri): String? = null
        /**
         * Updates and deletes report zero rows affected.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Nullable so end() skips teardown when a test fails before building the screen.
     */
    private var screen: ActivityController<ComingSoon>? = null

    @After
    fun end() {
        screen?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theLicencesEventsGoToTheUsersOwnCalendar() {
        // setupContentProvider creates the provider and registers it under the calendar authority,
        // so the screen's content resolver reaches it.
        val device = Robolectric.setupContentProvider(DeviceCalendars::class.java, CalendarContract.AUTHORITY)
        val licence = DriverDetialsByTrafficNoEntity().apply {
            setLicenseNo("1234567"); setExpiryDate(GregorianCalendar(2027, 2, 10).time); setAddEventOnRefresh(true)
        }
        // The cache must be configured before the licence list is written under
        // cache_file_license.
        CacheUtils.configureCache(app)
        CacheUtils.writeObjectFile("cache_file_license", listOf(licence))
        // Link "183" selects the licence calendar offer.
        val popUp = Robolectric.buildActivity(ComingSoon::class.java, Intent(app, ComingSoon::class.java).putExtra("link", "183"))
            .setup().also { screen = it }.get()
        popUp.findViewById<TextView>(R.id.verify_button)!!.performClick()
        // the expiry day's event and the one a week after it
        assertEquals(listOf(7L, 7L), device.events.map { it.getAsLong(CalendarContract.Events.CALENDAR_ID) })
    }
}
