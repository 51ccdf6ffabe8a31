/*
 * Walks one amendment end to end through four view models. Each is built on either
 * RenewReplaceDriverLicenseRepository or DriverLicensePaymentRepository, and both use Retrofit
 * against RenewReplaceDrivingLicenceEndpoints. The order of steps is fixed: creating the journey
 * yields the reference, and the first step loads proposed info before it submits. The stepper's
 * delivery check and the payment summary then use that reference, and the summary's state is
 * converted into the confirm request. Calls that update UI state are followed by waitWhile;
 * flow-returning calls are collected with first() inside runBlocking.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend

import android.os.Looper
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.common.network.NetworkResult
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.common.DrivingLicensePaymentViewModel
import com.cysaria.vldl.common.deliveryMethodsForDL.CommonDrivingLicenseDeliveryMethodsEnum
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.DriverLicenseAction
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.driverLicenseStep.RenewReplaceAmendDriverLicenseFirstStepViewModel
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentSummary.RenewReplaceAmendDriverLicensePaymentSummaryViewModel
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentSummary.toPaymentSummaryData
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.stepper.RenewReplaceAmendDriverLicenseStepperViewModel
import com.cysaria.vldl.network.DriverLicenseService
import com.cysaria.vldl.network.RenewReplaceDriverLicenseService
import com.cysaria.vldl.network.model.toConfirmPaymentJourneyRequest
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
import standin.backend.RenewReplaceDrivingLicenceEndpoints

/**
 * Amending a driving licence: the amendment journey opens (its eligibility check), the first step submits the holder's
 * names, the stepper's delivery check goes to the amend endpoint (it went to the renewal's, which knows no amendment),
 * the payment summary opens the fee, and the ePay confirm stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class AmendDrivingLicenceJobTest {

    /**
     * The endpoints part is reused when the shared server already has it; otherwise it is
     * installed and read back.
     */
    private val server = BackendStandIn.shared()
    private val endpoints = server.part(RenewReplaceDrivingLicenceEndpoints::class.java)
        ?: server.install(RenewReplaceDrivingLicenceEndpoints()).part(RenewReplaceDrivingLicenceEndpoints::class.java)

    private val auth = LicensingAuth(
        "EMIRATES_ID",
        LicensingAuthPayload(nationalId = "784198733330004", nationalIdExpiryDate = "2030-01-01").toJsonWithNonNullValues()
    )
    /**
     * A lambda-built dagger.Lazy runs its body on each get(), so every get() builds a new
     * repository and Retrofit service over the same server.
     */
    private val repository =
        dagger.Lazy { RenewReplaceDriverLicenseRepository(standInRetrofit().create(RenewReplaceDriverLicenseService::class.java)) }
    /**
     * The payment repository receives its own lazy service, which is created only when the
     * repository calls get() on it.
     */
    private val paymentRepository =
        dagger.Lazy { DriverLicensePaymentRepository(dagger.Lazy { standInRetrofit().create(DriverLicenseService::class.java) }) }

    /**
     * A do-while, so the looper is idled at least once even when busy() is already false on entry.
     * Without that idle, a flag not yet set by posted work could end the wait before the call ran.
     * After 30 s it stops without failing and leaves the outcome to the assertions.
     */
    private fun waitWhile(busy: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (busy() && System.currentTimeMillis() < until)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anAmendmentIsSubmittedVerifiedAtTheAmendEndpointAndLeftUnpaid() {
        // Registers this ID as a licence holder; the journey creation below depends on that kind.
        endpoints.customer("784198733330004", RenewReplaceDrivingLicenceEndpoints.Kind.LICENCE_HOLDER)
        // runBlocking is needed because the repository call suspends. The cast on the next line
        // throws ClassCastException, failing the test, if creation returned anything other than
        // Success.
        val created = runBlocking { repository.get().callRenewReplaceAmendDriverLicenseCreateJourney(auth, DriverLicenseAction.Amend) }
        val reference = (created as NetworkResult.Success).dataModel.appReferenceNo

        val firstStep = RenewReplaceAmendDriverLicenseFirstStepViewModel(RuntimeEnvironment.getApplication(), repository)
        firstStep.callNeededApis(auth, DriverLicenseAction.Amend, null, null, reference)
        // Stops on final proposed info or an error sheet, whichever comes first. This way
        // callSubmitJourney runs only after the first step's load has settled.
        waitWhile { firstStep.uiState.value.finalProposedDriverLicenseInfo == null && !firstStep.uiState.value.commonUiState.isShowErrorBottomSheet }
        var proceeded = false
        firstStep.callSubmitJourney(auth, reference, DriverLicenseAction.Amend) { proceeded = true }
        waitWhile { firstStep.uiState.value.commonUiState.isLoading }
        assertTrue(proceeded)
        // The expected string, leading bar included, must match exactly what endpoints.submission
        // recorded for this reference.
        assertEquals("|Customer 784198733330004", endpoints.submission(reference))

        // Calling with DriverLicenseAction.Amend must reach the amend endpoint. endpoints.delivery
        // then proves the choice was stored there.
        val verified = runBlocking {
            RenewReplaceAmendDriverLicenseStepperViewModel(repository).getVerifySelectedDeliveryMethodRequestFlow(
                CommonDrivingLicenseDeliveryMethodsEnum.DIGITAL_CARD, auth, reference, DriverLicenseAction.Amend
            ).first()
        }
        // Either success variant passes, so a verification with an empty body also counts.
        assertTrue(verified is NetworkResult.Success || verified is NetworkResult.EmptySuccess)
        assertEquals("DIGITAL_CARD", endpoints.delivery(reference))

        val summary = RenewReplaceAmendDriverLicensePaymentSummaryViewModel(paymentRepository)
        summary.getPaymentSummaryInfo(auth, reference, DriverLicenseJourneyType.AMEND_DRIVING_LICENSE)
        waitWhile { summary.uiState.value.commonUiState.isLoading }
        // The payment reference is built from the journey reference: for a reference R the summary
        // must show PAY-R.
        assertEquals("PAY-$reference", summary.uiState.value.data?.rtaPaymentReference)
        // toPaymentSummaryData, given the amend journey type, turns the loaded summary state into
        // the data the confirm request is built from.
        val data = summary.uiState.value.toPaymentSummaryData(DriverLicenseJourneyType.AMEND_DRIVING_LICENSE)

        val confirm = runBlocking {
            DrivingLicensePaymentViewModel(paymentRepository).createConfirmPaymentJourneyRequest(auth, data.toConfirmPaymentJourneyRequest()).first()
        }
        // The cast requires an Error result, and its code must be 400 because the fee was never
        // paid.
        assertEquals(400, (confirm as NetworkResult.Error).code)
    }
}
