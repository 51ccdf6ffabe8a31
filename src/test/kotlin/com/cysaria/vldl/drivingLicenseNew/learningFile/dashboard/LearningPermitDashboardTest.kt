/*
 * Exercises the learning permit dashboard and the payment steps after it against the shared
 * BackendStandIn, with view models and repositories built by hand over standInRetrofit. Each test
 * first seeds the backend parts (learning file, institute, driving-test phases, fees). It then
 * builds LearningPermitDashboardViewModel through dashboard, which calls initialSetup to start
 * loading, and waits with idleUntil for a state change. The payment tests continue into
 * DrivingLicensePaymentViewModel: the send-for-payment flow must give a page URL ending with the
 * payment reference, and confirming must not succeed because nothing was paid.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.dashboard

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.DriverLicenseCommonRepository
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.vldl.DrivingTestAppointmentCommonHelper
import com.cysaria.common.vldl.learningPermits.DrivingLearningPermitsCommonHelper
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.navigation.drivingLearningPermit.DrivingLearningPermitsMainScreenRoute
import com.cysaria.vldl.network.DriverLicenseService
import com.cysaria.vldl.network.IssueNewDriverLicenseService
import com.cysaria.vldl.repository.DriverLicenseRepository
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.vldl.DriverServiceUiStateHandler
import com.cysaria.common.vldl.learningPermits.DrivingLearningPermitUiExtra
import com.cysaria.vldl.common.DrivingLicensePaymentViewModel
import com.cysaria.vldl.learningPermits.paymentSummary.toDrivingLearningPermitsPaymentSummaryData
import com.cysaria.vldl.network.model.DriverLicensePaymentRequestBody
import com.cysaria.vldl.repository.DriverLicensePaymentRepository
import kotlinx.coroutines.MainScope
import com.cysaria.vldl.drivingLicenseNew.learningFile.paymentSummary.LearningPermitPaymentSummaryViewModel
import com.cysaria.vldl.drivingLicenseNew.learningFile.paymentSummary.toPaymentSummaryData
import com.cysaria.vldl.network.model.toConfirmPaymentJourneyRequest
import com.cysaria.vldl.network.model.toSendForPaymentRequest
import standin.backend.DrivingLicenceJobsEndpoints
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.DrivingEndpoints
import standin.backend.LearningPermitModifyEndpoints

/**
 * The learning permit dashboard (the learning file's summary): a learner's open learning file shows its permit, institute
 * and traffic file, beside the driving-test phases; once the three tests are passed, Issue driving licence submits the file and
 * its payment summary opens the licence's fee and its ePay page, unpaid. Renewing the learning permit opens its summary with the fee, and its ePay page,
 * which stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class LearningPermitDashboardTest {

    @Test
    fun aLearnersFileShowsItsPermitAndInstitute() {
        // Each test uses its own Emirates ID and reference, so records left on the shared backend
        // by other tests do not collide.
        val server = BackendStandIn.shared()
        server.part(LearningPermitModifyEndpoints::class.java).apply {
            // Adds an institute with one branch, DI-2001-3, which the learning file below points
            // to; the dashboard reports the institute's name through it.
            addInstitute("Belhasa Driving Centre", "DI-2001", 5200, "DI-2001-3", "Al Quoz")
            openLearningFile("784199088889999", "LP-800456", "DI-2001-3")
        }
        // register links the Emirates ID and reference to traffic file 10098765, asserted below;
        // active marks the knowledge test as the current phase.
        server.part(DrivingEndpoints::class.java).register("784199088889999", "LP-800456", 10098765L)
            .active("KNOWLEDGE_TEST", "Belhasa Driving Centre", false, false)
        val auth = auth("784199088889999")
        val vm = dashboard(auth)
        // Stops on either outcome, so a backend error shows up as a failed assertion on the error
        // sheet.
        idleUntil { vm.uiState.value.checkEligibilityResponse != null || vm.uiState.value.commonUiState.isShowErrorBottomSheet }

        assertFalse(vm.uiState.value.commonUiState.isShowErrorBottomSheet)
        val file = vm.uiState.value.checkEligibilityResponse!!
        assertEquals("LP-800456", file.applicationReferenceNo)
        assertEquals("Belhasa Driving Centre", file.drivingInstitute)
        // 800456 is the numeric part of the reference LP-800456, which the response returns as the
        // permit number.
        assertEquals(800456, file.learningPermitNumber)
        assertEquals(10098765, file.trafficFileNumber)
        assertEquals(false, file.learningPermitExpired)
        // Three phases are listed although only one was registered, so the list is not limited to
        // the registered phase.
        assertEquals(3, vm.uiState.value.drivingTestAppointmentPhaseDataList!!.size)
    }

    @Test
    fun aLearnerWhoPassedTheTestsIssuesTheLicenceUpToTheUnpaidEPay() {
        val server = BackendStandIn.shared()
        server.part(LearningPermitModifyEndpoints::class.java).openLearningFile("784199066665555", "LP-800666", "DI-1001-1")
        server.part(DrivingLicenceJobsEndpoints::class.java).apply {
            openApplication("784199066665555", "LP-800666")
            // 600.0 is the fee the payment summary must show for the issue journey.
            fee(DriverLicenseJourneyType.ISSUE_NEW_DRIVER_LICENSE.journeyType, 600.0)
        }
        server.part(DrivingEndpoints::class.java).register("784199066665555", "LP-800666", 10098766L).apply {
            // Marks the knowledge, yard and road tests closed and passed, all with the same times.
            listOf("KNOWLEDGE_TEST", "YARD_TEST", "ROAD_TEST").forEach { phase(it, "CLOSED", "PASSED", "2026-12-01T10:00:00", "2026-12-01T09:00:00") }
        }
        val auth = auth("784199066665555")
        val vm = dashboard(auth)
        // Also waits for loading to end, so the submit does not start while the setup's own calls
        // are still running.
        idleUntil { vm.uiState.value.checkEligibilityResponse != null && !vm.uiState.value.commonUiState.isLoading }
        var issued = false
        // The continuation only runs when the submit went through.
        vm.callIssueLicenseSubmit(auth) { issued = true }
        idleUntil { issued || vm.uiState.value.commonUiState.isShowErrorBottomSheet }
        assertTrue(issued)

        // A separate retrofit over the same backend for the payment classes' own repository chain.
        val retrofit = standInRetrofit()
        // The outer Lazy is what the view models take and the inner one what the repository takes,
        // so the service is created only on first use.
        val payments = dagger.Lazy { DriverLicensePaymentRepository(dagger.Lazy { retrofit.create(DriverLicenseService::class.java) }) }
        val type = DriverLicenseJourneyType.ISSUE_NEW_DRIVER_LICENSE
        val summary = LearningPermitPaymentSummaryViewModel(payments)
        summary.getPaymentSummaryInfo(auth, "LP-800666", type)
        idleUntil { summary.uiState.value.data != null || summary.uiState.value.commonUiState.isShowErrorBottomSheet }
        // toPaymentSummaryData turns the loaded summary into the amounts and references sent for
        // payment below.
        val toPay = summary.uiState.value.toPaymentSummaryData(type)
        assertEquals(600.0, toPay.totalAmount, 0.001)
        val payment = DrivingLicensePaymentViewModel(payments)
        // first() takes only the first emission of the request flow; the cast below expects it to
        // be the Success.
        val page = runBlocking { payment.createSendForPaymentRequest(auth, toPay.toSendForPaymentRequest()).first() }
        // The page URL ends with the payment reference, here RTA- followed by the application
        // reference.
        assertTrue(((page as NetworkResult.Success).dataModel.url ?: "").endsWith("rtaPaymentReference=RTA-LP-800666"))
        val confirmed = runBlocking { payment.createConfirmPaymentJourneyRequest(auth, toPay.toConfirmPaymentJourneyRequest()).first() }
        // Confirming an unpaid transaction must not come back as Success.
        assertFalse(confirmed is NetworkResult.Success)
    }

    @Test
    fun aLearnerRenewsThePermitUpToTheUnpaidEPay() {
        val server = BackendStandIn.shared()
        server.part(LearningPermitModifyEndpoints::class.java).openLearningFile("784199077776666", "LP-800777", "DI-2001-3")
        val auth = auth("784199077776666")
        val app = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        var opened: DrivingLearningPermitUiExtra? = null
        // The helper loads the active learning permit journey and passes its summary to the
        // success handler; the error handler throws IllegalStateException with the error entity's
        // text.
        DrivingLearningPermitsCommonHelper(app, DriverLicenseCommonRepository(retrofit.create(VLDLService::class.java)))
            .checkActiveJourneyAndGetDrivingLearningPermitsSummaryInfo(MainScope(), auth, {}, { error(it.errorEntity.toString()) },
                object : DriverServiceUiStateHandler.SuccessStateHandler<DrivingLearningPermitUiExtra> {
                    override fun updateSuccessState(data: DrivingLearningPermitUiExtra) { opened = data }
                })
        idleUntil { opened != null }

        // 800777 is the numeric part of LP-800777, read back as the customer's unified number.
        assertEquals(800777, opened!!.data!!.customerInfo!!.rtaUnifiedNo)
        val summary = opened!!.data!!.toDrivingLearningPermitsPaymentSummaryData()
        // No fee is seeded in this test, so the 100.0 is what the backend supplies for the renewal
        // summary.
        assertEquals(100.0, summary.totalAmount, 0.001)
        val payment = DrivingLicensePaymentViewModel(dagger.Lazy {
            DriverLicensePaymentRepository(dagger.Lazy { retrofit.create(DriverLicenseService::class.java) })
        })
        // The renewal goes under the learning permit journey type, not the issue one.
        val type = DriverLicenseJourneyType.DRIVING_LEARNING_PERMIT.journeyType
        val page = runBlocking {
            // The request is built field by field from the summary, instead of through an
            // extension as in the issue test.
            payment.createSendForPaymentRequest(auth, DriverLicensePaymentRequestBody.SendForPaymentRequest(
                journeyType = type, journeyRefNo = summary.journeyRefNo, invoiceNumber = summary.invoiceNumber,
                rtaPaymentReference = summary.rtaPaymentReference, amount = summary.totalAmount)).first()
        }
        // Here the reference is PAY- followed by the application reference.
        assertTrue(((page as NetworkResult.Success).dataModel.url ?: "").endsWith("rtaPaymentReference=PAY-LP-800777"))
        val confirmed = runBlocking {
            payment.createConfirmPaymentJourneyRequest(auth, DriverLicensePaymentRequestBody.ConfirmPaymentJourneyRequest(
                type, summary.journeyRefNo, summary.invoiceNumber, summary.rtaPaymentReference, summary.totalAmount)).first()
        }
        // Confirming the unpaid renewal must not come back as Success either.
        assertFalse(confirmed is NetworkResult.Success)
    }

    private fun auth(emiratesId: String) = LicensingAuth(
        "EMIRATES_ID",
        LicensingAuthPayload(nationalId = emiratesId, nationalIdExpiryDate = "2030-01-01").toJsonWithNonNullValues()
    )

    /** The dashboard's view model as the program builds it, set up for the learner. */
    private fun dashboard(auth: LicensingAuth): LearningPermitDashboardViewModel {
        val app = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        // One VLDLService is shared by both common helpers; the other services are created per
        // repository.
        val vldl = retrofit.create(VLDLService::class.java)
        // Arguments follow the constructor's order; most are wrapped in dagger.Lazy so nothing is
        // built until the view model first needs it.
        val vm = LearningPermitDashboardViewModel(
            dagger.Lazy { IssueNewDriverLicenseRepository(retrofit.create(IssueNewDriverLicenseService::class.java)) },
            DriverLicenseRepository(retrofit.create(DriverLicenseService::class.java)),
            dagger.Lazy { DrivingTestAppointmentCommonHelper(VLDLCommonRepository(vldl)) },
            dagger.Lazy { DrivingLearningPermitsCommonHelper(app, DriverLicenseCommonRepository(vldl)) },
            dagger.Lazy { DrivingLearningPermitsMainScreenRoute },
            app
        )
        // A single "dashboard" destination gives initialSetup a controller with a current entry.
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "dashboard") { composable("dashboard") {} }
        }
        // Starts the calls that fill checkEligibilityResponse and the phase list; callers must
        // wait with idleUntil before reading them.
        vm.initialSetup(nav, auth, null)
        return vm
    }

    /**
     * Pumps the main looper at least once, then keeps going every 20 ms until done() holds or 30
     * seconds pass; it never fails by itself, so callers assert afterwards.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < until)
    }
}
