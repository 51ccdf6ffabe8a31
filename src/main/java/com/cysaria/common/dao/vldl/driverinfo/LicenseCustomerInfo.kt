/*
 * Holds a license customer's profile as plain nullable fields, all defaulting to null, using Java
 * serialization instead of Parcelable or JSON annotations.
 */
package com.cysaria.common.dao.vldl.driverinfo

import java.io.Serializable

data class LicenseCustomerInfo(
    val rtaUnifiedNo: Long? = null,
    val fullName: String? = null,
    val gender: String? = null,
    val nationality: Nationality? = null,
    val professionCode: String? = null,
    val birthdate: String? = null,
    val mobile: String? = null,
    val language: String? = null,
) : Serializable
