package com.cysaria.vldl.onboarding.rejecteddocument

import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.onboarding.CheckUserResponse
import com.cysaria.common.dao.vldl.onboarding.OnBoardingExtra
import com.cysaria.common.dao.vldl.onboarding.RejectedDocumentResponse
import com.cysaria.common.dao.vldl.onboarding.ServiceTypeThatRequireIdentityVerificationCheck
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.network.OnBoardingService
import com.cysaria.vldl.repository.OnBoardingRepository
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The returned-to-customer step: Submit opens only once every rejected document has a new file attached. */
@RunWith(RobolectricTestRunner::class)
class UploadDocumentViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val viewModel = UploadDocumentViewModel(
        OnBoardingRepository(standInRetrofit().create(OnBoardingService::class.java)), app,
        { error("no onboarding screen opens here") }, { error("no target service opens here") }
    )

    private fun rejected(documentId: String) =
        RejectedDocumentResponse(1L, 77L, "Passport copy", "PASSPORT", "The copy is unreadable", "PASSPORT", documentId, false)

    private fun picked(id: String) = AttachmentInfo(
        attachmentId = id,
        file = File.createTempFile("document", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)); deleteOnExit() }
    )

    @Test
    fun submitOpensOnlyWhenEveryRejectedDocumentHasANewFile() {
        viewModel.initState(
            OnBoardingExtra(
                ServiceTypeThatRequireIdentityVerificationCheck.NewRenewReplaceAmendDrivingLicense, null as LicensingAuth?,
                CheckUserResponse(rejectedDocument = listOf(rejected("11"), rejected("12")))
            )
        )
        viewModel.onAttachedDocuments("11", listOf(picked("11")))
        assertFalse(viewModel.uiState.value.isSubmitBtnEnabled)

        viewModel.onAttachedDocuments("12", listOf(AttachmentInfo(attachmentId = "12"), picked("12")))
        assertTrue(viewModel.uiState.value.isSubmitBtnEnabled)
        assertEquals("12", viewModel.uiState.value.validOnboardingDocumentsToUpload["12"]?.docId)

        // a slot emptied again takes its document out of what is sent
        viewModel.onAttachedDocuments("11", listOf(AttachmentInfo(attachmentId = "11")))
        assertFalse(viewModel.uiState.value.isSubmitBtnEnabled)
        assertEquals(setOf("12"), viewModel.uiState.value.validOnboardingDocumentsToUpload.keys)
    }
}
