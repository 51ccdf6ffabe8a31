/*
 * Runs ChangeMobileViewModel against OnBoardingEndpoints with a navigation controller tied to a
 * Robolectric activity. Each test registers a profile and its unified ID. It then calls submit,
 * which enters both fields, calls updateMobileNumber and polls the main looper until the test's
 * condition holds or 30 s pass. A matching ID leads to the OTP route, with an OtpFeatureExtra left
 * on the entry it leaves. A mismatch keeps the route and raises the error sheet.
 */
package com.cysaria.vldl.onboarding.changemobile

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.onboarding.CheckUserResponse
import com.cysaria.common.dao.vldl.onboarding.OnBoardingExtra
import com.cysaria.common.dao.vldl.onboarding.ServiceTypeThatRequireIdentityVerificationCheck
import com.cysaria.common.dao.vldl.onboarding.TrpProfileVM
import com.cysaria.common.navigation.otp.CommonOtpVerificationScreenRoute
import com.cysaria.common.otpverification.common.OtpFeatureExtra
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.network.OnBoardingService
import com.cysaria.vldl.onboarding.common.OnBoardingCommonHelperImpl
import com.cysaria.vldl.repository.OnBoardingRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.OnBoardingEndpoints

/**
 * The onboarding's change of mobile number: the unified ID and the new number go to the backend, whose profile then
 * asks for the new number's OTP.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeMobileViewModelTest {
    /**
     * Set up at construction, because the navigation controller needs its lifecycle and view model
     * store. end() closes it.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val app = RuntimeEnvironment.getApplication()
    private val endpoints = BackendStandIn.shared().let {
        it.part(OnBoardingEndpoints::class.java) ?: it.install(OnBoardingEndpoints()).part(OnBoardingEndpoints::class.java)
    }
    /**
     * One repository serves both the view model and the helper it builds, so both reach the same
     * endpoints.
     */
    private val repository = OnBoardingRepository(standInRetrofit().create(OnBoardingService::class.java))
    /**
     * The helper's last two lambdas throw if it tries to open an onboarding screen or a target
     * service.
     */
    private val viewModel = ChangeMobileViewModel(repository) {
        OnBoardingCommonHelperImpl(
            app, { repository }, { RtaDataStore(app) },
            { error("no onboarding screen opens here") }, { error("no target service opens here") }
        )
    }
    /**
     * The graph holds only the start route and the OTP route, so the current route tells the two
     * outcomes apart.
     */
    private val nav = NavHostController(app).apply {
        setLifecycleOwner(activity.get())
        setViewModelStore(activity.get().viewModelStore)
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "changeMobile") {
            composable("changeMobile") {}
            composable(CommonOtpVerificationScreenRoute.destination) {}
        }
    }

    @After
    fun end() {
        activity.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The same history id goes into both the profile and the response, so whichever one
     * updateMobileNumber reads agrees with the backend record.
     */
    private fun extra(trpHistoryId: Long) = OnBoardingExtra(
        serviceTypeThatRequireIdentityVerificationCheck = ServiceTypeThatRequireIdentityVerificationCheck.NewRenewReplaceAmendDrivingLicense,
        licensingAuth = null,
        checkUserResponse = CheckUserResponse(trpProfileVM = TrpProfileVM(trpHistoryId = trpHistoryId), trpHistoryId = trpHistoryId)
    )

    /**
     * The loop has no failure of its own. When the condition is not met in 30 s, the assertions
     * that follow report it.
     */
    private fun submit(trpHistoryId: Long, unifiedId: String, mobile: String, until: () -> Boolean) {
        viewModel.onUnifiedIDChanged(unifiedId)
        viewModel.onMobileNumberChanged(mobile)
        viewModel.updateMobileNumber(extra(trpHistoryId), nav)
        val end = System.currentTimeMillis() + 30_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theNewNumberIsSentAndItsOtpIsAskedFor() {
        // The profile's history id, 4201, is linked to the unified ID "8804201", so submitting
        // that ID matches.
        endpoints.profile("change-4201", "ACTIVE_PROFILE", "CHANGE_MOBILE", 4201L, "971500004201")
        endpoints.unifiedId(4201L, "8804201")
        submit(4201L, "8804201", "501112233") {
            // Either outcome ends the wait, so a refusal is reported at once and not after 30 s.
            nav.currentDestination?.route == CommonOtpVerificationScreenRoute.destination || viewModel.uiState.value.isShowErrorBottomSheet
        }

        assertEquals(CommonOtpVerificationScreenRoute.destination, nav.currentDestination?.route)
        // The view model leaves the OTP extra under "extra" on the entry it navigates away from,
        // which is now the previous one.
        val otp = nav.previousBackStackEntry!!.savedStateHandle.get<OtpFeatureExtra>("extra")!!
        // The number entered was "501112233", and it reaches the OTP data as "971501112233", with
        // the country code in front.
        assertEquals("971501112233", otp.otpApiData.mobileNumber)
        assertEquals(4201L, otp.otpApiData.trpHistoryId)
        assertFalse(viewModel.uiState.value.showLoader)
    }

    @Test
    fun aUnifiedIdOfAnotherProfileIsRefusedOnTheErrorSheetUntilItIsClosed() {
        endpoints.profile("change-4202", "ACTIVE_PROFILE", "CHANGE_MOBILE", 4202L, "971500004202")
        endpoints.unifiedId(4202L, "8804202")
        // "1111111" is not the "8804202" linked to history id 4202, so the backend refuses it.
        submit(4202L, "1111111", "501112233") { viewModel.uiState.value.isShowErrorBottomSheet }

        assertTrue(viewModel.uiState.value.isShowErrorBottomSheet)
        assertEquals("UNIFIED_ID_MISMATCH", viewModel.uiState.value.errorEntity?.errorCode)
        assertEquals("changeMobile", nav.currentDestination?.route)

        // Closing the sheet has to clear the flag, or the sheet would show again on recomposition.
        viewModel.resetBottomSheet()
        assertFalse(viewModel.uiState.value.isShowErrorBottomSheet)
    }
}
