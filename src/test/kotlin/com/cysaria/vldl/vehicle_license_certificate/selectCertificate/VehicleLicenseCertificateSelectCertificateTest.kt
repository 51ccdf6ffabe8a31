/*
 * Covers choosing a certificate and two later steps of the certificate flow, each against the
 * service from standInRetrofit. The first test goes through
 * VehicleLicenseCertificateSelectCertificateViewModel: it loads the certificate list, selects one
 * and starts an application that comes back ineligible, which must surface as the error sheet. The
 * other two tests create the application directly through VehicleLicenseService. They then pass
 * its reference to the destination, payment summary and payment view models in the order the flow
 * uses them. All waiting goes through idleUntil, because each view model publishes its results to
 * uiState asynchronously.
 */
package com.cysaria.vldl.vehicle_license_certificate.selectCertificate

import android.content.Context
import android.os.Looper
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleCertificateCode
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.network.VehicleLicenseService
import com.cysaria.vldl.repository.VehicleLicenseRepository
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.addVehicle.VehicleLicenseCertificateAddVehicleRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleLicenseCertificateSelectCertificateRequest
import com.cysaria.common.vldl.VehicleServiceUiStateHandler
import com.cysaria.rtadubai.di.ModulesBuildConfigImpl
import com.cysaria.vldl.network.model.VehicleLicenseCertificateRequestBody
import com.cysaria.vldl.vehicle_license_certificate.chooseDestination.VehicleLicenseCertificateChooseDestinationViewModel
import com.cysaria.vldl.vehicle_license_certificate.payment.methods.VehicleLicensingCertificatePaymentViewModel
import com.cysaria.vldl.vehicle_license_certificate.paymentsummary.VehicleLicenseCertificatePaymentSummaryViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Choosing a vehicle licence certificate: its types, then starting an application that the backend blocks. */
@RunWith(RobolectricTestRunner::class)
class VehicleLicenseCertificateSelectCertificateTest {
    /**
     * Runs once per test instance and is called only for its effect; the returned backend is not
     * kept.
     */
    init {
        standin.backend.BackendStandIn.shared()
    }

    @Test
    fun aSingleBlockerOfTheChosenCertificateIsShownAsTheError() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val vm = VehicleLicenseCertificateSelectCertificateViewModel(
            VehicleLicenseRepository(standInRetrofit().create(VehicleLicenseService::class.java)), context
        )
        vm.getVehicleLicenseCertificates(null)
        idleUntil { vm.uiState.value.data != null }
        // first throws if the list has no NON_OWNERSHIP entry, so the test fails here rather than
        // later.
        val nonOwnership = vm.uiState.value.data!!.first { it.code == "NON_OWNERSHIP" }
        assertEquals(VehicleCertificateCode.NON_OWNERSHIP, nonOwnership.serviceCode)

        // The selection is made before the application call, and the final assertion expects it to
        // remain the selected certificate after the error.
        vm.updateSelectedCertificate(nonOwnership)
        // The NavHostController has no graph set. moveToDetailPhase is false, and the name and
        // service code come from the chosen list entry.
        vm.callGetVehicleLicenseAddVehicleRequest(nonOwnership.code, null, NavHostController(context), nonOwnership.name,
            moveToDetailPhase = false, serviceCode = nonOwnership.serviceCode)
        idleUntil { vm.uiState.value.isShowErrorBottomSheet }

        val state = vm.uiState.value
        assertFalse(state.isLoading)
        assertFalse(state.vehicleLicenseCertificateSelectedCertificate!!.eligible)
        // Only the start of the message is checked, so the rest of the wording is free to vary.
        assertTrue(state.errorEntity!!.errorMessage.startsWith("You own"))
        assertEquals(nonOwnership, state.selectedCertificate)
    }

    @Test
    fun aTourismCertificateIsConfirmedWithUaePassBeforeItsEpayPage() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val service = standInRetrofit().create(VehicleLicenseService::class.java)
        val repository = VehicleLicenseRepository(service)
        // Skips the selection screen; the body of the submit call gives the reference that every
        // later step is keyed by.
        val reference = runBlocking {
            service.submitLicenseCertificate(emptyMap(), VehicleLicenseCertificateSelectCertificateRequest("TOURISM")).body()!!.referenceNo!!
        }
        // Adds a vehicle to that application. The third argument is the endpoint path, and the
        // response is not checked.
        runBlocking {
            service.addVehicleLicenseCertificate(emptyMap(), VehicleLicenseCertificateAddVehicleRequest(reference, "JTDKB20U993456789"),
                "api-gw/vehicle-license-service/licensing-certificate/add-vehicle")
        }
        val destination = VehicleLicenseCertificateChooseDestinationViewModel(repository)
        destination.getVehicleLicenseCountryList(null)
        idleUntil { destination.uiState.value.destinationList.isNotEmpty() }
        // The destination code is looked up by its localized name rather than hard-coded; first
        // throws if there is no such entry.
        destination.checkEligibility(reference, destination.uiState.value.destinationList.first { it.nameLocalized == "Oman" }.code, null)
        idleUntil { destination.uiState.value.checkEligibility != null }
        // isNocRequired must be false for this destination before the test moves on to payment.
        assertEquals(false, destination.uiState.value.checkEligibility!!.isNocRequired)

        val summary = VehicleLicenseCertificatePaymentSummaryViewModel(repository, ModulesBuildConfigImpl(), RtaDataStore(context))
        summary.getVehicleLicensePaymentSummaryInfo(null, reference, "TOURISM")
        idleUntil { summary.uiState.value.data != null }
        val invoice = summary.uiState.value.data!!
        // The payment request combines the application reference with the total due and the
        // payment reference from the loaded invoice.
        val pay = VehicleLicenseCertificateRequestBody.SendForPaymentRequest(reference, invoice.invoiceSummary!!.totalAmountDue!!,
            invoice.paymentDetails!!.rtaPaymentReference!!)
        // The repository is supplied through a lambda rather than passed directly.
        val payments = VehicleLicensingCertificatePaymentViewModel { repository }
        // not confirmed with UAE PASS yet: no ePay page
        assertTrue(runBlocking { payments.createSendForPaymentRequest(null, pay).first() }.data == null)

        var confirmed = false
        // Only the handler is observed here; it sets confirmed when the confirmation succeeds.
        summary.validateUaePAss(null, reference, "uaepass-uuid", "784-1990-1234567-1",
            object : VehicleServiceUiStateHandler.SuccessStateHandler<ResponseBody> {
                override fun updateSuccessState(data: ResponseBody) { confirmed = true }
            })
        // Stops waiting on either outcome, so a refusal fails at the next assertion without the
        // full 30-second wait.
        idleUntil { confirmed || summary.uiState.value.isShowErrorBottomSheet }
        assertTrue(confirmed)
        // After confirmation, the same request must yield an ePay page whose URL starts with the
        // expected prefix.
        assertTrue(runBlocking { payments.createSendForPaymentRequest(null, pay).first() }.data!!.url!!.startsWith("https://epay-staging.example/pay"))
    }

    @Test
    fun theVehiclesOwnershipCertificatesSummaryCountsTheCustomersVehicles() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val service = standInRetrofit().create(VehicleLicenseService::class.java)
        val reference = runBlocking {
            service.submitLicenseCertificate(emptyMap(), VehicleLicenseCertificateSelectCertificateRequest("VEHICLES_OWNERSHIP")).body()!!.referenceNo!!
        }
        val summary = VehicleLicenseCertificatePaymentSummaryViewModel(VehicleLicenseRepository(service), ModulesBuildConfigImpl(), RtaDataStore(context))
        // The code string comes from the enum, so it matches the certificate type submitted above.
        summary.getVehicleLicensePaymentSummaryInfo(null, reference, VehicleCertificateCode.VEHICLES_OWNERSHIP.code)
        // Waits for the counts or an error, whichever comes first; on an error the !! below
        // throws.
        idleUntil { summary.uiState.value.fineDetail != null || summary.uiState.value.isShowErrorBottomSheet }
        val counts = summary.uiState.value.fineDetail!!
        // Comparing a single list checks the registered, mortgaged and expired counts together and
        // shows all three on failure.
        assertEquals(listOf(3, 1, 1), listOf(counts.totalRegistered, counts.totalMortgaged, counts.totalExpired))
        // A delta of 0.0 makes this an exact comparison of the total due.
        assertEquals(100.0, summary.uiState.value.data!!.invoiceSummary!!.totalAmountDue!!, 0.0)
    }

    /**
     * Checks done before each pump, runs the main looper, then sleeps so background work can post
     * its results.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
