/*
 * Exercises HowToPayStepViewModel's training-fees call for the pay-at-driving-school option
 * against DrivingLicenceNewEndpoints on the shared server. Each test opens an application for one
 * ID and reference, then calls choosePayAtSchool with a guest auth carrying the same ID or a
 * different one. The helper records whether the success callback ran and waits for loading to end.
 * The endpoints part is then asked which option it stored for the reference; it stays null when
 * the call is refused.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.howPay

import android.os.Looper
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.drivingLicenseNew.newLicense.payment.summary.NewDriverLicensePaymentOptions
import com.cysaria.vldl.network.IssueNewDriverLicenseService
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.DrivingLicenceNewEndpoints

/**
 * New driving licence, the how-to-pay step: the applicant chooses to pay the training fees at the driving school,
 * the choice is sent for their application and the stepper moves on; for another applicant's application it is
 * refused and the step shows a full-screen error.
 */
@RunWith(RobolectricTestRunner::class)
class HowToPayStepViewModelTest {

    /**
     * The server is shared across tests, so the endpoints part is reused if present. Otherwise it
     * is installed, and the part is read back from install's result.
     */
    private val server = BackendStandIn.shared()
    private val endpoints = server.part(DrivingLicenceNewEndpoints::class.java)
        ?: server.install(DrivingLicenceNewEndpoints()).part(DrivingLicenceNewEndpoints::class.java)

    /**
     * Builds an EMIRATES_ID auth whose JSON payload holds the given ID and a fixed expiry. Only
     * the ID differs between the two tests.
     */
    private fun guest(emiratesId: String) = LicensingAuth(
        "EMIRATES_ID",
        LicensingAuthPayload(nationalId = emiratesId, nationalIdExpiryDate = "2030-01-01").toJsonWithNonNullValues()
    )

    /** Chooses paying at the driving school and waits for the fees call; true when the step moved on. */
    private fun choosePayAtSchool(viewModel: HowToPayStepViewModel, auth: LicensingAuth, reference: String): Boolean {
        // Set only inside the callback passed to getInitiateDiTrainingFees. It stays false if the
        // call fails or the wait times out.
        var proceeded = false
        viewModel.getInitiateDiTrainingFees(auth, reference, NewDriverLicensePaymentOptions.PAY_AT_DRIVING_SCHOOL) {
            proceeded = true
        }
        val until = System.currentTimeMillis() + 30_000
        // This is a while loop, so if isLoading is already false on entry no polling happens and
        // only the single idle after it runs. Otherwise it waits up to 30 s for loading to clear.
        while (viewModel.uiState.value.commonUiState.isLoading && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return proceeded
    }

    /**
     * Each call builds a fresh view model and a fresh Retrofit, so no UI state carries between
     * tests. Only the applications stored on the shared server persist.
     */
    private fun viewModel() = HowToPayStepViewModel(
        dagger.Lazy { IssueNewDriverLicenseRepository(standInRetrofit().create(IssueNewDriverLicenseService::class.java)) }
    )

    @Test
    fun payingAtTheDrivingSchoolIsSentAndTheStepMovesOn() {
        // Registers NDL-7101 to the same ID the guest auth uses below, so the endpoint accepts the
        // choice.
        endpoints.openApplication("784199066667777", "NDL-7101")
        val viewModel = viewModel()

        val proceeded = choosePayAtSchool(viewModel, guest("784199066667777"), "NDL-7101")

        assertTrue(proceeded)
        // The app's PAY_AT_DRIVING_SCHOOL option must reach the endpoint as PAY_IN_CENTER.
        // trainingFeesOption reads back what was stored for the reference.
        assertEquals("PAY_IN_CENTER", endpoints.trainingFeesOption("NDL-7101"))
        assertFalse(viewModel.uiState.value.commonUiState.isShowErrorLayout)
    }

    @Test
    fun anotherApplicantsApplicationShowsAFullScreenError() {
        // The application belongs to a different ID from the guest's, which is what makes the
        // endpoint refuse the request.
        endpoints.openApplication("784199088889999", "NDL-7102")
        val viewModel = viewModel()

        val proceeded = choosePayAtSchool(viewModel, guest("784199066667777"), "NDL-7102")

        assertFalse(proceeded)
        // Null shows nothing was stored for this reference. The failure must surface as the
        // full-screen error layout.
        assertNull(endpoints.trainingFeesOption("NDL-7102"))
        assertTrue(viewModel.uiState.value.commonUiState.isShowErrorLayout)
    }
}
