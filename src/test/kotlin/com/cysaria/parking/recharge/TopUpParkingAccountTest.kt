/*
 * Tests TopUpParkingAccountViewModel's top-up flow, whose amount and transaction token live on the
 * ParkingManager.instance singleton, so a test can read what the view model and RechargeEPayScreen
 * left there. Navigation is checked on a NavHostController with a ComposeNavigator, whose routes
 * carry amount, url and status arguments. The ePay tests host RechargeEPayScreen in a
 * ComponentActivity, find its WebView in the view tree, and drive its WebViewClient and JavaScript
 * callback by hand through Robolectric shadows. A payment is simulated with
 * BackendStandIn.shared().markPaid before completeRechargeEPay runs.
 */
package com.cysaria.parking.recharge

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.ParkingEndpoints

/**
 * Topping up the parking account: the user picks 50 AED, pays by card, the ePay page opens for the transaction, and
 * once the gateway has the transaction paid the completion call opens the top-up result as successful. The ePay screen
 * reads the token from the gateway page's TOKEN input and, back from the gateway, completes the top-up with it.
 */
@RunWith(RobolectricTestRunner::class)
class TopUpParkingAccountTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Reset at construction and after each test, so each test starts from the endpoints' initial
     * state.
     */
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
        // Routes carry the values the flow passes on: amount to the card step, the gateway url to
        // ePay, and the result to the summary.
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

        // Picking 50 from the amount list is enough to enable pay.
        vm.handleCommonEventStates(CommonEvent.ComponentChangedEvent(ServicesSalikRechargeEvents.SelectedAmountFromList.name, "50"))
        assertTrue(vm.uiState.value.isPayEnabled)
        // PayClicked navigates synchronously, so the route is asserted without running the looper.
        vm.handleCommonEventStates(CommonEvent.ComponentClickedEvent(PaymentSummaryKeys.PayClicked.name))
        // currentDestination.route is the template, so the value is read from the entry's
        // arguments.
        assertEquals("rechargeCard/{amount}", nav.currentDestination?.route)
        assertEquals("50", nav.currentBackStackEntry?.arguments?.getString("amount"))
        assertEquals("50", ParkingManager.instance.amount)

        // The card step calls the backend, so the navigation to ePay is awaited.
        vm.handleCommonEventStates(CommonEvent.ComponentClickedEvent(PaymentSummaryKeys.CardPayButtonClicked.name))
        runUntil { nav.currentDestination?.route == "rechargeEPay/{url}" }
        // The gateway url is stored encoded in the route argument and decoded here; if
        // transactionId= is missing, substringAfter returns the whole url and the prefix check
        // fails with the url as its message.
        val url = URLDecoder.decode(nav.currentBackStackEntry?.arguments?.getString("url"), "UTF-8")
        val transactionId = url.substringAfter("transactionId=")
        assertTrue(url, transactionId.startsWith("PTU"))

        // The transaction is marked paid before completion, so the backend reports it as paid.
        BackendStandIn.shared().markPaid(transactionId)
        vm.completeRechargeEPay(transactionId)
        runUntil { nav.currentDestination?.route == "topupsummary/{status}" }
        // The summary route's status argument is the text true on success.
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
            // Starting on rechargeEPay makes staying put visible: a navigation to the summary
            // would change the route.
            graph = createGraph(startDestination = "rechargeEPay") {
                composable("rechargeEPay") {}
                composable("topupsummary/{status}") {}
            }
        }
        vm.setController(nav)

        // Nothing is marked paid in this test, so completion is expected to fail with the error
        // text asserted below.
        vm.completeRechargeEPay(ParkingManager.instance.transactionToken)
        runUntil { vm.uiState.value.isRemoteError }
        assertEquals("The payment was not completed", vm.uiState.value.errorApi)
        assertEquals("rechargeEPay", nav.currentDestination?.route)
    }

    @Test
    fun theEPayScreenCompletesThePaidTopUpWithTheGatewayPagesToken() {
        val app = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        val vm = TopUpParkingAccountViewModel(
            RtaDataStore(app),
            ParkingRepository(retrofit.create(ParkingServices::class.java)),
            ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java))
        )
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "rechargeCard") {
                composable("rechargeCard") {}
                composable("rechargeEPay/{url}") {}
                composable("topupsummary/{status}") {}
            }
        }
        vm.setController(nav)
        // Set directly, standing in for the selection step this test skips.
        ParkingManager.instance.amount = "50"
        vm.handleCommonEventStates(CommonEvent.ComponentClickedEvent(PaymentSummaryKeys.CardPayButtonClicked.name))
        runUntil { nav.currentDestination?.route == "rechargeEPay/{url}" }
        val url = URLDecoder.decode(nav.currentBackStackEntry?.arguments?.getString("url"), "UTF-8")

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent { RechargeEPayScreen(vm, nav, url) }
        // Depth-first walk of the view tree that collects every WebView, children in index order.
        fun webViews(view: View): List<WebView> = when (view) {
            is WebView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
            else -> emptyList()
        }
        compose.waitForIdle()
        // single() fails unless the screen created exactly one WebView.
        val web = webViews(activity.get().window.decorView).single()
        // The client the screen installed, so its callbacks can be called as the WebView would
        // call them.
        val client = shadowOf(web).webViewClient
        // the gateway's page has loaded: the screen asks the page for its TOKEN input, which the page's script returns
        client.onPageFinished(web, url)
        // The same page is fetched through Retrofit's call factory to learn the TOKEN value it
        // carries; use closes the response.
        val page = retrofit.callFactory().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        // The first capture group is the TOKEN input's value; !! throws if the page has no such
        // input.
        val token = Regex("name=\"TOKEN\" value=\"([^\"]*)\"").find(page)!!.groupValues[1]
        // evaluateJavascript delivers its result JSON-encoded, so a string arrives in quotes; the
        // assertion shows the screen stores it without them.
        shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue("\"$token\"")
        assertEquals(token, ParkingManager.instance.transactionToken)

        // The token doubles as the transaction id marked paid.
        BackendStandIn.shared().markPaid(token)
        // A finished load of the gateway's redirect page is what makes the screen complete the
        // top-up.
        client.onPageFinished(web, "https://epay-staging.example/EpayRedirect")
        // the loader's endless animation keeps frames coming, so the main looper's tasks are run one by one
        val until = System.currentTimeMillis() + 30_000
        // Each pass runs one main-looper task and sleeps 5 ms, giving the completion's network
        // call time to finish off the main thread.
        while (nav.currentDestination?.route != "topupsummary/{status}" && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).runToNextTask()
            Thread.sleep(5)
        }
        assertEquals("true", nav.currentBackStackEntry?.arguments?.getString("status"))
        activity.pause().stop().destroy()
    }

    /** The gateway's page finishes loading again once its TOKEN input is gone: the token read before stays. */
    @Test
    fun theEPayScreenKeepsTheTokenWhenThePageNoLongerHoldsIt() {
        val app = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        val vm = TopUpParkingAccountViewModel(
            RtaDataStore(app),
            ParkingRepository(retrofit.create(ParkingServices::class.java)),
            ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java))
        )
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            // The start destination is the ePay route itself, so the screen is composed with no
            // navigation beforehand.
            graph = createGraph(startDestination = "rechargeEPay/{url}") {
                composable("rechargeEPay/{url}") {}
                composable("topupsummary/{status}") {}
            }
        }
        vm.setController(nav)
        val url = "https://epay-staging.example/EPay5Servlet"
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent { RechargeEPayScreen(vm, nav, url) }
        fun webViews(view: View): List<WebView> = when (view) {
            is WebView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
            else -> emptyList()
        }
        compose.waitForIdle()
        val web = webViews(activity.get().window.decorView).single()
        val client = shadowOf(web).webViewClient

        // The first load returns a quoted token; the second returns the JSON literal null, as
        // evaluateJavascript does when the script finds no value.
        client.onPageFinished(web, url)
        shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue("\"TKN-7031\"")
        client.onPageFinished(web, url)
        shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue("null")

        assertEquals("TKN-7031", ParkingManager.instance.transactionToken)
        activity.pause().stop().destroy()
    }

    /** The amount field takes the focus on a first open, the amount still 0; then 0 is typed, then 50. */
    @Test
    fun aZeroAmountLeavesPayOff() {
        val app = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        val vm = TopUpParkingAccountViewModel(
            RtaDataStore(app),
            ParkingRepository(retrofit.create(ParkingServices::class.java)),
            ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java))
        )
        // Sends one event and returns the pay flag right after it; no controller is set, since
        // none of these events navigates.
        fun payEnabledAfter(event: CommonEvent): Boolean {
            vm.handleCommonEventStates(event)
            return vm.uiState.value.isPayEnabled
        }
        // Expected order: focusing with the amount still 0 keeps pay off, typing 0 keeps it off,
        // and typing 50 turns it on.
        assertEquals(
            listOf(false, false, true),
            listOf(
                payEnabledAfter(CommonEvent.ComponentFocusedEvent(ServicesSalikRechargeEvents.OnlineRechargeFieldFocused.name, true)),
                payEnabledAfter(CommonEvent.ComponentChangedEvent(ServicesSalikRechargeEvents.OnlineRechargeFieldAmount.name, "0")),
                payEnabledAfter(CommonEvent.ComponentChangedEvent(ServicesSalikRechargeEvents.OnlineRechargeFieldAmount.name, "50"))
            )
        )
    }

    /**
     * Same polling as the manage-vehicle tests: 100 ms of looper time plus a 20 ms sleep per pass,
     * for at most 30 seconds, with no failure on timeout.
     */
    private fun runUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
