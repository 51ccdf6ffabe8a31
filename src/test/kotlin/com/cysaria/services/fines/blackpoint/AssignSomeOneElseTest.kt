/*
 * Builds AssignSomeOneElseViewModel on FinesRepository, with FinesService and SalikService created
 * by StandInRetrofit, then checks the source list and the driver lookup callback. waitFor pumps
 * the main looper until a condition holds or 30 seconds pass. The first test loads the plate
 * sources first, because it takes Dubai's code and utsMappingCode from that list. The second test
 * passes the codes directly and uses the same licence number with another issue date.
 */
package com.cysaria.services.fines.blackpoint

import android.os.Looper
import com.cysaria.services.StandInRetrofit
import com.cysaria.services.dao.salik.blackpoints.CheckDriverInfoResponse
import com.cysaria.services.fines.blackpoint.assign.someone.AssignSomeOneElseViewModel
import com.cysaria.services.network.FinesService
import com.cysaria.services.network.SalikService
import com.cysaria.services.repository.FinesRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn

/**
 * Black points of a fine assigned to someone else: the plate sources fill the licence-source picker, the other
 * driver's licence is checked by the backend, and the driver found is handed on; a licence that matches no driver
 * shows the error sheet and hands nothing on.
 */
@RunWith(RobolectricTestRunner::class)
class AssignSomeOneElseTest {

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun viewModel(): AssignSomeOneElseViewModel {
        // Touches the shared backend before the services are built; the result is not kept.
        BackendStandIn.shared()
        val finesService = StandInRetrofit.create(FinesService::class.java)
        val salikService = StandInRetrofit.create(SalikService::class.java)
        // These lambdas are converted to dagger Lazy providers, as FineMainViewModelTest writes
        // them explicitly. Here they hand back services that are already built.
        return AssignSomeOneElseViewModel { FinesRepository({ finesService }, { salikService }) }
    }

    @Test
    fun theOtherDriversLicenceFindsTheDriver() {
        val vm = viewModel()
        vm.fetchPlateSource()
        waitFor { vm.uiState.value.sourceList.value != null }
        // first throws if there is no DXB source, so a change to the backend's source list fails
        // the test here.
        val dubai = vm.uiState.value.sourceList.value!!.first { it.code == "DXB" }

        // Only the success callback sets this, so it stays null when the lookup fails.
        var found: CheckDriverInfoResponse? = null
        vm.checkDriverInfoBlackPointsFinesRequest(
            stateCode = dubai.code, utsStateCode = dubai.utsMappingCode, licenseNumber = "4455667",
            licenseIssueDate = "2015-03-10", applicationRefNo = "PCVJ-1"
        ) { found = it }
        waitFor { found != null }

        assertEquals("Omar Khalid", found!!.driverName)
        assertFalse(vm.uiState.value.commonUiState.isShowErrorBottomSheet)
    }

    @Test
    fun aLicenceOfNoDriverShowsTheErrorSheet() {
        val vm = viewModel()
        var found: CheckDriverInfoResponse? = null
        vm.checkDriverInfoBlackPointsFinesRequest(
            stateCode = "DXB", utsStateCode = "1", licenseNumber = "4455667",
            licenseIssueDate = "2016-01-01", applicationRefNo = "PCVJ-1"
        ) { found = it }
        // Waits on the error flag itself, because found never changes on failure.
        waitFor { vm.uiState.value.commonUiState.isShowErrorBottomSheet }

        assertTrue(vm.uiState.value.commonUiState.isShowErrorBottomSheet)
        // Loading must be switched off again after the failure.
        assertFalse(vm.uiState.value.commonUiState.isLoading)
        assertNull(found)
    }
}
