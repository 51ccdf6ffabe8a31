package com.cysaria.profile

import android.os.Looper
import com.cysaria.common.network.OtpService
import com.cysaria.common.network.ProfileService
import com.cysaria.common.repository.OtpRepository
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.ui.theme.Color_E71425
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.network.standInRetrofit
import com.cysaria.profile.manageprofile.otp.OtpVerificationViewModel
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Resending the code of a new mobile number or e-mail while the phone has no connection: the request fails with a
 * message that is not JSON, and the code field turns red instead of the app crashing.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileOtpResendTest {
    @Test
    fun aResendThatCannotReachTheServerMarksTheCodeField() {
        val closedPort = ServerSocket(0).use { it.localPort }
        val offline = standInRetrofit().newBuilder().baseUrl("https://127.0.0.1:$closedPort/").build()
        for (isPhone in listOf(true, false)) {
            val vm = OtpVerificationViewModel(OtpRepository(offline.create(OtpService::class.java)),
                ProfileCommonRepository(offline.create(ProfileService::class.java)))
            vm.resendOtp(isPhone, CountDownTimerViewModel())
            val until = System.currentTimeMillis() + 10_000
            while (vm.uiState.value.showLoader && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(Color_E71425, vm.uiState.value.otpBorder)
        }
    }
}
