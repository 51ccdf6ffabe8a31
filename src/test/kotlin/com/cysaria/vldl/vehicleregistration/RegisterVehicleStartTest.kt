/*
 * Tests the vehicle registration flow through its view models and VehicleRegistrationRepository,
 * all over the shared backend. One NavHostController serves all three tests. View models hand data
 * to the next screen by putting a VehicleRegistrationExtra in the previous back stack entry's
 * savedStateHandle, under the destination's route followed by "extra", and the tests read it from
 * there. The first test starts a basket from the service choice. The second takes a possessed
 * vehicle through the prerequisites, the basket, delivery, center, signature, invoice and a
 * refused payment confirmation, and then cancels the basket. The third loads a payment status
 * whose basket has no applications, with the basket loader passed in as a lambda.
 */
package com.cysaria.vldl.vehicleregistration

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.network.standInRetrofit
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationSelectSourceScreenRoute
import com.cysaria.vldl.network.VehicleInspectionService
import com.cysaria.vldl.network.VehicleRegistrationPossessionService
import com.cysaria.vldl.network.VehicleRegistrationService
import com.cysaria.vldl.repository.VehicleInspectionRepository
import com.cysaria.vldl.repository.VehicleRegistrationPossessionNonRegisterRepository
import com.cysaria.vldl.repository.VehicleRegistrationRepository
import com.cysaria.vldl.vehicleregistration.selectservice.SelectServiceVM
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration
import com.cysaria.common.dao.vldl.vehicleregistration.CenterRequest
import com.cysaria.common.dao.courier.Flat
import com.cysaria.common.dao.courier.SelectedAddress
import com.cysaria.common.dao.courier.SelectedContactInfo
import com.cysaria.common.dao.courier.SetDeliveryAramexRequest
import com.cysaria.common.dao.vldl.vehicleregistration.LoadBasketResponse
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.DriverLicenseCommonRepository
import com.cysaria.common.network.CourierService
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.CourierRepository
import com.cysaria.rtadubai.di.ModulesBuildConfigImpl
import com.cysaria.vldl.dao.driver.confirmjourney.ConfirmJourneyRequestVLRegistration
import com.cysaria.vldl.dao.driver.createpayment.CreatePaymentRequest
import com.cysaria.vldl.dao.vehicleregistration.CreateBasketRequest
import com.cysaria.vldl.dao.vehicleregistration.SetDeliveryRequest
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationMainStepsScreenRoute
import com.cysaria.vldl.network.PaymentService
import com.cysaria.vldl.repository.PaymentRepository
import com.cysaria.vldl.vehicleregistration.payment.status.VehicleRegistrationPaymentStatusScreenVM
import com.cysaria.vldl.vehicleregistration.registrationsteps.reviewsignature.ReviewSignatureVM
import com.cysaria.vldl.vehicleregistration.vehiclelist.VehicleRegistrationVehicleListVM
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn

/**
 * Registering a vehicle from the service choice: with no basket in progress, an eligible resident gets a new basket,
 * and its phase info opens the choice of the vehicle's source for that basket.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterVehicleStartTest {
    /**
     * Starts the shared backend when the test class is built, before any Retrofit is created.
     */
    private val server = BackendStandIn.shared()
    private val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
        // Reading a back stack entry's savedStateHandle needs a ViewModelStore on the controller,
        // so it is set before the graph.
        setViewModelStore(ViewModelStore())
        navigatorProvider.addNavigator(ComposeNavigator())
        // "select" stands for the starting screen, so that the previous entry holds the extra
        // after each navigation.
        graph = createGraph(startDestination = "select") {
            composable("select") {}
            composable(VehicleRegistrationSelectSourceScreenRoute.destination) {}
            composable(VehicleRegistrationMainStepsScreenRoute.destination) {}
        }
    }

    @Test
    fun aNewBasketOpensTheVehicleSourceChoice() {
        val retrofit = standInRetrofit()
        val vm = SelectServiceVM(
            VehicleRegistrationRepository(retrofit.create(VehicleRegistrationService::class.java)),
            VehicleRegistrationPossessionNonRegisterRepository(retrofit.create(VehicleRegistrationPossessionService::class.java)),
            VehicleInspectionRepository(retrofit.create(VehicleInspectionService::class.java)),
        )
        vm.setController(nav)
        vm.onServiceSelected(ServiceVehicleRegistration.VEHICLE_REGISTRATION)
        val until = System.currentTimeMillis() + 30_000
        // Stops early on an error message, not only on arrival, so a refused basket does not use
        // up the whole 30 seconds.
        while (nav.currentDestination?.route != VehicleRegistrationSelectSourceScreenRoute.destination &&
            !vm.uiState.value.isShowErrorMessage && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The error flag is checked before the route, so a refusal is reported as such and not as
        // a wrong route.
        assertFalse(vm.uiState.value.isShowErrorMessage)
        assertEquals(VehicleRegistrationSelectSourceScreenRoute.destination, nav.currentDestination?.route)
        // After the move, the previous entry is the "select" screen, and the extra for the source
        // screen is stored there.
        val extra = nav.previousBackStackEntry!!.savedStateHandle
            .get<VehicleRegistrationExtra>(VehicleRegistrationSelectSourceScreenRoute.destination + "extra")!!
        assertEquals(ServiceVehicleRegistration.VEHICLE_REGISTRATION.name, extra.serviceRegistration)
        assertEquals(true, extra.basketRefNo!!.startsWith("VRB-"))
    }

    @Test
    fun aPossessedVehicleGoesToThePlatesAndItsSignedBasketToAnUnpaidInvoice() {
        val retrofit = standInRetrofit()
        val repository = VehicleRegistrationRepository(retrofit.create(VehicleRegistrationService::class.java))
        // The basket is made directly with the same option pair the service choice would use, and
        // its reference is reused for every later call.
        val basket = runBlocking { repository.createBasket(CreateBasketRequest("OWNER", "DUBAI_RESIDENT")).first() }.data!!.basketReferenceNo!!
        // The list is fetched with the same option as the extra below, so the selected vehicle
        // belongs to it.
        val vehicles = runBlocking { repository.getVehicles("PROOF_OWNERSHIP").first() }.data!!
        val list = VehicleRegistrationVehicleListVM(VehicleInspectionRepository(retrofit.create(VehicleInspectionService::class.java)), repository)
        val extra = VehicleRegistrationExtra(basketRefNo = basket, option = "PROOF_OWNERSHIP", vehicleList = vehicles)
        list.setController(nav, extra)
        // The vehicle is selected before the basket is loaded, so the prerequisite check has a
        // vehicle to check.
        list.onVehicleSelected(vehicles.vehicleDetailsList.first())
        list.loadBasketByReferenceNumber(basket)
        // Waits for either the prerequisite sheet or an error, so the assertion below reports
        // which one came.
        idleUntil { list.uiState.value.showPrerequisteSheet || list.uiState.value.isShowErrorMessage }
        assertTrue(list.uiState.value.journeyPreRequisteResponse!!.let { it.hasInspection && it.hasInsurance })
        // Passes the same extra, with basket reference, option and vehicle list, to add the
        // selected vehicle.
        list.addVehicleToBasket(extra)
        idleUntil { nav.currentDestination?.route == VehicleRegistrationMainStepsScreenRoute.destination || list.uiState.value.isShowErrorMessage }
        assertEquals(VehicleRegistrationMainStepsScreenRoute.destination, nav.currentDestination?.route)

        runBlocking {
            // Delivery and center are set directly through the repository instead of through their
            // screens. The delivery result is not checked, while the center result must be a
            // Success.
            repository.setDeliveryType(SetDeliveryRequest(basket, "SERVICE_CENTER")).first()
            assertTrue(repository.setCenter(CenterRequest(basket, null, "TL-5501", "", "Tasjeel Al Qusais")).first() is NetworkResult.Success)
        }
        val review = ReviewSignatureVM(ModulesBuildConfigImpl(), repository, CourierRepository(retrofit.create(CourierService::class.java)))
        review.setController(nav, VehicleRegistrationExtra(basketRefNo = basket))
        // Signing with an Emirates ID and this basket leads to a navigation whose extra carries
        // the invoice, and summary picks it up.
        review.sign("784-1990-1234567-1", basket)
        idleUntil { summary(basket) != null || review.uiState.value.isShowErrorBottomSheet }
        val invoice = summary(basket)!!
        // The invoice for this basket totals exactly 400.
        assertEquals(400.0, invoice.invoiceSummaryResponse!!.invoiceSummary!!.totalAmountDue!!, 0.0)

        runBlocking {
            val payment = invoice.rtaPaymentReference!!
            // The amount sent matches the invoice total, together with its payment reference.
            assertTrue(repository.sendForPayment(CreatePaymentRequest(basket, 400.0, payment)).first() is NetworkResult.Success)
            // Confirming with a reference made of "SP" followed by the payment reference returns
            // an Error, so the basket stays unpaid.
            assertTrue(repository.confirmPayment(ConfirmJourneyRequestVLRegistration(basket, payment, "SP$payment")).first() is NetworkResult.Error)
            // the unpaid basket is dropped, as starting a new registration does, so that it is not offered for resuming
            assertTrue(repository.cancelJourney(basket).first() is NetworkResult.Success)
        }
    }

    @Test
    fun theStatusOfABasketWithNoApplicationsLoadsItsCourierDelivery() {
        val retrofit = standInRetrofit()
        val courier = CourierRepository(retrofit.create(CourierService::class.java))
        runBlocking {
            // The courier delivery is recorded for VRB-7301 first, so that the status screen has a
            // delivery to load for that basket.
            courier.setCourierMethod(null, SetDeliveryAramexRequest("VRB-7301", "PREMIUM",
                selectedAddress = SelectedAddress(flat = Flat(buildingName = "Marina Heights")),
                selectedContactInfo = SelectedContactInfo(email = "", mobile = "971501234567", phone = ""),
                transactionIds = listOf(1))).first()
        }
        val status = VehicleRegistrationPaymentStatusScreenVM(
            RuntimeEnvironment.getApplication(),
            PaymentRepository(retrofit.create(PaymentService::class.java)),
            courier,
            VehicleRegistrationRepository(retrofit.create(VehicleRegistrationService::class.java)),
            VehicleRegistrationPossessionNonRegisterRepository(retrofit.create(VehicleRegistrationPossessionService::class.java)),
            { DriverLicenseCommonRepository(retrofit.create(VLDLService::class.java)) },
        )
        // the basket as loaded, its applications list empty
        status.getBasketByRefNumber { flowOf(NetworkResult.Success(LoadBasketResponse(basketRefNo = "VRB-7301", applications = emptyList()))) }
        // Waits only for the delivery response, which is loaded even though the basket lists no
        // applications.
        idleUntil { status.uiState.value.serviceDeliveryResponse != null }
        // The delivery found is the one recorded for this basket's reference.
        assertEquals("VRB-7301", status.uiState.value.serviceDeliveryResponse?.journeyRefNo)
    }

    /** The extra that the last navigation to the main steps carried when it is the payment summary of this basket. */
    private fun summary(basket: String) = nav.previousBackStackEntry?.savedStateHandle
        ?.get<VehicleRegistrationExtra>(VehicleRegistrationMainStepsScreenRoute.destination + "extra")
        ?.takeIf { it.basketRefNo == basket && it.invoiceSummaryResponse != null }

    /**
     * Checks first and then idles the main looper every 20 ms, returning silently after 30
     * seconds.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
