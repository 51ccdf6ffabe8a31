/*
 * Groups the request body types for the renew and replace flow as types nested in an interface.
 */
package com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend

import com.cysaria.vldl.common.deliveryMethodsForDL.CommonDrivingLicenseDeliveryMethodsEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

interface RenewReplaceDriverLicenseRequestBody {

    /**
     * The Kotlin property appReferenceNo is stored under the JSON key applicationReferenceNo. Both
     * fields are non-null, so parsing fails when either key is missing.
     */
    @JsonClass(generateAdapter = true)
    data class VerifyDeliveryMethodRequest(
        @Json(name = "applicationReferenceNo")
        val appReferenceNo: String,
        @Json(name = "deliveryOption")
        val deliveryOption: CommonDrivingLicenseDeliveryMethodsEnum
    )

}
