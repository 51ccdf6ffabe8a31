/*
 * Runs the guest nol-card check with CheckCardInfoViewModel over NolRepositoryCommon and
 * NolRepository on standInRetrofit, and TopupViewModel for the top-up. A lazily built
 * NavHostController with three routes whose content is empty shows where the view model navigated.
 * checkCard clears the data store, types the card number, runs the check and waits for the details
 * route; until idles the main looper for up to 30 seconds. The UI tests set CardInfoScreen into a
 * ComponentActivity and read its text through the empty compose rule. The top-up test parses the
 * details argument, navigates and then asks TopupViewModel for the card's amounts.
 */
package com.cysaria.nol.checkcardinfo

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.nol.CardInfoResponse
import com.cysaria.common.events.CheckNolBalanceEvents
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.network.NolService
import com.cysaria.common.repository.NolRepositoryCommon
import com.cysaria.navigation.NolDirection
import com.cysaria.network.standInRetrofit
import com.cysaria.nol.network.NolServices
import com.cysaria.nol.repository.NolRepository
import com.cysaria.nol.topup.TopupViewModel
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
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

/** A guest checks a nol card by its number: the card's details open (the stand-in's card 2345678901). */
@RunWith(RobolectricTestRunner::class)
class GuestCheckNolCardTest {
    /**
     * The rule owns no activity; each UI test builds one and sets content into it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Assigned by checkCard or at the start of each test, before any use.
     */
    private lateinit var store: RtaDataStore
    /**
     * Built on first use inside a test, when Robolectric's application is ready.
     */
    private val retrofit by lazy { standInRetrofit() }
    private val nav by lazy {
        NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = NolDirection.checkCardInfo.destination) {
                composable(NolDirection.checkCardInfo.destination) {}
                composable(NolDirection.routeCardInfo) {}
                composable(NolDirection.routetopUpNolWithCardID) {}
            }
        }
    }

    /**
     * Runs until done returns true or 30 seconds pass; callers assert afterward, so a timeout
     * shows up as a failed assertion.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Types the card's number and checks it, as CheckNolCardIdScreen does; the card's details are open after it. */
    private fun checkCard(): CheckCardInfoViewModel {
        BackendStandIn.shared()
        store = RtaDataStore(app)
        // Clearing the store makes the check run with no saved user data from an earlier test.
        runBlocking { store.clearDataStore() }
        val vm = CheckCardInfoViewModel(store, NolRepositoryCommon(retrofit.create(NolService::class.java)), NolRepository(retrofit.create(NolServices::class.java)))
        vm.setController(nav)
        vm.handleEvents(CommonEvent.ComponentChangedEvent(CheckNolBalanceEvents.NolCardIdChanged.name, "2345678901"))
        // The ten-digit number counts as a valid card id.
        assertTrue(vm.uiState.value.isValidCardId)

        vm.checkCardInfo(vm.uiState.value.cardId)
        until { nav.currentDestination?.route == NolDirection.routeCardInfo }
        return vm
    }

    @Test
    fun guestCardNumberOpensTheCardDetails() {
        checkCard()

        assertEquals(NolDirection.routeCardInfo, nav.currentDestination?.route)
        // The card details travel as the "cardetails" string argument, which must contain the card
        // number.
        assertTrue(nav.currentBackStackEntry?.arguments?.getString("cardetails").orEmpty().contains("2345678901"))
    }

    /** An error that the view model reports on the card's details shows its message in the error sheet. */
    @Test
    fun anErrorOnTheCardDetailsShowsItsMessage() {
        BackendStandIn.shared()
        store = RtaDataStore(app)
        val vm = CheckCardInfoViewModel(store, NolRepositoryCommon(retrofit.create(NolService::class.java)), NolRepository(retrofit.create(NolServices::class.java)))
        vm.setController(nav)
        // No card has this number, so the check ends with an error message in uiState.
        vm.checkCardInfo("1111111111")
        until { vm.uiState.value.errorMsg.isNotEmpty() }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java)
        // With no card details passed, the screen shows the error from the view model's state.
        activity.setup().get().setContent { CardInfoScreen(vm, nav, null) }
        compose.waitForIdle()

        compose.onNodeWithText("No nol card has this number.").assertExists()
        activity.pause().stop().destroy()
    }

    /** A card of no named type shows the same balance in the header and in the details' balance row. */
    @Test
    fun aCardOfNoNamedTypeShowsOneBalance() {
        store = RtaDataStore(app)
        val vm = CheckCardInfoViewModel(store, NolRepositoryCommon(retrofit.create(NolService::class.java)), NolRepository(retrofit.create(NolServices::class.java)))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java)
        // The balance 1250.0 is shown as AED 12.50, that is, divided by 100.
        activity.setup().get().setContent { CardInfoScreen(vm, nav, CardInfoResponse(balance = 1250.0, cardExpireDate = "2029-12-18")) }
        compose.waitForIdle()

        compose.onNodeWithText("Balance AED 12.50").assertExists()
        // The same amount appears a second time without "Balance", in the details' balance row.
        compose.onNodeWithText("AED 12.50").assertExists()
        activity.pause().stop().destroy()
    }

    /** The details' Top up opens the top-up with the card's tag ID, which TopupMainScreen asks the amounts for. */
    @Test
    fun cardDetailsTopUpOffersThatCardsAmounts() {
        val vm = checkCard()
        // as CardInfoDestination reads its argument
        val details = Gson().fromJson(nav.currentBackStackEntry!!.arguments!!.getString("cardetails"), CardInfoResponse::class.java)

        vm.navigateToTopup(details)
        assertEquals(NolDirection.routetopUpNolWithCardID, nav.currentDestination?.route)
        // The cardID argument arrives wrapped in braces, which are removed to get the plain id.
        val cardId = nav.currentBackStackEntry!!.arguments!!.getString("cardID")!!.removePrefix("{").removeSuffix("}")
        val topUp = TopupViewModel(store, NolRepositoryCommon(retrofit.create(NolService::class.java)), NolRepository(retrofit.create(NolServices::class.java)))
        topUp.getNolAmountByTagId(cardId)
        // Waits for either an amount list or the error sheet, so a failed request ends the wait
        // early as well.
        until { topUp.uiState.value.amountList.isNotEmpty() || topUp.uiState.value.isRemoteErrorSheetVisible == true }

        // The amounts offered for this card, in the order given.
        assertEquals(listOf(20, 50, 100, 200), topUp.uiState.value.amountList.map { it.amount })
        assertEquals("2345678901", topUp.uiState.value.nolCardId)
    }
}
