/*
 * Follows a renewal through the first-step, stepper and payment-summary view models against
 * DrivingLicenceJobsEndpoints. A holder, an open application and a fee are seeded first.
 * callNeededApis loads the printed and proposed licence info, and callSubmitJourney sends the
 * application. The stepper then verifies the delivery method through a flow, and the summary
 * fetches the fee and payment reference for the same application. Each call that updates UI state
 * is followed by waitWhile on the field that call fills in.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend

import android.os.Looper
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.common.deliveryMethodsForDL.CommonDrivingLicenseDeliveryMethodsEnum
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.DriverLicenseAction
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.driverLicenseStep.RenewReplaceAmendDriverLicenseFirstStepViewModel
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentSummary.RenewReplaceAmendDriverLicensePaymentSummaryViewModel
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.stepper.RenewReplaceAmendDriverLicenseStepperViewModel
import com.cysaria.vldl.network.DriverLicenseService
import com.cysaria.vldl.network.RenewReplaceDriverLicenseService
import com.cysaria.vldl.repository.DriverLicensePaymentRepository
import com.cysaria.vldl.repository.RenewReplaceDriverLicenseRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.DrivingLicenceJobsEndpoints

/**
 * Renewing a driving licence: the first step loads the holder's licence and shows it with the renewed expiry date,
 * the renewal is submitted under the holder's name, the stepper verifies the chosen delivery method, and the payment
 * summary opens the renewal's fee.
 */
@RunWith(RobolectricTestRunner::class)
class RenewDrivingLicenceJobTest {

    private val server = BackendStandIn.shared()
    private val endpoints = server.part(DrivingLicenceJobsEndpoints::class.java)
        ?: server.install(DrivingLicenceJobsEndpoints()).part(DrivingLicenceJobsEndpoints::class.java)

    private val auth = LicensingAuth(
        "EMIRATES_ID",
        LicensingAuthPayload(nationalId = "784199011112222", nationalIdExpiryDate = "2030-01-01").toJsonWithNonNullValues()
    )

    /**
     * Shared by the first step and the stepper. Each get() runs the lambda and builds a new
     * repository over the same server.
     */
    private val repository =
        dagger.Lazy { RenewReplaceDriverLicenseRepository(standInRetrofit().create(RenewReplaceDriverLicenseService::class.java)) }

    /**
     * Idles at least once before checking, then keeps polling while loading() holds, for at most
     * 30 s, without failing on timeout.
     */
    private fun waitWhile(loading: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (loading() && System.currentTimeMillis() < until)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theHoldersLicenceIsRenewedForFiveYearsDeliveredAndItsFeeSummarised() {
        // a licence that is still valid on the day the test runs: the renewal adds five years to its expiry
        val expiry = java.time.LocalDate.now().plusYears(1)
        // The licence is seeded as issued five years before its expiry. On day D the issue date is
        // therefore D minus four years and the expiry D plus one year.
        endpoints.addHolder("784199011112222", "DL-5501", "Omar Saeed", "عمر سعيد", "omar@example.ae", expiry.minusYears(5).toString(), expiry.toString())
        endpoints.openApplication("784199011112222", "RDL-8101")
        // The fee is keyed by the journey type string, so the renewal summary below must read
        // exactly 315.0.
        endpoints.fee(DriverLicenseJourneyType.RENEW_DRIVING_LICENSE.journeyType, 315.0)
        val firstStep = RenewReplaceAmendDriverLicenseFirstStepViewModel(
            RuntimeEnvironment.getApplication(),
            repository
        )

        firstStep.callNeededApis(auth, DriverLicenseAction.Renew, null, null, "RDL-8101")
        // Waits on proposedDriverLicenseInfoUpdated but then reads printed and final proposed
        // info. Those fields must therefore already be set once this one is.
        waitWhile { firstStep.uiState.value.proposedDriverLicenseInfoUpdated == null && !firstStep.uiState.value.commonUiState.isShowErrorBottomSheet }

        val state = firstStep.uiState.value
        assertEquals(expiry.toString(), state.printedDriverLicenseInfo?.driverLicenseCardModel?.expiryDate)
        // With expiry at D plus one year, the renewed expiry must be D plus six years. Both sides
        // are compared as ISO date strings.
        assertEquals(expiry.plusYears(5).toString(), state.finalProposedDriverLicenseInfo?.driverLicenseCardModel?.expiryDate)

        var proceeded = false
        firstStep.callSubmitJourney(auth, "RDL-8101", DriverLicenseAction.Renew) { proceeded = true }
        waitWhile { firstStep.uiState.value.commonUiState.isLoading }
        assertTrue(proceeded)
        // submitted returns what the endpoint recorded for the reference, which must be the
        // English name seeded above.
        assertEquals("Omar Saeed", endpoints.submitted("RDL-8101"))

        val stepper = RenewReplaceAmendDriverLicenseStepperViewModel(repository)
        val verified = runBlocking {
            stepper.getVerifySelectedDeliveryMethodRequestFlow(
                CommonDrivingLicenseDeliveryMethodsEnum.DIGITAL_CARD, auth, "RDL-8101", DriverLicenseAction.Renew
            ).first()
        }
        // Unlike the amendment test, only Success is accepted here; EmptySuccess would fail.
        assertTrue(verified is NetworkResult.Success)
        assertEquals("DIGITAL_CARD", endpoints.deliveryOption("RDL-8101"))

        val summary = RenewReplaceAmendDriverLicensePaymentSummaryViewModel(
            dagger.Lazy { DriverLicensePaymentRepository(dagger.Lazy { standInRetrofit().create(DriverLicenseService::class.java) }) }
        )
        summary.getPaymentSummaryInfo(auth, "RDL-8101", DriverLicenseJourneyType.RENEW_DRIVING_LICENSE)
        waitWhile { summary.uiState.value.commonUiState.isLoading }
        // The ?: 0.0 turns a missing summary into a plain value mismatch, and the 0.001 tolerance
        // absorbs floating-point error.
        assertEquals(315.0, summary.uiState.value.data?.totalAmountDue ?: 0.0, 0.001)
        // The expected payment reference is the application reference prefixed with RTA-.
        assertEquals("RTA-RDL-8101", summary.uiState.value.data?.rtaPaymentReference)
    }
}
