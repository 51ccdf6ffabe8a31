/*
 * Runs OnBoardingCommonHelperImpl.checkOnBoardingUserAndProceedNext against OnBoardingEndpoints
 * and records where it navigates or which error it reports. Each test registers a profile first,
 * then calls check and polls the main looper until a route or an error appears. The first two
 * tests use a helper with no sign-in. The third signs a user in, adds the onboarding routes to the
 * graph, completes the mobile OTP through LicensingOtpRequest and hands the result back through
 * the saved state handle, as the OTP screen would. end() removes the registered profile and closes
 * the activity.
 */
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
import com.cysaria.common.dao.vldl.onboarding.OnBoardingExtra
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.OtpService
import com.cysaria.common.otpverification.common.OtpApiData
import com.cysaria.common.otpverification.common.OtpType
import com.cysaria.common.otpverification.common.request.LicensingOtpRequest
import com.cysaria.common.repository.OtpRepository
import com.cysaria.common.vldl.DriverServiceUiStateHandler
import com.cysaria.vldl.navigation.onboarding.OnBoardingFlowMainServiceRoute
import com.cysaria.vldl.navigation.onboarding.OnBoardingMobileVerificationScreenRoute
import com.cysaria.vldl.navigation.onboarding.OnBoardingPersonalInformationScreenRoute
import com.cysaria.vldl.onboarding.mobileverification.MobileVerificationViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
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
import standin.backend.AccountEndpoints
import standin.backend.BackendStandIn
import standin.backend.ProfileEndpoints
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
    /**
     * The repository is built on each request through the lambda. The two route lambdas throw, so
     * these tests must not reach the onboarding flow or a target service.
     */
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
    /**
     * Set by errorStateHandler. JUnit builds a fresh instance for each test, so it starts as null.
     */
    private var errorResult: DriverServiceUiStateHandler.ErrorResult? = null

    @After
    fun end() {
        // remove gets null, the same first argument the first two tests pass to profile.
        endpoints.remove(null)
        activity.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun check(until: () -> Boolean) = check(helper, until)

    /**
     * The helper runs its work on Dispatchers.Main, which is the main looper under Robolectric, so
     * waitUntil's idle calls are what drive it.
     */
    private fun check(helper: OnBoardingCommonHelperImpl, until: () -> Boolean) {
        helper.checkOnBoardingUserAndProceedNext(
            ServiceTypeThatRequireIdentityVerificationCheck.NewRenewReplaceAmendDrivingLicense, nav,
            CoroutineScope(Dispatchers.Main), licensingAuth = null, isDiplomatRequest = false,
            loadingStateHandler = {}, errorStateHandler = { errorResult = it }
        )
        waitUntil(until)
    }

    private fun waitUntil(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun signedInUserWithAnUnverifiedMobileGetsTheOnboardingOtp() {
        endpoints.profile(null, "ACTIVE_PROFILE", "VERIFY_IDENTITY", 4101L, "0501234567")
        // Both outcomes end the wait, so an error fails the assertNull at once.
        check { nav.currentDestination?.route == CommonOtpVerificationScreenRoute.destination || errorResult != null }

        assertNull(errorResult)
        assertEquals(CommonOtpVerificationScreenRoute.destination, nav.currentDestination?.route)
        val extra = nav.previousBackStackEntry!!.savedStateHandle.get<OtpFeatureExtra>("extra")!!
        // The stored number "0501234567" reaches the OTP data unchanged, with no country code
        // added.
        assertEquals(FeatureOtp.LicensingOtp.ONBOARDING_VERIFY_MOBILE_OTP, extra.featureOtp)
        assertEquals("0501234567", extra.otpApiData.mobileNumber)
        assertEquals(4101L, extra.otpApiData.trpHistoryId)
    }

    @Test
    fun signedInUserStillToVerifyWithoutATrafficFileGetsTheUnlinkedSheet() {
        // A profile still in IDENTITY_VERIFICATION status leads to the unlinked traffic file sheet
        // and to no navigation.
        endpoints.profile(null, "IDENTITY_VERIFICATION", "VERIFY_IDENTITY", 4102L, "0507654321")
        check { errorResult != null }

        assertEquals(BottomSheetType.UnlinkedTrafficFile, errorResult!!.violationBottomSheetType)
        assertEquals("services", nav.currentDestination?.route)
    }

    @Test
    fun aNewAccountStartsOnboardingAtItsMobileAndItsCodeLeadsToThePersonalInformation() {
        val server = BackendStandIn.shared()
        server.part(ProfileEndpoints::class.java).signIn("newdriver7001", "Mr", "Rami", "Saad", "rami@example.ae", "971500007001")
        // a signed-in user: the session's bearer token and no licensing headers
        val signedIn = standInRetrofit().let { r ->
            r.newBuilder().client((r.callFactory() as OkHttpClient).newBuilder()
                .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer t7001").build()) }.build()).build()
        }
        // Built on the signed-in Retrofit. Its onboarding route lambda returns
        // OnBoardingFlowMainServiceRoute, so only this helper can start the flow.
        val helper = OnBoardingCommonHelperImpl(
            app, { OnBoardingRepository(signedIn.create(OnBoardingService::class.java)) }, { RtaDataStore(app) },
            { OnBoardingFlowMainServiceRoute }, { error("no target service opens here") }
        )
        // Setting a new graph resets the back stack to "services" and adds the two onboarding
        // routes that this flow visits.
        nav.graph = nav.createGraph(startDestination = "services") {
            composable("services") {}
            composable(OnBoardingMobileVerificationScreenRoute.destination) {}
            composable(OnBoardingPersonalInformationScreenRoute.destination) {}
        }
        // The finally block resets the signed-in profile even when an assertion fails.
        try {
            check(helper) { nav.currentDestination?.route == OnBoardingMobileVerificationScreenRoute.destination || errorResult != null }
            assertNull(errorResult)
            assertEquals(OnBoardingMobileVerificationScreenRoute.destination, nav.currentDestination?.route)
            // The key is the destination followed by "_extra", and the extra sits on the entry
            // that was left.
            val extra = nav.previousBackStackEntry!!.savedStateHandle.get<OnBoardingExtra>("${OnBoardingMobileVerificationScreenRoute.destination}_extra")!!
            // The mobile comes from the signed-in profile, not from any onboarding registration.
            assertEquals("971500007001", extra.checkUserResponse.trpProfileVM?.summaryInfo?.mobile)

            // the OTP screen sends the code to the profile's mobile, checks it and hands its result back
            val otp = LicensingOtpRequest(
                OtpRepository(standInRetrofit().create(OtpService::class.java)), OtpType.Phone,
                OtpApiData(mobileNumber = "971500007001", countryCode = "971", trpHistoryId = extra.checkUserResponse.trpHistoryId),
                FeatureOtp.LicensingOtp.ONBOARDING_VERIFY_MOBILE_OTP
            )
            // The send has to come first, so that AccountEndpoints has a code recorded for this
            // number to verify.
            val result = runBlocking {
                otp.createSendOtpRequest().first()
                otp.createVerifyOtpRequest(server.part(AccountEndpoints::class.java).lastOtpSentTo("971500007001")).first()
            }
            // The listener is attached to the mobile verification entry before the result is
            // written there, so it sees the value that the OTP screen would return.
            MobileVerificationViewModel { helper }.listenForOtpVerificationResult(nav, extra)
            nav.currentBackStackEntry!!.savedStateHandle["result_extra_success"] = (result as NetworkResult.Success).dataModel
            // The wait ends only on the personal information route. If the route never changes,
            // the wait times out and the assertion that follows fails.
            waitUntil { nav.currentDestination?.route == OnBoardingPersonalInformationScreenRoute.destination }

            assertEquals(OnBoardingPersonalInformationScreenRoute.destination, nav.currentDestination?.route)
            val personal = nav.previousBackStackEntry!!.savedStateHandle.get<OnBoardingExtra>("${OnBoardingPersonalInformationScreenRoute.destination}_extra")!!
            // The full name joins the first and last names given at sign-in.
            assertEquals("Rami Saad", personal.checkUserResponse.trpProfileVM?.summaryInfo?.englishFullName)
        } finally {
            server.part(ProfileEndpoints::class.java).reset()
        }
    }
}
