package com.cysaria.vldl.onboarding.common

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.onboarding.ServiceTypeThatRequireIdentityVerificationCheck
import com.cysaria.common.navigation.otp.CommonOtpVerificationScreenRoute
import com.cysaria.common.otpverification.common.FeatureOtp
import com.cysaria.common.otpverification.common.OtpFeatureExtra
import com.cysaria.common.vldl.DriverServiceUiStateHandler
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.network.OnBoardingService
import com.cysaria.vldl.repository.OnBoardingRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.OnBoardingEndpoints

/**
 * The onboarding check of a signed-in user before a licensing service: checkUser on the backend, then the step its
 * profile calls for (here the mobile OTP of the onboarding, or the unlinked-traffic-file sheet).
 */
@RunWith(RobolectricTestRunner::class)
class OnBoardingCommonHelperImplTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val app = RuntimeEnvironment.getApplication()
    private val endpoints = BackendStandIn.shared().let {
        it.part(OnBoardingEndpoints::class.java) ?: it.install(OnBoardingEndpoints()).part(OnBoardingEndpoints::class.java)
    }
    private val helper = OnBoardingCommonHelperImpl(
        app, { OnBoardingRepository(standInRetrofit().create(OnBoardingService::class.java)) }, { RtaDataStore(app) },
        { error("no onboarding screen opens here") }, { error("no target service opens here") }
    )
    private val nav = NavHostController(app).apply {
        setLifecycleOwner(activity.get())
        setViewModelStore(activity.get().viewModelStore)
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "services") {
            composable("services") {}
            composable(CommonOtpVerificationScreenRoute.destination) {}
        }
    }
    private var errorResult: DriverServiceUiStateHandler.ErrorResult? = null

    @After
    fun end() {
        activity.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun check(until: () -> Boolean) {
        helper.checkOnBoardingUserAndProceedNext(
            ServiceTypeThatRequireIdentityVerificationCheck.NewRenewReplaceAmendDrivingLicense, nav,
            CoroutineScope(Dispatchers.Main), licensingAuth = null, isDiplomatRequest = false,
            loadingStateHandler = {}, errorStateHandler = { errorResult = it }
        )
        val end = System.currentTimeMillis() + 30_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun signedInUserWithAnUnverifiedMobileGetsTheOnboardingOtp() {
        endpoints.profile(null, "ACTIVE_PROFILE", "VERIFY_IDENTITY", 4101L, "0501234567")
        check { nav.currentDestination?.route == CommonOtpVerificationScreenRoute.destination || errorResult != null }

        assertNull(errorResult)
        assertEquals(CommonOtpVerificationScreenRoute.destination, nav.currentDestination?.route)
        val extra = nav.previousBackStackEntry!!.savedStateHandle.get<OtpFeatureExtra>("extra")!!
        assertEquals(FeatureOtp.LicensingOtp.ONBOARDING_VERIFY_MOBILE_OTP, extra.featureOtp)
        assertEquals("0501234567", extra.otpApiData.mobileNumber)
        assertEquals(4101L, extra.otpApiData.trpHistoryId)
    }

    @Test
    fun signedInUserStillToVerifyWithoutATrafficFileGetsTheUnlinkedSheet() {
        endpoints.profile(null, "IDENTITY_VERIFICATION", "VERIFY_IDENTITY", 4102L, "0507654321")
        check { errorResult != null }

        assertEquals(BottomSheetType.UnlinkedTrafficFile, errorResult!!.violationBottomSheetType)
        assertEquals("services", nav.currentDestination?.route)
    }
}
