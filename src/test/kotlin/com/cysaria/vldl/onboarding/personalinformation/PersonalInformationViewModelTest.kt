/*
 * Drives PersonalInformationViewModel through OnBoardingRepository on standInRetrofit, backed by
 * the OnBoardingEndpoints of the shared BackendStandIn. It navigates on a graph holding the
 * personal information step and the status screen. Each test calls view model actions that start
 * backend calls, then waitUntil pumps the main looper until uiState or the destination changes, or
 * an error sheet appears. Covered are reason selection loading documents, enrolment reaching the
 * status screen with its OnBoardingExtra, a refused email, loading domains and the profile, Ejari
 * and title deed lookups, and the rule for the next button. Each test uses its own history id,
 * because the endpoints are shared between test instances.
 */
package com.cysaria.vldl.onboarding.personalinformation

import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.dao.vldl.driverinfo.CategoryInfo
import com.cysaria.common.dao.vldl.driverinfo.CustomerInfo
import com.cysaria.common.dao.vldl.onboarding.CheckUserResponse
import com.cysaria.common.dao.vldl.onboarding.OnBoardingExtra
import com.cysaria.common.dao.vldl.onboarding.ServiceTypeThatRequireIdentityVerificationCheck
import com.cysaria.common.dao.vldl.onboarding.TrpProfileVM
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.navigation.onboarding.OnBoardingFlowMainServiceRoute
import com.cysaria.vldl.navigation.onboarding.OnBoardingStatusScreenRoute
import com.cysaria.vldl.dao.onboarding.ProfileDocumentResponse
import com.cysaria.vldl.network.OnBoardingService
import com.cysaria.vldl.onboarding.common.CategoryCode
import com.cysaria.vldl.onboarding.common.LivingInDubaiOptionEjari
import com.cysaria.vldl.repository.OnBoardingRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.OnBoardingEndpoints

/**
 * The onboarding's personal information: the reason to apply loads its documents, the email is enrolled and the
 * documents go up, after which the status screen shows the approval request's reference.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalInformationViewModelTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This init block sits above repository and viewModel, and property initializers run in order,
     * so the endpoints exist before either is built. install runs only when no OnBoardingEndpoints
     * part is registered yet.
     */
    init {
        BackendStandIn.shared().let {
            it.part(OnBoardingEndpoints::class.java) ?: it.install(OnBoardingEndpoints())
        }
    }
    private val repository = OnBoardingRepository(standInRetrofit().create(OnBoardingService::class.java))
    /**
     * The second lambda throws, so opening a target service fails the test. The third gives the
     * route used as the onboarding main service.
     */
    private val viewModel = PersonalInformationViewModel(
        repository, { error("no target service opens here") }, { OnBoardingFlowMainServiceRoute }, app
    )
    /**
     * The graph starts on "personalInformation", the route that the error test expects to still be
     * current.
     */
    private val nav = NavHostController(app).apply {
        setLifecycleOwner(activity.get())
        setViewModelStore(activity.get().viewModelStore)
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "personalInformation") {
            composable("personalInformation") {}
            composable(OnBoardingStatusScreenRoute.destination) {}
        }
    }

    @After
    fun end() {
        activity.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The same trpHistoryId goes into both the profile and the response, and every test passes its
     * own number so their backend records stay apart.
     */
    private fun extra(trpHistoryId: Long) = OnBoardingExtra(
        serviceTypeThatRequireIdentityVerificationCheck = ServiceTypeThatRequireIdentityVerificationCheck.NewRenewReplaceAmendDrivingLicense,
        licensingAuth = null,
        checkUserResponse = CheckUserResponse(trpProfileVM = TrpProfileVM(trpHistoryId = trpHistoryId), trpHistoryId = trpHistoryId)
    )

    /**
     * Each pass idles the main looper to run work that coroutines posted to it, then sleeps 20 ms
     * so background calls can progress. After 30 s it returns quietly, leaving the failure to the
     * assertions that follow.
     */
    private fun waitUntil(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun chooseWorkingInDubai() {
        viewModel.onSelectApplyReason(CategoryCode.WORKING_IN_DXB)
        // The error sheet also ends the wait, so a failed document call does not hold the test for
        // the full 30 s.
        waitUntil { viewModel.uiState.value.documents != null || viewModel.uiState.value.isShowErrorBottomSheet }
    }

    @Test
    fun theEnrolledProfilesDocumentsGoUpAndTheStatusShowsTheirReference() {
        chooseWorkingInDubai()
        // Both !! fail the test if the reason loaded no documents or no mandatory list.
        val required = viewModel.uiState.value.documents!!.mandatoryDocument!!
        // The single expected document type id is the category's enumJsonName followed by
        // "_PROOF".
        assertEquals(listOf("${CategoryCode.WORKING_IN_DXB.enumJsonName}_PROOF"), required.map { it.documentType?.id })
        assertTrue(viewModel.uiState.value.documentsVisibility)

        viewModel.onEmailChanged("driver5301@example.ae")
        // enroll is given the NavHostController so it can open the status screen itself once the
        // email and the documents have gone up.
        viewModel.enroll(extra(5301L), nav)
        waitUntil { nav.currentDestination?.route == OnBoardingStatusScreenRoute.destination || viewModel.uiState.value.isShowErrorBottomSheet }

        assertEquals(OnBoardingStatusScreenRoute.destination, nav.currentDestination?.route)
        // The extra is read from the entry below the status screen, under the key formed by the
        // status destination plus "_extra".
        val status = nav.previousBackStackEntry!!.savedStateHandle.get<OnBoardingExtra>("${OnBoardingStatusScreenRoute.destination}_extra")!!
        assertEquals(705301L, status.profileId)
        assertEquals("7053010", status.appReference)
        // The loader must be off again once navigation has happened.
        assertFalse(viewModel.uiState.value.showLoader)
    }

    @Test
    fun everyAttachedDocumentGoesUpWithTheEnrolment() {
        chooseWorkingInDubai()
        // Each of the seven attach callbacks gets one attachment with its own id, "doc-0" to
        // "doc-6", so every document slot holds exactly one file.
        listOf(viewModel::onAttachRequiredDocuments, viewModel::onAttachPodRequiredDocument, viewModel::onAttachUaeHolderRequiredDocument,
            viewModel::onAttachLiveInDubaiRequiredDocuments, viewModel::onAttachSponsorOptionalDocuments,
            viewModel::onAttachWorkingInDubaiOptionalDocuments, viewModel::onAttachStudyingInDubaiOptionalDocuments
        ).forEachIndexed { i, attach -> attach(listOf(AttachmentInfo("doc-$i"))) }
        viewModel.onEmailChanged("driver5307@example.ae")
        viewModel.enroll(extra(5307L), nav)
        waitUntil { nav.currentDestination?.route == OnBoardingStatusScreenRoute.destination || viewModel.uiState.value.isShowErrorBottomSheet }

        val status = nav.previousBackStackEntry!!.savedStateHandle.get<OnBoardingExtra>("${OnBoardingStatusScreenRoute.destination}_extra")!!
        assertEquals("7053077", status.appReference) // the reference counts the 7 documents uploaded
    }

    @Test
    fun anEmailTheBackendRefusesStaysOnTheStepWithItsError() {
        chooseWorkingInDubai()
        // The email is handed to the backend as it is, and the backend answers with the
        // INVALID_EMAIL error code.
        viewModel.onEmailChanged("not-an-email")
        viewModel.enroll(extra(5302L), nav)
        waitUntil { viewModel.uiState.value.isShowErrorBottomSheet }

        assertTrue(viewModel.uiState.value.isShowErrorBottomSheet)
        assertEquals("INVALID_EMAIL", viewModel.uiState.value.errorEntity?.errorCode)
        // A refused enrolment must not navigate, so the controller stays on the step's own route.
        assertEquals("personalInformation", nav.currentDestination?.route)
        assertFalse(viewModel.uiState.value.showLoader)
    }

    @Test
    fun theStepOpensWithTheProfileAndTheCategoryDomain() {
        // Registers a draft profile for history id 5303 with its mobile number, which the step
        // should show after loading.
        BackendStandIn.shared().part(OnBoardingEndpoints::class.java)!!
            .profile("summary-5303", "DRAFT_PROFILE", "CONFIRM_SUMMARY", 5303L, "971500005303")
        // Domains and the profile are loaded one after the other, each with its own wait, so the
        // two calls never overlap.
        viewModel.getDomainsList(extra(5303L))
        waitUntil { viewModel.uiState.value.domainsList != null || viewModel.uiState.value.isShowErrorBottomSheet }
        viewModel.loadOnBoardingProfile(extra(5303L))
        // This wait has no error fallback, so a failing profile load costs the full 30 s before
        // the assertions report it.
        waitUntil { viewModel.uiState.value.trpProfileVM?.summaryInfo != null }

        assertTrue(viewModel.uiState.value.domainsList!!.any { it.value == CategoryCode.WORKING_IN_DXB.enumJsonName })
        assertEquals("971500005303", viewModel.uiState.value.trpProfileVM?.summaryInfo?.mobile)
        assertFalse(viewModel.uiState.value.isShowErrorBottomSheet)
    }

    @Test
    fun anEjariContractInTheApplicantsNameNeedsNoLivingInDubaiDocuments() {
        val endpoints = BackendStandIn.shared().part(OnBoardingEndpoints::class.java)!!
        endpoints.profile("ejari-5304", "DRAFT_PROFILE", "CONFIRM_SUMMARY", 5304L, "971500005304")
        // The Ejari record carries the same Emirates ID number that the extra's categoryInfo
        // holds, which is what makes it count as the applicant's.
        endpoints.ejari("EJ-2026-5304", "784199000005304")
        val extra = OnBoardingExtra(
            serviceTypeThatRequireIdentityVerificationCheck = ServiceTypeThatRequireIdentityVerificationCheck.NewRenewReplaceAmendDrivingLicense,
            licensingAuth = null,
            checkUserResponse = CheckUserResponse(trpHistoryId = 5304L, trpProfileVM = TrpProfileVM(trpHistoryId = 5304L,
                customerInfo = CustomerInfo(categoryInfo = CategoryInfo(eidNumber = "784199000005304"))))
        )
        viewModel.getDomainsList(extra)
        waitUntil { viewModel.uiState.value.domainsList != null }

        // The first search uses a number that differs from the registered contract, and must come
        // back with validEjari false.
        viewModel.onEjariContractNumberChanged("EJ-2026-5305")
        viewModel.onSearchEjariNumberClicked()
        waitUntil { viewModel.uiState.value.ejariResponseObject != null || viewModel.uiState.value.isShowErrorBottomSheet }
        assertEquals(false, viewModel.uiState.value.ejariResponseObject?.validEjari)

        viewModel.onEjariContractNumberChanged("EJ-2026-5304")
        viewModel.onSearchEjariNumberClicked()
        waitUntil { viewModel.uiState.value.ejariResponseObject?.validEjari == true || viewModel.uiState.value.isShowErrorBottomSheet }
        assertEquals(true, viewModel.uiState.value.ejariResponseObject?.validEjari)
        // A valid Ejari in the applicant's name hides the living-in-Dubai documents.
        assertFalse(viewModel.uiState.value.documentsVisibility)
    }

    @Test
    fun aTitleDeedFoundInvalidStaysChosenAndItsDocumentLetsTheApplicantGoOn() {
        BackendStandIn.shared().part(OnBoardingEndpoints::class.java)!!
            .profile("deed-5306", "DRAFT_PROFILE", "CONFIRM_SUMMARY", 5306L, "971500005306")
        viewModel.getDomainsList(OnBoardingExtra(
            serviceTypeThatRequireIdentityVerificationCheck = ServiceTypeThatRequireIdentityVerificationCheck.NewRenewReplaceAmendDrivingLicense,
            licensingAuth = null,
            checkUserResponse = CheckUserResponse(trpHistoryId = 5306L, trpProfileVM = TrpProfileVM(trpHistoryId = 5306L,
                customerInfo = CustomerInfo(categoryInfo = CategoryInfo(eidNumber = "784199000005306"))))
        ))
        waitUntil { viewModel.uiState.value.domainsList != null }
        // The reason is chosen first, then the title deed option, then the three deed fields, and
        // only then the search runs.
        viewModel.onSelectApplyReason(CategoryCode.LIVING_IN_DXB)
        viewModel.onEjariOptionClicked(LivingInDubaiOptionEjari.TITLE_DEED)
        viewModel.onTitleDeedNumberChanged("5306")
        viewModel.onTitleDeedOwnerNumberChanged("1")
        viewModel.onTitleDeedYearChanged("2020")
        viewModel.onSearchTitleDeed()
        // The wait ends on documents, not on the deed result, because the deed found invalid is
        // expected to lead to the proof documents being loaded.
        waitUntil { viewModel.uiState.value.documents != null || viewModel.uiState.value.isShowErrorBottomSheet }

        assertEquals(false, viewModel.uiState.value.titleDeedObjectResponse?.validTitleDeed)
        assertEquals(LivingInDubaiOptionEjari.TITLE_DEED, viewModel.uiState.value.selectedEjariOption)
        viewModel.onEmailChanged("driver5306@example.ae")
        // Once the email and the LIVING_IN_DXB_PROOF attachment are in place, the next button
        // opens even though the deed was found invalid.
        viewModel.onAttachRequiredDocuments(listOf(AttachmentInfo("LIVING_IN_DXB_PROOF", Uri.parse("content://deed/5306.png"))))
        assertTrue(viewModel.uiState.value.nextBtnState)
    }

    /** A UAE national offered no UAE-holder document goes on only with the terms accepted. */
    @Test
    fun aUaeNationalNeedsTheTermsAccepted() {
        // The state is built directly, without the view model, using an empty mandatory list.
        // Because the first assertion passes, the default acceptTermsConditions must let the next
        // button through, and only setting it to false closes it.
        val form = PersonalInformationState(isUAENationality = true, email = "driver5305@example.ae",
            documents = ProfileDocumentResponse(mandatoryDocument = emptyList()))
        assertTrue(form.nextBtnState)
        assertFalse(form.copy(acceptTermsConditions = false).nextBtnState)
    }
}
