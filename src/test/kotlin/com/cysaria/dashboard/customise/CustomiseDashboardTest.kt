/*
 * Tests CustomiseDashboardViewModel on a real RtaDataStore. The view model loads its category list
 * asynchronously, and updateCustomiseItem toggles an item's favourite flag. saveChanges either
 * stores the favourites or, with fewer than four, raises isRemoteErrorSheetVisible without writing
 * anything. The second test hosts CustomiseDashboardScreen in a Robolectric activity so the
 * compose rule can click the sheet's Reset button. Waits are done by idling the main looper until
 * a condition holds.
 */
package com.cysaria.dashboard.customise

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.DashboardCustomiseCategories
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Customising the dashboard: the user picks the services of "My dashboard" and saves them. */
@RunWith(RobolectricTestRunner::class)
class CustomiseDashboardTest {
    /**
     * The application context, used both for the DataStore and for the NavControllers passed to
     * saveChanges.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Idles the main looper up to 200 times with 10 ms sleeps and returns early once done holds.
     * It does not fail on timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /** All six services start selected; fewer than four can't be saved, four and more are stored. */
    @Test
    fun atLeastFourServicesAreSaved() {
        val store = RtaDataStore(context)
        // A snapshot of the stored categories. It proves the refused save wrote nothing, and it
        // shows when the accepted save has landed.
        val before = runBlocking { store.getCustomDashboardCategories().first() }
        val vm = CustomiseDashboardViewModel(store)
        waitFor { !vm.uiState.value.categoryList.isNullOrEmpty() }
        val all = vm.uiState.value.categoryList!!
        // All six categories start as favourites.
        assertEquals(6, all.count { it.isFavourite })

        val dropped = listOf(
            DashboardCustomiseCategories.Parking.name,
            DashboardCustomiseCategories.Salik.name,
            DashboardCustomiseCategories.Fines.name
        )
        // Toggling Parking, Salik and Fines leaves 6 - 3 = 3 favourites, below the minimum of
        // four, so the following save is refused.
        all.filter { it.type in dropped }.forEach { vm.updateCustomiseItem(it) }
        vm.saveChanges(NavController(context))
        // The sheet flag is asserted without waiting, so it must be set during the saveChanges
        // call itself.
        assertEquals(true, vm.uiState.value.isRemoteErrorSheetVisible)
        assertEquals(before, runBlocking { store.getCustomDashboardCategories().first() })

        // Clears the flag; after the accepted save it is expected to be null rather than false.
        vm.resetRemoteErrorState()
        // Toggling Salik back gives 3 + 1 = 4 favourites, which is enough for the save to be
        // stored.
        vm.updateCustomiseItem(all.first { it.type == DashboardCustomiseCategories.Salik.name })
        vm.saveChanges(NavController(context))
        // The stored write completes asynchronously, so the test polls until the stored value
        // differs from the snapshot.
        waitFor { runBlocking { store.getCustomDashboardCategories().first() } != before }
        val saved = runBlocking { store.getCustomDashboardCategories().first() }!!
        // The saved favourites must keep the list's order, with Salik between Vehicles and Nol.
        assertEquals(
            listOf(
                DashboardCustomiseCategories.DriversAndLicensing.name,
                DashboardCustomiseCategories.Vehicles.name,
                DashboardCustomiseCategories.Salik.name,
                DashboardCustomiseCategories.Nol.name
            ),
            saved.filter { it.isFavourite }.map { it.type }
        )
        assertTrue(vm.uiState.value.isRemoteErrorSheetVisible == null)
    }

    /** Saving fewer than four services opens the sheet, whose Reset brings the unsaved choice back. */
    @Test
    fun resetInTheMinimumServicesSheetRestoresTheServices() {
        val vm = CustomiseDashboardViewModel(RtaDataStore(context))
        waitFor { !vm.uiState.value.categoryList.isNullOrEmpty() }
        val chosen = vm.uiState.value.categoryList!!.filter { it.isFavourite }.map { it.type }
        // A fully set-up activity lets setContent host the screen, and the empty compose rule then
        // finds its nodes.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val nav = NavController(activity)
        activity.setContent { CustomiseDashboardScreen(vm, nav) }
        // Toggles off the first three favourites, leaving three of six, so saveChanges opens the
        // minimum-services sheet with its Reset button.
        vm.uiState.value.categoryList!!.filter { it.isFavourite }.take(3).forEach { vm.updateCustomiseItem(it) }
        vm.saveChanges(nav)
        compose.onNodeWithText("Reset").performClick()
        compose.waitForIdle()

        // Reset must bring back exactly the favourites recorded before any toggle, in the same
        // order.
        assertEquals(chosen, vm.uiState.value.categoryList!!.filter { it.isFavourite }.map { it.type })
    }
}
