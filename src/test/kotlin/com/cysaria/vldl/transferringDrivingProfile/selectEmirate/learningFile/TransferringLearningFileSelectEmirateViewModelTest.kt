package com.cysaria.vldl.transferringDrivingProfile.selectEmirate.learningFile

import android.os.Looper
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.network.DriverLicenseService
import com.cysaria.vldl.repository.TransferringDrivingProfileRepository
import com.cysaria.vldl.transferringDrivingProfile.reasonForTransfer.TransferringLearningFileReasonForTransferViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.TransferringProfileEndpoints

/**
 * Transferring a Dubai learning file to another emirate: the driver picks a reason and an emirate, and the submitted
 * application goes to review, or first asks for the existing learning file when the backend needs documents.
 */
@RunWith(RobolectricTestRunner::class)
class TransferringLearningFileSelectEmirateViewModelTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Created once per test instance, and JUnit builds a new instance for each test, so tests do
     * not share this repository.
     */
    private val repository = TransferringDrivingProfileRepository(context, standInRetrofit().create(DriverLicenseService::class.java))

    private fun endpoints(): TransferringProfileEndpoints {
        val server = BackendStandIn.shared()
        return server.part(TransferringProfileEndpoints::class.java)
            ?: server.install(TransferringProfileEndpoints()).part(TransferringProfileEndpoints::class.java)
    }

    private fun auth(emiratesId: String) = LicensingAuth(
        "EMIRATES_ID",
        LicensingAuthPayload(nationalId = emiratesId, nationalIdExpiryDate = "2030-01-01").toJsonWithNonNullValues()
    )

    @Test
    fun learningFileGoesToReviewWithTheChosenEmirateAndReason() {
        val endpoints = endpoints()
        endpoints.openApplication("TLF-1001", "784199011112222", false)
        val auth = auth("784199011112222")

        // The reason comes from the reason-for-transfer view model; its key is what the submit
        // step sends on.
        val reasons = TransferringLearningFileReasonForTransferViewModel(dagger.Lazy { repository })
        reasons.getTransferReasonsList(auth)
        idleUntil { reasons.uiState.value.reasonsList != null || reasons.uiState.value.commonUiState.isShowErrorBottomSheet }
        val reason = reasons.uiState.value.reasonsList!!.first { it.key == "WORK_CHANGE" }
        assertEquals("Working in another emirate", reason.description)

        val viewModel = TransferringLearningFileSelectEmirateViewModel(dagger.Lazy { repository })
        viewModel.getOtherEmiratesLookup(auth)
        idleUntil { viewModel.uiState.value.otherEmiratesList != null || viewModel.uiState.value.commonUiState.isShowErrorBottomSheet }
        viewModel.uiState.value.selectedEmirate.value = viewModel.uiState.value.otherEmiratesList!!.first { it.code == "SHJ" }
        // Setting selectedEmirate directly leaves the selection unconfirmed, as the flag shows
        // right after.
        assertTrue(viewModel.uiState.value.isEmirateSelectionNotConfirmed)

        // The key is nullable on the model, so !! makes a missing key fail here rather than in the
        // request.
        viewModel.callSubmitJourney(auth, "TLF-1001", reason.key!!)
        idleUntil { viewModel.uiState.value.navigateToReviewSummaryScreen.value || viewModel.uiState.value.commonUiState.isShowErrorBottomSheet }

        assertTrue(viewModel.uiState.value.navigateToReviewSummaryScreen.value)
        assertTrue(viewModel.uiState.value.disableEmirateSelection)
        assertEquals("SHJ", endpoints.submittedEmirate("TLF-1001"))
        assertEquals("WORK_CHANGE", endpoints.submittedReason("TLF-1001"))
    }

    @Test
    fun applicationThatNeedsDocumentsAsksForTheLearningFileFirst() {
        // Opened with the flag true, unlike TLF-1001; the submit below then returns a document
        // matrix instead of moving to review.
        endpoints().openApplication("TLF-1002", "784199033334444", true)
        val auth = auth("784199033334444")
        val viewModel = TransferringLearningFileSelectEmirateViewModel(dagger.Lazy { repository })
        viewModel.getOtherEmiratesLookup(auth)
        idleUntil { viewModel.uiState.value.otherEmiratesList != null || viewModel.uiState.value.commonUiState.isShowErrorBottomSheet }
        viewModel.uiState.value.selectedEmirate.value = viewModel.uiState.value.otherEmiratesList!!.first { it.code == "AUH" }

        // The reason key is passed as a literal here, without loading the reasons list.
        viewModel.callSubmitJourney(auth, "TLF-1002", "RESIDENCE_CHANGE")
        // Waits for the document matrix rather than the review flag, since that flag is expected
        // to stay false.
        idleUntil { viewModel.uiState.value.documentMatrixResponse != null || viewModel.uiState.value.commonUiState.isShowErrorBottomSheet }

        val state = viewModel.uiState.value
        // single() requires exactly one document in the matrix.
        assertEquals("LEARNING_FILE", state.documentMatrixResponse!!.documentMatrix!!.single().documentCode)
        assertFalse(state.navigateToReviewSummaryScreen.value)
        // Nothing is attached yet, so confirming stays off until the learning file is.
        assertFalse(state.isEnableConfirmButton)
        // Loading has ended even though the driver stays on this screen.
        assertFalse(state.commonUiState.isLoading)
    }

    /**
     * Pumps the main looper and sleeps 20 ms per round until done() holds or 30 seconds pass,
     * running at least once.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < until)
    }
}
