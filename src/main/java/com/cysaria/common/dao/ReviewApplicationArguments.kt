/*
 * Holds the data passed into the application review step, with a default for every field so a
 * partly filled instance can still be built. It can travel as a Parcelable or as URL-encoded JSON
 * from toString. toContactDetailScreenArguments copies its fields into the argument type of the
 * contact detail step.
 */
package com.cysaria.common.dao

import android.net.Uri
import android.os.Parcelable
import com.google.gson.Gson
import kotlinx.parcelize.Parcelize

/**
 * Because every parameter has a default, the class also has a no-argument constructor. The
 * nullable vehicle and eligibility fields start non-null, and both eligibility defaults carry "-"
 * as customerArabicName.
 */
@Parcelize
data class ReviewApplicationArguments(
    val flowType: String = "",
    val selectedMainVehicleList: GetSeasonalVehiclesResponse? = GetSeasonalVehiclesResponse(),
    val additionalVehicle: List<GetSeasonalVehiclesResponse>? = listOf(),
    val verifyEligibilityData: VerifyPermitEligibilityResponse? = VerifyPermitEligibilityResponse(customerArabicName = "-"),
    val verifyEligibilitySomeOneElseData: VerifyPermitEligibilityResponse? = VerifyPermitEligibilityResponse(customerArabicName = "-"),
    val permitDuration: String = "1095",
    val durationId: String = "",
    val permitType: String = "",
    val customerTypeID: String = "",
    val isApplyForMySelf: Boolean = true,
    val documentUploaded: List<UploadDocumentResponse> = arrayListOf(),
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
) : Parcelable {
    // JSON form of these arguments, URL-encoded.
    override fun toString(): String {
        // Percent-encoding stops JSON characters such as /, ? and & from breaking the URI string
        // this text is placed in.
        return Uri.encode(Gson().toJson(this))
    }

    fun toContactDetailScreenArguments(): ContactDetailScreenArguments {
       // documentUploaded is passed on as documentToUpload, and the other copied fields keep their
       // names.
       return ContactDetailScreenArguments(
            flowType = flowType,
            selectedMainVehicleList = selectedMainVehicleList,
            additionalVehicle = additionalVehicle,
            verifyEligibilityData = verifyEligibilityData,
            verifyEligibilitySomeOneElseData = verifyEligibilitySomeOneElseData,
            permitDuration = permitDuration,
            durationId = durationId,
            customerTypeID = customerTypeID,
            isApplyForMySelf = isApplyForMySelf,
            documentToUpload = documentUploaded,
            latitude = latitude,
            longitude = longitude
        )
    }
}
