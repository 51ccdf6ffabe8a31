/*
 * Runs PublicTransportFinesMainScreenViewModel against BackendStandIn.shared() under Robolectric.
 * It checks a search by Emirates ID, a search by an unknown fine number, and the input rules of
 * the three search fields. Each test builds a fresh view model through viewModel() and starts
 * getFineList with a callback that stores the answer. It then pumps the main looper with idleUntil
 * until the callback or the UI state shows the outcome, and asserts only after that wait.
 */
package com.cysaria.services.fines.pay_public_fines

import android.os.Looper
import com.cysaria.services.StandInRetrofit
import com.cysaria.services.dao.public_transport_fine.GetFineListForPublicTransportFineResponse
import com.cysaria.services.fines.pay_public_fines.main_Screen.PublicTransportFinesMainScreenViewModel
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
 * Public transport fines, search: the guest enters a fine number, Emirates ID or passport number
 * (PublicTransportFinesMainScreenViewModel), the search goes through FinesRepository and FinesService to the backend
 * stand-in; fines come back to the screen, no fine opens the no-fines sheet.
 */
@RunWith(RobolectricTestRunner::class)
class PublicTransportFinesSearchTest {

    /**
     * Builds a view model over a FinesRepository whose two factories each create a Retrofit
     * service from StandInRetrofit. BackendStandIn.shared() is called before the repository is
     * built.
     */
    private fun viewModel(): PublicTransportFinesMainScreenViewModel {
        BackendStandIn.shared()
        val repository = FinesRepository(
            { StandInRetrofit.create(FinesService::class.java) },
            { StandInRetrofit.create(SalikService::class.java) }
        )
        // The lambda hands back the same repository instance each time the view model calls it.
        return PublicTransportFinesMainScreenViewModel { repository }
    }

    /**
     * Polls done() for up to 30 seconds, running queued main-looper tasks and sleeping 20 ms
     * between checks. It returns quietly on timeout, so a test that waited in vain fails on its
     * next assertion rather than here.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun searchByEmiratesIdReturnsThatPersonsFines() {
        val vm = viewModel()
        // The ID has 15 characters. The last test shows that a 16-character ID is dropped, so this
        // one is at the accepted length.
        vm.setEmiratesId("784199012345671")
        var found: GetFineListForPublicTransportFineResponse? = null
        vm.getFineList { found = it }
        idleUntil { found != null }

        // Two fines come back for this ID, in this order, and their knowledge-innovation fees
        // total 40.0, compared with zero tolerance.
        assertEquals(listOf("PTF1001", "PTF1002"), found!!.publicFines!!.map { it.fineNo })
        assertEquals(40.0, found!!.totalKnowledgeInnovationFees!!, 0.0)
        // Loading must be cleared once the answer has been delivered.
        assertFalse(vm.uiState.value.commonUiState.isLoading)
    }

    @Test
    fun unknownFineNumberOpensTheNoFinesSheetInsteadOfAnError() {
        val vm = viewModel()
        vm.setFineNumber("PTF9999")
        var found: GetFineListForPublicTransportFineResponse? = null
        vm.getFineList { found = it }
        // Waits on the sheet flag rather than on found, because for this number the callback is
        // expected never to run.
        idleUntil { vm.uiState.value.noFineBottomSheet }

        assertTrue(vm.uiState.value.noFineBottomSheet)
        // found stays null and no error layout shows: a missing fine is reported only through the
        // sheet.
        assertNull(found)
        assertFalse(vm.uiState.value.commonUiState.isShowErrorLayout)
    }

    @Test
    fun oneSearchKeyAtATimeAndOverlongInputIsDropped() {
        val vm = viewModel()
        vm.setFineNumber("PTF1001")
        vm.setPassportNumber("P1234567")
        // Setting the passport number after the fine number empties the fine number, so only one
        // search key is held at a time.
        assertEquals("", vm.uiState.value.fineNumber)
        assertEquals("P1234567", vm.uiState.value.passportNumber)

        // An 11-character passport number is ignored and the earlier 8-character value stays.
        vm.setPassportNumber("P123456789X")
        assertEquals("P1234567", vm.uiState.value.passportNumber)
        vm.setEmiratesId("7841990123456712")
        // emiratesId stays empty, which shows the 16-character value was dropped whole rather than
        // cut to 15 characters.
        assertEquals("", vm.uiState.value.emiratesId)
    }
}
