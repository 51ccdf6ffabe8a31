package com.cysaria.services.recharge_another_account

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.RechargeAnotherAccountEvents
import com.cysaria.common.events.ServicesSalikRechargeEvents
import com.cysaria.common.network.SalikCommonService
import com.cysaria.common.repository.SalikCommonRepository
import com.cysaria.navigation.ServicesDirection
import com.cysaria.network.standInRetrofit
import com.cysaria.services.dao.salik.BalanceGuestAccountRequest
import com.cysaria.services.manager.SalikManager
import com.cysaria.services.network.SalikService
import com.cysaria.services.repository.SalikRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn

/**
 * Recharging another Salik account (account 43456789: mobile 501112223, plate Dubai Private B 54321, balance 20.00 on
 * the stand-in): by its number and PIN with a recharge card, as a guest by mobile number and plate with a card, and
 * online (ePay) from the summary, which stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class RechargeAnotherAccountTest {
    init {
        BackendStandIn.shared() // the stand-in backend serves the Salik endpoints
    }

    private val service = standInRetrofit().create(SalikService::class.java)
    /**
     * A new controller for each test instance; every route a recharge can lead to is registered so
     * each navigate call resolves, and the empty bodies mean nothing is drawn.
     */
    private val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = ServicesDirection.rechargeAnotherAccount.destination) {
            composable(ServicesDirection.rechargeAnotherAccount.destination) {}
            composable(ServicesDirection.routeAnotherRechargePayCardChoice, ServicesDirection.anotherPayCardChoice) {}
            composable(ServicesDirection.rechargeRouteSummary, ServicesDirection.rechargeSummary) {}
            composable(ServicesDirection.routeEPayRecharge, ServicesDirection.ePayRecharge) {}
        }
    }

    /**
     * Polls the main looper, where the view model's network answers land, for up to 30 s; it
     * returns quietly on timeout and the assertions that follow then fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    // the view model loads the countries, emirates, plate categories and codes that the pickers and requests use
    private fun viewModel(): RechargeAnotherAccountViewModel {
        // lists that an earlier test left in the shared manager would pass the wait below before this view model's land
        SalikManager.instance.apply { salikCountries = arrayListOf(); salikEmirates = arrayListOf(); salikVehicleCategory = arrayListOf(); salikPlateCode = arrayListOf() }
        val retrofit = standInRetrofit()
        val vm = RechargeAnotherAccountViewModel(
            RtaDataStore(RuntimeEnvironment.getApplication()),
            SalikRepository(service),
            SalikCommonRepository(retrofit.create(SalikCommonService::class.java))
        )
        // Set before any recharge call, since the view model navigates through this controller.
        vm.setController(nav)
        // All four lists must be present before a test picks from them or validates a plate.
        idleUntil { SalikManager.instance.salikPlateCode.isNotEmpty() && SalikManager.instance.salikVehicleCategory.isNotEmpty() && SalikManager.instance.salikCountries.isNotEmpty() && SalikManager.instance.salikEmirates.isNotEmpty() }
        return vm
    }

    /**
     * Sends a text-field change keyed by the event's enum name, as the screen would.
     */
    private fun RechargeAnotherAccountViewModel.changed(key: RechargeAnotherAccountEvents, value: String) =
        handleEvents(CommonEvent.ComponentChangedEvent(key.name, value))

    /**
     * Sends a bottom-sheet list pick keyed by the sheet's enum name.
     */
    private fun RechargeAnotherAccountViewModel.picked(key: BottomSheetEventKeys, value: String) =
        handleEvents(CommonEvent.BottomSheetListSelected(key.name, value))

    private fun balanceOf(accountId: String, pin: String) =
        runBlocking { service.salikGuestBalanceByAccountId(BalanceGuestAccountRequest(accountId, pin)).body()!!.balance }

    @Test
    fun rechargeCardByAccountNumberAndPinCreditsThatAccount() {
        val vm = viewModel()
        val before = balanceOf("43456789", "5678")!!.toBigDecimal()
        vm.changed(RechargeAnotherAccountEvents.CardNumberFieldChanged, "345678901234")
        vm.changed(RechargeAnotherAccountEvents.SalikAccountNoChanged, "43456789")
        vm.changed(RechargeAnotherAccountEvents.SalikAccountNoPinChanged, "5678")
        val state = vm.uiState.value
        // Card number, account number and PIN together make the account form valid.
        assertTrue(state.isValidRechargeSalikAccount)

        // Called directly with the values the state now holds, rather than through a click event.
        vm.rechargeByCardAccount(state.salikAccountNumber, state.salikAccountPin, state.cardNumber)
        idleUntil { nav.currentDestination?.route == ServicesDirection.rechargeRouteSummary }

        assertEquals("Recharge_By_Card", nav.currentBackStackEntry?.arguments?.getString("method"))
        // For example, a starting balance of 20.00 plus 100 gives BigDecimal 120.00, whose text
        // keeps the two decimals.
        assertEquals(before.add("100".toBigDecimal()).toString(), balanceOf("43456789", "5678"))
        // After the recharge, the manager holds the same balance the backend reports.
        assertEquals(balanceOf("43456789", "5678"), SalikManager.instance.balance)
    }

    @Test
    fun aWrongPinShowsTheBackendsError() {
        val vm = viewModel()
        // PIN 0000 does not match the account, so the backend refuses the recharge.
        vm.rechargeByCardAccount("43456789", "0000", "456789012345")
        idleUntil { vm.uiState.value.isRemoteErrorSheetVisible == true }

        // The backend's message reaches the state unchanged, and loading is switched off so the
        // sheet is not covered by a spinner.
        assertEquals("The account number or PIN is not valid", vm.uiState.value.errorApi)
        assertFalse(vm.uiState.value.isLoading)
    }

    @Test
    fun guestRechargeCardByMobileAndPlateCreditsThePlatesAccount() {
        val vm = viewModel()
        // The plate 54321 belongs to the same account, so its balance is read by account number
        // and PIN.
        val before = balanceOf("43456789", "5678")!!.toBigDecimal()
        // Picks use the display names the loaded lists hold for a UAE, Dubai, Private B plate.
        vm.picked(BottomSheetEventKeys.SELECTED_COUNTRY, "United Arab Emirates")
        vm.picked(BottomSheetEventKeys.SELECTED_EMIRATE, "Dubai")
        vm.picked(BottomSheetEventKeys.SELECTED_VEHICLE_CATEGORY, "Private")
        vm.picked(BottomSheetEventKeys.SELECTED_VEHICLE_PLATE, "B")
        vm.changed(RechargeAnotherAccountEvents.PlateNumberChanged, "54321")
        vm.changed(RechargeAnotherAccountEvents.PhoneNumberChanged, "501112223")
        vm.changed(RechargeAnotherAccountEvents.CardNumberFieldChanged, "456789012345")
        val s = vm.uiState.value
        // All guest fields are filled, so Recharge is enabled.
        assertTrue(s.isRechargeButtonEnable)

        vm.rechargeGuestByPlateCard(s.phoneNumber, s.country, s.emirate, s.vehicleCategory, s.vehiclePlateCode, s.vehiclePlateNumber, s.cardNumber)
        idleUntil { nav.currentDestination?.route == ServicesDirection.rechargeRouteSummary }

        assertEquals("Recharge_By_Card", nav.currentBackStackEntry?.arguments?.getString("method"))
        // This card adds 50 to the plate's account; the check reads the manager's balance, which
        // the view model sets from the answer.
        assertEquals(before.add("50".toBigDecimal()).toString(), SalikManager.instance.balance)
    }

    @Test
    fun payOnTheSummaryOpensTheEPayPageAndCreditsNothingUnpaid() {
        val vm = viewModel()
        // Kept as text, since an unpaid ePay page must leave it exactly as it was.
        val before = balanceOf("43456789", "5678")
        vm.picked(BottomSheetEventKeys.SELECTED_COUNTRY, "United Arab Emirates")
        vm.picked(BottomSheetEventKeys.SELECTED_EMIRATE, "Dubai")
        vm.picked(BottomSheetEventKeys.SELECTED_VEHICLE_CATEGORY, "Private")
        vm.picked(BottomSheetEventKeys.SELECTED_VEHICLE_PLATE, "B")
        vm.changed(RechargeAnotherAccountEvents.PlateNumberChanged, "54321")
        vm.changed(RechargeAnotherAccountEvents.PhoneNumberChanged, "501112223")
        // The amount comes from the list, not a card, so the summary offers ePay.
        vm.changed(RechargeAnotherAccountEvents.SelectedAmountFromList, "100")

        // Goes through handleEvents the way the summary's Pay button does.
        vm.handleEvents(CommonEvent.ComponentClickedEvent(ServicesSalikRechargeEvents.SummaryPayButtonClicked.name))
        idleUntil { nav.currentDestination?.route == ServicesDirection.routeEPayRecharge }

        assertEquals(ServicesDirection.routeEPayRecharge, nav.currentDestination?.route)
        // The view model stores the transaction the backend opened for this ePay page.
        val transactionId = SalikManager.instance.transactionId!!
        assertTrue(transactionId.startsWith("EP-"))
        // the gateway has not been paid: the status check fails and the account keeps its balance
        assertFalse(runBlocking { service.rechargeEPayStatus(transactionId).isSuccessful })
        assertEquals(before, balanceOf("43456789", "5678"))
    }

    @Test
    fun aUaePlateNeedsEmirateCategoryAndCodeAnotherCountrysOnlyItsNumber() {
        val vm = viewModel()
        val uae = SalikManager.instance.salikCountries.first { it.code == "AE" }.description!!
        // For a UAE plate an empty plate code makes the form invalid.
        assertFalse(vm.isValidFormMobileVehicle("501112223", uae, "Dubai", "Private", "", "54321", "345678901234", ""))
        assertTrue(vm.isValidFormMobileVehicle("501112223", uae, "Dubai", "Private", "B", "54321", "345678901234", ""))
        // For Oman, empty emirate, category and code still pass; the plate number is enough.
        assertTrue(vm.isValidFormMobileVehicle("501112223", "Oman", "", "", "", "54321", "345678901234", ""))
        // a recharge card number has exactly 12 digits
        assertFalse(vm.isValidFormMobileVehicle("501112223", "Oman", "", "", "", "54321", "34567890123", ""))
    }
}
