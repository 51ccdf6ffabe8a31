/*
 * Carries a person's names, photo reference and customer segment as parsed by Gson; every field is
 * nullable and defaults to null.
 */
package com.elterix.transit.rta.module.transit

import com.google.gson.annotations.SerializedName
import com.elterix.transit.rta.module.TransitBean

/**
 * Property names differ from the JSON keys; the annotations decide the mapping.
 */
data class PersonalInfo(
    @field:SerializedName("fullName")
    val userNameEn: String? = null,
    @field:SerializedName("fullNameAr")
    val userNameAR: String? = null,
    @field:SerializedName("photoReferenceNo")
    val personalPhotoRefNo: String? = null,
    @field:SerializedName("customerSegment")
    val concessionTypeDescEn: String? = null,
    @field:SerializedName("customerSegmentAr")
    val concessionTypeDescAr: String? = null
) : TransitBean
