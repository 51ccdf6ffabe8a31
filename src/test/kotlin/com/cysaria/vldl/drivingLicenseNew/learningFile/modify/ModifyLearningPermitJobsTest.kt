/*
 * Runs the three learning permit modification view models against the shared BackendStandIn and
 * checks what the backend recorded. Each test gets its backend part through part, which installs
 * one only when missing. Each call is driven through proceeds, which waits for loading to end and
 * reports whether the call's continuation ran. The category and VIP changes are each called twice,
 * submit then verify, and the second call must leave a different recorded state.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify

import android.os.Looper
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.ModifyLearningPermitChangeCategoryViewModel
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.common.DownloadModifiedTrainingContractHelper
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.institute.ModifyInstituteOrBranchReasonsViewModel
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.vip.ModifyProfileToVipViewModel
import com.cysaria.vldl.network.IssueNewDriverLicenseService
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.DrivingLicenceJobsEndpoints
import standin.backend.LearningPermitModifyEndpoints
import standin.backend.LearningPermitProfileChangeEndpoints

/**
 * Modifying a learning permit: changing its category (submitted, then verified), changing the profile to VIP
 * (submitted, then confirmed), and changing the driving institute (the reasons and institutes on offer, the reason sent).
 */
@RunWith(RobolectricTestRunner::class)
class ModifyLearningPermitJobsTest {

    private val server = BackendStandIn.shared()
    /**
     * make is evaluated only when the shared server has no part of type T; the installed part is
     * then read back by its class.
     */
    private inline fun <reified T : BackendStandIn.Part> part(make: () -> T): T =
        server.part(T::class.java) ?: server.install(make()).part(T::class.java)

    private fun auth(emiratesId: String) = LicensingAuth(
        "EMIRATES_ID",
        LicensingAuthPayload(nationalId = emiratesId, nationalIdExpiryDate = "2030-01-01").toJsonWithNonNullValues()
    )
    /**
     * Each get builds the repository over a new standInRetrofit; both the view models and the
     * contract helper take this Lazy.
     */
    private val repository =
        dagger.Lazy { IssueNewDriverLicenseRepository(standInRetrofit().create(IssueNewDriverLicenseService::class.java)) }
    private val contractHelper =
        dagger.Lazy { DownloadModifiedTrainingContractHelper(RuntimeEnvironment.getApplication(), repository) }

    /** Runs a step and waits for its call; true when it moved on. */
    private fun proceeds(viewModel: CommonUiStateHandler, step: (() -> Unit) -> Unit): Boolean {
        // Set by the continuation handed to step; stays false if the view model never calls it.
        var proceeded = false
        step { proceeded = true }
        val until = System.currentTimeMillis() + 30_000
        // A do-while, so one pass always runs before isLoading is read; this gives the call time
        // to set loading, and a step that never loads ends after one pass.
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (viewModel.mutableUiState.value.commonUiState.isLoading && System.currentTimeMillis() < until)
        // One more idle lets callbacks posted after loading cleared run before the flag is read.
        shadowOf(Looper.getMainLooper()).idle()
        return proceeded
    }

    @Test
    fun theCategoryChangeIsSubmittedThenVerified() {
        val endpoints = part { DrivingLicenceJobsEndpoints() }
        endpoints.openApplication("784199055556666", "LP-3301")
        val viewModel = ModifyLearningPermitChangeCategoryViewModel(repository, contractHelper)
        val auth = auth("784199055556666")

        // false submits the change, true verifies it; both must call their continuation.
        assertTrue(proceeds(viewModel) { viewModel.callChangeCategorySubmitOrVerifyApi(auth, "LP-3301", false, it) })
        assertTrue(proceeds(viewModel) { viewModel.callChangeCategorySubmitOrVerifyApi(auth, "LP-3301", true, it) })
        // After the verify call, the backend's record for LP-3301 holds the verified state.
        assertEquals("CATEGORY_CHANGE_VERIFIED", endpoints.submitted("LP-3301"))
    }

    @Test
    fun theVipProfileChangeIsSubmittedThenConfirmed() {
        val endpoints = part { LearningPermitProfileChangeEndpoints() }
        val viewModel = ModifyProfileToVipViewModel(repository, contractHelper)
        val auth = auth("784199077778888")

        // The submit alone records the requested change as VIP.
        assertTrue(proceeds(viewModel) { viewModel.callChangeToVipProfileSubmitOrVerifyRequest(auth, "LP-3302", false, it) })
        assertEquals("VIP", endpoints.requestedChange("LP-3302"))
        // The second call, with true, moves the record to its confirmed value.
        assertTrue(proceeds(viewModel) { viewModel.callChangeToVipProfileSubmitOrVerifyRequest(auth, "LP-3302", true, it) })
        assertEquals("VIP_CONFIRMED", endpoints.requestedChange("LP-3302"))
    }

    @Test
    fun theInstituteChangeOffersReasonsAndInstitutesAndSendsTheReason() {
        val endpoints = part { LearningPermitModifyEndpoints() }
        endpoints.addReason("FAR_LOCATION", "The branch is far from home")
        endpoints.addInstitute("Emirates Driving", "TL-300", 3900, "TL-301", "Emirates Qusais", "TL-302", "Emirates Barsha")
        endpoints.openLearningFile("784199099990000", "LP-3303", "TL-301")
        val viewModel = ModifyInstituteOrBranchReasonsViewModel(repository)
        val auth = auth("784199099990000")

        // Loads the reasons and institutes for the current institute and branch TL-301.
        viewModel.initiateNeededData(auth, "LP-3303", "Emirates Driving", "TL-301")
        // An empty step only waits for the loading started above.
        proceeds(viewModel) { }
        val state = viewModel.uiState.value
        assertEquals("Emirates Qusais", state.currentDrivingInstituteSummaryModel.branchName)
        // The institute has two branches and TL-301 is the current one, leaving one other branch.
        assertEquals(1, state.differentBranchesCount)
        // single() throws unless exactly one reason was loaded, the one added above; this choice
        // is what callSubmitReasonRequest sends.
        state.selectedReason.value = state.reasonsList?.domainValues?.single()

        assertTrue(proceeds(viewModel) { viewModel.callSubmitReasonRequest(auth, "LP-3303", it) })
    }
}
