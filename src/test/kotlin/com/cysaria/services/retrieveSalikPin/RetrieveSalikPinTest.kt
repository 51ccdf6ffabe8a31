package com.cysaria.services.retrieveSalikPin

import android.os.Looper
import com.cysaria.network.standInRetrofit
import com.cysaria.services.network.SalikService
import com.cysaria.services.repository.SalikRepository
import com.cysaria.services.retrieveSalikPin.enterDetails.RetrieveSalikPinEnterDetailsViewModel
import dagger.Lazy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn

/** Retrieving the Salik account and PIN: mobile number and plate in, the PIN goes by SMS to that number. */
@RunWith(RobolectricTestRunner::class)
class RetrieveSalikPinTest {

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun mobileNumberAndPlateOfAnAccountSendThePin() {
        BackendStandIn.shared()
        val repository = SalikRepository(standInRetrofit().create(SalikService::class.java))
        val vm = RetrieveSalikPinEnterDetailsViewModel(Lazy { repository }, RuntimeEnvironment.getApplication())

        vm.initServices()
        idleUntil { vm.uiState.value.run { countriesListResponse != null && emiratesListResponse != null && plateCategoryListResponse != null && plateCodeListResponse != null } }
        vm.handleOnMobileNumberChanged("501234567")
        vm.handleOnCountrySelected(vm.uiState.value.countriesListResponse!!.first { it.countryCode == "AE" })
        vm.handleOnEmirateSelected(vm.uiState.value.emiratesListResponse!!.first { it.description == "Dubai" })
        vm.handleOnPlateCategorySelected(vm.uiState.value.filteredPlateCategoryList!!.first { it.description == "Private" })
        vm.handleOnPlateCodeSelected(vm.uiState.value.filteredPlateCodeList!!.first { it.description == "A" })
        vm.handleOnPlateNumberChanged("12345")
        assertTrue(vm.uiState.value.isNextButtonEnabled)

        var sentTo: String? = null
        vm.callRetrieveSalikPinApi { sentTo = it }
        idleUntil { sentTo != null || vm.uiState.value.commonUiState.isShowErrorBottomSheet }

        assertEquals("00971501234567", sentTo)
    }
}
