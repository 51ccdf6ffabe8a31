/*
 * Exercises the sell-vehicle view models against the shared BackendStandIn. It covers the vehicle
 * list and journey creation with its three outcomes, and a replaced create-journey handler that
 * refuses without violations. A signed-in seller is taken from the buyer's confirmation through
 * the plate return to submission. Journey answers are routed by their activePhase, through
 * BuyerInformationNavigationAction or VehicleOwnershipTransferResponseHandler, onto a
 * NavHostController built by navAt, so the routing tests check only which route is current
 * afterwards. signOut undoes any sign-in after every test, and replaced handlers are put back in
 * finally, because all tests share one backend instance.
 */
package com.cysaria.vldl.changeVehicleOwnership

import android.os.Looper
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.changeVehicleOwnership.main.VehicleListForTransferOwnerShipVM
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.dao.otp.LinkByLicenseDetailsRequest
import com.cysaria.common.dao.vldl.changeVehicleOwnership.JourneyInfoForVehicleOwnershipTransferResponse
import com.cysaria.common.network.OtpService
import com.cysaria.common.repository.OtpRepository
import com.cysaria.profile.dao.LinkTfnRequest
import com.cysaria.profile.repository.ProfileRepository
import com.cysaria.vldl.changeVehicleOwnership.confirmBuyerInformation.BuyerInformationNavigationAction
import com.cysaria.vldl.changeVehicleOwnership.confirmBuyerInformation.ConfirmBuyerInformationScreenVM
import com.cysaria.vldl.changeVehicleOwnership.plateDetailChangeOwnerShip.PlateDetailChangeOwnerShipVM
import com.cysaria.vldl.changeVehicleOwnership.select_plate_center.VehicleOwnershipTransferResponseHandler
import com.cysaria.vldl.changeVehicleOwnership.summaryView.SellVehicleViewSummaryVM
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerSignatureConfirmationViewRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PlateCenterSelectionViewExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PlateDetailChangeOwnershipViewScreenExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PlateDetailChangeOwnershipViewScreenRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellerAndBuyerInvoiceViewScreenRoute
import org.junit.After
import standin.backend.BackendStandIn
import standin.backend.ProfileEndpoints

/**
 * Selling a vehicle, first step: the seller picks one of his vehicles; a sale opens (with its fines sheet when fined), a
 * blocked vehicle shows the blocker. A signed-in seller with a linked traffic file sells that file's vehicle: the named
 * buyer's confirmation opens the plate step, the plate's return leads to the review, whose submission waits for the buyer.
 */
@RunWith(RobolectricTestRunner::class)
class SellVehicleChooseVehicleTest {

    @Test
    fun sellerChoosesTheVehicleToSell() {
        BackendStandIn.shared()
        val store = RtaDataStore(RuntimeEnvironment.getApplication())
        val vm = VehicleListForTransferOwnerShipVM(store, VLDLCommonRepository(standInRetrofit().create(VLDLService::class.java)))

        // The list request is started explicitly, and the wait below polls until the list is
        // non-empty.
        vm.getCustomerVehicleForChange()
        idleUntil { vm.uiState.value.vehicleList.isNotEmpty() }
        // Keyed by chassis number so that each case picks its vehicle with getValue, which throws
        // if that chassis is missing.
        val vehicles = vm.uiState.value.vehicleList.associateBy { it.vehicleSpecs?.chassisNumber }

        // a licensed vehicle without fines: the sale opens and goes straight on (no violations sheet)
        vm.setSelectedVehicle(vehicles.getValue("JTDKB20U993456789"))
        // One idle of the main looper lets work posted by the selection run before the journey is
        // created.
        shadowOf(Looper.getMainLooper()).idle()
        var sheet: Boolean? = null
        // The callback reports whether the violations sheet should open.
        vm.createCustomerJourneyForChangeVehicle { sheet = it }
        idleUntil { sheet != null }
        assertEquals(false, sheet)
        assertEquals("BUYER_SELECTION", vm.uiState.value.currentActivePhase)
        // The new sale's reference is written to the store and begins with SV-.
        assertTrue(runBlocking { store.getApplicationReferenceNumberForChangeVehicleOwnerShip().first() }.startsWith("SV-"))

        // a fined vehicle: the violations sheet is asked for, with the fine in the state
        vm.setSelectedVehicle(vehicles.getValue("WDD2050421F123456"))
        shadowOf(Looper.getMainLooper()).idle()
        // Reset so that the wait cannot pass on the previous false.
        sheet = null
        vm.createCustomerJourneyForChangeVehicle { sheet = it }
        idleUntil { sheet != null }
        assertEquals(true, sheet)
        assertEquals(600.0, vm.uiState.value.finesAndViolation?.totalFinesAmount)

        // a mortgaged vehicle: no sale, the blocker is shown
        vm.setSelectedVehicle(vehicles.getValue("SALGA2EF8EA123456"))
        shadowOf(Looper.getMainLooper()).idle()
        // sheet still holds true from the fined case, so the wait is on the error flag instead.
        vm.createCustomerJourneyForChangeVehicle { sheet = it }
        idleUntil { vm.uiState.value.isRemoteErrorSheetVisible == true }
        // The blocker's text becomes errorMsg, and the loader is cleared.
        assertEquals("The vehicle is mortgaged to a bank", vm.uiState.value.errorMsg)
        assertTrue(!vm.uiState.value.loader)
    }

    @Test
    fun aRefusalWithoutViolationsShowsTheErrorSheet() {
        val server = BackendStandIn.shared()
        val path = "/api-gw/vehicle-license-service/sell-vehicle/create-journey"
        // Saved here and restored in finally, so later tests get the usual create-journey answer.
        val create = server.handler("POST", path)
        server.on("POST", path) { BackendStandIn.Reply.ok(mapOf("eligible" to false, "violations" to emptyList<Any>())) }
        try {
            val vm = VehicleListForTransferOwnerShipVM(RtaDataStore(RuntimeEnvironment.getApplication()), VLDLCommonRepository(standInRetrofit().create(VLDLService::class.java)))
            // No vehicle is selected, and the replaced handler refuses whatever is sent.
            vm.createCustomerJourneyForChangeVehicle { }
            idleUntil { vm.uiState.value.isRemoteErrorSheetVisible == true }
            // Checked together: the error sheet is showing and the loader is off.
            assertEquals(listOf(true, false), listOf(vm.uiState.value.isRemoteErrorSheetVisible, vm.uiState.value.loader))
        } finally {
            server.on("POST", path, create)
        }
    }

    @After
    fun signOut() = BackendStandIn.shared().part(ProfileEndpoints::class.java).reset()

    @Test
    fun aLinkedFilesVehicleIsSoldUpToTheBuyersConfirmation() {
        val retrofit = standInRetrofit()
        BackendStandIn.shared().part(ProfileEndpoints::class.java).signIn("hamadq12", "Mr", "Hamad", "Saeed", "hamad@mail.example", "971501234568")
        // Links by licence details and then by traffic file number; first() waits for each result,
        // so the link exists before the list loads.
        runBlocking {
            OtpRepository(retrofit.create(OtpService::class.java))
                .linkByLicenseDetailsWithOtp(LinkByLicenseDetailsRequest("10234567", "L-8841", "2020-01-15")).first()
            ProfileRepository(retrofit.create(com.cysaria.profile.network.ProfileService::class.java))
                .linkTrafficFileNumber(LinkTfnRequest("10234567", "TR-1")).first()
        }
        val context = RuntimeEnvironment.getApplication()
        val store = RtaDataStore(context)
        val repository = VLDLCommonRepository(retrofit.create(VLDLService::class.java))
        val list = VehicleListForTransferOwnerShipVM(store, repository)
        list.getCustomerVehicleForChange()
        idleUntil { list.uiState.value.vehicleList.isNotEmpty() }
        // single fails unless exactly one listed vehicle has the linked file's chassis number.
        val vehicle = list.uiState.value.vehicleList.single { it.vehicleSpecs?.chassisNumber == "CH10234567" }
        assertEquals("34567", vehicle.vehicleSpecs?.plateInfo?.plateNumberDetails?.plateNumber)
        // While signed in, the list holds the linked file's vehicles and not the vehicle used in
        // the first test.
        assertTrue(list.uiState.value.vehicleList.none { it.vehicleSpecs?.chassisNumber == "JTDKB20U993456789" })
        list.setSelectedVehicle(vehicle)
        shadowOf(Looper.getMainLooper()).idle()
        var sheet: Boolean? = null
        list.createCustomerJourneyForChangeVehicle { sheet = it }
        idleUntil { sheet != null }
        // The sale opens at BUYER_SELECTION; the sheet value is not checked here.
        assertEquals("BUYER_SELECTION", list.uiState.value.currentActivePhase)

        // Starts at buyer and registers only the plate detail route, the screen this answer should
        // open.
        val nav = navAt("buyer", PlateDetailChangeOwnershipViewScreenRoute.destination)
        // The confirmation's answer goes to BuyerInformationNavigationAction, which navigates
        // according to the returned phase.
        ConfirmBuyerInformationScreenVM(store, repository)
            .selectBuyerForChangeVehicle("784198712345671", "971501234567", BuyerInformationNavigationAction(nav))
        idleUntil { nav.currentDestination?.route == PlateDetailChangeOwnershipViewScreenRoute.destination }
        assertEquals(PlateDetailChangeOwnershipViewScreenRoute.destination, nav.currentDestination?.route)

        val plate = PlateDetailChangeOwnerShipVM(store, repository)
        // The return type is picked by its id from the list built for this context; first throws
        // if RETURN_TO_RTA is absent.
        plate.savePlateReturnType(plate.getPlateReturnType(context).first { it.id == "RETURN_TO_RTA" })
        var review: JourneyInfoForVehicleOwnershipTransferResponse? = null
        // The extra carries plate number 34567 and code A, matching the vehicle listed above; the
        // callback receives the review journey.
        plate.selectOldActionPlateForChangeVehicle(PlateDetailChangeOwnershipViewScreenExtra("34567", "A", false, null)) { review = it }
        idleUntil { review != null }
        assertEquals(listOf("REVIEW_SELL_DETAIL", "Ahmed Ali"), listOf(review?.activePhase, review?.buyerDetail?.englishName))
        // the review shows the vehicle's year and colour
        assertTrue(review?.manufacturer?.model?.year != null)
        assertEquals("White", review?.color)

        var sent: JourneyInfoForVehicleOwnershipTransferResponse? = null
        // Submission takes no reference, so it relies on the one in the store; the answer's phase
        // shows the sale now waits for the buyer.
        SellVehicleViewSummaryVM(store, repository).submitSellRequestForChangeVehicle { sent = it }
        idleUntil { sent != null }
        assertEquals("CONFIRM_SELL_DETAIL_BUYER", sent?.activePhase)
    }

    /** A buyer's confirmation answered with a payment phase opens that phase's screen instead of crashing on its extra. */
    @Test
    fun aBuyersConfirmationAnsweredWithAPaymentPhaseOpensItsScreen() {
        val nav = navAt("buyer", SellerAndBuyerInvoiceViewScreenRoute.destination, BuyerSignatureConfirmationViewRoute.destination)
        // Eleven positional fields with only the colour and the ninth field, the phase, set, so
        // routing can depend on the phase alone.
        fun answer(phase: String) = JourneyInfoForVehicleOwnershipTransferResponse(null, null, null, null, null, "White", null, null, phase, null, null)
        // The action is invoked as a function with the answer; SELLER_READY_FOR_PAYMENT opens the
        // invoice screen.
        BuyerInformationNavigationAction(nav)(answer("SELLER_READY_FOR_PAYMENT"))
        assertEquals(SellerAndBuyerInvoiceViewScreenRoute.destination, nav.currentDestination?.route)
        // A fresh action on the same controller; BUYER_READY_FOR_PAYMENT opens the signature
        // confirmation screen.
        BuyerInformationNavigationAction(nav)(answer("BUYER_READY_FOR_PAYMENT"))
        assertEquals(BuyerSignatureConfirmationViewRoute.destination, nav.currentDestination?.route)
    }

    /** A buyer's plate centre answered with the buyer's payment phase opens the confirmation screen instead of crashing on its extra. */
    @Test
    fun aBuyersPlateCenterAnsweredWithTheBuyersPaymentPhaseOpensItsScreen() {
        val nav = navAt("center", BuyerSignatureConfirmationViewRoute.destination)
        val answer = JourneyInfoForVehicleOwnershipTransferResponse(null, null, null, null, null, "White", null, null, "BUYER_READY_FOR_PAYMENT", null, null)
        // With user type BUYER, the buyer's payment phase routes to the confirmation screen.
        VehicleOwnershipTransferResponseHandler(PlateCenterSelectionViewExtra(userType = "BUYER"), nav)(answer)
        assertEquals(BuyerSignatureConfirmationViewRoute.destination, nav.currentDestination?.route)
    }

    /** A nav host at [start] that holds the given routes, the screens that an answer's phase opens. */
    private fun navAt(start: String, vararg routes: String) = NavHostController(RuntimeEnvironment.getApplication()).apply {
        // NavController needs its ViewModelStore set before a graph is assigned.
        setViewModelStore(ViewModelStore())
        // ComposeNavigator has to be registered before composable destinations can be added to the
        // graph.
        navigatorProvider.addNavigator(ComposeNavigator())
        // Every route a test navigates to must be in this graph, because navigating to a route
        // outside it throws.
        graph = createGraph(startDestination = start) {
            composable(start) {}
            // Each destination has empty content, since only its route is checked.
            routes.forEach { composable(it) {} }
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
