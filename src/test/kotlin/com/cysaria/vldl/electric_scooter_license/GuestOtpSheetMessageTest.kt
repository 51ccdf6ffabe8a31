package com.cysaria.vldl.electric_scooter_license

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The guest's OTP sheet (identity verification) formats its message with the two values it gives, the masked mobile
 * and the validity time, as the other OTP screens do (the message asked for three: the sheet threw on opening).
 */
@RunWith(RobolectricTestRunner::class)
class GuestOtpSheetMessageTest {
    @Test
    fun otpMessageTakesTheMaskedMobileAndTheValidityTime() {
        val app = RuntimeEnvironment.getApplication()
        val time = app.getString(com.cysaria.common.R.string.otp_check_phone_message_verification_time_escooter)
        val message = String.format(app.getString(com.cysaria.vldl.R.string.otp_check_phone_message), "97********04", time)
        assertTrue(message, message.indexOf("97********04") in 0 until message.indexOf(time))
    }
}
