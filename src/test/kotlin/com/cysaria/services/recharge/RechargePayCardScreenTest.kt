package com.cysaria.services.recharge

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.SalikCommonService
import com.cysaria.common.repository.SalikCommonRepository
import com.cysaria.navigation.ServicesDirection
import com.cysaria.network.standInRetrofit
import com.cysaria.services.manager.SalikManager
import com.cysaria.services.network.SalikService
import com.cysaria.services.repository.SalikRepository
import java.net.URLDecoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.SalikEndpoints

/**
 * The summary before an online recharge of the linked Salik account (SalikRechargePayCardScreen): it shows the
 * amount; Pay asks the backend for an ePay page for that amount and opens it (the payment stays unpaid).
 */
@RunWith(RobolectricTestRunner::class)
class RechargePayCardScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)

    @After
    fun end() {
        activity.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun payOpensTheEPayPageForTheAmount() {
        BackendStandIn.shared().part(SalikEndpoints::class.java).linkAccount("41234567")
        val retrofit = standInRetrofit()
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = ServicesDirection.payCardSalikAccount("150").destination) {
                composable(ServicesDirection.payCardSalikAccount("150").destination) {}
                composable(ServicesDirection.routeEPayRecharge, ServicesDirection.ePayRecharge) {}
            }
        }
        val vm = RechargeSalikViewModel(
            RtaDataStore(app),
            SalikRepository(retrofit.create(SalikService::class.java)),
            SalikCommonRepository(retrofit.create(SalikCommonService::class.java))
        )
        // the recharge screen keeps the chosen amount here before it opens this one
        SalikManager.instance.amount = "150"
        activity.setup().get().setContent { SalikRechargePayCardScreen(vm, nav, "150") }
        compose.onNodeWithText("AED 150").assertExists()

        compose.onNodeWithText("Button pay", substring = true).performClick()
        compose.waitUntil(10_000) { nav.currentDestination?.route == ServicesDirection.routeEPayRecharge }

        val url = URLDecoder.decode(nav.currentBackStackEntry?.arguments?.getString("url"), "UTF-8")
        assertEquals("https://m.mobility.example:7443/epay/pay?transactionId=" + SalikManager.instance.transactionId, url)
        assertTrue(SalikManager.instance.transactionId!!.startsWith("EP-"))
    }
}
