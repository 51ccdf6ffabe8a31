/*
 * Bundles permit flow settings and eligibility data into one Parcelable value whose toString
 * yields URL-encoded Gson JSON for a route string.
 */
package com.cysaria.common.dao

import android.net.Uri
import android.os.Parcelable
import com.google.gson.Gson
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcelable code from the constructor properties.
 */
@Parcelize
data class PermitLocationDetailsArguments(
    val flowType: String = "",
    val customerTypeId: String = "",
    val permitDuration: String = "",
    val durationID: String = "",
    val isApplyingForMySelf: Boolean = true,
    val verifyEligibilityData: VerifyPermitEligibilityResponse? = VerifyPermitEligibilityResponse(customerArabicName = "-"),
    val verifyEligibilitySomeOneElseData: VerifyPermitEligibilityResponse? = VerifyPermitEligibilityResponse(customerArabicName = "-"),
    val eligibilityStatus: PermitVerifyEligibilityStatus = PermitVerifyEligibilityStatus.None,
    val documentType: List<CutosmerDocument>? = ArrayList(),
    val permitType: String = "",
    val maxSecondaryPlates: Int = 0
) : Parcelable {
    /**
     * Replaces the data-class field listing, so string templates and logging also produce encoded
     * JSON.
     */
    override fun toString(): String {
        // Uri.encode escapes quotes, braces and slashes, keeping the JSON as one route segment.
        return Uri.encode(Gson().toJson(this))
    }
}
