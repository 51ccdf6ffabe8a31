/*
 * Runs one chained scenario. initData loads the fine sources and plate categories, then the first
 * category is chosen and the plate codes are fetched for it. The second step depends on the first,
 * because the selection is taken from plateCategoryList. waitFor pumps the main looper until each
 * list leaves null or 30 seconds pass.
 */
package com.cysaria.services.fines.filter

import android.os.Looper
import com.cysaria.services.StandInRetrofit
import com.cysaria.services.network.FinesService
import com.cysaria.services.network.SalikService
import com.cysaria.services.repository.FinesRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn

/**
 * Filtering my fines: the filter sheet loads the fine sources and plate categories, then the codes of the chosen
 * category, through FinesFilterViewModel and FinesRepository against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class FinesFilterViewModelTest {

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun filterSheetLoadsSourcesCategoriesAndCodes() {
        BackendStandIn.shared()
        val finesService = StandInRetrofit.create(FinesService::class.java)
        val salikService = StandInRetrofit.create(SalikService::class.java)
        val vm = FinesFilterViewModel { FinesRepository({ finesService }, { salikService }) }

        vm.initData()
        // Waits only on plateCategoryList, yet fineSourceList is read next, so both lists must be
        // set by the time categories arrive.
        waitFor { vm.uiState.value.plateCategoryList != null }
        assertEquals(listOf("DXB_POLICE", "RTA", "AUH_POLICE"), vm.uiState.value.fineSourceList!!.map { it.fineSource })
        assertEquals(false, vm.uiState.value.commonUiState.isLoading)

        // getPlateCodeListByCategory takes no argument, so the category has to be written into the
        // state before it is called.
        vm.uiState.value.selectedPlateCategory.value = vm.uiState.value.plateCategoryList!!.first()
        vm.getPlateCodeListByCategory()
        waitFor { vm.uiState.value.plateCodeList != null }
        assertEquals(listOf("A", "B", "C", "D"), vm.uiState.value.plateCodeList!!.map { it.code })
    }
}
