/*
 * Holds visitor, passport, OTP and exam details, with empty-string and zero defaults, and its
 * toString turns the object into URI-encoded JSON.
 */
package com.cysaria.common.dao

import android.net.Uri
import com.google.gson.Gson
import com.cysaria.common.dao.vldl.eScooter.EScooterExamResultResponse
import com.cysaria.common.dao.vldl.eScooter.VisitorDetailsOnBoardingResponse

/**
 * Only examResult is var, so it can be set after construction and appears in later toString
 * output.
 */
data class EScooterParsingArguments(
    val visitorResponse: VisitorDetailsOnBoardingResponse? = null,
    val passportNumber: String="",
    val passportType: String="",
    val countryName: String="",
    val countryCode: String="",
    val gender:String="",
    val dateOfBirth:String="",
    val otpFlowType: String="",
    val emiratesId: String="",
    val emiratesIdExpiry: String="",
    val otpPhoneNumber: String="",
    val otpUnifiedIdNumber: String="",
    val trpHistoryId: Int = 0,
    var examResult: EScooterExamResultResponse? = null
) {
    override fun toString(): String {
        // Gson writes every field, including nested responses, and by default omits null ones;
        // Uri.encode then escapes reserved characters.
        return Uri.encode(Gson().toJson(this))
    }
}
