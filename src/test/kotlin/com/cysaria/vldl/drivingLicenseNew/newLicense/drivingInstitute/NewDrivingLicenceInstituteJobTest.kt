/*
 * Walks the new driving licence steps one view model at a time against DrivingLicenceJobsEndpoints
 * on the shared BackendStandIn: institute choice, training contract, application info, how to pay
 * and the payment summary. Each step's call is started, then waitWhile pumps the main looper until
 * its loading or a callback flag changes, and the state is asserted. The last test instead renders
 * NewDriverLicenseStepperScreen in a Robolectric activity at a phone-sized configuration. Its view
 * models are pre-placed in a ViewModelStore so the screen and the test share them. All tests use
 * one Emirates ID and tell their applications apart by reference.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingInstitute

import android.os.Environment
import android.os.Looper
import androidx.core.content.FileProvider
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingInstituteInfoSummaryModel
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.NewDriverLicenseInitialOfferRequest
import com.cysaria.vldl.drivingLicenseNew.newLicense.howPay.HowToPayStepViewModel
import com.cysaria.vldl.drivingLicenseNew.newLicense.payment.summary.NewDriverLicensePaymentOptions
import com.cysaria.vldl.drivingLicenseNew.newLicense.payment.summary.NewDriverLicensePaymentSummaryViewModel
import com.cysaria.vldl.drivingLicenseNew.newLicense.reviewSummary.NewDriverLicenseReviewSummaryStepViewModel
import com.cysaria.vldl.drivingLicenseNew.newLicense.training.TrainingContractStepViewModel
import com.cysaria.vldl.network.DriverLicenseService
import com.cysaria.vldl.network.IssueNewDriverLicenseService
import com.cysaria.vldl.repository.DriverLicensePaymentRepository
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import standin.backend.BackendStandIn
import standin.backend.DrivingLicenceJobsEndpoints
import standin.backend.DrivingLicenceNewEndpoints
import kotlinx.coroutines.runBlocking
import java.util.Base64
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import com.cysaria.common.dao.user.CountryResponse
import com.cysaria.vldl.dao.driverLicenseNew.FullDriverCustomerInfoResponse
import com.cysaria.vldl.dao.driverLicenseNew.ShortDriverCustomerInfoModel
import com.cysaria.vldl.drivingLicenseNew.newLicense.stepper.NewDriverLicenseStepperScreen
import com.cysaria.vldl.drivingLicenseNew.newLicense.stepper.NewDriverLicenseStepperScreenExtra
import com.cysaria.vldl.drivingLicenseNew.newLicense.stepper.NewDriverLicenseStepperStepEnum
import com.cysaria.vldl.drivingLicenseNew.newLicense.stepper.NewDriverLicenseStepperViewModel

/**
 * A new driving licence: the applicant is offered the driving institutes with their branches, gets the training
 * contract of the application, and the payment summary opens the licence's fee.
 */
@RunWith(RobolectricTestRunner::class)
class NewDrivingLicenceInstituteJobTest {
    /**
     * An empty rule starts no activity, so the phone test builds its own and the rule only finds
     * and waits on its nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = BackendStandIn.shared()
    private val endpoints = server.part(DrivingLicenceJobsEndpoints::class.java)
        ?: server.install(DrivingLicenceJobsEndpoints()).part(DrivingLicenceJobsEndpoints::class.java)

    private val auth = LicensingAuth(
        "EMIRATES_ID",
        LicensingAuthPayload(nationalId = "784199033334444", nationalIdExpiryDate = "2030-01-01").toJsonWithNonNullValues()
    )
    private val issueRepository =
        dagger.Lazy { IssueNewDriverLicenseRepository(standInRetrofit().create(IssueNewDriverLicenseService::class.java)) }

    /**
     * Runs at least one pass, then repeats while loading() holds, for up to 30 seconds; the final
     * idle runs tasks posted as the state settled.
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
    fun theApplicantChoosesAnInstituteGetsTheContractAndSeesTheFee() {
        endpoints.openApplication("784199033334444", "NDL-9201")
        // Two branches follow the trade licence TL-100 and the number 4200, each given as an ID
        // and a name.
        endpoints.addInstitute("Al Noor Driving", "TL-100", 4200, "TL-101", "Al Noor Qusais", "TL-102", "Al Noor Barsha")
        // 700.0 is the issue journey fee the summary must show at the end.
        endpoints.fee(DriverLicenseJourneyType.ISSUE_NEW_DRIVER_LICENSE.journeyType, 700.0)
        val app = RuntimeEnvironment.getApplication()

        val institutes = SelectDrivingInstituteViewModel(issueRepository)
        // Fills filteredList once loading ends.
        institutes.requestGetDrivingInstitutesAndBranchesList("NDL-9201", auth, null)
        waitWhile { institutes.uiState.value.commonUiState.isLoading }
        // single throws unless exactly one offered institute has trade licence TL-100.
        val offered = institutes.uiState.value.filteredList.single { it.tradeLicense == "TL-100" }
        assertEquals("Al Noor Driving", offered.instituteName)
        // Branch names come back in the order they were added.
        assertEquals(listOf("Al Noor Qusais", "Al Noor Barsha"), offered.branchesList?.map { it.branchName })

        // The contract is saved to the public Download folder, which Robolectric keeps outside the external storage
        // root that FileProvider's external-path names (a device keeps it inside); FileProvider reads its roots anew
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).parentFile!!.toPath())
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // getAndDownloadTrainingContractFile both fetches the contract and saves it, so the
        // storage setup above must come first.
        val training = TrainingContractStepViewModel(RtaDataStore(app), app, issueRepository)
        training.getAndDownloadTrainingContractFile("NDL-9201", auth, false)
        waitWhile { training.uiState.value.commonUiState.isLoading }
        // trainingContractFile holds the contract as Base64; decoding gives its text, and the
        // message argument prints that text if the check fails.
        val contract = String(Base64.getDecoder().decode(training.uiState.value.trainingContractFile.value))
        assertTrue(contract, contract.contains("Training contract NDL-9201"))

        val summary = NewDriverLicensePaymentSummaryViewModel(
            app,
            dagger.Lazy { DriverLicensePaymentRepository(dagger.Lazy { standInRetrofit().create(DriverLicenseService::class.java) }) },
            issueRepository
        )
        summary.getPaymentSummaryInfo(auth, "NDL-9201", DriverLicenseJourneyType.ISSUE_NEW_DRIVER_LICENSE)
        waitWhile { summary.uiState.value.commonUiState.isLoading }
        // A missing summary counts as 0.0, which fails against 700.0.
        assertEquals(700.0, summary.uiState.value.data?.totalAmountDue ?: 0.0, 0.001)
    }

    /** The offer submitted, the contract's application info, paying at the school: its transaction stays unpaid. */
    @Test
    fun theApplicantSubmitsTheOfferReadsTheContractAndPaysAtTheSchool() {
        // The same application is opened in this part and in DrivingLicenceNewEndpoints, so the
        // calls below find it in either.
        endpoints.openApplication("784199033334444", "NDL-9301")
        server.part(DrivingLicenceNewEndpoints::class.java)!!.openApplication("784199033334444", "NDL-9301")
        endpoints.addInstitute("Al Noor Driving", "TL-200", 4200, "TL-201", "Al Noor Qusais")
        val app = RuntimeEnvironment.getApplication()
        // Submits the initial offer directly through the repository, blocking until it returns,
        // before the review step runs.
        runBlocking { issueRepository.get().getNewDrivingLicenseInitialOffer(auth, NewDriverLicenseInitialOfferRequest("NDL-9301", "VCL_ID_3", false, null)) }

        var submitted = false
        val review = NewDriverLicenseReviewSummaryStepViewModel(app, issueRepository)
        // The institute summary names branch TL-201 and cost "4200", matching the institute added
        // above.
        review.callSubmitForeignDrivingLicenseAttachments(auth, "NDL-9301",
            DrivingInstituteInfoSummaryModel("Al Noor Driving", "TL-200", "TL-201", "Al Noor Qusais", "TL-200-STANDARD", "4200")) { submitted = true }
        // Ends when the continuation runs or an error entity appears, whichever comes first.
        waitWhile { !submitted && review.uiState.value.commonUiState.errorEntity == null }
        assertTrue(submitted)

        val training = TrainingContractStepViewModel(RtaDataStore(app), app, issueRepository)
        training.requestGetLicenseApplicationInfo("NDL-9301", auth, false)
        waitWhile { training.uiState.value.commonUiState.isLoading }
        // The application info carries the open learning file, which gives back the institute name
        // and training cost chosen at review.
        val file = training.uiState.value.applicationInfoResponse.value?.openLearningFile?.getServiceDocumentParamLearningFileInfo()
        assertEquals("Al Noor Driving", file?.drivingInstituteName)
        assertEquals("4200", file?.trainingCost)

        var chosen = false
        val howToPay = HowToPayStepViewModel(issueRepository)
        // Pay-at-school option; the continuation marks that the training fee step accepted it.
        howToPay.getInitiateDiTrainingFees(auth, "NDL-9301", NewDriverLicensePaymentOptions.PAY_AT_DRIVING_SCHOOL) { chosen = true }
        waitWhile { !chosen && howToPay.uiState.value.commonUiState.errorEntity == null }
        assertTrue(chosen)

        val summary = NewDriverLicensePaymentSummaryViewModel(app,
            dagger.Lazy { DriverLicensePaymentRepository(dagger.Lazy { standInRetrofit().create(DriverLicenseService::class.java) }) }, issueRepository)
        // Creates the in-centre transaction whose summary gives the amount and the payment
        // reference used next.
        summary.payInCenterCreateTransaction(auth, "NDL-9301")
        waitWhile { summary.uiState.value.commonUiState.isLoading }
        // The amount due is the 4200 training cost given for the institute, not the 700.0 licence
        // fee of the first test.
        assertEquals(4200.0, summary.uiState.value.data?.totalAmountDue ?: 0.0, 0.001)
        var status: String? = null
        // The !! needs the transaction above to have produced a payment reference; the callback
        // keeps the payment log status.
        summary.submitPayInCenterPayAndConfirms(auth, summary.uiState.value.data!!.rtaPaymentReference!!, "NDL-9301") { status = it.paymentLogStatus }
        waitWhile { status == null && summary.uiState.value.commonUiState.errorEntity == null }
        // PENDING: paying at the school leaves the transaction unpaid.
        assertEquals("PENDING", status)
    }

    /** On a phone-sized screen the stepper's school step shows the schools below its bars and filters; its Branches picks it with its branches. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theSchoolStepShowsTheSchoolsOnAPhoneScreen() {
        endpoints.openApplication("784199033334444", "NDL-9401")
        endpoints.addInstitute("Al Noor Driving", "TL-300", 4200, "TL-301", "Al Noor Qusais")
        val app = RuntimeEnvironment.getApplication()
        // Built by hand so the test can read the state the screen changes.
        val stepper = NewDriverLicenseStepperViewModel()
        val institutes = SelectDrivingInstituteViewModel(issueRepository)
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        // Each ViewModelProvider.get runs the factory, which returns the given instance, and
        // stores it in owner's store under the class's default key; a later lookup by that class
        // in the same store returns these instances.
        listOf(stepper, institutes).forEach { vm ->
            ViewModelProvider(owner, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = vm as T
            })[vm::class.java]
        }
        // The extra opens the stepper directly on the DRIVING_INSTITUTE step, with empty full
        // customer info and a nationality of ARE.
        val extra = NewDriverLicenseStepperScreenExtra(auth, "NDL-9401", FullDriverCustomerInfoResponse(),
            ShortDriverCustomerInfoModel(nationality = CountryResponse("ARE", "United Arab Emirates", null)),
            NewDriverLicenseStepperStepEnum.DRIVING_INSTITUTE)
        // setup() takes the activity through create, start and resume, so the content set next can
        // show.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent {
            // Makes owner the ViewModelStoreOwner the screen's composables see.
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                NewDriverLicenseStepperScreen(NavHostController(app), extra)
            }
        }
        // Waits until the institute with trade licence TL-300 reaches filteredList, letting
        // compose settle on each pass.
        val until = System.currentTimeMillis() + 30_000
        while (institutes.uiState.value.filteredList.none { it.tradeLicense == "TL-300" } && System.currentTimeMillis() < until) {
            compose.waitForIdle()
            Thread.sleep(20)
        }
        compose.waitForIdle()
        compose.onNodeWithText("Al Noor Driving").assertIsDisplayed()
        // The second node with the text Branches is the one clicked; performScrollTo brings it
        // into view first, since it may lie below the visible area.
        compose.onAllNodesWithText("Branches")[1].performScrollTo().performClick()
        compose.waitForIdle()
        // Clicking Branches selects the institute, and its branch list holds the single branch
        // added above.
        assertEquals(listOf("Al Noor Qusais"), institutes.uiState.value.selectedDrivingInstitute.value?.branchesList?.map { it.branchName })
        // Takes the activity down so its composition does not outlive the test.
        activity.pause().stop().destroy()
    }
}
