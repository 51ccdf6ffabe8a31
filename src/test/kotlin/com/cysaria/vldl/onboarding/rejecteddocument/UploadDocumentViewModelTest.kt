/*
 * Tests UploadDocumentViewModel, the step where a returned profile's rejected documents are sent
 * again. initState seeds the rejected documents from the CheckUserResponse. Each
 * onAttachedDocuments call then updates validOnboardingDocumentsToUpload, keyed by document id,
 * and recomputes isSubmitBtnEnabled. resubmitDocuments and cancelRequest go to the backend through
 * OnBoardingRepository. returned() registers a returned profile in the shared OnBoardingEndpoints
 * and builds the extra that opens the step for it.
 */
package com.cysaria.vldl.onboarding.rejecteddocument

import androidx.activity.ComponentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.onboarding.CheckUserResponse
import com.cysaria.common.dao.vldl.onboarding.OnboardingPhases
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.onboarding.LoadProfileRequest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.cysaria.common.dao.vldl.onboarding.OnBoardingExtra
import com.cysaria.common.dao.vldl.onboarding.RejectedDocumentResponse
import com.cysaria.common.dao.vldl.onboarding.ServiceTypeThatRequireIdentityVerificationCheck
import com.cysaria.common.dao.vldl.onboarding.TrpProfileVM
import com.cysaria.vldl.navigation.onboarding.OnBoardingFlowMainServiceRoute
import com.cysaria.vldl.navigation.onboarding.OnBoardingStatusScreenRoute
import com.cysaria.network.standInRetrofit
import com.cysaria.rtadubai.waitFor
import com.cysaria.vldl.network.OnBoardingService
import com.cysaria.vldl.repository.OnBoardingRepository
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendStandIn
import standin.backend.OnBoardingEndpoints

/** The returned-to-customer step: Submit opens only once every rejected document has a new file attached. */
@RunWith(RobolectricTestRunner::class)
class UploadDocumentViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Both navigation lambdas of this shared view model throw, so only tests that never navigate
     * use it; the resubmit test builds its own.
     */
    private val viewModel = UploadDocumentViewModel(
        OnBoardingRepository(standInRetrofit().create(OnBoardingService::class.java)), app,
        { error("no onboarding screen opens here") }, { error("no target service opens here") }
    )

    /**
     * Only the document id, the seventh argument, changes between calls; the two ids used are "11"
     * and "12".
     */
    private fun rejected(documentId: String) =
        RejectedDocumentResponse(1L, 77L, "Passport copy", "PASSPORT", "The copy is unreadable", "PASSPORT", documentId, false)

    /** A profile returned to its customer for its passport copy ([document]), in the stand-in; what the step is opened with. */
    private fun returned(historyId: Long, document: Long): OnBoardingExtra {
        // This reuses the registered endpoints, or installs them and then looks them up, so the
        // same part is returned either way.
        val endpoints = BackendStandIn.shared().let {
            it.part(OnBoardingEndpoints::class.java) ?: it.install(OnBoardingEndpoints()).part(OnBoardingEndpoints::class.java)
        }
        // The profile is registered in the RETURN_TO_CUSTOMER phase under "returned-" plus the
        // history id.
        endpoints.profile("returned-$historyId", "ACTIVE_PROFILE", "RETURN_TO_CUSTOMER", historyId, "97150000$historyId")
        // The rejected document is registered with id "21", the same value the extra's
        // RejectedDocumentResponse uses, so the attachment keyed "21" matches it.
        endpoints.rejectDocument("returned-$historyId", document, "21", "Passport copy", "The copy is unreadable")
        return OnBoardingExtra(
            ServiceTypeThatRequireIdentityVerificationCheck.NewRenewReplaceAmendDrivingLicense, null as LicensingAuth?,
            CheckUserResponse(trpProfileVM = TrpProfileVM(trpHistoryId = historyId), rejectedDocument = listOf(
                RejectedDocumentResponse(1L, document, "Passport copy", "21", "The copy is unreadable", "21", "21", false)))
        )
    }

    /**
     * Each pick is a real three-byte temp file, deleted when the JVM exits, and its attachmentId
     * is the key the view model files it under.
     */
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
        // With one of the two rejected documents covered, Submit stays closed.
        viewModel.onAttachedDocuments("11", listOf(picked("11")))
        assertFalse(viewModel.uiState.value.isSubmitBtnEnabled)

        // An attachment without a file sits next to a real one here; the document still counts as
        // covered, and its entry carries docId "12".
        viewModel.onAttachedDocuments("12", listOf(AttachmentInfo(attachmentId = "12"), picked("12")))
        assertTrue(viewModel.uiState.value.isSubmitBtnEnabled)
        assertEquals("12", viewModel.uiState.value.validOnboardingDocumentsToUpload["12"]?.docId)

        // a slot emptied again takes its document out of what is sent
        viewModel.onAttachedDocuments("11", listOf(AttachmentInfo(attachmentId = "11")))
        // Emptying "11" closes Submit again and leaves only "12" to send.
        assertFalse(viewModel.uiState.value.isSubmitBtnEnabled)
        assertEquals(setOf("12"), viewModel.uiState.value.validOnboardingDocumentsToUpload.keys)
    }

    @Test
    fun resubmittedDocumentsGoToTheBackendAndTheStatusOpens() {
        val extra = returned(4301L, 88L)
        // The activity exists only for this test's controller, and is closed at the end.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val nav = NavHostController(app).apply {
            setLifecycleOwner(activity.get())
            setViewModelStore(activity.get().viewModelStore)
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "rejected") {
                composable("rejected") {}
                composable(OnBoardingStatusScreenRoute.destination) {}
            }
        }
        // Unlike the shared view model, this one is given a main service route, so navigating from
        // it does not throw.
        val resubmit = UploadDocumentViewModel(
            OnBoardingRepository(standInRetrofit().create(OnBoardingService::class.java)), app,
            { OnBoardingFlowMainServiceRoute }, { error("no target service opens here") }
        )
        resubmit.initState(extra)
        // Attaching a file for "21" covers the only rejected document, so resubmitDocuments has
        // one document to send.
        resubmit.onAttachedDocuments("21", listOf(picked("21")))
        resubmit.resubmitDocuments(extra, nav)
        waitFor { nav.currentDestination?.route == OnBoardingStatusScreenRoute.destination }
        assertEquals(OnBoardingStatusScreenRoute.destination, nav.currentDestination?.route)
        activity.close()
    }

    @Test
    fun cancellingTheReturnedRequestWithdrawsItAndGoesBack() {
        val extra = returned(4302L, 89L)
        val repository = OnBoardingRepository(standInRetrofit().create(OnBoardingService::class.java))
        var back = false
        viewModel.initState(extra)
        // The lambda is the back action, and it only sets the flag the wait watches.
        viewModel.cancelRequest(extra) { back = true }
        // The wait also ends on the error sheet, so a failed cancellation stops waiting and fails
        // on assertTrue(back).
        waitFor { back || viewModel.uiState.value.commonUiState.isShowErrorBottomSheet }
        assertTrue(back)
        // the profile no longer holds the returned request: its summary is to be confirmed again
        val profile = runBlocking { repository.loadOnBoardingProfile(LoadProfileRequest(4302L)).first() }
        // The cast throws if the load did not succeed, failing the test, and the smart cast lets
        // the next line read dataModel directly.
        assertEquals(OnboardingPhases.CONFIRM_SUMMARY, (profile as NetworkResult.Success).dataModel.onboardingPhase)
        assertEquals(null, profile.dataModel.rejectedDocument)
    }
}
