/*
 * Bundles plate, licence and fine lookup values with fine counts and a selected tab into one
 * parcelable object, whose string form is Gson JSON encoded for use inside a URI.
 */
package com.cysaria.common.dao

import android.net.Uri
import android.os.Parcelable
import com.google.gson.Gson
import kotlinx.parcelize.Parcelize

/**
 * forceLoggedInMode defaults to true only when selectedFinesTab is BlackPointFine, unless passed
 * explicitly.
 */
@Parcelize
data class ServicesFineMainScreenArguments(
    val flowType: String = "",
    val searchFineType: SearchFineForGuest = SearchFineForGuest.ByFineNumber,
    val plateCategory: String = "",
    val plateNo: String = "",
    val plateCode: String = "",
    val plateSourceCode: String = "",
    val plateSource: String = "",
    val plateSourceType: String = "",
    val rtaUnifiedNo: String = "",
    val licenseSource: String = "",
    val driverLicenseNumber: String = "",
    val fineNumber: String = "",
    val fineYear: String = "",
    val fineSource: String = "",
    val finesCount: GetFinesCountResponse = GetFinesCountResponse(),
    val selectedFinesTab: FinesTab = FinesTab.PayableFine,
    val forceLoggedInMode: Boolean = selectedFinesTab == FinesTab.BlackPointFine,
) : Parcelable {
    override fun toString(): String {
        // A reader must URI-decode this before parsing it with Gson.
        return Uri.encode(Gson().toJson(this))
    }
}
