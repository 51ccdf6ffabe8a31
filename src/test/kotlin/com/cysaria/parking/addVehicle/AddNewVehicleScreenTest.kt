/*
 * Renders AddNewVehicleScreen with a view model built on three sources: ParkingRepository over
 * standInRetrofit, an RtaDataStore, and ParkingLocalRepository over an in-memory Room database.
 * The test seeds one vehicle category, one emirate and two plate codes into the ParkingEndpoints
 * part of the shared BackendStandIn. It then clicks through the UI by visible text and text fields
 * in the order the form needs: type first, which loads the codes, then code, number and nick name.
 * After saving, it waits to leave the form and reads the stored vehicle back from the database.
 */
package com.cysaria.parking.addVehicle

import android.app.Application
import androidx.compose.ui.test.hasSetTextAction
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.room.Room
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.database.RtaOneDatabase
import com.cysaria.navigation.ParkingDirection
import com.cysaria.network.standInRetrofit
import com.cysaria.parking.network.ParkingServices
import com.cysaria.parking.repository.ParkingLocalRepository
import com.cysaria.parking.repository.ParkingRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendStandIn
import standin.backend.ParkingEndpoints

/**
 * Adding a vehicle as a guest on the add-vehicle screen: the vehicle types and the Dubai plate codes come from the
 * parking lookups; the guest picks the type and the code in their sheets, types the number and a nick name, and
 * saves; the plate is kept on the device and the success screen opens with it.
 */
@RunWith(RobolectricTestRunner::class)
class AddNewVehicleScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Reset at construction and again in clear, so the categories and codes seeded here do not
     * carry over to other tests that use the shared backend.
     */
    private val parking = BackendStandIn.shared().part(ParkingEndpoints::class.java).apply { reset() }
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Each test gets a fresh in-memory database, closed in clear. allowMainThreadQueries lets the
     * test read the DAO from its own thread, which Room otherwise refuses.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, RtaOneDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun clear() {
        parking.reset()
        db.close()
    }

    // The save runs on the database's own thread, then navigates on the main looper.
    private fun idleUntil(done: () -> Boolean) {
        // Polls for up to 30 seconds, calling waitForIdle so that compose and the main looper
        // catch up between checks. It returns quietly on timeout, and the route assertion then
        // reports the failure.
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    @Test
    fun guestSavesAPrivateDubaiPlate() {
        // Category id 1 is named Private. The emirate and code calls repeat ids 1 and 2, which
        // ties them to this category and to the Dubai emirate.
        parking.addVehicleCategory(1, "Private")
        parking.addPlateEmirate(1, 2, "Dubai")
        parking.addPlateCode(1, 2, 11, "A")
        // Code B gets id 12; the saved vehicle's plateCodeId is checked against it at the end.
        parking.addPlateCode(1, 2, 12, "B")
        val vm = AddNewVehicleViewModel(
            ParkingRepository(standInRetrofit().create(ParkingServices::class.java)),
            RtaDataStore(app),
            ParkingLocalRepository(db.parkingDao()),
        )
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = ParkingDirection.addNewVehicle.destination) {
                composable(ParkingDirection.addNewVehicle.destination) {}
                composable(ParkingDirection.addNewVehicleSuccessRoute) {}
            }
        }
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { AddNewVehicleScreen(vm, nav) }
        // The screen is ready once the categories have loaded and the user type read from the
        // store is GUEST; a click made earlier could find an empty sheet.
        compose.waitUntil(30_000) { vm.uiState.value.categoriesList.isNotEmpty() && vm.uiState.value.userType == "GUEST" }

        // Vehicle type opens the type sheet, from which Private is then picked.
        compose.onNodeWithText("Vehicle type").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Private").performClick()
        // Choosing the type loads that type's plate codes, and both seeded codes must arrive
        // before the code sheet is opened.
        compose.waitUntil(30_000) { vm.uiState.value.plateCodeList.size == 2 }
        compose.onNodeWithText("Enter parking add vehicle code").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("B").performClick()
        compose.waitForIdle()
        // The text fields are taken by position: the first is the plate number and the second the
        // nick name, so a change in field order breaks this.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("54321")
        fields[1].performTextReplacement("Work car")
        compose.waitForIdle()
        // performScrollTo brings the save button into view before the click, since it can lie
        // below the visible area.
        compose.onNodeWithText("Save vehicle plate").performScrollTo().performClick()
        // Waits until any route other than the form is current.
        idleUntil { nav.currentDestination?.route != ParkingDirection.addNewVehicle.destination }

        assertEquals(ParkingDirection.addNewVehicleSuccessRoute, nav.currentDestination?.route)
        // single() also checks that exactly one vehicle was stored.
        val saved = runBlocking { db.parkingDao().getLocalVehicles().first() }.single()
        // The emirate and category names come from the seeded lookups, not from what was typed.
        assertEquals(listOf("Work car", "Dubai", "Private", "B", "54321"),
            listOf(saved.nickName, saved.plateEmirate, saved.plateCategory, saved.plateCode, saved.plateNumber))
        assertEquals(12, saved.plateCodeId)
    }
}
