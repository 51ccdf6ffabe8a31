/*
 * Builds the styled description shown on an OTP screen, choosing the phone or email wording by
 * OtpType. Both variants mask the address with applyMaskToEmailOrPhone, force it left-to-right,
 * and show it in bold black. The phone variant formats one full message from string resources,
 * then splits it around the masked number and the time text so each piece can take its own style.
 */
package com.cysaria.common.otpverification.common

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.cysaria.common.R
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_red_color
import com.cysaria.common.utils.applyMaskToEmailOrPhone
import com.cysaria.common.utils.forceLTR

object OtpScreenUiDataHelper {

    /**
     * timerMinutes only affects the Phone branch; the email text has no time.
     */
    fun getCommonContentDescription(
        context: Context,
        otpType: OtpType,
        emailOrMobileNumberPayload: String,
        timerMinutes: Int = DEFAULT_OTP_TIMER_MINUTES
    ): AnnotatedString {
        return when (otpType) {
            OtpType.Phone -> {
                getCommonMobileOtpContentDescription(
                    context = context,
                    userPhoneNumber = emailOrMobileNumberPayload,
                    timerMinutes = timerMinutes
                )
            }
            OtpType.Email -> {
                getCommonEmailOtpContentDescription(
                    context = context,
                    email = emailOrMobileNumberPayload,
                )
            }
        }
    }

    private fun getCommonMobileOtpContentDescription(
        context: Context,
        userPhoneNumber: String,
        timerMinutes: Int
    ): AnnotatedString {
        // This exact masked string goes into getString below, so the splits can find it again in
        // the formatted message.
        val maskedMobileNumber = applyMaskToEmailOrPhone(userPhoneNumber).forceLTR()

        val verificationTime = context.getString(
            R.string.common_otp_check_phone_message_verification_time,
            timerMinutes.toString()
        )

        val fullMessage = context.getString(
            R.string.common_otp_check_phone_message,
            maskedMobileNumber,
            verificationTime
        )

        return buildAnnotatedString {
            // The splits rely on the resource putting the number before the time text, and on the
            // first match of each being the inserted value. With timerMinutes 5, verificationTime
            // is the time resource formatted with "5".
            append(fullMessage.substringBefore(maskedMobileNumber))
            withStyle(
                SpanStyle(
                    color = pure_black_color,
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(maskedMobileNumber)
            }
            // Middle piece: the text after the number and up to the time.
            append(
                fullMessage.substringAfter(maskedMobileNumber)
                    .substringBefore(verificationTime)
            )
            // The time text alone is red and bold.
            withStyle(SpanStyle(color = pure_red_color, fontWeight = FontWeight.Bold)) {
                append(verificationTime)
            }
            append(
                fullMessage.substringAfter(verificationTime)
            )
        }
    }

    private fun getCommonEmailOtpContentDescription(
        context: Context,
        email: String
    ): AnnotatedString {
        val maskedEmail = applyMaskToEmailOrPhone(email).forceLTR()
        return buildAnnotatedString {
            // The label and a single space come first, so the masked email always ends the text.
            append(context.getString(R.string.activation_code_your_email_for_verification_label))
            append(" ")
            withStyle(
                SpanStyle(
                    color = pure_black_color,
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(maskedEmail)
            }
        }
    }
}
