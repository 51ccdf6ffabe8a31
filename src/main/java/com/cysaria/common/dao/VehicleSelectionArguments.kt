/*
 * Bundles vehicle-selection inputs so they can be passed either as a Parcelable through @Parcelize
 * or as a URI-encoded JSON string from toString.
 */
package com.cysaria.common.dao

import android.net.Uri
import android.os.Parcelable
import com.google.gson.Gson
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so VehicleSelectionArguments() builds a usable instance, and both
 * eligibility fields start non-null.
 */
@Parcelize
data class VehicleSelectionArguments(
    val flowType: String = "",
    val verifyEligibilityData: VerifyPermitEligibilityResponse? = VerifyPermitEligibilityResponse(null, null, null, "-"),
    val verifyEligibilitySomeOneElseData: VerifyPermitEligibilityResponse? = VerifyPermitEligibilityResponse(null, null, null, "-"),
    val permitDuration: String = "",
    val durationID: String = "",
    val customerTypeId: String = "",
    val isApplyForMySelf: Boolean = true,
    val documents: List<UploadDocumentResponse> = ArrayList(),
    val permitType: String = "",
    val maxSecondaryVehicle: Int = 0,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val isMainSelectedVehicle: Boolean = false,
) : Parcelable {

    // Encoded JSON so the arguments can be passed as a navigation route segment
    override fun toString(): String {
        // Overriding toString means string interpolation of this object yields encoded JSON rather
        // than the usual data-class text.
        return Uri.encode(Gson().toJson(this))
    }

}
