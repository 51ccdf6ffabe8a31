/*
 * Bundles a permit contact-detail screen's inputs as one Parcelable: flow type, vehicles,
 * eligibility results, duration, customer type, documents and coordinates.
 */
package com.cysaria.common.dao

import android.net.Uri

import android.os.Parcelable
import com.google.gson.Gson
import kotlinx.parcelize.Parcelize

/**
 * Both eligibility fields default to a response whose fourth argument is "-" and the rest null;
 * isApplyForMySelf defaults to true, coordinates to 0.0.
 */
@Parcelize
data class ContactDetailScreenArguments(
    val flowType: String = "",
    val selectedMainVehicleList: GetSeasonalVehiclesResponse? = GetSeasonalVehiclesResponse(),
    val additionalVehicle: List<GetSeasonalVehiclesResponse>? = emptyList(),
    val verifyEligibilityData: VerifyPermitEligibilityResponse? = VerifyPermitEligibilityResponse(
        null,
        null,
        null,
        "-",
        null,
        null,
        null,
        null
    ),
    val verifyEligibilitySomeOneElseData: VerifyPermitEligibilityResponse? = VerifyPermitEligibilityResponse(
        null,
        null,
        null,
        "-",
        null,
        null,
        null,
        null
    ),
    val permitDuration: String = "1095",
    val durationId:String ="",
    val customerTypeID: String = "",
    val isApplyForMySelf: Boolean = true,
    val documents: List<Document> = arrayListOf(),
    val documentType: List<CutosmerDocument> = arrayListOf(),
    val documentToUpload: List<UploadDocumentResponse> = arrayListOf(),
    val latitude:Double = 0.0,
    val longitude:Double = 0.0
) : Parcelable {

    /**
     * Returns the whole object as Gson JSON, lists included, then URI-encoded.
     */
    override fun toString(): String {
        return Uri.encode(Gson().toJson(this))
    }

}
