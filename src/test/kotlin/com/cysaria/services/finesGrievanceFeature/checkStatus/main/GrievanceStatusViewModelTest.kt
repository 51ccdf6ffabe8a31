/*
 * Runs GrievanceStatusViewModel under Robolectric against BackendStandIn. It checks that
 * initializeScreen loads grievances, that a time is formatted for display, and that applying and
 * resetting a status filter change the visible list. The single test polls the main looper until
 * the list fills, then drives the filter and the reset with no further waiting.
 */
package com.cysaria.services.finesGrievanceFeature.checkStatus.main

import android.os.Looper
import com.cysaria.services.StandInRetrofit
import com.cysaria.services.network.FinesService
import com.cysaria.services.network.SalikService
import com.cysaria.services.repository.FinesRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn

/**
 * Checking grievances (GrievanceStatusViewModel): the list comes from the backend stand-in through
 * FinesRepository; the status filter keeps the grievances of one status and Reset shows them all.
 */
@RunWith(RobolectricTestRunner::class)
class GrievanceStatusViewModelTest {

    @Test
    fun grievancesAreListedAndFilteredByStatus() {
        BackendStandIn.shared()
        val salik = StandInRetrofit.create(SalikService::class.java)
        // One SalikService instance is created, and the repository's second factory returns that
        // same instance.
        val vm = GrievanceStatusViewModel(
            FinesRepository({ StandInRetrofit.create(FinesService::class.java) }, { salik }),
            RuntimeEnvironment.getApplication()
        )
        vm.initializeScreen()
        // Polls for up to 30 seconds until the list fills; on timeout the assertions that follow
        // fail.
        val until = System.currentTimeMillis() + 30_000
        while (vm.uiState.value.statusList.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val all = vm.uiState.value.statusList
        assertTrue(all.any { it.refId == "GRV-PTA-7000" })
        // The expected display form is day, short month, year and a 12-hour clock with seconds and
        // AM or PM.
        assertEquals("12 Oct 2026 09:00:00 AM", all.first { it.refId == "GRV-PTA-7000" }.formattedTime)

        vm.selectedFilter(FilterGrievanceStatus.APPROVED)
        // The status is chosen first and then applied. The checks after apply run with no looper
        // wait, so the filtering is expected to happen at once.
        vm.onClickResetOrApplyFilter(isApply = true)
        assertTrue(vm.uiState.value.statusList.isNotEmpty())
        // Every remaining grievance must map back to APPROVED through fromBackendStatus, and at
        // least one must remain.
        assertTrue(vm.uiState.value.statusList.all { FilterGrievanceStatus.fromBackendStatus(it.status) == FilterGrievanceStatus.APPROVED })

        vm.onClickResetOrApplyFilter(isApply = false)
        // Reset restores the full list in its original order, since assertEquals compares lists
        // element by element, and it clears the chosen status.
        assertEquals(all, vm.uiState.value.statusList)
        assertEquals(null, vm.uiState.value.selectedFilterStatus)
    }
}
