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
import com.cysaria.vldl.drivingLicenseNew.newLicense.payment.summary.NewDriverLicensePaymentSummaryViewModel
import com.cysaria.vldl.drivingLicenseNew.newLicense.training.TrainingContractStepViewModel
import com.cysaria.vldl.network.DriverLicenseService
import com.cysaria.vldl.network.IssueNewDriverLicenseService
import com.cysaria.vldl.repository.DriverLicensePaymentRepository
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import standin.backend.BackendStandIn
import standin.backend.DrivingLicenceJobsEndpoints
import java.util.Base64

/**
 * A new driving licence: the applicant is offered the driving institutes with their branches, gets the training
 * contract of the application, and the payment summary opens the licence's fee.
 */
@RunWith(RobolectricTestRunner::class)
class NewDrivingLicenceInstituteJobTest {

    private val server = BackendStandIn.shared()
    private val endpoints = server.part(DrivingLicenceJobsEndpoints::class.java)
        ?: server.install(DrivingLicenceJobsEndpoints()).part(DrivingLicenceJobsEndpoints::class.java)

    private val auth = LicensingAuth(
        "EMIRATES_ID",
        LicensingAuthPayload(nationalId = "784199033334444", nationalIdExpiryDate = "2030-01-01").toJsonWithNonNullValues()
    )
    private val issueRepository =
        dagger.Lazy { IssueNewDriverLicenseRepository(standInRetrofit().create(IssueNewDriverLicenseService::class.java)) }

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
        endpoints.addInstitute("Al Noor Driving", "TL-100", 4200, "TL-101", "Al Noor Qusais", "TL-102", "Al Noor Barsha")
        endpoints.fee(DriverLicenseJourneyType.ISSUE_NEW_DRIVER_LICENSE.journeyType, 700.0)
        val app = RuntimeEnvironment.getApplication()

        val institutes = SelectDrivingInstituteViewModel(issueRepository)
        institutes.requestGetDrivingInstitutesAndBranchesList("NDL-9201", auth, null)
        waitWhile { institutes.uiState.value.commonUiState.isLoading }
        val offered = institutes.uiState.value.filteredList.single { it.tradeLicense == "TL-100" }
        assertEquals("Al Noor Driving", offered.instituteName)
        assertEquals(listOf("Al Noor Qusais", "Al Noor Barsha"), offered.branchesList?.map { it.branchName })

        // The contract is saved to the public Download folder, which Robolectric keeps outside the external storage
        // root that FileProvider's external-path names (a device keeps it inside); FileProvider reads its roots anew
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).parentFile!!.toPath())
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        val training = TrainingContractStepViewModel(RtaDataStore(app), app, issueRepository)
        training.getAndDownloadTrainingContractFile("NDL-9201", auth, false)
        waitWhile { training.uiState.value.commonUiState.isLoading }
        val contract = String(Base64.getDecoder().decode(training.uiState.value.trainingContractFile.value))
        assertTrue(contract, contract.contains("Training contract NDL-9201"))

        val summary = NewDriverLicensePaymentSummaryViewModel(
            app,
            dagger.Lazy { DriverLicensePaymentRepository(dagger.Lazy { standInRetrofit().create(DriverLicenseService::class.java) }) },
            issueRepository
        )
        summary.getPaymentSummaryInfo(auth, "NDL-9201", DriverLicenseJourneyType.ISSUE_NEW_DRIVER_LICENSE)
        waitWhile { summary.uiState.value.commonUiState.isLoading }
        assertEquals(700.0, summary.uiState.value.data?.totalAmountDue ?: 0.0, 0.001)
    }
}
