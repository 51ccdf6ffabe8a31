/*
 * Runs the plate features from an empty state against the shared BackendStandIn. Most tests sign a
 * user in and link a traffic file, either directly, by plate or by licence. They then check what
 * the plate repository and view models return for that file. JUnit builds the fields once per
 * test, so the PlatesEndpoints reset in the initializer runs before every test, and clear resets
 * the plates, profile and documents parts afterwards. The view-model tests have no dispatcher
 * control. They poll for up to 30 seconds, idling the Robolectric main looper, and let the next
 * assertion fail if the awaited state never appears.
 */
package com.cysaria.vldl.plates

import android.os.Bundle
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS
import com.cysaria.common.radioButtons.PlateVehicleDetailDataImp
import com.cysaria.common.radioButtons.VehiclePlateSelectorComponent
import androidx.navigation.NavHostController
import com.cysaria.common.dao.otp.LinkByLicenseDetailsRequest
import com.cysaria.common.dao.otp.LinkByPlateDetailsRequest
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.OtpService
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.OtpRepository
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.navigation.plates.vehiclePlateReplacement.PlateReplacementMainScreenRouteExtra
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateReplacementSharedViewModel
import com.cysaria.vldl.plates.vehiclePlateReplacement.main.PlateReplacementMainViewModel
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.cysaria.common.utils.formatDate
import com.cysaria.network.standInRetrofit
import com.cysaria.profile.dao.LinkTfnRequest
import com.cysaria.profile.repository.ProfileRepository
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.dao.plates.thirdPlate.CreateJourneyThirdPlateRequest
import com.cysaria.vldl.network.PlatesService
import com.cysaria.vldl.repository.PlatesRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import androidx.lifecycle.ViewModelStore
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferInProgressRoute
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferReceiverDetailsRoute
import com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer.PlateNumberToTransferViewModel
import com.cysaria.vldl.plates.transferPlateNumber.transferReservedPlates.StepperReservedViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn
import standin.backend.DocsEndpoints
import standin.backend.PlatesEndpoints
import standin.backend.ProfileEndpoints

/**
 * The plate jobs as a user meets them from the start, with nothing set by a test: manage plates lists the plates of
 * the traffic file the user linked (and the awarded auctions are answered), on its vehicle the plate typed when
 * linking by plate; the auctions list offers the stand-in's
 * own auction, whose date the auction card parses, and its deposit's gateway return stays unpaid; a third plate is
 * asked for one of the vehicles the select-vehicle step lists; the plate journeys' select-vehicle step lists the
 * vehicles of the traffic file the user linked; the linked file's reserved plate goes to a relative, its basket opening
 * at the receiver's details.
 */
@RunWith(RobolectricTestRunner::class)
class PlatesFromTheStartTest {
    private val plates = BackendStandIn.shared().part(PlatesEndpoints::class.java).apply { reset() }
    private val profiles = BackendStandIn.shared().part(ProfileEndpoints::class.java)
    private val repository = PlatesRepository(standInRetrofit().create(PlatesService::class.java))

    /**
     * This rule starts no activity of its own. Tests that render build a ComponentActivity with
     * Robolectric and set the content on it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun clear() {
        plates.reset()
        profiles.reset()
        BackendStandIn.shared().part(DocsEndpoints::class.java).reset()
    }

    @Test
    fun managePlatesListsTheLinkedFilesPlate() = runBlocking {
        // Linking needs a signed-in profile. The plates asked for next are those of the file
        // linked here; the test adds none itself.
        profiles.signIn("hamadq12", "Mr", "Hamad", "Saeed", "hamad@mail.example", "971501234568")
        ProfileRepository(standInRetrofit().create(com.cysaria.profile.network.ProfileService::class.java))
            .linkTrafficFileNumber(LinkTfnRequest("10234567", "TR-1")).first()

        val owned = (repository.getUserPlate().first() as NetworkResult.Success).dataModel.userPlates!!
        // The list must match element by element, in order, with each plate number paired with its
        // type code.
        assertEquals(listOf("34567" to "Owned", "4567" to "Owned", "567" to "Reserved"), owned.map { it?.plateNo to it?.plateTypeCode })
        assertTrue(repository.getAwardedAuctions().first() is NetworkResult.Success)
    }

    @Test
    fun managePlatesListsThePlateTypedWhenLinkingByPlate() = runBlocking {
        val retrofit = standInRetrofit()
        profiles.signIn("hamadq12", "Mr", "Hamad", "Saeed", "hamad@mail.example", "971501234568")
        // Linking by plate records the plate number and character typed. The later getUserPlate is
        // expected to return them as the file's first plate.
        OtpRepository(retrofit.create(OtpService::class.java))
            .linkByPlateDetailsWithOtp(LinkByPlateDetailsRequest("10234567", "52416", "K", "1", "1990-04-02")).first()
        ProfileRepository(retrofit.create(com.cysaria.profile.network.ProfileService::class.java))
            .linkTrafficFileNumber(LinkTfnRequest("10234567", "TR-1")).first()

        val owned = (repository.getUserPlate().first() as NetworkResult.Success).dataModel.userPlates!!
        assertEquals("52416" to "K", owned.first()?.let { it.plateNo to it.plateCharacter })
    }

    @Test
    fun thePlateJourneysListTheLinkedFilesVehicles() {
        val retrofit = standInRetrofit()
        profiles.signIn("hamadq12", "Mr", "Hamad", "Saeed", "hamad@mail.example", "971501234568")
        runBlocking {
            OtpRepository(retrofit.create(OtpService::class.java))
                .linkByLicenseDetailsWithOtp(LinkByLicenseDetailsRequest("10234567", "L-8841", "2020-01-15")).first()
            ProfileRepository(retrofit.create(com.cysaria.profile.network.ProfileService::class.java))
                .linkTrafficFileNumber(LinkTfnRequest("10234567", "TR-1")).first()
        }
        val vm = PlateReplacementMainViewModel(VLDLCommonRepository(retrofit.create(VLDLService::class.java)))
        // Nothing else is called after this, so setInitialData alone must start the vehicle-list
        // load for this journey type.
        vm.setInitialData(PlateReplacementSharedViewModel(), NavHostController(RuntimeEnvironment.getApplication()),
            PlateReplacementMainScreenRouteExtra(journeyType = PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER))
        // Poll for up to 30 seconds, running queued main-looper work every 20 ms. On timeout the
        // !! below throws instead of an assertion failing.
        val until = System.currentTimeMillis() + 30_000
        while (vm.getUiState().plateDetailsVehicleLists.value == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val listed = vm.getUiState().plateDetailsVehicleLists.value!!
        assertTrue(listed.any { it.chassisNumber == "CH10234567" && it.plateDetails.plateNumber == "34567" })
        // JN1TBNT30Z0000001 is the vehicle another test loads with no file linked. Its absence
        // here shows the list follows the linked file.
        assertTrue(listed.none { it.chassisNumber == "JN1TBNT30Z0000001" })
    }

    /** The plate journeys' select-vehicle step: the vehicle picked stays picked when the app goes to the background. */
    @Test
    fun aPickedVehicleStaysPickedWhenTheAppGoesToTheBackground() {
        val vehicle = PlateVehicleDetailDataImp("Nissan Patrol", "2030-01-15", "2020", "White",
            PlateInfoDataForPMS(plateCode = "K", plateNumber = "34567"), "CH10234567")
        val picked = mutableListOf<PlateVehicleDetailDataImp>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // The callback appends every pick. The final equality therefore checks both that the click
        // picked this vehicle and that tearing the activity down did not pick again.
        activity.get().setContent { VehiclePlateSelectorComponent(listOf(vehicle), { picked += it }) }
        compose.onNodeWithText("Nissan Patrol").performClick()
        compose.waitForIdle()

        // Takes the activity through the steps of going to the background, including saving
        // instance state, before destroying it.
        activity.pause().stop().saveInstanceState(Bundle())
        activity.destroy()
        assertEquals(listOf(vehicle), picked)
    }

    @Test
    fun theLinkedFilesReservedPlateGoesToTheReceiversDetails() {
        profiles.signIn("hamadq12", "Mr", "Hamad", "Saeed", "hamad@mail.example", "971501234568")
        runBlocking {
            ProfileRepository(standInRetrofit().create(com.cysaria.profile.network.ProfileService::class.java))
                .linkTrafficFileNumber(LinkTfnRequest("10234567", "TR-1")).first()
        }
        val app = RuntimeEnvironment.getApplication()
        // Navigating to the receiver's details needs a real graph. The ComposeNavigator lets
        // composable destinations be added. The ViewModelStore is set before the graph because
        // setting the graph already creates the start destination's back-stack entry.
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            setViewModelStore(ViewModelStore())
            graph = createGraph(startDestination = PlateTransferInProgressRoute.destination) {
                composable(PlateTransferInProgressRoute.destination) {}
                composable(PlateTransferReceiverDetailsRoute.destination) {}
            }
        }
        val transfer = PlateNumberToTransferViewModel(repository)
        // setController starts the reserved-plate load; the wait below ends once any plate is
        // listed.
        transfer.setController(nav, null)
        idleUntil { transfer.uiState.value.reservedPlates.isNotEmpty() }
        assertEquals(listOf("567"), transfer.uiState.value.reservedPlates.map { it.plateNo })

        // Events are dispatched by string name. Selection must come before the transfer so the
        // transfer has plates to carry.
        transfer.onClick("OnSelectAllPlates")
        transfer.onClick("TransferReservedPlate")
        idleUntil { nav.currentDestination?.route == PlateTransferReceiverDetailsRoute.destination }
        assertEquals(PlateTransferReceiverDetailsRoute.destination, nav.currentDestination?.route)
        // The receiver step is a separate view model, given the reference and document type
        // directly. Its reserved list is expected to hold the plate chosen above.
        val receiver = StepperReservedViewModel(repository, RtaDataStore(app))
        receiver.setController(nav, "RPT-1", "ATTACH_RELATIVE_DOCUMENT")
        idleUntil { receiver.uiState.value.reservedList.isNotEmpty() }
        assertEquals("567", receiver.uiState.value.reservedList.single().plateNo)

        // A fresh view model now finds the transfer left open above and marks it as
        // isPlateReserved. Waiting for loading to end as well keeps the cancel from racing the
        // load.
        val again = PlateNumberToTransferViewModel(repository)
        again.setController(nav, null)
        idleUntil { again.uiState.value.isPlateReserved && !again.uiState.value.isLoading }
        again.cancelReservedJourney()
        // The cancel must finish before the next view model loads; otherwise that view model could
        // still see the open transfer.
        idleUntil { !again.uiState.value.isPlateReserved }
        val reopened = PlateNumberToTransferViewModel(repository)
        reopened.setController(nav, null)
        idleUntil { reopened.uiState.value.reservedPlates.isNotEmpty() && !reopened.uiState.value.isLoading }
        assertEquals(false, reopened.uiState.value.isPlateReserved)
    }

    /**
     * Polls for up to 30 seconds, running pending main-looper tasks every 20 ms. It returns
     * quietly on timeout and leaves the failure to the caller's next assertion.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theStandInsOwnAuctionsDepositStaysUnpaid() = runBlocking {
        // Nothing is added after the reset, so single() expects exactly one open auction to come
        // from PlatesEndpoints itself.
        val auction = (repository.openPublishAuctions().first() as NetworkResult.Success).dataModel.single()
        // Only checks that formatDate produces some text for the auction's openDate in this input
        // pattern, as the auction card formats it.
        assertTrue(formatDate(auction.openDate!!, "yyyy-MM-dd'T'HH:mm", "dd MMM yyyy").isNotEmpty())
        val basketRef = (repository.initiateAuction(auction.id!!).first() as NetworkResult.Success).dataModel.basketRefNo!!

        val page = repository.sendForPaymentAuction(
            PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq(amount = 5000.0, basketReferenceNo = basketRef)
        ).first() as NetworkResult.Success
        assertTrue(page.dataModel.url!!.startsWith("https://epay-staging.example/pay"))
        val confirmed = repository.completePaymentAuction(
            PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq(basketReferenceNo = basketRef)
        ).first()
        // The gateway page was never paid, so confirming the payment is expected to be refused
        // with HTTP 400.
        assertEquals(400, (confirmed as NetworkResult.Error).code)
    }

    @Test
    fun aListedVehiclesThirdPlateJourneyOpens() = runBlocking {
        // No traffic file is linked in this test, yet the repository is expected to return this
        // chassis's vehicle together with its plate.
        val vehicle = (repository.loadVehicleAddThirdPlate("JN1TBNT30Z0000001").first() as NetworkResult.Success).dataModel
        assertEquals("50123", vehicle.plateInfo?.plateNumberDetails?.plateNumber)

        val journey = repository.createJourneyAddThirdPlate(CreateJourneyThirdPlateRequest("JN1TBNT30Z0000001")).first()
        assertEquals(true, (journey as NetworkResult.Success).dataModel.eligible)
    }
}
