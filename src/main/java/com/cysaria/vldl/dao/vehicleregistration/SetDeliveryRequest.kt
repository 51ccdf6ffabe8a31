/*
 * Request for setting plate delivery; only basketReferenceNo must be passed, and every other field
 * defaults to null.
 */
package com.cysaria.vldl.dao.vehicleregistration

data class SetDeliveryRequest(
    val basketReferenceNo: String?,
    val plateDeliveryType: String? = null,
    val deliveryOption: String? = null,
    val tradeLicenseNumber: String? = null,
    val corporateArabicName: String? = null,
    val corporateEnglishName: String? = null,
)
