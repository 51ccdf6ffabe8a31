/*
 * Holds one rejected application's reference number and its rejected documents, and is Parcelable
 * so it can travel in Android bundles.
 */
package com.cysaria.common.dao.vldl.renewVehicle

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class RejectedDocumentModel(

	@Json(name = "applicationRefNo")
	val applicationRefNo: String? = null,

	@Json(name = "rejectedDocuments")
	val rejectedDocuments: List<RejectedDocument>? = ArrayList()

) : Parcelable
