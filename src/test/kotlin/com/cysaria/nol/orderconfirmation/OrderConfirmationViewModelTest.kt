package com.cysaria.nol.orderconfirmation

import android.app.Application
import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.manager.TopUpManager
import com.cysaria.common.network.NolService
import com.cysaria.common.repository.NolRepositoryCommon
import com.cysaria.navigation.NolDirection
import com.cysaria.network.standInRetrofit
import com.cysaria.nol.manager.NolManager
import com.cysaria.nol.network.NolServices
import com.cysaria.nol.repository.NolRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.NolEndpoints

/**
 * Topping up a nol card by its number from the order confirmation: Pay submits the order and opens ePay with the
 * payment page; back from ePay, the top-up is completed with the page's token, and an unpaid payment reaches the
 * result page recorded as failed, with no amount added.
 */
@RunWith(RobolectricTestRunner::class)
class OrderConfirmationViewModelTest {
    private val nol = BackendStandIn.shared().part(NolEndpoints::class.java).apply { reset() }
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun clear() {
        nol.reset()
        TopUpManager.instance.clearInstance()
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun payByCardNumberOpensEPayAndAnUnpaidPaymentEndsFailed() {
        nol.addCard("1234567890", "TAG-0042", "ACTIVE", "2030-01-31", 12.0)
        val retrofit = standInRetrofit()
        val vm = OrderConfirmationViewModel(
            RtaDataStore(app),
            NolRepositoryCommon(retrofit.create(NolService::class.java)),
            NolRepository(retrofit.create(NolServices::class.java))
        )
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "orderConfirmation/{orderType}") {
                composable(NolDirection.routeOrderConfirmation) {}
                composable(NolDirection.routeEPayNol) {}
                composable(NolDirection.routeSuccesNolTopup) {}
            }
        }
        vm.setController(nav)
        TopUpManager.instance.cardId = "1234567890"
        TopUpManager.instance.amount = "50"

        vm.payCardId()
        idleUntil { nav.currentDestination?.route == NolDirection.routeEPayNol }

        val pending = TopUpManager.instance.noTopUpModelsuccess!!
        assertEquals("Pending", pending.status)
        assertEquals(50, pending.rechargeAmount)
        val reference = pending.orderNumber!!

        NolManager.instance.transactionToken = reference
        vm.navigateToSuccessScreen()
        idleUntil { nav.currentDestination?.route == NolDirection.routeSuccesNolTopup }

        val result = TopUpManager.instance.noTopUpModelsuccess!!
        assertEquals("FAILED", result.status)
        assertEquals("TAG-0042", result.tagID)
        assertNull(result.topupAmount)
        assertEquals("CARD_ID", nav.currentBackStackEntry!!.arguments!!.getString("type"))
    }
}
