package com.cysaria.parking.recharge

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.PaymentSummaryKeys
import com.cysaria.common.events.ServicesSalikRechargeEvents
import com.cysaria.common.network.ParkingServiceCommon
import com.cysaria.common.repository.ParkingRepositoryCommon
import com.cysaria.network.standInRetrofit
import com.cysaria.parking.manager.ParkingManager
import com.cysaria.parking.network.ParkingServices
import com.cysaria.parking.repository.ParkingRepository
import java.net.URLDecoder
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.ParkingEndpoints

/**
 * Topping up the parking account: the user picks 50 AED, pays by card, the ePay page opens for the transaction, and
 * once the gateway has the transaction paid the completion call opens the top-up result as successful.
 */
@RunWith(RobolectricTestRunner::class)
class TopUpParkingAccountTest {
    private val parking = BackendStandIn.shared().part(ParkingEndpoints::class.java).apply { reset() }

    @After
    fun clear() = parking.reset()

    @Test
    fun pickedAmountGoesToEPayAndAPaidTransactionEndsOnTheSuccessScreen() {
        val app = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        val vm = TopUpParkingAccountViewModel(
            RtaDataStore(app),
            ParkingRepository(retrofit.create(ParkingServices::class.java)),
            ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java))
        )
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "topup") {
                composable("topup") {}
                composable("rechargeCard/{amount}") {}
                composable("rechargeEPay/{url}") {}
                composable("topupsummary/{status}") {}
            }
        }
        vm.setController(nav)

        vm.handleCommonEventStates(CommonEvent.ComponentChangedEvent(ServicesSalikRechargeEvents.SelectedAmountFromList.name, "50"))
        assertTrue(vm.uiState.value.isPayEnabled)
        vm.handleCommonEventStates(CommonEvent.ComponentClickedEvent(PaymentSummaryKeys.PayClicked.name))
        assertEquals("rechargeCard/{amount}", nav.currentDestination?.route)
        assertEquals("50", nav.currentBackStackEntry?.arguments?.getString("amount"))
        assertEquals("50", ParkingManager.instance.amount)

        vm.handleCommonEventStates(CommonEvent.ComponentClickedEvent(PaymentSummaryKeys.CardPayButtonClicked.name))
        runUntil { nav.currentDestination?.route == "rechargeEPay/{url}" }
        val url = URLDecoder.decode(nav.currentBackStackEntry?.arguments?.getString("url"), "UTF-8")
        val transactionId = url.substringAfter("transactionId=")
        assertTrue(url, transactionId.startsWith("PTU"))

        BackendStandIn.shared().markPaid(transactionId)
        vm.completeRechargeEPay(transactionId)
        runUntil { nav.currentDestination?.route == "topupsummary/{status}" }
        assertEquals("true", nav.currentBackStackEntry?.arguments?.getString("status"))
    }

    /** The stand-in's gateway page has no scripts to run, so the app holds no TOKEN: the unpaid top-up ends on the error sheet. */
    @Test
    fun unpaidGatewayReturnShowsTheErrorAndNoResult() {
        val app = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        val vm = TopUpParkingAccountViewModel(
            RtaDataStore(app),
            ParkingRepository(retrofit.create(ParkingServices::class.java)),
            ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java))
        )
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "rechargeEPay") {
                composable("rechargeEPay") {}
                composable("topupsummary/{status}") {}
            }
        }
        vm.setController(nav)

        vm.completeRechargeEPay(ParkingManager.instance.transactionToken)
        runUntil { vm.uiState.value.isRemoteError }
        assertEquals("The payment was not completed", vm.uiState.value.errorApi)
        assertEquals("rechargeEPay", nav.currentDestination?.route)
    }

    private fun runUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
