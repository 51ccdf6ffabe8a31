/*
 * Drives three settings screens as a returning user through Robolectric controllers and checks
 * what they show. Each test first seeds state, such as a cached plate list or notification list,
 * then opens the screen on top, acts on it and idles the main looper so posted work runs before
 * asserting. The second and third tests pause and stop the screen, change state, then restart it
 * and check the result. The screen field holds whichever controller a test opened, so end() can
 * tear it down, and all() flattens view trees so pop-up contents can be searched.
 */
package com.cysaria.rtadubai.legacy

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.allFragments
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Plate
import com.cysaria.rtadubai.onTop
import com.cysaria.rtadubai.popups
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils
import com.cysaria.rtadubai.returningUser
import com.cysaria.rtadubai.rightMenu.settingsMenu.Mynol
import com.cysaria.rtadubai.rightMenu.settingsMenu.my_vehicles.My_AllVehicles
import com.cysaria.rtadubai.rightMenu.settingsMenu.my_vehicles.screens.MyParkingVehicle_fragment
import com.cysaria.rtadubai.serviceDashboard.Parking.Add_plate
import com.lifeofcoding.cacheutlislibrary.CacheUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The settings menu's screens as a returning user finds them: My vehicles' parking page shows its empty text once its
 *  last saved plate is swiped away; My vehicles opens its add-a-plate form though its state was saved just before; a
 *  screen that comes back after the notifications were cleared hides its count. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class SettingsScreensTest {

    /**
     * Set by each test to the controller it opened; the null-safe calls in end() cover a test that
     * fails before setting it.
     */
    private var screen: ActivityController<*>? = null

    @After
    fun end() {
        // Runs the rest of the lifecycle so the activity is destroyed.
        screen?.pause()?.stop()?.destroy()
        // Runs whatever the teardown posted to the main looper.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theParkingVehiclesPageShowsItsEmptyTextOnceItsLastSavedPlateIsDeleted() {
        returningUser()
        // Points the cache library at the test application before the plate list is written.
        CacheUtils.configureCache(RuntimeEnvironment.getApplication())
        // Exactly one saved plate, which CashUtils.GetLocalPlates() later reads back, so one
        // delete empties the list.
        CacheUtils.writeObjectFile("cash_file_plate", arrayListOf(Plate().apply { setPlateNo(12345); setCategory("A"); setType("Private"); setTypeDesc("Dubai") }))
        val vehicles = onTop(My_AllVehicles::class.java).visible().also { screen = it }.get()
        // Tapping the vehicle detail entry opens the parking page; idling lets its fragment
        // transaction commit.
        vehicles.findViewById<View>(R.id.vehicle_detail)!!.performClick()
        ShadowLooper.idleMainLooper()
        val page = vehicles.allFragments().filterIsInstance<MyParkingVehicle_fragment>().single().view!!
        val list = page.findViewById<SwipeMenuListView>(R.id.listView)!!
        val empty = page.findViewById<TextView>(R.id.No_items)!!
        // With one plate the empty text starts hidden, so the later VISIBLE check shows that the
        // delete changed it.
        assertEquals(View.GONE, empty.visibility)
        // the row swiped to the left shows its Delete button, which is tapped
        val row = list.getChildAt(0)!!
        // The vertical middle of the first row, so both touch events land on it.
        val y = row.top + row.height / 2f
        val time = SystemClock.uptimeMillis()
        // The press starts 10 px from the right edge and lifts 100 ms later at 300 px from it, a
        // 290 px swipe to the left.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, list.width - 10f, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, list.width - 300f, y, 0))
        ShadowLooper.idleMainLooper()
        // Searches every view under each root that popups() returns; single fails if no TextView,
        // or more than one, reads "Delete".
        popups().flatMap { all(it) }.filterIsInstance<TextView>().single { it.text.toString() == "Delete" }.performClick()
        ShadowLooper.idleMainLooper()
        // The delete reaches the stored list, not only the adapter.
        assertEquals(0, CashUtils.GetLocalPlates().size)
        assertEquals(View.VISIBLE, empty.visibility)
    }

    @Test
    fun myVehiclesOpensItsAddAPlateFormThoughItsStateWasSavedJustBefore() {
        returningUser()
        val controller = onTop(My_AllVehicles::class.java).visible().also { screen = it }
        // Pauses and stops the activity so the call below arrives while it is stopped.
        controller.pause().stop()
        // Requests the add-a-plate form while stopped; the form is expected to be present once the
        // screen is back.
        controller.get().ChangeToAddParkingVehicle(true)
        controller.restart().start().resume()
        // Lets posted fragment work run before the check.
        ShadowLooper.idleMainLooper()
        // Passes if any fragment returned by allFragments() is an Add_plate.
        assertTrue(controller.get().allFragments().any { it is Add_plate })
    }

    @Test
    fun aScreenThatComesBackAfterTheNotificationsWereClearedHidesItsCount() {
        returningUser()
        CacheUtils.configureCache(RuntimeEnvironment.getApplication())
        // One notification that is not closed, so the counter reads "1" at first.
        CacheUtils.writeObjectFile("cache_file_notifications", arrayListOf(Notification_item().apply { setId("1"); setMessageEn("Your parking ends soon"); setType(5); setClosed(false) }))
        val controller = onTop(Mynol::class.java).visible().also { screen = it }
        // the screen's own counter (its page's header), not the dashboard's under it
        val counter = Mynol::class.java.getDeclaredField("notification_counter").apply { isAccessible = true }.get(controller.get()) as TextView
        assertEquals(listOf("1", View.VISIBLE), listOf(counter.text.toString(), counter.visibility))
        controller.pause().stop()
        // Clears the stored notifications while the screen is stopped, so only the return to the
        // screen can update the counter.
        CashUtils.DeleteAllNotificationItem()
        controller.restart().start().resume()
        // The same counter view as before is checked, so the resumed screen has to update this
        // view itself.
        assertEquals(View.GONE, counter.visibility)
    }

    /**
     * Depth-first: the view itself, then each child's subtree in index order; a plain View yields
     * only itself.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()
}
