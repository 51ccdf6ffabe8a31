/*
 * Turns the loader on and asks the view model to send an OTP. When isPhoneOtp is true it sends the
 * phone number with "UPDATE_MOBILE"; otherwise it sends the email with "UPDATE_EMAIL". Both
 * requests use the builder's userName.
 */
package com.cysaria.profile.manageprofile

import com.cysaria.common.dao.otp.SendOtpEmailRequest
import com.cysaria.common.dao.otp.SendOtpPhoneRequest

internal class OtpRequestUpdate(
    private val isPhoneOtp: Boolean,
    private val viewModel: MainManageProfileViewModel
) : (ManageProfileState.Builder) -> Unit {
    override fun invoke(builder: ManageProfileState.Builder) {
        val requestMobile =
            SendOtpPhoneRequest(builder.userName, builder.phoneNumber, "UPDATE_MOBILE")
        val requestEmail =
            SendOtpEmailRequest(builder.userName, builder.email, "UPDATE_EMAIL")
        builder.loader = true
        if (isPhoneOtp) {
            viewModel.sendMobileOtp(requestMobile)
        } else {
            viewModel.sendEmailOtp(requestEmail)
        }
    }
}
