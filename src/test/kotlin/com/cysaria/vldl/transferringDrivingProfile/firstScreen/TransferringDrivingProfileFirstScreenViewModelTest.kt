package com.cysaria.vldl.transferringDrivingProfile.firstScreen

import android.os.Looper
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.network.standInRetrofit
import com.cysaria.rtadubai.di.CreateAccountApiModule
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferringDrivingLicenseScenarioEnum
import kotlinx.coroutines.runBlocking
import com.cysaria.vldl.R
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.network.DriverLicenseService
import com.cysaria.vldl.repository.TransferringDrivingProfileRepository
import com.cysaria.vldl.repository.callTransferringDrivingProfileCreateJourney
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.TransferringProfileEndpoints

/**
 * Transferring a driving profile, first screen: a driver named by an Emirates ID sees the licence that the transfer
 * is about; a driver with no NOC issued gets the NOC report's own message, not the generic error.
 */
@RunWith(RobolectricTestRunner::class)
class TransferringDrivingProfileFirstScreenViewModelTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun viewModel(emiratesId: String): Pair<TransferringDrivingProfileFirstScreenViewModel, LicensingAuth> {
        val server = BackendStandIn.shared()
        val endpoints = server.part(TransferringProfileEndpoints::class.java)
            ?: server.install(TransferringProfileEndpoints()).part(TransferringProfileEndpoints::class.java)
        // The licence number, English name, expiry date and email asserted later all come from
        // this record.
        endpoints.putDriver(emiratesId, "Samir Haddad", "سمير حداد", "samir@example.com", "0501234567", "4411223", "2021-03-01", "2031-03-01")
        // The auth carries the Emirates ID and an ID expiry date as its payload, under the
        // EMIRATES_ID type.
        val auth = LicensingAuth(
            "EMIRATES_ID",
            LicensingAuthPayload(nationalId = emiratesId, nationalIdExpiryDate = "2030-01-01").toJsonWithNonNullValues()
        )
        val repository = TransferringDrivingProfileRepository(context, standInRetrofit().create(DriverLicenseService::class.java))
        // The dagger.Lazy hands the view model this same repository each time it is read.
        return TransferringDrivingProfileFirstScreenViewModel(context, dagger.Lazy { repository }) to auth
    }

    @Test
    fun dubaiResidentSeesTheLicenceOfTheirEmiratesId() {
        val (viewModel, auth) = viewModel("784199055556666")
        viewModel.getTransferringDrivingProfileDriverInfo(auth, isCurrentEmirateDubai = true)
        // Waiting for either outcome lets a backend error end the wait early; the !! below then
        // fails the test plainly.
        idleUntil { viewModel.uiState.value.driverInfoModel != null || viewModel.uiState.value.commonUiState.isShowErrorBottomSheet }

        val driver = viewModel.uiState.value.driverInfoModel!!
        assertEquals("4411223", driver.driverLicenseCardModel.licenseNumber)
        assertEquals("Samir Haddad", driver.driverLicenseCardModel.nameEn)
        assertEquals("2031-03-01", driver.driverLicenseCardModel.expiryDate)
        assertEquals("samir@example.com", driver.email)
        assertFalse(viewModel.uiState.value.isLoading())
    }

    @Test
    fun missingNocReportShowsItsOwnMessage() {
        val (viewModel, auth) = viewModel("784199077778888")
        // Only the NOC download is requested, with no driver info call, which is why
        // driverInfoModel is expected to stay null.
        viewModel.callDownloadNocReport(auth)
        idleUntil { viewModel.uiState.value.commonUiState.isShowErrorBottomSheet }

        val state = viewModel.uiState.value.commonUiState
        assertTrue(state.isShowErrorBottomSheet)
        assertEquals(404, state.errorEntity!!.errorHttpCode)
        assertEquals(context.getString(R.string.driver_application_transfer_learning_file_noc_report_error), state.errorEntity!!.errorMessage)
        assertNull(viewModel.uiState.value.driverInfoModel)
        assertFalse(viewModel.uiState.value.isLoading())
    }

    /**
     * A Dubai driver's transfer opens as the app reads it (its own JSON converter): the allowed service is the move to
     * another emirate from Dubai with no open application, and proceeding opens one.
     */
    @Test
    fun dubaiDriverStartsATransferToAnotherEmirate() {
        val (viewModel, auth) = viewModel("784199099990000")
        val appRetrofit = standInRetrofit().newBuilder().apply { converterFactories().clear() }
            .addConverterFactory(CreateAccountApiModule().provideConverterFactory()).build()
        val repository = TransferringDrivingProfileRepository(context, appRetrofit.create(DriverLicenseService::class.java))

        // The cast fails the test if the active-journey call returns an error instead of a
        // success.
        val journey = (runBlocking { repository.getTransferringDrivingProfileActiveJourney(auth) } as NetworkResult.Success).dataModel
        assertEquals(TransferringDrivingLicenseScenarioEnum.TRANSFERRING_DRIVER_LICENSE_TO_OTHER_EMIRATES, journey.scenarioEnum)
        assertEquals("DXB", journey.emirateModel!!.code)
        assertFalse(journey.activeJourney.hasActiveJourney())

        // The view model still uses the helper's repository with the default converter; only the
        // journey check above used the app's converter.
        viewModel.callTransferringDriverLicenseToOtherEmirateCreateJourney(auth)
        idleUntil { viewModel.uiState.value.createJourneyApiResponse.value != null || viewModel.uiState.value.commonUiState.isShowErrorBottomSheet }
        // A non-empty application reference in the response shows that proceeding opened a
        // journey.
        assertTrue(viewModel.uiState.value.createJourneyApiResponse.value!!.appReferenceNo!!.isNotEmpty())
    }

    /**
     * A learning file's move to another emirate only validates the journey at its start: a validation that the backend
     * refuses (the stand-in holds none, and answers 404) comes back as that error, not as a journey.
     */
    @Test
    fun aRefusedLearningFileValidationIsNoJourney() {
        // Only the auth and the registered driver are needed here, so the view model is discarded.
        val (_, auth) = viewModel("784199011112222")
        val repository = TransferringDrivingProfileRepository(context, standInRetrofit().create(DriverLicenseService::class.java))

        val journey = runBlocking {
            // The journey call is an extension function on the repository, run here outside any
            // view model.
            repository.callTransferringDrivingProfileCreateJourney(TransferringDrivingLicenseScenarioEnum.TRANSFERRING_LEARNING_FILE_TO_OTHER_EMIRATES, auth)
        }
        assertEquals(404, (journey as NetworkResult.Error).codeValue)
    }

    /**
     * Pumps the main looper and sleeps 20 ms per round until done() holds or 30 seconds pass. It
     * runs at least once and returns quietly on timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < until)
    }
}
