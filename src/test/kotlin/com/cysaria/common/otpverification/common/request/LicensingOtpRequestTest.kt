/*
 * Checks LicensingOtpRequest for the onboarding mobile OTP against the EScooterEndpoints part of
 * the shared backend. A send request is made first, then the code the backend recorded for that
 * mobile is verified. The success result must carry a checkUserResponse for the same trpHistoryId.
 */
package com.cysaria.common.otpverification.common.request

import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.OtpService
import com.cysaria.common.otpverification.common.FeatureOtp
import com.cysaria.common.otpverification.common.OtpApiData
import com.cysaria.common.otpverification.common.OtpType
import com.cysaria.common.repository.OtpRepository
import com.cysaria.network.standInRetrofit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn
import standin.backend.EScooterEndpoints

/**
 * The onboarding's mobile OTP: the code sent to the profile's mobile is checked, and the backend's updated onboarding
 * profile comes back with the result, for the mobile verification step to choose the next step from.
 */
@RunWith(RobolectricTestRunner::class)
class LicensingOtpRequestTest {
    /**
     * Reuses the EScooterEndpoints part if the shared backend already has one, and otherwise
     * installs it first.
     */
    private val endpoints = BackendStandIn.shared().let {
        it.part(EScooterEndpoints::class.java) ?: it.install(EScooterEndpoints()).part(EScooterEndpoints::class.java)
    }

    @Test
    fun theCheckedOtpHandsBackTheOnboardingProfile() = runBlocking {
        val mobile = endpoints.guestMobile(5503)
        val request = LicensingOtpRequest(
            OtpRepository(standInRetrofit().create(OtpService::class.java)), OtpType.Phone,
            OtpApiData(mobileNumber = mobile, trpHistoryId = 5503L), FeatureOtp.LicensingOtp.ONBOARDING_VERIFY_MOBILE_OTP
        )
        // The send must succeed before verifying, since otpSentTo reads the code that this call
        // caused to be sent.
        assertTrue(request.createSendOtpRequest().first() is NetworkResult.Success)

        val result = request.createVerifyOtpRequest(endpoints.otpSentTo(mobile)).first()

        // The cast throws if the verify answered anything but Success, and the !! throws if the
        // profile is missing.
        val profile = (result as NetworkResult.Success).dataModel.checkUserResponse!!
        assertEquals(5503L, profile.trpHistoryId)
        // Only the last three digits of the returned mobile must match. An absent mobile becomes
        // an empty string and fails.
        assertTrue(profile.trpProfileVM?.summaryInfo?.mobile.orEmpty().endsWith(mobile.takeLast(3)))
    }
}
