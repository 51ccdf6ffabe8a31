/*
 * Drives VehicleLicenseCertificateConfirmDriverDetailsViewModel against the service that
 * standInRetrofit creates, and checks both outcomes of sending a driver destination. The view
 * model updates uiState asynchronously, so each step is followed by idleUntil, which pumps the
 * main looper until the expected state appears or 30 seconds pass. A successful send reaches the
 * test only through onSent, which stores the response in sent. A refused send leaves sent null and
 * fills the error fields of uiState instead. Both tests build their payload with request and vary
 * only the reference and the mobile number.
 */
package com.cysaria.vldl.vehicle_license_certificate.confirmDriverDetail

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.addVehicle.VehicleLicenseCertificateAddVehicleResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateDriverType
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.driverDetails.Country
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.driverDetails.CountryName
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.driverDetails.VehicleDriverInfo
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.driverDetails.VehicleLicenseCertificateVehicleDriveDestinationRequest
import com.cysaria.common.vldl.VehicleServiceUiStateHandler
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.network.VehicleLicenseService
import com.cysaria.vldl.repository.VehicleLicenseRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.VehicleServicesEndpoints

/** The driver step of a vehicle licence certificate: the driver's licence details, then the destination and driver sent. */
@RunWith(RobolectricTestRunner::class)
class VehicleLicenseCertificateConfirmDriverDetailsTest {

    /**
     * Read after a send to see which driver the backend recorded for a reference.
     */
    private val server = BackendStandIn.shared()
    private val vm = VehicleLicenseCertificateConfirmDriverDetailsViewModel(
        VehicleLicenseRepository(standInRetrofit().create(VehicleLicenseService::class.java)),
        ApplicationProvider.getApplicationContext()
    )
    /**
     * JUnit 4 makes a new instance for each test, so this starts null in every test and becomes
     * non-null only when onSent runs.
     */
    private var sent: VehicleLicenseCertificateAddVehicleResponse? = null
    private val onSent = object : VehicleServiceUiStateHandler.SuccessStateHandler<VehicleLicenseCertificateAddVehicleResponse> {
        override fun updateSuccessState(successState: VehicleLicenseCertificateAddVehicleResponse) {
            sent = successState
        }
    }

    @Test
    fun theSignedInDriversEmiratesIdIsSentWithTheDestination() {
        vm.getVehicleLicenseConfirmDriverDetails(null, VehicleLicenseCertificateDriverType.MY_SELF)
        // Without this wait the name would be read before the load reaches uiState.
        idleUntil { vm.uiState.value.driverDetails != null }
        assertEquals("Ahmed Ali", vm.uiState.value.driverDetails?.ownerEnglishName)

        // The reference is given twice, once as its own argument and once inside the request, and
        // both name the same application.
        vm.updateCustomVehicleLicenseCertificateVehicleDestination(null, "VLC-5001", onSent, request("VLC-5001", "501234567"))
        idleUntil { sent != null }

        assertEquals(true, sent?.eligible)
        // The ID asserted here is not among the values request passes, so it reaches the backend
        // by some path other than the payload's fields.
        assertEquals("784-1985-1234567-1", server.part(VehicleServicesEndpoints::class.java).certificateDriver("VLC-5001"))
    }

    @Test
    fun aViolationIsShownAsTheErrorAndNothingIsSent() {
        // Passes an empty mobile number, which is the field the expected error message names.
        vm.updateCustomVehicleLicenseCertificateVehicleDestination(null, "VLC-5002", onSent, request("VLC-5002", ""))
        idleUntil { vm.uiState.value.isShowErrorBottomSheet }

        assertNull(sent)
        // After a failure the loading flag must be cleared, and a retry action must be left for
        // the error sheet.
        assertFalse(vm.uiState.value.isLoading)
        assertEquals("The driver's mobile number is required", vm.uiState.value.errorEntity?.errorMessage)
        assertTrue(vm.uiState.value.onRetry != null)
    }

    private fun request(reference: String, mobile: String): VehicleLicenseCertificateVehicleDriveDestinationRequest {
        val uae = Country("ARE", CountryName("الإمارات", "United Arab Emirates"))
        return VehicleLicenseCertificateVehicleDriveDestinationRequest(reference, "DRIVER_THE_VEHICLE", "MY_SELF", uae,
            VehicleDriverInfo("1234567", uae, "Ahmed Ali", "أحمد علي", uae, "", mobile))
    }

    /**
     * Checks done before pumping, so a condition that already holds returns at once. At the
     * deadline the loop ends quietly and the next assertion reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            // The sleep gives background threads, such as those serving requests, time to post
            // their results to the looper.
            Thread.sleep(20)
        }
    }
}
