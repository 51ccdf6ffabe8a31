/*
 * Holds the state passed between the permit-detail screens: flow, customer and duration
 * identifiers, whether the applicant applies for themselves, eligibility results, and document
 * lists. It is Parcelable through @Parcelize and can also be written as Gson JSON.
 */
package com.cysaria.common.dao

import android.net.Uri
import android.os.Parcelable
import com.google.gson.Gson
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmirateIdPermitDetailArguments(
	val flowType : String  = "",
	val customerTypeId : String = "",
	val permitDuration : String = "",
	val durationID : String = "",
	val isApplyingForMySelf : Boolean = true,
	val eligibilityStatus : PermitVerifyEligibilityStatus = PermitVerifyEligibilityStatus.None,
	val verifyEligibilityData : VerifyPermitEligibilityResponse? = VerifyPermitEligibilityResponse(customerArabicName = "-"),
	val verifyEligibilitySomeOneElseData : VerifyPermitEligibilityResponse? = VerifyPermitEligibilityResponse(customerArabicName = "-"),
	val documents : ArrayList<Document> = arrayListOf(),
	val documentType : List<CutosmerDocument> = arrayListOf(),
	val documentToUpload : List<UploadDocumentResponse> = arrayListOf(),
	val listFileToUpload : ArrayList<ImageFile> = arrayListOf(),
	val permitType: String = "",
	val maxSecondaryPlates: Int = 0
) : Parcelable{
	/**
	 * Returns URI-encoded Gson JSON instead of the usual data-class text, so string interpolation
	 * or logging of this object yields that encoded form.
	 */
	override fun toString() :String{
		return Uri.encode(Gson().toJson(this))
	}
}
