/*
 * Tests `ConfirmBuyerInformationScreenVM.selectBuyerForChangeVehicle` for the application stored
 * in `RtaDataStore`. An Emirates ID and mobile number that match a customer make the callback
 * receive a journey that names the buyer and moves to "SELLER_PLATE_ACTIONS". A pair that does not
 * match skips the callback and shows the error sheet with the backend's message. Both calls go to
 * the same view model.
 */
package com.cysaria.vldl.changeVehicleOwnership

import android.os.Looper
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.changeVehicleOwnership.JourneyInfoForVehicleOwnershipTransferResponse
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.changeVehicleOwnership.confirmBuyerInformation.ConfirmBuyerInformationScreenVM
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn

/** Selling a vehicle: the seller names the buyer by Emirates ID and mobile number; a stranger gets the error sheet. */
@RunWith(RobolectricTestRunner::class)
class SellVehicleSelectBuyerTest {

    @Test
    fun sellerNamesTheBuyerOfHisApplication() {
        BackendStandIn.shared()
        val context = RuntimeEnvironment.getApplication()
        val store = RtaDataStore(context)
        // Stores "SV-1001" and reads it back, so the view model finds the seller's application
        // before it is created and called.
        runBlocking { store.setApplicationReferenceNumberForChangeVehicleOwnerShip("SV-1001") }
        assertEquals("SV-1001", runBlocking { store.getApplicationReferenceNumberForChangeVehicleOwnerShip().first() })
        val vm = ConfirmBuyerInformationScreenVM(store, VLDLCommonRepository(standInRetrofit().create(VLDLService::class.java)))

        var journey: JourneyInfoForVehicleOwnershipTransferResponse? = null
        // The Emirates ID comes first and the mobile number second. The callback runs only on
        // success.
        vm.selectBuyerForChangeVehicle("784198712345671", "971501234567") { journey = it }
        idleUntil { journey != null }

        assertEquals("SELLER_PLATE_ACTIONS", journey?.activePhase)
        // The buyer's English name is filled from the matched customer, not from the two values
        // passed in.
        assertEquals("Ahmed Ali", journey?.buyerDetail?.englishName)
        assertEquals("JTDKB20U993456789", journey?.journeyInfo?.chassisNumber)
        assertTrue(!vm.uiState.value.loader)

        var other: JourneyInfoForVehicleOwnershipTransferResponse? = null
        // Same Emirates ID with a different mobile number, so the pair no longer matches a
        // registered customer.
        vm.selectBuyerForChangeVehicle("784198712345671", "971500000000") { other = it }
        // Compared with true because the flag can be null, and null counts as not shown.
        idleUntil { vm.uiState.value.isRemoteErrorSheetVisible == true }

        // The callback is never called on this failure path.
        assertNull(other)
        assertEquals("The Emirates ID and mobile number do not match a registered customer", vm.uiState.value.errorMsg)
    }

    /**
     * Polls `done` for up to 30 seconds, running the main looper and then sleeping 20 ms each
     * round. It returns quietly on timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
