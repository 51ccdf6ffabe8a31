package com.cysaria.parking.searchParking

import android.app.Application
import android.location.Location
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import android.content.pm.PackageInfo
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
import standin.backend.ParkingSearchEndpoints

/**
 * The search-parking screen draws its body (ParkingMainScreenContent): the list view shows the zones, and a zone's
 * pay button opens the payment sheet with that zone's tariffs; on the Huawei map a zone code searched is detected under the pin,
 * and one that no zone has opens the invalid-zone sheet.
 */
@RunWith(RobolectricTestRunner::class)
class SearchParkingMainScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val parking = BackendStandIn.shared().part(ParkingEndpoints::class.java).apply { reset() }
    private val search = BackendStandIn.shared().part(ParkingSearchEndpoints::class.java).apply { reset() }
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The in-memory database starts empty for every test instance, and main-thread queries are
     * allowed because the DAO can run on the test's thread; `clear` closes it.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, RtaOneDatabase::class.java).allowMainThreadQueries().build()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)

    init {
        // isOnlyHms asks Play services for their version, which the test manifest does not declare
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { putInt("com.google.android.gms.version", GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) }
    }

    @After
    fun clear() {
        activity.pause().stop().destroy()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        parking.reset()
        search.reset()
        db.close()
    }

    @Test
    fun aListedZonesPayButtonOpensThePaymentSheetWithItsTariffs() {
        openKaramaZone()

        // the list view (the top bar's second icon) lists the zone with its pay button
        compose.onNodeWithContentDescription("Second Icon").performClick()
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Al Karama").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Confirm and pay").performClick()
        // The payment sheet fetches the zone's tariffs, and "4.0 AED" matches by substring because
        // the amount is only part of the node's text.
        compose.waitUntil(30_000) { compose.onAllNodesWithText("4.0 AED", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("1/2").assertExists()
        compose.onNodeWithText("Select duration").assertExists()
    }

    // a device with HMS Core and no Play services: the map is the Huawei map's
    @Test
    fun aZoneCodeSearchedOnTheHuaweiMapIsDetectedUnderThePin() {
        onHuawei()
        // Only this test registers a search area for 365C; the invalid-zone test registers none
        // for 999A.
        search.addZoneArea("365C", "Al Karama", 25.2470, 55.3040, 120.0, 84)
        openKaramaZone()

        // Typing alone, with no IME action, is enough for the Huawei map to find the zone and mark
        // it "detected".
        compose.onNodeWithText("Search by zone number").performTextInput("365C")
        compose.waitUntil(30_000) { compose.onAllNodesWithText("detected").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("No parking zone found").assertDoesNotExist()
    }

    @Test
    fun aZoneCodeThatNoZoneHasGetsTheInvalidZoneSheet() {
        onHuawei()
        openKaramaZone()

        compose.onNodeWithText("Search by zone number").performTextInput("999A")
        // After the input, the field is found by its text "999A", and the IME action submits the
        // search.
        compose.onNodeWithText("999A").performImeAction()
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Invalid zone").fetchSemanticsNodes().isNotEmpty() }
    }

    private fun onHuawei() {
        // Registering a package named `com.huawei.hwid` makes HMS Core appear installed, while the
        // Play services version from `init` stays in place.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.huawei.hwid" })
    }

    /** The screen, with zone 365C and its tariffs in the stand-in. */
    private fun openKaramaZone() {
        // Zone 365C is added with its code, name and one further value, then given two tariffs;
        // the payment-sheet checks rely on these entries.
        parking.addZone("365C", "365C", "Al Karama", 240)
        parking.addZoneTariff("365C", 30, 2)
        parking.addZoneTariff("365C", 60, 4)
        val retrofit = standInRetrofit()
        // Both trackers return null, so the screen runs with no position fix at all.
        val noFix = object : LocationTracker { override suspend fun getCurrentLocation(): Location? = null }
        val vm = ParkingMainViewModel(
            ParkingRepository(retrofit.create(ParkingServices::class.java)), RtaDataStore(app), noFix,
            object : LocationTrackerHuawei { override suspend fun getCurrentLocation(): Location? = null },
            ParkingLocalRepository(db.parkingDao()), ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java)), app
        )
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "searchParking") { composable("searchParking") {} }
        }
        // The activity must be set up before `setContent`, so the screen composes only once the
        // zone data is seeded.
        activity.setup().get().setContent { SearchParkingMainScreen(vm, nav) }
    }
}
