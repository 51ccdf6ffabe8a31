/*
 * The tests drive SeasonalParkingViewModel either through its composed screen, clicked with the
 * compose rule, or directly through handleCommonEventListener. They follow the flow across view
 * models by reading each route's argument back and handing it to the next view model. After every
 * test the activity is destroyed, the looper runs two more seconds, the stored traffic file number
 * is cleared, and the profile and parking endpoints are reset. idleUntil here moves the looper
 * clock forward on every round, so delayed posts fire too.
 */
package com.cysaria.parking.seasonalParking.main

import android.location.Location
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.net.Uri
import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.SeasonalParkingArguments
import com.cysaria.common.dao.SeasonalParkingPaymentOptionArguments
import com.cysaria.common.dao.SeasonalParkingPaymentPlanArguments
import com.cysaria.common.dao.otp.LinkByLicenseDetailsRequest
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SeasonalParkingKeys
import com.cysaria.common.events.SeasonalParkingPaymentPlansKeys
import com.cysaria.common.location.LocationTracker
import com.cysaria.common.network.OtpService
import com.cysaria.navigation.DashboardDirection
import com.cysaria.navigation.ParkingDirection
import com.cysaria.network.standInRetrofit
import com.cysaria.parking.R
import com.cysaria.parking.network.ParkingServices
import com.cysaria.parking.repository.ParkingRepository
import com.cysaria.parking.seasonalParking.options.SeasonalParkingPaymentOptionViewModel
import com.cysaria.parking.seasonalParking.paymentPlans.SeasonalParkingPaymentPlansViewModel
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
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
import standin.backend.ProfileEndpoints

/**
 * Seasonal parking, first step: applying for a permit loads the traffic file's vehicles; with none the no-vehicle
 * sheet is asked for, with some the payment plans open with the chosen category and the vehicles. A user without a
 * linked traffic file is told to link one, and its sheet opens linking one; a user with one walks with its vehicle to the card's ePay page.
 */
@RunWith(RobolectricTestRunner::class)
class SeasonalParkingViewModelTest {
    /**
     * This is built per test instance, so the parking endpoints start each test reset.
     */
    private val parking = BackendStandIn.shared().part(ParkingEndpoints::class.java).apply { reset() }

    private val profiles = BackendStandIn.shared().part(ProfileEndpoints::class.java).apply { reset() }
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One RtaDataStore is shared by the test and every view model it builds, so the traffic file
     * number the test stores is the one the view models see.
     */
    private val store = RtaDataStore(app)

    @get:Rule
    val compose = createEmptyComposeRule()

    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)

    @After
    fun clear() {
        activity.pause().stop().destroy()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // This undoes the setTFN call made by the linked-file test.
        runBlocking { store.setTFN("") }
        parking.reset()
        profiles.reset()
    }

    /**
     * Each call builds a fresh view model on the shared store, with a location tracker that never
     * returns a location.
     */
    private fun seasonalParking() = SeasonalParkingViewModel(
        store,
        ParkingRepository(standInRetrofit().create(ParkingServices::class.java)),
        object : LocationTracker { override suspend fun getCurrentLocation(): Location? = null }
    )

    @Test
    fun applyingWithoutALinkedTrafficFileSaysToLinkOne() {
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "seasonalParking") {
                composable("seasonalParking") {}
                composable(DashboardDirection.linkTrafficFile.destination) {}
            }
        }
        // setup() takes the activity to resumed, so the screen is attached before the compose rule
        // waits on it.
        activity.setup().get().setContent {
            SeasonalParkingMainScreen(seasonalParking(), nav, SeasonalParkingArguments())
        }
        compose.waitForIdle()

        compose.onNodeWithText(app.getString(R.string.seasonal_parking_permit)).performClick()
        val message = app.getString(R.string.seasonal_parking_not_linked_message)
        // Each round also advances the compose clock by 100 ms so the sheet can appear.
        // fetchSemanticsNodes checks for the text without throwing, whereas onNodeWithText
        // asserts.
        idleUntil {
            compose.mainClock.advanceTimeBy(100)
            compose.onAllNodesWithText(message).fetchSemanticsNodes().isNotEmpty()
        }

        compose.onNodeWithText(message).assertExists()
        // Clicking the sheet's link button must navigate to the link destination.
        compose.onNodeWithText(app.getString(R.string.dashboard_link_tfn_btn)).performClick()
        compose.waitForIdle()
        assertEquals(DashboardDirection.linkTrafficFile.destination, nav.currentDestination?.route)
    }

    @Test
    fun aLinkedFilesVehicleGoesOnToTheCardsEPayPage() {
        profiles.signIn("omark2", "Mr", "Omar", "Saeed", "omar@mail.example", "971507654321")
        // The file "50067890" is linked through the OTP service with licence details while the
        // profile is signed in. The same number is then stored as the TFN, so the main view model
        // looks up that file.
        val linked = runBlocking {
            standInRetrofit().create(OtpService::class.java)
                .linkByLicenseDetailsWithOtp(LinkByLicenseDetailsRequest("50067890", "7654321", null))
        }
        assertEquals(true, linked.isSuccessful)
        runBlocking { store.setTFN("50067890") }
        // Card type "1" in category "A" gets four durations, paired by position with their prices:
        // 30 → 500.0, 90 → 1400.0, 180 → 2500.0, 365 → 4500.0.
        parking.addSeasonalCardType("A", "1", "Seasonal card A", arrayOf("30", "90", "180", "365"), doubleArrayOf(500.0, 1400.0, 2500.0, 4500.0))
        val repository = ParkingRepository(standInRetrofit().create(ParkingServices::class.java))
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "seasonalParkingMainScreen") {
                composable("seasonalParkingMainScreen") {}
                composable(ParkingDirection.seasonalParkingPaymentPlansRoute) {}
                composable(ParkingDirection.seasonalParkingPaymentOptionRoute) {}
                composable(ParkingDirection.ePayScreenRoute) {}
            }
        }
        // Reads the current route's argument as URL-decoded JSON into the given class. The !!
        // fails the test if no argument was handed on.
        fun <T> handedOn(type: Class<T>): T =
            Gson().fromJson(Uri.decode(nav.currentBackStackEntry!!.arguments!!.getString("argument")), type)

        val main = seasonalParking()
        main.setController(nav)
        main.handleCommonEventListener(CommonEvent.ComponentClickedEvent(SeasonalParkingKeys.ApplyOrRenewOnClick.name))
        idleUntil { nav.currentDestination?.route == ParkingDirection.seasonalParkingPaymentPlansRoute }
        val planArguments = handedOn(SeasonalParkingPaymentPlanArguments::class.java)
        // No vehicle is added with addSeasonalVehicle in this test, so the single vehicle comes
        // from the linked file, with plate "67890".
        val vehicle = planArguments.seasonalParkingVehiclesList.single()
        assertEquals("67890", vehicle.plateInfo.plateNumber)

        // The plans view model gets its controller and the handed-on argument before
        // fetchPaymentPlans runs.
        val plans = SeasonalParkingPaymentPlansViewModel(store, repository)
        plans.setController(nav)
        plans.setArgument(planArguments)
        plans.fetchPaymentPlans()
        idleUntil { plans.uiState.value.paymentPlans.typeDurationsList.isNotEmpty() }
        // The vehicle is added through the same event the add button sends. The wait confirms it
        // reached selectedVehiclesList before a plan is picked.
        plans.handleCommonEventListener(CommonEvent.ComponentObjectChangedEvent(SeasonalParkingPaymentPlansKeys.AddVehicleBtnOnClick.name, vehicle))
        idleUntil { plans.uiState.value.selectedVehiclesList.isNotEmpty() }
        // Picking the first plan option and then proceeding hands on the first plan of card type
        // "1": type 1 with the first duration, 30.
        plans.handleCommonEventListener(CommonEvent.ComponentClickedEvent(SeasonalParkingPaymentPlansKeys.FirstPlanOptionClicked.name))
        plans.handleCommonEventListener(CommonEvent.ComponentClickedEvent(SeasonalParkingPaymentPlansKeys.InitiateSheetProceedBtnOnClick.name))
        idleUntil { nav.currentDestination?.route == ParkingDirection.seasonalParkingPaymentOptionRoute }
        val payment = handedOn(SeasonalParkingPaymentOptionArguments::class.java)
        assertEquals(1, payment.cardType)
        assertEquals(30, payment.cardDuration)

        // This view model receives its argument through initiatePurchase, not through a setter.
        val option = SeasonalParkingPaymentOptionViewModel(repository)
        option.setController(nav)
        option.initiatePurchase(payment)
        idleUntil { nav.currentDestination?.route == ParkingDirection.ePayScreenRoute }
        assertEquals(ParkingDirection.ePayScreenRoute, nav.currentDestination?.route)
    }

    /**
     * Unlike idle(), idleFor moves the paused looper's clock forward 50 ms each round, so tasks
     * posted with a delay also run. The limit is still 30 seconds of wall time.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun applyWithoutVehiclesAsksForTheSheetAndWithVehiclesOpensThePlans() {
        val vm = seasonalParking()
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "seasonalParkingMainScreen") {
                composable("seasonalParkingMainScreen") {}
                composable("seasonalParkingPaymentPlans/{argument}") {}
            }
        }
        vm.setController(nav)
        val apply = CommonEvent.ComponentClickedEvent(SeasonalParkingKeys.ApplyOrRenewOnClick.name)

        vm.handleCommonEventListener(apply)
        // The flag stays null until the first vehicle lookup settles it, so the wait is for a
        // non-null value.
        idleUntil { vm.uiState.value.isNoVehicleSheetVisible != null }
        assertEquals(true, vm.uiState.value.isNoVehicleSheetVisible)
        assertEquals("seasonalParkingMainScreen", nav.currentDestination?.route)

        // The vehicle is registered only now, so the second apply finds a vehicle where the first
        // found none.
        parking.addSeasonalVehicle("P1", "12345", "A", "Private")
        vm.handleCommonEventListener(CommonEvent.ComponentClickedEvent(SeasonalParkingKeys.CategoryEnableAOnClick.name))
        vm.handleCommonEventListener(apply)
        idleUntil { nav.currentDestination?.route != "seasonalParkingMainScreen" }

        // Once vehicles are found, the no-vehicle flag turns false and the plans route opens with
        // the vehicle list.
        assertEquals(false, vm.uiState.value.isNoVehicleSheetVisible)
        assertEquals("seasonalParkingPaymentPlans/{argument}", nav.currentDestination?.route)
        val handedOn = Gson().fromJson(
            Uri.decode(nav.currentBackStackEntry!!.arguments!!.getString("argument")),
            SeasonalParkingPaymentPlanArguments::class.java
        )
        assertEquals("B", handedOn.permitCategory)
        assertEquals(listOf("12345"), handedOn.seasonalParkingVehiclesList.map { it.plateInfo.plateNumber })
    }
}
