package com.cysaria.vldl.plates.purchasePlateNumber.allCategory

import android.os.Looper
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.network.PlatesService
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.PlateServiceActions
import com.cysaria.vldl.repository.PlatesRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.PlatesEndpoints

/**
 * Buying a plate from the start: the market holds plates of every category, so a number searched on the
 * all-categories screen is found on sale in each category (no "Empty search").
 */
@RunWith(RobolectricTestRunner::class)
class PlateMarketSearchTest {
    private val plates = BackendStandIn.shared().part(PlatesEndpoints::class.java).apply { reset() }

    @After
    fun clear() {
        plates.reset()
    }

    @Test
    fun aSearchedNumberIsOnSaleInEveryCategory() {
        val vm = AllCategoryViewModel(PlatesRepository(standInRetrofit().create(PlatesService::class.java)))

        vm.handleAction(PlateServiceActions.SearchValueChange("786"))
        vm.handleAction(PlateServiceActions.DoneAction())
        val until = System.currentTimeMillis() + 30_000
        // The wait ends as soon as the private list fills, so the classical list and the empty
        // flag must already be set in that same update. After 30 seconds the loop gives up, and
        // the assertions fail instead of hanging.
        while (vm.uiState.value.privateList.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val state = vm.uiState.value
        assertEquals(listOf("786"), state.privateList.map { it.plateNumber })
        assertEquals(listOf("786"), state.classicalList.map { it.plateNumber })
        assertEquals(false, state.showEmptyPlateList)
    }
}
