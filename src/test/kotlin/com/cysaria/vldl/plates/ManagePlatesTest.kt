/*
 * Checks manage plates at two levels against BackendStandIn's PlatesEndpoints. The first test
 * calls the repository's owned-plate and requested-plate loads directly. The second composes
 * ManagePlateScreen in a Robolectric activity with a ManagePlateViewModel. The screen test waits
 * on the compose rule's node tree for the requested plate's texts to appear, since they show up
 * only after the view model's load completes.
 */
package com.cysaria.vldl.plates

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.NavHostController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.NetworkResult
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.network.PlatesService
import com.cysaria.vldl.plates.managePlate.managePlateScreen.ManagePlateScreen
import com.cysaria.vldl.plates.managePlate.managePlateScreen.ManagePlateViewModel
import com.cysaria.vldl.repository.PlatesRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendStandIn
import standin.backend.PlatesEndpoints

/** Manage plates, as the manage-plates screen loads it: the customer's owned plates and the plates asked for, which it lists. */
@RunWith(RobolectricTestRunner::class)
class ManagePlatesTest {
    /**
     * An empty rule composes nothing itself; it only finds nodes in content the test sets on an
     * activity.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun ownedAndRequestedPlatesAreLoaded() = runBlocking {
        // Resets the shared part before seeding, so only these three plates are served.
        BackendStandIn.shared().part(PlatesEndpoints::class.java).apply {
            reset()
            addUserPlate(31, "4321", "PRIVATE", "ON A VEHICLE")
            addUserPlate(32, "88", "CLASSICAL", "IN STOCK")
            addRequestedPlate(601, "999", "PRIVATE", "UNDER_REVIEW")
        }
        val repository = PlatesRepository(standInRetrofit().create(PlatesService::class.java))

        val owned = (repository.getUserPlate().first() as NetworkResult.Success).dataModel.userPlates!!
        val requested = (repository.getReservedPlate().first() as NetworkResult.Success).dataModel

        // Owned plates come back in the order they were added, each with the metal plate status it
        // was given.
        assertEquals(listOf("4321", "88"), owned.map { it.plateNo })
        assertEquals("ON A VEHICLE", owned.first().metalPlateStatus)
        assertEquals("999", requested.single().plateNumber)
        // The requested plate's status is a nested object; its code is the status it was added
        // with.
        assertEquals("UNDER_REVIEW", requested.single().plateRequestedStatus?.code)
    }

    @Test
    fun aRequestedPlateIsListedOnTheScreen() {
        BackendStandIn.shared().part(PlatesEndpoints::class.java).apply { reset(); addRequestedPlate(602, "1631", "PRIVATE", "UNDER_REVIEW") }
        val app = RuntimeEnvironment.getApplication()
        // The view model's second dependency, RtaDataStore, is built over the application context.
        val vm = ManagePlateViewModel(PlatesRepository(standInRetrofit().create(PlatesService::class.java)), RtaDataStore(app))
        // setup() takes the activity to the resumed state so that setContent composes.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent { ManagePlateScreen(NavHostController(app), vm) }

        // Waits up to 30 seconds for the requested-plate heading, then waits again for the card's
        // texts in the unmerged tree.
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Manage plates requested plate").fetchSemanticsNodes().isNotEmpty() }
        // the card draws the plate (its number) and names its category
        compose.waitUntil(30_000) { listOf("1631", "Category Private").all { compose.onAllNodesWithText(it, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() } }
        // Tears the activity down so its composition does not outlive the test.
        activity.pause().stop().destroy()
    }
}
