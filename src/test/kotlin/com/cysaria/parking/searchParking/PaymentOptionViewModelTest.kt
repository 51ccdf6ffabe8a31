/*
 * Tests PaymentOptionViewModel, the payment step, on its own: each test builds it with
 * repositories over standInRetrofit and feeds it PaymentArguments through saveInitiatePurchase, as
 * the parking screen's route argument would. Results come from uiState, makeSMSText or the JSON
 * argument of the route it navigates to. The card tests keep the order the screens need: Pay, then
 * saveInitiate with the initiated purchase, then confirmPurchaseCreditCard. Tests that seed the
 * ParkingEndpoints part reset it at their start and again before their assertions.
 */
package com.cysaria.parking.searchParking

import android.net.Uri
import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.ConfirmPurchaseRequestCardPay
import com.cysaria.common.dao.ActiveTicketMultiStoryRequest
import com.cysaria.common.dao.InitiatePurchase
import com.cysaria.common.dao.MultiStoryBundle
import com.cysaria.common.cards.ParkingFilter
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.PaymentOptionKeys
import com.google.gson.Gson
import java.net.URLDecoder
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.ParkingEndpoints
import com.cysaria.common.components.ParkingEnumPaymentOptions
import com.cysaria.common.dao.ParkingInitiatePurchaseRequest
import com.cysaria.common.dao.PaymentArguments
import com.cysaria.common.network.ParkingServiceCommon
import com.cysaria.common.repository.ParkingRepositoryCommon
import com.cysaria.network.standInRetrofit
import com.cysaria.parking.network.ParkingServices
import com.cysaria.parking.repository.ParkingRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Paying for a parking ticket, payment step: a guest who chose zone, duration and plate is offered SMS (m-parking)
 * or card, card selected, and the SMS the phone prepares carries plate, zone and hours.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentOptionViewModelTest {

    @Test
    fun guestPaysBySmsOrCardAndTheSmsCarriesPlateZoneAndHours() {
        // No backend data is seeded: options and SMS text are checked right after the arguments
        // are saved, without idling.
        val retrofit = standInRetrofit()
        val vm = PaymentOptionViewModel(
            ParkingRepository(retrofit.create(ParkingServices::class.java)),
            ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java)),
            RtaDataStore(RuntimeEnvironment.getApplication())
        )
        val dubaiPlate = ParkingInitiatePurchaseRequest(
            duration = "2", plateCategoryId = "1", plateEmirateId = 2, plateNumber = "12345", zoneCode = "365C"
        )
        vm.saveInitiatePurchase(PaymentArguments(plateCode = "A", requestBody = dubaiPlate))

        // SMS first, then card, in this order.
        assertEquals(
            listOf(ParkingEnumPaymentOptions.SmsPay, ParkingEnumPaymentOptions.CreditOrDebitPay),
            vm.uiState.value.paymentOptionData.map { it.isMethod }
        )
        assertEquals(ParkingEnumPaymentOptions.CreditOrDebitPay.name, vm.uiState.value.selectedOption)
        // Plate code A and number 12345, zone 365C, then duration "2" printed as 2.0.
        assertEquals("A12345 365C 2.0", vm.makeSMSText())

        // Half an hour on a Sharjah plate: the emirate prefix, and 30 minutes sent as 0.5.
        vm.saveInitiatePurchase(PaymentArguments(plateCode = "A", requestBody = dubaiPlate.copy(duration = "30", plateEmirateId = 3)))
        // Emirate 3 puts SHJA and a space before the number, and plate code A drops out; duration
        // "30" becomes 0.5.
        assertEquals("SHJA 12345 365C 0.5", vm.makeSMSText())
    }

    @Test
    fun aGuestPayingByCardIsSentToTheCardGatewayWithTheTariffsAmount() {
        val parking = BackendStandIn.shared().part(ParkingEndpoints::class.java).apply { reset() }
        // A single 120-minute tariff with amount 8 for zone 365C.
        parking.addZone("365C", "365C", "Al Karama", 240)
        parking.addZoneTariff("365C", 120, 8)
        val retrofit = standInRetrofit()
        val vm = PaymentOptionViewModel(
            ParkingRepository(retrofit.create(ParkingServices::class.java)),
            ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java)),
            RtaDataStore(RuntimeEnvironment.getApplication())
        )
        val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "paymentOptions") {
                composable("paymentOptions") {}
                composable("creditCardParking/{argument}") {}
            }
        }
        vm.setController(nav)
        // Duration "2" with the 120-minute tariff; its amount 8 is expected in the card request.
        vm.saveInitiatePurchase(PaymentArguments(plateCode = "A", requestBody = ParkingInitiatePurchaseRequest(
            duration = "2", plateCategoryId = "1", plateCodeId = "11", plateEmirateId = 2, plateNumber = "12345", zoneCode = "365C")))
        vm.handleCommonEventStates(CommonEvent.ComponentClickedEvent(PaymentOptionKeys.PayClicked.name))
        // Same polling as idleUntil, ending once the route leaves paymentOptions.
        val until = System.currentTimeMillis() + 30_000
        while (nav.currentDestination?.route == "paymentOptions" && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Reset before the assertions so a failing assertion leaves no zone behind.
        parking.reset()

        assertEquals("creditCardParking/{argument}", nav.currentDestination?.route)
        val card = Gson().fromJson(Uri.decode(nav.currentBackStackEntry!!.arguments!!.getString("argument")),
            ConfirmPurchaseRequestCardPay::class.java)
        assertEquals(8, card.requestBody!!.amount)
        assertEquals("365C", card.initiatePurchase!!.zoneNo)
        // The URL is stored encoded, so it is decoded before its start is compared.
        assertEquals(true, URLDecoder.decode(card.url, "UTF-8").startsWith("https://epay-staging.example/pay?transactionId="))
    }

    @Test
    fun theCardGatewaysReturnConfirmsTheTicketOnlyOnceTheGatewayHasItPaid() {
        val parking = BackendStandIn.shared().part(ParkingEndpoints::class.java).apply { reset() }
        parking.addZone("365C", "365C", "Al Karama", 240)
        parking.addZoneTariff("365C", 60, 4)
        val retrofit = standInRetrofit()
        val vm = PaymentOptionViewModel(
            ParkingRepository(retrofit.create(ParkingServices::class.java)),
            ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java)),
            RtaDataStore(RuntimeEnvironment.getApplication())
        )
        val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "paymentOptions") {
                composable("paymentOptions") {}
                composable("creditCardParking/{argument}") {}
                composable("paymentReceipt/{argument}") {}
            }
        }
        vm.setController(nav)
        vm.saveInitiatePurchase(PaymentArguments(plateCode = "A", requestBody = ParkingInitiatePurchaseRequest(
            duration = "1", plateCategoryId = "1", plateCodeId = "11", plateEmirateId = 2, plateNumber = "12345", zoneCode = "365C")))
        vm.handleCommonEventStates(CommonEvent.ComponentClickedEvent(PaymentOptionKeys.PayClicked.name))
        idleUntil { nav.currentDestination?.route == "creditCardParking/{argument}" }
        val card = Gson().fromJson(Uri.decode(nav.currentBackStackEntry!!.arguments!!.getString("argument")),
            ConfirmPurchaseRequestCardPay::class.java)
        // what PaymentCreditCard does: the initiated purchase is kept, and the gateway's EpayRedirect page confirms it
        vm.saveInitiate(card.initiatePurchase!!)

        // Confirmed before the transaction is marked paid, so this attempt is expected to fail.
        vm.confirmPurchaseCreditCard(card.requestBody!!)
        idleUntil { vm.uiState.value.isErrorSheetVisible == true }
        assertEquals("The card payment was not completed", vm.uiState.value.remoteErrorMessage)
        // After the failure the route stays on the card screen.
        assertEquals("creditCardParking/{argument}", nav.currentDestination?.route)

        // The same transaction, now marked paid, is confirmed again and reaches the receipt.
        BackendStandIn.shared().markPaid(card.requestBody!!.txnId!!)
        vm.confirmPurchaseCreditCard(card.requestBody!!)
        idleUntil { nav.currentDestination?.route == "paymentReceipt/{argument}" }
        parking.reset()

        assertEquals("paymentReceipt/{argument}", nav.currentDestination?.route)
        val receipt = Gson().fromJson(Uri.decode(nav.currentBackStackEntry!!.arguments!!.getString("argument")), InitiatePurchase::class.java)
        // Amount 4 is the 60-minute tariff's amount for the one-hour duration.
        assertEquals(listOf("365C", "12345", 4, "Credit Card"), listOf(receipt.zoneNo, receipt.plateNumber, receipt.amount, receipt.paymentType))
    }

    @Test
    fun checkingOutOfAMultiStoreyCarParkPaysItsFeeFromTheParkingAccount() {
        val parking = BackendStandIn.shared().part(ParkingEndpoints::class.java).apply { reset() }
        // A parking account balance of 50.0 and one multi-storey ticket, 7001, for plate 12345.
        parking.setBalance(50.0, 0.0)
        parking.addMultiStoryTicket("7001", "T7001", "Al Ghubaiba", "12345", "1", "11", "2", 90, 5)
        val retrofit = standInRetrofit()
        val common = ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java))
        val vm = PaymentOptionViewModel(ParkingRepository(retrofit.create(ParkingServices::class.java)), common,
            RtaDataStore(RuntimeEnvironment.getApplication()))
        val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "paymentOptions") {
                composable("paymentOptions") {}
                composable("paymentReceipt/{argument}") {}
            }
        }
        vm.setController(nav)
        // The fee is read through the repository first; its mscpVpid, ticket number and amount
        // fill the MultiStoryBundle.
        val fee = (runBlocking { common.getPaymentFeeMSCP("7001").first() } as NetworkResult.Success).data!!.first()
        assertEquals("10", fee.amount)
        vm.saveInitiatePurchase(PaymentArguments(parkingFilter = ParkingFilter.MultiStory, ticketFlow = "MultiStory",
            mscpBundle = MultiStoryBundle(mscpVpid = fee.mscpVpid, ticketNo = fee.mscpTicketNumber, amount = fee.amount!!)))
        // The parking account replaces the card, which is selected by default.
        vm.onOptionSelected(ParkingEnumPaymentOptions.ParkingAccountPay.name)
        vm.handleCommonEventStates(CommonEvent.ComponentClickedEvent(PaymentOptionKeys.PayClicked.name))
        idleUntil { nav.currentDestination?.route == "paymentReceipt/{argument}" }
        // Read after paying: the paid ticket is expected to be active no longer.
        val left = runBlocking { common.getActiveTicketsForMultiStory(ActiveTicketMultiStoryRequest(plateNumber = "12345")).first() }
        parking.reset()

        assertEquals("paymentReceipt/{argument}", nav.currentDestination?.route)
        val receipt = Gson().fromJson(Uri.decode(nav.currentBackStackEntry!!.arguments!!.getString("argument")), InitiatePurchase::class.java)
        assertEquals(listOf("PAID", "10", "Al Ghubaiba"), receipt.mscpBundle.feePaidResponse!!.run { listOf(paymentStatus, amount, buildingName) })
        // No active multi-storey ticket remains for 12345.
        assertEquals(0, (left as NetworkResult.Success).data!!.size)
    }

    /**
     * Polls up to 30 s, running main-looper tasks and sleeping 20 ms per pass; on timeout it
     * returns quietly and the next assertion fails.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
