/*
 * Covers two steps of the vehicle licence certificate: a signed-in user's option opening the
 * certificate choice, and an unpaid certificate's payment summary leading to its ePay page. The
 * first test sets the view model's controller and signed-in flag directly and asserts right after
 * the click, because that navigation is synchronous. The second test submits a certificate to the
 * shared BackendStandIn and takes the reference it returns. It loads the payment summary for that
 * reference, then builds the payment request from the summary's amount and payment reference.
 */
package com.cysaria.services

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.ProfileService
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.navigation.vehicleLicenseCertificate.VehicleLicenseCertificateMainScreenRoute
import com.cysaria.vldl.navigation.vehicleLicenseCertificate.VehicleLicenseCertificateSelectCertificateScreenExtra
import com.cysaria.vldl.navigation.vehicleLicenseCertificate.VehicleLicenseCertificateSelectCertificateScreenRoute
import android.os.Looper
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleLicenseCertificateSelectCertificateRequest
import com.cysaria.rtadubai.di.ModulesBuildConfigImpl
import com.cysaria.vldl.network.VehicleLicenseService
import com.cysaria.vldl.repository.VehicleLicenseRepository
import com.cysaria.vldl.vehicle_license_certificate.paymentsummary.VehicleLicenseCertificatePaymentSummaryViewModel
import com.cysaria.vldl.network.model.VehicleLicenseCertificateRequestBody
import com.cysaria.vldl.vehicle_license_certificate.payment.methods.VehicleLicensingCertificatePaymentViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The vehicle licence certificate option of a signed-in user opens the certificate choice with no list handed in
 * (the screen then loads the types itself, without a guest's licensing auth).
 */
@RunWith(RobolectricTestRunner::class)
class SignedInVehicleLicenseCertificateTest {
    /**
     * Holds only the start route and the choice screen, and has a ViewModelStore so the extra can
     * be read back from the previous entry.
     */
    private val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
        setViewModelStore(ViewModelStore())
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "services") {
            composable("services") {}
            composable(VehicleLicenseCertificateSelectCertificateScreenRoute.destination) {}
        }
    }

    private fun <T> none() = dagger.Lazy<T> { error("not opened by the certificate option") }

    @Test
    fun aSignedInUserGetsTheCertificateChoice() {
        val retrofit = standInRetrofit()
        // The one real lazy is the certificate main route, placed by position; every other lazy
        // throws if it is reached.
        val services = ServicesViewModel(
            RtaDataStore(RuntimeEnvironment.getApplication()), VLDLCommonRepository(retrofit.create(VLDLService::class.java)),
            ProfileCommonRepository(retrofit.create(ProfileService::class.java)),
            none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(),
            none(), none(), none(), none(), dagger.Lazy { VehicleLicenseCertificateMainScreenRoute },
            none(), none(), none(), none(), none(),
        )
        // Assigned directly and marked signed in without going through setController or
        // initUserType.
        services.navController = nav
        services._uiState.value = services.uiState.value.copy(isUserLoggedIn = true)

        // Asserted with no wait, so this option navigates within the call itself.
        services.handleClickOnVehicleLicenseCertificateOption()

        assertEquals(VehicleLicenseCertificateSelectCertificateScreenRoute.destination, nav.currentDestination?.route)
        // The extra is read from the "services" entry under this key; the !! fails the test if it
        // was not written.
        val extra = nav.previousBackStackEntry!!.savedStateHandle
            .get<VehicleLicenseCertificateSelectCertificateScreenExtra>("VehicleLicenseCertificateScreenSelectCertificateextra")!!
        assertTrue(extra.data.isEmpty())
        assertNull(extra.guestLicensingAuth)
    }

    @Test
    fun theCertificatesPaymentSummaryShowsItsUnpaidInvoice() {
        // The result is unused; the call makes sure shared() has run before the first request is
        // sent.
        standin.backend.BackendStandIn.shared()
        val service = standInRetrofit().create(VehicleLicenseService::class.java)
        // Submits with an empty header map; the reference number it returns is what the summary is
        // loaded for, and a null body or reference fails the test here.
        val reference = runBlocking {
            service.submitLicenseCertificate(emptyMap(), VehicleLicenseCertificateSelectCertificateRequest("VEHICLE_OWNERSHIP")).body()!!.referenceNo!!
        }
        val vm = VehicleLicenseCertificatePaymentSummaryViewModel(
            VehicleLicenseRepository(service), ModulesBuildConfigImpl(), RtaDataStore(RuntimeEnvironment.getApplication())
        )
        // The first argument is null; the reference and certificate type match the submission
        // above.
        vm.getVehicleLicensePaymentSummaryInfo(null, reference, "VEHICLE_OWNERSHIP")
        val until = System.currentTimeMillis() + 30_000
        // The loop ends once data arrives or the error sheet is shown, so a failed load ends the
        // wait early and is reported by the next assertion.
        while (vm.uiState.value.data == null && !vm.uiState.value.isShowErrorBottomSheet && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertFalse(vm.uiState.value.isShowErrorBottomSheet)
        val invoice = vm.uiState.value.data!!.invoiceSummary!!
        assertEquals(reference, invoice.applicationReferenceNo)
        assertEquals("NOT_PAID", invoice.status)
        // A delta of 0.0 requires the amount due to equal 100.0 exactly.
        assertEquals(100.0, invoice.totalAmountDue!!, 0.0)

        // not a tourism certificate: no UAE PASS check; the fee's ePay page opens (unpaid)
        val page = runBlocking {
            // The request needs the summary's amount due and its payment reference, so it can only
            // be built after the summary has loaded; first() takes the flow's first emission.
            VehicleLicensingCertificatePaymentViewModel { VehicleLicenseRepository(service) }.createSendForPaymentRequest(null,
                VehicleLicenseCertificateRequestBody.SendForPaymentRequest(reference, invoice.totalAmountDue!!,
                    vm.uiState.value.data!!.paymentDetails!!.rtaPaymentReference!!)).first()
        }
        // The page URL must start with the configured ePay staging address, which shows an unpaid
        // fee leads to payment.
        assertTrue(page.data!!.url!!.startsWith("https://epay-staging.example/pay"))
    }
}
