package com.cysaria.parking.seasonalParking

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.dao.SeasonalParkingPaymentOptionArguments
import com.cysaria.common.dao.SeasonalParkingVehiclesList
import com.cysaria.common.dao.SeasonalParkingVehiclesPlateInfo
import com.cysaria.navigation.ParkingDirection
import com.cysaria.network.standInRetrofit
import com.cysaria.parking.network.ParkingServices
import com.cysaria.parking.repository.ParkingRepository
import com.cysaria.parking.seasonalParking.options.SeasonalParkingPaymentOptionViewModel
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.ParkingEndpoints

/**
 * Paying for a seasonal card: the chosen card and plate start the ePay purchase and the gateway page opens; when the
 * gateway returns unpaid, the certification shows the gateway's message in the error sheet and no receipt opens.
 */
@RunWith(RobolectricTestRunner::class)
class SeasonalParkingPaymentOptionViewModelTest {
    private val parking = BackendStandIn.shared().part(ParkingEndpoints::class.java).apply { reset() }

    @After
    fun clear() = parking.reset()

    @Test
    fun cardPurchaseOpensTheGatewayAndAnUnpaidReturnShowsItsMessage() {
        val app = RuntimeEnvironment.getApplication()
        val vm = SeasonalParkingPaymentOptionViewModel(ParkingRepository(standInRetrofit().create(ParkingServices::class.java)))
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "option") {
                composable("option") {}
                // Both ePay and receipt routes are declared so either navigation resolves; the
                // test then shows that only the ePay one is taken.
                composable(ParkingDirection.ePayScreenRoute) {}
                composable(ParkingDirection.seasonalParkingReceiptSuccessRoute) {}
            }
        }
        vm.setController(nav)
        val plate = SeasonalParkingVehiclesList(
            plateInfo = SeasonalParkingVehiclesPlateInfo(plateCategoryCode = "1", plateCode = 11, plateEmirateId = "2", plateNumber = "12345"),
            vehicleClass = "1"
        )

        // Card type 7, a 30-day duration and fees of 500.0 for one plate start the ePay purchase.
        vm.initiatePurchase(SeasonalParkingPaymentOptionArguments(cardType = 7, cardDuration = 30, cardFees = 500.0, platesDetails = listOf(plate)))
        runUntil { nav.currentDestination?.route == ParkingDirection.ePayScreenRoute }
        assertEquals(ParkingDirection.ePayScreenRoute, nav.currentDestination?.route)

        vm.certifyPayment()
        // The unpaid result arrives asynchronously, so the test waits for the error sheet flag
        // before reading the message.
        runUntil { vm.uiState.value.isErrorSheetVisible == true }
        assertEquals("The payment was not completed", vm.uiState.value.remoteErrorMessage)
        // Still on the ePay route means no receipt navigation happened.
        assertEquals(ParkingDirection.ePayScreenRoute, nav.currentDestination?.route)
    }

    /**
     * Polls for up to 30 seconds; `idleFor` moves the main looper's clock 100 ms each round, so
     * delayed tasks run too, not only those already due. On timeout it returns silently and leaves
     * the caller's assertions to fail.
     */
    private fun runUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
