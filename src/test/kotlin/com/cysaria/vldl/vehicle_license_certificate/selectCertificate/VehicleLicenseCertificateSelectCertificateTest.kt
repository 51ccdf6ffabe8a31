package com.cysaria.vldl.vehicle_license_certificate.selectCertificate

import android.content.Context
import android.os.Looper
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleCertificateCode
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.network.VehicleLicenseService
import com.cysaria.vldl.repository.VehicleLicenseRepository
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

    @Test
    fun aSingleBlockerOfTheChosenCertificateIsShownAsTheError() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val vm = VehicleLicenseCertificateSelectCertificateViewModel(
            VehicleLicenseRepository(standInRetrofit().create(VehicleLicenseService::class.java)), context
        )
        vm.getVehicleLicenseCertificates(null)
        idleUntil { vm.uiState.value.data != null }
        val nonOwnership = vm.uiState.value.data!!.first { it.code == "NON_OWNERSHIP" }
        assertEquals(VehicleCertificateCode.NON_OWNERSHIP, nonOwnership.serviceCode)

        vm.updateSelectedCertificate(nonOwnership)
        vm.callGetVehicleLicenseAddVehicleRequest(nonOwnership.code, null, NavHostController(context), nonOwnership.name,
            moveToDetailPhase = false, serviceCode = nonOwnership.serviceCode)
        idleUntil { vm.uiState.value.isShowErrorBottomSheet }

        val state = vm.uiState.value
        assertFalse(state.isLoading)
        assertFalse(state.vehicleLicenseCertificateSelectedCertificate!!.eligible)
        assertTrue(state.errorEntity!!.errorMessage.startsWith("You own"))
        assertEquals(nonOwnership, state.selectedCertificate)
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
