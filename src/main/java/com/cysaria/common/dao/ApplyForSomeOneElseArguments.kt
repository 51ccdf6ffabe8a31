/*
 * Holds the parcelable arguments of the apply flow, with a default for every field so it can be
 * built empty, and renders itself as URL-encoded Gson JSON.
 */
package com.cysaria.common.dao

import android.net.Uri
import android.os.Parcelable
import com.google.gson.Gson
import kotlinx.parcelize.Parcelize

/**
 * The default eligibility data is a non-null object whose only set field is an Arabic name of "-".
 */
@Parcelize
data class ApplyForSomeOneElseArguments(
    val flowType: String = "",
    val customerTypeId: String = "",
    val permitDuration: String = "",
    val durationID: String = "",
    val isApplyingForMySelf: Boolean = true,
    val verifyEligibilityData: VerifyPermitEligibilityResponse? = VerifyPermitEligibilityResponse(
        customerArabicName = "-",
    ),
    val eligibilityStatus: PermitVerifyEligibilityStatus = PermitVerifyEligibilityStatus.None,
    val documentType: List<CutosmerDocument>? = arrayListOf(),
    val permitType: String = "",
    val maxSecondaryPlates: Int = 0
) : Parcelable {
    // URL-encoded JSON so the arguments can be passed in a navigation route
    override fun toString(): String {
        val gson = Gson()
        // Uri.encode escapes characters such as braces, quotes and slashes. Because toString is
        // overridden, string templates embed this encoded form and not the data-class text.
        return Uri.encode(gson.toJson(this).toString())
    }
}
