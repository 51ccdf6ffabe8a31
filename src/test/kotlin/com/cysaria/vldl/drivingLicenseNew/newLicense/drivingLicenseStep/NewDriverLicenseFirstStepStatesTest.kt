/*
 * Drives the first step of the new-licence journey through NewDriverLicenseFirstStepViewModel
 * against the shared BackendStandIn server. The test selects a country and then triggers the
 * states check. It then polls the main looper until the states response or an error sheet appears,
 * and asserts the resulting UI flags. Both repositories are built from one Retrofit instance, so
 * their services reach the endpoints registered in init.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseStep

import android.os.Looper
import com.cysaria.common.dao.user.CountryResponse
import com.cysaria.common.network.ProfileService
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.network.IssueNewDriverLicenseService
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.NewLicenceStepsEndpoints

/**
 * New driving licence, first step: an applicant whose foreign licence was issued in a country of states picks the
 * country, the states of that country load and the state field is asked for before proceeding.
 */
@RunWith(RobolectricTestRunner::class)
class NewDriverLicenseFirstStepStatesTest {

    /**
     * JUnit builds a new instance for each test, so NewLicenceStepsEndpoints is installed only
     * when the shared server does not already have that part. This keeps a second test instance
     * from installing it twice.
     */
    init {
        val server = BackendStandIn.shared()
        server.part(NewLicenceStepsEndpoints::class.java) ?: server.install(NewLicenceStepsEndpoints())
    }

    @Test
    fun theStatesOfTheLicencesCountryLoadAndTheStateIsAskedFor() {
        val retrofit = standInRetrofit()
        val viewModel = NewDriverLicenseFirstStepViewModel(
            dagger.Lazy { ProfileCommonRepository(retrofit.create(ProfileService::class.java)) },
            dagger.Lazy { IssueNewDriverLicenseRepository(retrofit.create(IssueNewDriverLicenseService::class.java)) },
        )
        // The country is selected through the state's own callback before the check on the next
        // line is triggered.
        viewModel.uiState.value.onCountrySelected(CountryResponse("USA", "United States", null))

        viewModel.checkStatesThenGetGlobalDriverLicenseCategoriesList(null)
        // Polls for at most 30 s in 20 ms sleeps, roughly 1500 rounds, idling the main looper each
        // round so posted work runs. The loop ends early on a states response or on an error
        // bottom sheet, so a failing call reaches the assertions without using the whole timeout.
        val until = System.currentTimeMillis() + 30_000
        while (viewModel.uiState.value.countryStatesResponse.value == null &&
            !viewModel.uiState.value.commonUiState.isShowErrorBottomSheet && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One last idle runs anything posted after the loop's final check, such as clearing the
        // loading flag.
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.uiState.value
        // The codes must come back in exactly this order. A missing response maps to null and
        // fails against the list.
        assertEquals(listOf("CA", "NY", "TX"), state.countryStatesResponse.value?.states?.map { it.code })
        assertTrue(state.isShowLicenseOriginalStateOption)
        assertFalse(state.commonUiState.isLoading)
        // Proceed stays disabled while the state option is shown and no state has been picked.
        assertFalse(state.isProceedButtonEnabled)
    }
}
