/*
 * Tests the lost-or-damaged plate replacement in two ways. Some tests give PlatesRepository a
 * java.lang.reflect.Proxy that records each PlatesService call into calls and answers it with one
 * canned Response; these check which endpoint the repository chooses. Others run the whole journey
 * against the PlatesEndpoints part of BackendStandIn, resetting it first. The last test renders
 * the design screen in a Robolectric activity, with its view models placed in a ViewModelStore
 * ahead of time.
 */
package com.cysaria.vldl.plates

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ChooseNewPlateDesignScreenRouteExtra
import com.cysaria.vldl.plates.models.changePlate.reservedOwnedResponse.OwnedReservedPlateResponse
import com.cysaria.vldl.plates.models.changePlate.reservedOwnedResponse.PlateCategory
import com.cysaria.vldl.plates.models.changePlate.reservedOwnedResponse.PlateCode
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateReplacementSharedViewModel
import com.cysaria.vldl.plates.vehiclePlateReplacement.choosePlateDesign.ChooseNewPlateDesignScreen
import com.cysaria.vldl.plates.vehiclePlateReplacement.choosePlateDesign.ChooseNewPlateDesignViewModel
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.dao.plates.plateReplacement.PlateReplacementSelectDeliveryRequest
import com.cysaria.vldl.dao.plates.plateReplacement.ProcessApiRequest
import com.cysaria.vldl.dao.plates.plateReplacement.LoadBasketRequest
import com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod.DeliveryType
import standin.backend.BackendStandIn
import standin.backend.CourierEndpoints
import standin.backend.PlatesEndpoints
import com.cysaria.common.dao.courier.Flat
import com.cysaria.common.dao.courier.SelectedAddress
import com.cysaria.common.dao.courier.SelectedContactInfo
import com.cysaria.common.dao.courier.SetDeliveryAramexRequest
import com.cysaria.common.network.CourierService
import com.cysaria.common.repository.CourierRepository

import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.constants.plateFeature.PlateManagementActivePhaseEnum
import com.cysaria.vldl.dao.plates.plateReplacement.CreateJourneyPlateReplacementResponse
import com.cysaria.vldl.network.PlatesService
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateServiceHelper
import com.cysaria.vldl.plates.vehiclePlateReplacement.ResultState
import com.cysaria.vldl.repository.PlatesRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response

/**
 * Replace a lost or damaged plate: the journey is opened for the chosen vehicle, then a service centre is listed; with
 * the stand-in, both damaged plates of a listed vehicle are replaced through delivery and invoice to the gateway, which
 * leaves the payment unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class ReplacePlateJourneyTest {
    /**
     * Each entry is a called method's name and its arguments without the continuation. JUnit makes
     * a new instance per test, so the list starts empty each time.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The proxy answers every method with answer, whatever the method's name. Returning a value
     * straight from the handler completes the suspend call at once, with no network or dispatcher
     * involved.
     */
    private fun repository(answer: Response<*>) = PlatesRepository(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlatesService::class.java)) { _, method, args ->
            calls += method.name to args.dropLast(1) // the last argument is the coroutine's continuation
            answer
        } as PlatesService
    )

    /**
     * An eligible journey that opens at the NUMBER_PLATE phase. It serves both as the proxy's
     * answer and as the expected Success payload.
     */
    private val journey = CreateJourneyPlateReplacementResponse(
        applicationRefNo = "APP-9",
        activePhase = PlateManagementActivePhaseEnum.NUMBER_PLATE,
        franchise = false,
        applicationCriteria = null,
        eligible = true,
        viewDeliveryTypePhase = false
    )

    @Test
    fun startingAReplacementCreatesTheJourneyForTheVehicle() = runBlocking {
        // With isForceCreate true, the helper is expected to create the journey straight away,
        // with no lookup call before it.
        val states = PlateServiceHelper(repository(Response.success(journey)))
            .getActiveJourneyPlateReplacementFlow("CHASSIS-1", isForceCreate = true, journeyType = PlateManagementJourneyType.REPLACE_OR_LOST_PLATE)
            .toList()

        assertEquals(listOf("createJourneyReplacePlate" to listOf<Any?>("CHASSIS-1")), calls)
        // The flow surrounds the call with Loading(true) and Loading(false) and then emits Success
        // carrying the response.
        assertEquals(listOf(ResultState.Loading(true), ResultState.Loading(false), ResultState.Success(journey)), states)
    }

    @Test
    fun replacingBothDamagedPlatesGoesToAnUnpaidPayment() = runBlocking {
        BackendStandIn.shared().part(PlatesEndpoints::class.java).reset()
        val type = PlateManagementJourneyType.REPLACE_OR_LOST_PLATE
        val plates = PlatesRepository(standInRetrofit().create(PlatesService::class.java))
        // Passing true forces a new journey for the chassis. Its reference ties every later step
        // together.
        val opened = (plates.fetchOrCreateJourneyReplacePlate("JN1TBNT30Z0000001", true, type) as NetworkResult.Success).dataModel
        val ref = opened.applicationRefNo!!
        assertEquals("JN1TBNT30Z0000001", opened.getChassisNumber())

        // The steps follow the journey's order: process the plate choice, select delivery, then
        // initiate payment. The invoice from that last step supplies the number, payment reference
        // and amount sent to the gateway.
        assertTrue(plates.plateReplacementProcess(ProcessApiRequest(applicationReferenceNo = ref, plateCustomized = false, lost = false,
            damaged = true, front = false, back = false, both = true, oldPlateInfo = null, newPlateInfo = null)) is NetworkResult.Success)
        assertTrue(plates.plateReplacementSelectDelivery(PlateReplacementSelectDeliveryRequest(ref, DeliveryType.SERVICE_CENTER), type) is NetworkResult.Success)
        val invoice = (plates.getInitiatePayment(ref, type) as NetworkResult.Success).dataModel
        val page = plates.createSendForPaymentRequest(type, PlateManagementServicePaymentRequestBody.SendForPaymentRequest(ref,
            invoice.invoiceSummary!!.invoiceNumber!!, invoice.paymentDetails!!.rtaPaymentReference!!, invoice.invoiceSummary!!.totalAmountDue!!)).first()
        assertTrue((page as NetworkResult.Success).dataModel.url!!.startsWith("https://epay-staging.example/pay"))
        // spTRN falls back to an empty string when the page gives none. The payment was never
        // made, so confirmation is expected to be refused with 400.
        val confirmed = plates.createConfirmPaymentJourneyRequest(type, PlateManagementServicePaymentRequestBody.ConfirmPaymentJourneyRequest(
            ref, page.dataModel.spTRN.orEmpty(), invoice.paymentDetails!!.rtaPaymentReference!!)).first()
        assertEquals(400, (confirmed as NetworkResult.Error).code)
    }

    @Test
    fun serviceCentresAreAskedOfTheJourneysOwnEndpoint() = runBlocking {
        // The journey type decides the endpoint. CHANGE_PLATE_NUMBER must reach
        // getChangePlateServiceCenter, with the reference as its only argument.
        val result = repository(Response.success(emptyList<Any>()))
            .getServiceCenter("APP-9", PlateManagementJourneyType.CHANGE_PLATE_NUMBER).first()

        assertEquals(listOf("getChangePlateServiceCenter" to listOf<Any?>("APP-9")), calls)
        assertTrue(result is NetworkResult.Success)
    }

    @Test
    fun aCancelledReplacementIsNoLongerTheVehiclesOpenJourney() = runBlocking {
        BackendStandIn.shared().part(PlatesEndpoints::class.java).reset()
        val type = PlateManagementJourneyType.REPLACE_OR_LOST_PLATE
        val plates = PlatesRepository(standInRetrofit().create(PlatesService::class.java))
        val ref = (plates.fetchOrCreateJourneyReplacePlate("JN1TBNT30Z0000001", true, type) as NetworkResult.Success).dataModel.applicationRefNo!!

        // With false nothing new is created. The vehicle's open journey is returned, so the
        // reference matches.
        assertEquals(ref, (plates.fetchOrCreateJourneyReplacePlate("JN1TBNT30Z0000001", false, type) as NetworkResult.Success).dataModel.applicationRefNo)
        assertTrue(plates.plateReplacementCancelJourney(type, ref) is NetworkResult.Success)
        // After the cancel, the same lookup still succeeds but carries no reference. That means
        // there is no open journey, and since false was passed, none was created.
        val open = (plates.fetchOrCreateJourneyReplacePlate("JN1TBNT30Z0000001", false, type) as NetworkResult.Success).dataModel
        assertEquals(null, open.applicationRefNo)
    }

    @Test
    fun anOpenReplacementListsItsServiceCentres() = runBlocking {
        BackendStandIn.shared().part(PlatesEndpoints::class.java).reset()
        val type = PlateManagementJourneyType.REPLACE_OR_LOST_PLATE
        val plates = PlatesRepository(standInRetrofit().create(PlatesService::class.java))
        val ref = (plates.fetchOrCreateJourneyReplacePlate("JN1TBNT30Z0000001", true, type) as NetworkResult.Success).dataModel.applicationRefNo!!

        val centres = (plates.getServiceCenter(ref, type).first() as NetworkResult.Success).dataModel
        // Every centre needs an English location name and at least one time slot. A null times
        // list fails through !! rather than through the assertion.
        assertTrue(centres.isNotEmpty() && centres.all { it.locationName?.english != null && it.times!!.isNotEmpty() })
        // An unknown application reference gets 404 from the centre list.
        assertEquals(404, (plates.getServiceCenter("APP-NONE", type).first() as NetworkResult.Error).code)
    }

    @Test
    fun aCourierDeliveredReplacementMovesToItsReviewAndChargesTheCourier() = runBlocking {
        BackendStandIn.shared().part(PlatesEndpoints::class.java).reset()
        val type = PlateManagementJourneyType.REPLACE_OR_LOST_PLATE
        val plates = PlatesRepository(standInRetrofit().create(PlatesService::class.java))
        val ref = (plates.fetchOrCreateJourneyReplacePlate("JN1TBNT30Z0000001", true, type) as NetworkResult.Success).dataModel.applicationRefNo!!
        plates.plateReplacementProcess(ProcessApiRequest(applicationReferenceNo = ref, plateCustomized = false, lost = true,
            damaged = false, front = false, back = false, both = true, oldPlateInfo = null, newPlateInfo = null))
        // No delivery method has been chosen yet, so moving to the courier phase is expected to
        // fail with 404.
        assertEquals(404, (plates.moveCourierPhase(type, LoadBasketRequest(ref)).first() as NetworkResult.Error).code)

        // Choosing PDS delivery makes the courier phase reachable, and moving there takes the
        // journey to APPLICATION_REVIEW.
        plates.plateReplacementSelectDelivery(PlateReplacementSelectDeliveryRequest(ref, DeliveryType.PDS), type)
        val moved = (plates.moveCourierPhase(type, LoadBasketRequest(ref)).first() as NetworkResult.Success).dataModel
        assertEquals(PlateManagementActivePhaseEnum.APPLICATION_REVIEW, moved.activePhase)

        // the invoice charges the courier's fee (Premium, AED 50) beside the replacement's AED 70
        BackendStandIn.shared().part(CourierEndpoints::class.java).reset()
        // The courier part is reset just before use, so no earlier test's delivery is charged. The
        // request names this journey's reference and the PREMIUM option.
        CourierRepository(standInRetrofit().create(CourierService::class.java)).setCourierMethod(null, SetDeliveryAramexRequest(ref, "PREMIUM",
            selectedAddress = SelectedAddress(flat = Flat(buildingName = "Marina Heights")), selectedContactInfo = SelectedContactInfo(email = "", mobile = "971501234567", phone = ""),
            transactionIds = listOf(1))).first()
        val invoice = (plates.getInitiatePayment(ref, type) as NetworkResult.Success).dataModel
        assertEquals(listOf(70, 50), invoice.paymentItemDetails!!.map { it!!.amountDue })
        // The total is the sum of the two item amounts, 70 + 50 = 120, returned as a Double.
        assertEquals(120.0, invoice.invoiceSummary!!.totalAmountDue)
    }

    /** The design step of a lost pair of plates: the Owned and reserved tab, tapped, offers the designs of the user's own plate. */
    @Test
    fun theOwnedAndReservedTabOffersTheUsersOwnPlate() {
        BackendStandIn.shared().part(PlatesEndpoints::class.java).reset()
        val type = PlateManagementJourneyType.REPLACE_OR_LOST_PLATE
        val standIn = standInRetrofit().create(PlatesService::class.java)
        // The journey is opened on the unmodified backend service, so the shared view model holds
        // a real reference before the screen starts.
        val journey = runBlocking { (PlatesRepository(standIn).fetchOrCreateJourneyReplacePlate("JN1TBNT30Z0000001", true, type) as NetworkResult.Success).dataModel }
        // the user's plate on no vehicle (the stand-in lists such plates only under a journey's reference)
        val owned = OwnedReservedPlateResponse(plateId = 7, plateNumber = "4567", plateCategory = PlateCategory(code = "PRIVATE"), plateCode = PlateCode(code = "K"))
        // Only getOwnedPreservedReplacePlateCategory is answered with the locally built plate.
        // Every other method is forwarded by reflection to the backend service with all its
        // arguments, continuation included, so suspend calls still complete.
        val plates = PlatesRepository(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlatesService::class.java)) { _, method, args ->
            if (method.name == "getOwnedPreservedReplacePlateCategory") Response.success(listOf(owned)) else method.invoke(standIn, *args)
        } as PlatesService)
        // Saving the journey response gives the design step the journey it works on.
        val shared = PlateReplacementSharedViewModel().apply { saveCurrentJourneyResponse(journey) }
        val design = ChooseNewPlateDesignViewModel(plates)
        // the screen takes its view models (hiltViewModel) from LocalViewModelStoreOwner's store, where these stand
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        val provider = ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = (if (modelClass == PlateReplacementSharedViewModel::class.java) shared else design) as T
        })
        // Asking the provider once for each class stores both instances in owner's store. The
        // screen's later lookups under the default keys then find them instead of creating new
        // ones.
        provider[PlateReplacementSharedViewModel::class.java]
        provider[ChooseNewPlateDesignViewModel::class.java]
        // The controller gets its ViewModelStore and ComposeNavigator before the graph, so the
        // composable start destination can be built.
        val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "design") { composable("design") {} }
        }
        val extra = ChooseNewPlateDesignScreenRouteExtra(type, plateCustomized = true, frontPlateChange = false, backPlateChange = false,
            bothPlateChange = true, damaged = false, newPlateAction = null, oldPlateAction = null, isUploadNoc = false)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java)
        activity.setup().get().setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { ChooseNewPlateDesignScreen(nav, extra) }
        }
        // Wait until the tab is drawn and the design view model has finished loading. A click
        // before then could land while the screen is still loading.
        idleUntil { compose.onAllNodesWithText("Owned and reserved").fetchSemanticsNodes().isNotEmpty() && !design.uiState.isLoading.value }

        compose.onNodeWithText("Owned and reserved").performClick()
        // The plate number appears only after the tab's designs load from the overridden endpoint.
        idleUntil { compose.onAllNodesWithText("4567").fetchSemanticsNodes().isNotEmpty() }

        assertTrue(compose.onAllNodesWithText("4567").fetchSemanticsNodes().isNotEmpty())
        activity.pause().stop().destroy()
    }

    /**
     * This wait lets the compose rule settle between checks instead of idling the looper. It lasts
     * up to 30 seconds and returns without failing on timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }
}
