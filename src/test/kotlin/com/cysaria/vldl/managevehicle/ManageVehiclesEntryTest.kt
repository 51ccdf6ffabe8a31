/*
 * Covers two entries into vehicle management. The More dashboard's vehicle card loads for a
 * signed-in user with a traffic file number, and the unregistered tab lists vehicles by chassis
 * number. Both tests add vehicles to the shared VehicleEndpoints and then poll view model state
 * while draining the main looper. The data store and the in-memory Room database are shared by the
 * tests in this class, and clear() puts the login state back and closes the database after each
 * test.
 */
package com.cysaria.vldl.managevehicle

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.NavController
import androidx.room.Room
import com.cysaria.alharees.repository.DraftLocalRepository
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.ParkingServiceCommon
import com.cysaria.common.network.SalikCommonService
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.ParkingRepositoryCommon
import com.cysaria.common.repository.SalikCommonRepository
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.dashboard.data.MoreServiceType
import com.cysaria.dashboard.moredashbord.MoreDashboardViewModel
import com.cysaria.database.RtaOneDatabase
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.managevehicle.v2.select.ManageChooseVehicleViewModel
import com.cysaria.vldl.managevehicle.v2.select.UnRegisteredVehicleTab
import com.cysaria.vldl.network.VehicleInspectionService
import com.cysaria.vldl.repository.VehicleInspectionRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.VehicleEndpoints

/**
 * Managing vehicles opens from the More dashboard's vehicle card menu, which opens once the signed-in user's
 * vehicles (those on the linked traffic file) are loaded into the card.
 */
@RunWith(RobolectricTestRunner::class)
class ManageVehiclesEntryTest {
    /**
     * The empty rule only serves the second test, which sets its own content on a Robolectric
     * activity.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = RuntimeEnvironment.getApplication()
    private val store = RtaDataStore(app)
    /**
     * The database lives in memory for one test instance only. Main thread queries are allowed so
     * that DAO calls made on the main looper do not throw.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, RtaOneDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun clear() {
        // The setters are suspend functions, hence runBlocking. Writing an empty traffic file
        // number and a false login flag keeps later tests from starting signed in.
        runBlocking { store.setTFN(""); store.setIsUserLoggedin(false) }
        db.close()
    }

    /**
     * A dagger.Lazy whose get() throws. It fills each dependency of the view model that only
     * screens use, so resolving one fails the test at once.
     */
    private fun <T> none() = dagger.Lazy<T> { error("no screen is opened in this test") }

    @Test
    fun theVehicleCardsMenuOpensForAUserWithVehicles() {
        // The shared part keeps vehicles from earlier tests, so the card may show a different
        // vehicle from this one.
        BackendStandIn.shared().part(VehicleEndpoints::class.java)
            .addVehicle("MNGENTRY000000001", "Lexus", "LX", "61234", "2030-03-01")
        // The dashboard reads both values from the store, so they are written before the view
        // model starts loading.
        runBlocking { store.setIsUserLoggedin(true); store.setTFN("50061234") }
        val retrofit = standInRetrofit()
        val salik = SalikCommonRepository(retrofit.create(SalikCommonService::class.java))
        // The Salik repository fills two constructor slots.
        val vm = MoreDashboardViewModel(
            none(), store, salik, ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java)), salik,
            VLDLCommonRepository(retrofit.create(VLDLService::class.java)),
            DraftLocalRepository(db.madinatiDraftDao(), db.reportSubmitDao(), db.madinatiDraftAttachmentDao()),
            none(), none(), none(), none(), none(), none(),
        )
        val nav = NavController(app)
        // The first call loads the services list and the login flag.
        vm.initInterfaceData(nav)
        idleUntil { vm.uiState.value.isUserLoggedIn == true && !vm.uiState.value.services.isNullOrEmpty() }
        // the screen sets up again once the login flag is in (its LaunchedEffect's key)
        vm.initInterfaceData(nav)
        // A local function, so that each call reads the latest state. first throws if no card of
        // type VEHICLE is present.
        fun card() = vm.uiState.value.services?.first { it.type == MoreServiceType.VEHICLE }
        // Both flags are needed, because the menu opens only once the card has its vehicle data.
        idleUntil { card()?.run { showDeLink && isDataLoaded } == true }

        assertTrue(card()!!.showDeLink && card()!!.isDataLoaded)
        // the card shows the vehicle whose licence expires first (other tests add vehicles to the stand-in too)
        assertTrue(!card()!!.expiryDate.isNullOrEmpty() && !card()!!.idValue.isNullOrEmpty())
    }

    /** The unregistered tab names each vehicle by its make and chassis number, so a tap picks a known one. */
    @Test
    fun theUnregisteredTabNamesEachVehicle() {
        // Both vehicles get an empty plate number and have chassis numbers that no other test
        // uses, so each one can be found by text.
        val vehicles = BackendStandIn.shared().part(VehicleEndpoints::class.java)
        vehicles.addVehicle("MNGUNREG000000001", "Nissan", "Patrol", "", "2030-03-01")
        vehicles.addVehicle("MNGUNREG000000002", "Toyota", "Camry", "", "2030-03-01")
        val vm = ManageChooseVehicleViewModel(store, VehicleInspectionRepository(standInRetrofit().create(VehicleInspectionService::class.java)))
        // The list is loaded before the tab is composed, so the first frame already has rows.
        vm.getAllVehicleListToReport()
        idleUntil { !vm.uiState.value.unRegisteredVehicleList.isNullOrEmpty() }
        // This test builds and destroys its own activity, as the class has no shared activity.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent { UnRegisteredVehicleTab(vm) }
        compose.waitForIdle()
        // A substring match, because each row combines the make with the chassis number.
        compose.onNodeWithText("MNGUNREG000000001", substring = true).assertExists()
        compose.onNodeWithText("MNGUNREG000000002", substring = true).assertExists()
        activity.pause().stop().destroy()
    }

    /**
     * Drains the main looper on each pass instead of waiting on Compose, since the first test
     * composes nothing. It gives up after 30 s without failing.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
