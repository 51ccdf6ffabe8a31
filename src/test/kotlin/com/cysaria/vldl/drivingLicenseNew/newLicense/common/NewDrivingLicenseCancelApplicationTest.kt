/*
 * Calls NewDrivingLicenseCommonViewModel.cancelContractForNewDrivingLicense against
 * DrivingLicenceNewEndpoints and records every callback in an Outcome. cancel waits until a
 * loading update of false arrives. The tests then compare the callbacks with whether the backend
 * still lists the application as open. The first test cancels with the owner's Emirates ID, the
 * second with an ID that does not own the reference.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.common

import android.os.Looper
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.ErrorEntity
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.network.IssueNewDriverLicenseService
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.DrivingLicenceNewEndpoints

/**
 * New driving licence, cancelling an application (the pending application status screen's and the eye test sheet's
 * cancel action): the applicant's own application is cancelled and the journey moves on; another applicant's
 * application is not, and the error is shown.
 */
@RunWith(RobolectricTestRunner::class)
class NewDrivingLicenseCancelApplicationTest {

    private val server = BackendStandIn.shared()
    /**
     * Found on the shared server, or installed there when missing.
     */
    private val endpoints = server.part(DrivingLicenceNewEndpoints::class.java)
        ?: server.install(DrivingLicenceNewEndpoints()).part(DrivingLicenceNewEndpoints::class.java)

    private fun guest(emiratesId: String) = LicensingAuth(
        "EMIRATES_ID",
        LicensingAuthPayload(nationalId = emiratesId, nationalIdExpiryDate = "2030-01-01").toJsonWithNonNullValues()
    )

    /**
     * A fresh view model for each cancel call, over its own retrofit.
     */
    private fun viewModel() = NewDrivingLicenseCommonViewModel(
        dagger.Lazy { IssueNewDriverLicenseRepository(standInRetrofit().create(IssueNewDriverLicenseService::class.java)) }
    )

    /**
     * Captures each callback: every loading update in order, the last error and its show flag, and
     * whether the journey moved on.
     */
    private class Outcome {
        val loading = mutableListOf<Boolean>()
        var error: ErrorEntity? = null
        var errorShown = false
        var proceeded = false
    }

    private fun cancel(auth: LicensingAuth, reference: String): Outcome {
        val outcome = Outcome()
        viewModel().cancelContractForNewDrivingLicense(
            updateLoadingState = { outcome.loading += it },
            updateErrorState = { entity, show -> outcome.error = entity; outcome.errorShown = show },
            licensingAuth = auth,
            appReferenceNo = reference,
            onProceedNext = { outcome.proceeded = true }
        )
        val until = System.currentTimeMillis() + 30_000
        // lastOrNull is null before the first update and true while loading, so the loop runs
        // until false is the latest update or 30 seconds pass.
        while (outcome.loading.lastOrNull() != false && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return outcome
    }

    @Test
    fun theApplicantCancelsTheirApplication() {
        endpoints.openApplication("784199022223333", "NDL-7001")

        val outcome = cancel(guest("784199022223333"), "NDL-7001")

        // Exactly one true then one false: loading started once and ended once.
        assertEquals(listOf(true, false), outcome.loading)
        assertTrue(outcome.proceeded)
        assertFalse(outcome.errorShown)
        assertFalse(endpoints.isOpen("NDL-7001"))
    }

    @Test
    fun anotherApplicantsApplicationStaysOpenAndTheErrorIsShown() {
        endpoints.openApplication("784199044445555", "NDL-7002")

        // The caller's Emirates ID differs from the one that opened NDL-7002.
        val outcome = cancel(guest("784199022223333"), "NDL-7002")

        assertFalse(outcome.proceeded)
        assertTrue(outcome.errorShown)
        assertNotNull(outcome.error)
        assertTrue(endpoints.isOpen("NDL-7002"))
    }
}
