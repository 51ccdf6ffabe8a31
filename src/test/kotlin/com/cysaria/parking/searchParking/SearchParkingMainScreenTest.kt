package com.cysaria.parking.searchParking

import android.app.Application
import android.location.Location
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.room.Room
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.location.LocationTracker
import com.cysaria.common.location.LocationTrackerHuawei
import com.cysaria.common.network.ParkingServiceCommon
import com.cysaria.common.repository.ParkingRepositoryCommon
import com.cysaria.database.RtaOneDatabase
import com.cysaria.network.standInRetrofit
import com.cysaria.parking.network.ParkingServices
import com.cysaria.parking.repository.ParkingLocalRepository
import com.cysaria.parking.repository.ParkingRepository
import com.google.android.gms.common.GoogleApiAvailabilityLight
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendStandIn
import standin.backend.ParkingEndpoints

/**
 * The parking map screen of the NavHost: its top bar switches the search between the list and the map through
 * ParkingMainViewModel (list icon shows the list, map icon the map again).
 */
@RunWith(RobolectricTestRunner::class)
class SearchParkingMainScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val parking = BackendStandIn.shared().part(ParkingEndpoints::class.java).apply { reset() }
    private val app: Application = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, RtaOneDatabase::class.java).allowMainThreadQueries().build()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)

    init {
        // the view model asks Play services whether the device has them (see ParkingMainViewModelTest)
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { putInt("com.google.android.gms.version", GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) }
    }

    @After
    fun clear() {
        activity.pause().stop().destroy()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        parking.reset()
        db.close()
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    @Test
    fun topBarSwitchesBetweenListAndMap() {
        val retrofit = standInRetrofit()
        val vm = ParkingMainViewModel(
            ParkingRepository(retrofit.create(ParkingServices::class.java)),
            RtaDataStore(app),
            object : LocationTracker { override suspend fun getCurrentLocation(): Location? = null },
            object : LocationTrackerHuawei { override suspend fun getCurrentLocation(): Location? = null },
            ParkingLocalRepository(db.parkingDao()),
            ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java)),
            app
        )
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "searchParking") { composable("searchParking") {} }
        }
        activity.setup().get().setContent { SearchParkingMainScreen(vm, nav) }
        idleUntil { vm.uiState.value.userType == "GUEST" }
        assertEquals(true, vm.uiState.value.isShowMapView)

        compose.onNodeWithContentDescription("Second Icon").performClick()
        idleUntil { !vm.uiState.value.isShowMapView }
        assertEquals(false, vm.uiState.value.isShowMapView)

        // the map icon is the first cell of the map/list pair, left of the info icon
        compose.onAllNodesWithContentDescription("First Icon")[0].performClick()
        idleUntil { vm.uiState.value.isShowMapView }
        assertEquals(true, vm.uiState.value.isShowMapView)
    }
}
