package com.cysaria.services.recharge

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ServicesSalikRechargeEvents
import com.cysaria.common.network.SalikCommonService
import com.cysaria.common.repository.SalikCommonRepository
import com.cysaria.navigation.ServicesDirection
import com.cysaria.network.standInRetrofit
import com.cysaria.services.dao.salik.LinkByAccountNoRequest
import com.cysaria.services.dao.salik.SendOtpRequest
import com.cysaria.services.manager.SalikManager
import com.cysaria.services.network.SalikService
import com.cysaria.services.repository.SalikRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.SalikEndpoints

/** Recharging the linked Salik account with a prepaid recharge card: the card's value is added and the summary opens. */
@RunWith(RobolectricTestRunner::class)
class RechargeByCardTest {

    @Test
    fun rechargeCardAddsItsValueToTheLinkedAccount() {
        val salik = BackendStandIn.shared().part(SalikEndpoints::class.java)
        val retrofit = standInRetrofit()
        val service = retrofit.create(SalikService::class.java)
        // The account 41234567 (balance 85.50) is linked, as the link screen leaves it
        runBlocking {
            // The service calls are suspend functions, so linking runs inside runBlocking; the OTP
            // guid from the send step and the recorded OTP together complete the link.
            val guid = service.linkSalikSendOtp(SendOtpRequest("RTA_LINKING", "971", "501234567")).body()!!.otpGuid
            service.linkSalikByAccountNumber(
                LinkByAccountNoRequest("41234567", "971", "501234567", guid, salik.lastOtpSentTo("501234567"))
            )
        }
        val context = RuntimeEnvironment.getApplication()
        val nav = NavHostController(context).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            // The destinations have empty bodies, so nothing is drawn; the summary route must be
            // in the graph or the view model's navigate call would throw.
            graph = createGraph(startDestination = ServicesDirection.rechargeSalikAccount.destination) {
                composable(ServicesDirection.rechargeSalikAccount.destination) {}
                composable(ServicesDirection.rechargeRouteSummary, ServicesDirection.rechargeSummary) {}
            }
        }
        val vm = RechargeSalikViewModel(
            RtaDataStore(context),
            SalikRepository(service),
            SalikCommonRepository(retrofit.create(SalikCommonService::class.java))
        )
        // The controller must be set before any event, since the view model navigates through it.
        vm.setController(nav)

        // Tab index 1 is selected before the card events so they apply to that tab's form.
        vm.switchTab(1)
        vm.handleEvents(CommonEvent.ComponentFocusedEvent(ServicesSalikRechargeEvents.CardNumberFieldFocused.name, true))
        vm.handleEvents(CommonEvent.ComponentChangedEvent(ServicesSalikRechargeEvents.CardNumberFieldChanged.name, "123456789012"))
        vm.handleEvents(CommonEvent.ComponentClickedEvent(ServicesSalikRechargeEvents.RechargeButtonClicked.name))
        // Polls for up to 30 s: idling the main looper runs the posted network answers, and the
        // sleep gives the background call time to finish; on timeout the assertions below fail.
        val until = System.currentTimeMillis() + 30_000
        while (nav.currentDestination?.route == ServicesDirection.rechargeSalikAccount.destination && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(ServicesDirection.rechargeRouteSummary, nav.currentDestination?.route)
        assertEquals("Recharge_By_Card", nav.currentBackStackEntry?.arguments?.getString("method"))
        // 185.50 is the linked account's 85.50 plus 100 from the card.
        assertEquals("185.50", SalikManager.instance.balance)
    }
}
