package com.cysaria.vldl.plates

import android.os.Looper
import androidx.navigation.NavHostController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.network.PlatesService
import com.cysaria.vldl.plates.constants.transferServiceConstants.TransferSteps
import com.cysaria.vldl.plates.transferPlateNumber.transferReservedPlates.StepperReservedViewModel
import com.cysaria.vldl.repository.PlatesRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.PlatesEndpoints

/**
 * Transferring a reserved plate to a relative, the receiver's details: the basket's plate is shown at the receiver
 * step; the details sent without a relationship are refused and the reason shown; with one, the new owner's
 * Emirates ID and mobile (with 971) are sent and the basket waits for RTA's approval (step 2).
 */
@RunWith(RobolectricTestRunner::class)
class ReservedPlateReceiverDetailsTest {
    private val plates = BackendStandIn.shared().part(PlatesEndpoints::class.java).apply { reset() }

    @After
    fun clear() {
        plates.reset()
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theReceiverGoesWithARelationshipAndTheBasketWaitsForRta() {
        plates.addReservedTransfer("RPT-1", 52, "8080", "PRIVATE")
        val app = RuntimeEnvironment.getApplication()
        val vm = StepperReservedViewModel(PlatesRepository(standInRetrofit().create(PlatesService::class.java)), RtaDataStore(app))

        vm.setController(NavHostController(app), "RPT-1", "ATTACH_RELATIVE_DOCUMENT")
        idleUntil { vm.uiState.value.reservedList.isNotEmpty() && !vm.uiState.value.relationShipList.isNullOrEmpty() }
        assertEquals(TransferSteps.RECEIVER_DETAILS, vm.uiState.value.stepperState)
        assertEquals("8080", vm.uiState.value.reservedList.single().plateNo)

        vm.onClickAction("OnChangeEmirateIdField", "784199012345671")
        vm.onClickAction("OnPhoneNumberChanged", "501234567")
        vm.onClickAction("OnContinueClicked", null)
        idleUntil { vm.uiState.value.isShowInfoBottomSheet }
        assertEquals("Select the receiver's relationship to you", vm.uiState.value.violationMessage)
        assertEquals("ATTACH_RELATIVE_DOCUMENT", plates.reservedTransfer("RPT-1")!!["activePhase"])

        vm.resetErrorState()
        vm.onClickAction("OnRelationShipChanged", vm.uiState.value.relationShipList!!.first { it.code == "BROTHER" })
        vm.onClickAction("OnContinueClicked", null)
        idleUntil { vm.uiState.value.stepperState == TransferSteps.RTA_APPROVAL && !vm.uiState.value.isLoading }

        val basket = plates.reservedTransfer("RPT-1")!!
        assertEquals("DOCUMENT_VERIFICATION", basket["activePhase"])
        assertEquals("784199012345671", basket["newOwnerEmiratesId"])
        assertEquals("971501234567", basket["newOwnerMobileNumber"])
        assertEquals("BROTHER", basket["relationshipCode"])
        assertEquals(2, vm.uiState.value.currentStep)
        assertTrue(!vm.uiState.value.isShowInfoBottomSheet)
    }
}
