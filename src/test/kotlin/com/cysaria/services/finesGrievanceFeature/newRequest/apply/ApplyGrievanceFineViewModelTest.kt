/*
 * Tests ApplyGrievanceFineViewModel against BackendStandIn under Robolectric: the documents a fine
 * needs, the applicant's form and the submission. Each test builds the view model with viewModel()
 * and calls initializeScreen with a fine built by fine(). It then waits until attachmentsResponse
 * arrives before working the form and the document checks. The first test submits twice for one
 * fine and expects the second submission to be refused through an error sheet. The second test
 * checks which documents a paid passenger fine needs and that the Salik case needs none.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.apply

import android.os.Looper
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.network.UploadDocumentService
import com.cysaria.common.repository.UploadDocumentRepository
import com.cysaria.services.StandInRetrofit
import com.cysaria.services.dao.grievance.FineDetailsContractor
import com.cysaria.services.dao.grievance.GrievanceSubmitResponse
import com.cysaria.services.finesGrievanceFeature.newRequest.start.FineTypeGMS
import com.cysaria.services.network.FinesService
import com.cysaria.services.network.SalikService
import com.cysaria.services.repository.FinesRepository
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn

/**
 * Raising a grievance on a fine (ApplyGrievanceFineViewModel): the documents the fine needs and the
 * submission go through FinesRepository and FinesService to the backend stand-in, which answers with
 * the grievance's reference.
 */
@RunWith(RobolectricTestRunner::class)
class ApplyGrievanceFineViewModelTest {

    /**
     * Each call builds a fresh FinesRepository and RtaDataStore over the test application. The
     * upload repository gets its own Retrofit service.
     */
    private fun viewModel(): ApplyGrievanceFineViewModel {
        BackendStandIn.shared()
        val app = RuntimeEnvironment.getApplication()
        val fines = FinesRepository(
            { StandInRetrofit.create(FinesService::class.java) },
            { StandInRetrofit.create(SalikService::class.java) }
        )
        return ApplyGrievanceFineViewModel(
            UploadDocumentRepository(StandInRetrofit.create(UploadDocumentService::class.java)),
            fines, RtaDataStore(app), app
        )
    }

    /**
     * Only the number and status vary. disputeRequestNumber is derived from the number, so PK88001
     * gives PD-PK88001.
     */
    private fun fine(number: String, status: String) = FineDetailsContractor(
        fineAmount = "300", fineStatus = status, fineNumber = number, fineType = "Parking",
        date = "02 Nov 2026", time = "08:15 AM", violationDetails = "Parking without a ticket",
        dateTimeWithOutConvert = "2026-11-02T08:15:00", disputeRequestNumber = "PD-$number"
    )

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun fillForm(vm: ApplyGrievanceFineViewModel) {
        // the profile's first emission fills the applicant fields; the user types after it
        val until = System.currentTimeMillis() + 300
        // idleUntil serves here only as a timed pump. Its condition turns true after 300 ms, well
        // under its 30-second limit, so the looper runs for that long before the typing starts.
        idleUntil { System.currentTimeMillis() > until }
        vm.onFormInputChanged(ApplyFormInput.ApplicantName("Ahmed Ali"))
        vm.onFormInputChanged(ApplyFormInput.PhoneNumber("0501234567"))
        vm.onFormInputChanged(ApplyFormInput.Email("ahmed@example.com"))
        // a reason is 100 to 400 characters
        vm.onFormInputChanged(ApplyFormInput.Reason("The car was parked with a valid resident permit for this zone; ".repeat(2)))
    }

    @Test
    fun grievanceOnAParkingFineGetsItsReferenceAndASecondOneIsRefused() {
        val vm = viewModel()
        // The second argument is false here and true in the paid-fine test, where refund options
        // are then expected to show.
        vm.initializeScreen(ApplyGrievanceFineScreenExtra(fine("PK88001", "Not paid"), FineTypeGMS.PARKING), false)
        idleUntil { vm.uiState.value.attachmentsResponse != null }
        // The check passes before any attachment is given.
        assertTrue(vm.areRequiredDocumentsAttached())
        fillForm(vm)
        // The submit button is expected to be enabled once the form has been filled.
        assertTrue(vm.uiState.value.isEnableSubmitButton)

        var reply: GrievanceSubmitResponse? = null
        vm.processSubmitGrievance { reply = it }
        idleUntil { reply != null }
        // Only the prefix of the reference is fixed, so the test checks startsWith rather than the
        // full value.
        assertTrue(reply!!.response!!.refNo!!.startsWith("GRV-PARKING-"))
        assertEquals("Submitted", reply!!.response!!.status)

        // Seeded with a non-null value, so the later assertNull passes only if the callback was
        // actually called and handed null.
        var again: GrievanceSubmitResponse? = GrievanceSubmitResponse(response = null)
        vm.processSubmitGrievance { again = it }
        // Waits on the error sheet, since the refusal is reported through commonUiState.
        idleUntil { vm.uiState.value.commonUiState.isShowErrorBottomSheet }
        assertNull(again)
        // The refusal carries the error code GRIEVANCE.EXISTS, and loading is expected to be off
        // afterwards.
        assertEquals("GRIEVANCE.EXISTS", vm.uiState.value.commonUiState.errorEntity!!.errorCode)
        assertFalse(vm.uiState.value.commonUiState.isLoading)
    }

    @Test
    fun aPaidPassengerFineNeedsEveryRequiredDocumentWhileSalikNeedsNone() {
        val vm = viewModel()
        vm.initializeScreen(ApplyGrievanceFineScreenExtra(fine("PT88002", "Paid"), FineTypeGMS.PASSENGERS_FINES), true)
        idleUntil { vm.uiState.value.attachmentsResponse != null }
        // The keys are compared as an ordered list, so both their set and their order are fixed.
        assertEquals(listOf("emirates_id", "payment_receipt"), vm.uiState.value.attachmentsResponse!!.documentsRequired!!.map { it.key })
        assertTrue(vm.uiState.value.refundDetails.isShowRefundOptions)

        val file = File.createTempFile("eid", ".pdf")
        vm.onCallBackList(listOf(AttachmentInfo("emirates_id", file = file), AttachmentInfo("payment_receipt")))
        // payment_receipt has no file, so the check fails. Once both entries carry a file it
        // passes, which means each required key needs an attachment with a file.
        assertFalse(vm.areRequiredDocumentsAttached())
        vm.onCallBackList(listOf(AttachmentInfo("emirates_id", file = file), AttachmentInfo("payment_receipt", file = file)))
        assertTrue(vm.areRequiredDocumentsAttached())

        // Passing SALIK with the same required list still returns true, so for that type the
        // attachments are not matched against the list.
        assertTrue(vm.areRequiredDocumentsAttached(fineType = FineTypeGMS.SALIK, requiredDocuments = vm.uiState.value.attachmentsResponse!!.documentsRequired))
    }
}
