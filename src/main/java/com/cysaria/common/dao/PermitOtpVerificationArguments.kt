/*
 * Bundles the state passed to the permit OTP verification step: flow, applicant and vehicle-owner
 * details, permit choices and documents to upload. It is Parcelable for Android, and toString
 * gives a URI-encoded JSON form that PermitOtpVerificationArgumentsArgType reads back with Gson.
 */
package com.cysaria.common.dao

import android.net.Uri
import android.os.Parcelable
import com.google.gson.Gson
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so an instance can be built with no arguments. The two eligibility
 * fields default to objects whose name is a dash, not to null.
 */
@Parcelize
data class PermitOtpVerificationArguments(
    val flowType: String="",
    val phoneTransactionRef: String="",
    val username: String="",
    val verifyEligibilityData: VerifyPermitEligibilityResponse? = VerifyPermitEligibilityResponse(customerArabicName="-"),
    val verifyEligibilitySomeOneElseData: VerifyPermitEligibilityResponse? = VerifyPermitEligibilityResponse(customerArabicName="-"),
    val isApplyingForMySelf: Boolean=true,
    val customerTypeId: String="",
    val permitDuration: String="",
    val durationID: String="",
    val eligibilityStatus: PermitVerifyEligibilityStatus = PermitVerifyEligibilityStatus.None,
    val isVehicleOwnerVerification: Boolean = false,
    val vehicleOwnerVerificationContactNo: String="",
    val documentType: List<CutosmerDocument> = mutableListOf(),
    val permitType: String = "",
    val maxSecondaryPlates: Int = 0,
    val documentToUpload: MutableList<UploadDocumentResponse> = mutableListOf(),
    val isMainSelectedVehicle: Boolean = false,
    val isAddVehicle: Boolean = false
) : Parcelable {
    override fun toString(): String {
        // Percent-encodes the JSON so its braces and quotes can sit inside a URI.
        return Uri.encode(Gson().toJson(this))
    }
}
