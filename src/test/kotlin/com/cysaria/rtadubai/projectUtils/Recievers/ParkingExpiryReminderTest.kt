/*
 * Checks the parking reminder from scheduling to display. remindAndDeliver() has
 * L_NotificationUtils schedule a ticket that ends in 30 minutes and takes the next alarm from the
 * shadow AlarmManager. It checks that the alarm fires 10 minutes before expiry, hands the alarm's
 * saved intent straight to AlarmReceiver, and returns every notification the shadow
 * NotificationManager holds. The tests read the notification's text and tap intent, a second
 * plate's alarm, and the case where local notifications are switched off. declareSplash runs
 * before each test so the tap intent's target activity can resolve.
 */
package com.cysaria.rtadubai.projectUtils.Recievers

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.preference.PreferenceManager
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.MainDashboard.Splash
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.projectUtils.local_Notifications_Utils.L_NotificationUtils
import com.cysaria.rtadubai.sharedModels.parking_vehicle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar

/** Parking expiry reminder (older app): an alarm 10 minutes before the ticket ends, shown by AlarmReceiver. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class ParkingExpiryReminderTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun declareSplash() {
        // The package that Robolectric parses is resources.ap_'s (the phone app's manifest), which lacks the
        // older app's Splash, the parent screen of the reminder's tap.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, Splash::class.java))
    }

    /** Schedules the reminder for a ticket ending in 30 minutes and hands the alarm's intent to the receiver. */
    private fun remindAndDeliver(): List<Notification> {
        // Sets expiry 30 minutes ahead, so the alarm (10 minutes earlier, at now + 20 min) still
        // lies in the future.
        val expiry = Calendar.getInstance().apply { add(Calendar.MINUTE, 30) }
        val vehicle = parking_vehicle("40213", "Private", "365C", "1").apply {
            setPlateCode("K")
            setPLateSourceid("2")
            setExpored_time(expiry)
        }
        L_NotificationUtils.Scheduale_Parking_Notification(vehicle)
        // peekNextScheduledAlarm gives the earliest pending alarm; !! fails the test if none was
        // set.
        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).peekNextScheduledAlarm()!!
        // 10 * 60_000 ms is ten minutes, so the trigger must be expiry minus 600000 ms.
        assertEquals(expiry.timeInMillis - 10 * 60_000, alarm.triggerAtTime)
        // Calls the receiver directly with the PendingIntent's saved intent, instead of waiting
        // for the alarm to fire.
        AlarmReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)
        return shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
    }

    @Test
    fun theReminderNamesThePlateAndTheTenMinutesLeft() {
        val shown = remindAndDeliver()
        // Exactly one notification must be shown, naming the plate as Dubai K 40213.
        assertEquals(1, shown.size)
        assertEquals("Your Parking ticket for Vehicle Dubai K 40213 is expiring in 10 minutes.",
            shown[0].extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun tappingTheReminderOpensTheApp() {
        // single() again requires exactly one notification; contentIntent is its tap action.
        val tap = remindAndDeliver().single().contentIntent
        assertNotNull("the reminder has no tap action", tap)
        // savedIntents.last() is the final intent in the PendingIntent's stack, the one that ends
        // up on top, and it must target Splash.
        assertEquals(Splash::class.java.name, shadowOf(tap).savedIntents.last().component!!.className)
    }

    @Test
    fun anotherPlatesTicketGetsItsOwnReminder() {
        // The first plate's alarm (now + 20 min) is scheduled first. The second (now + 35 min)
        // must be added alongside it, and peekNextScheduledAlarm would return the earlier one.
        remindAndDeliver()
        val expiry = Calendar.getInstance().apply { add(Calendar.MINUTE, 45) }
        L_NotificationUtils.Scheduale_Parking_Notification(parking_vehicle("51377", "Private", "365C", "1").apply {
            setPlateCode("M")
            setPLateSourceid("2")
            setExpored_time(expiry)
        })
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        // any() over all scheduled alarms looks for the second plate's trigger, 45 − 10 = 35
        // minutes from now.
        assertTrue(alarms.any { it.triggerAtTime == expiry.timeInMillis - 10 * 60_000 })
    }

    @Test
    fun noReminderIsShownWhenLocalNotificationsAreOff() {
        // The preference is switched off before scheduling. remindAndDeliver still asserts the
        // alarm time, so the alarm must be set but nothing shown.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("local_notification", false).commit()
        assertTrue(remindAndDeliver().isEmpty())
    }
}
