/*
 * Describes the account holder profile that is sent as profileDetails inside a tag registration
 * request, with nested mobile and office phone objects.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only companyName may be null or left out when building this object; every other field is
 * required.
 */
@JsonClass(generateAdapter = true)
data class TagValidateProfileRequest(

    @Json(name = "accountType")
    val accountType: Int,

    @Json(name = "companyName")
    val companyName: String? = null,

    @Json(name = "emailAddress")
    val emailAddress: String,

    @Json(name = "isContactMethodEnglish")
    val isContactMethodEnglish: Boolean,

    @Json(name = "mobilePhone")
    val mobilePhone: MobilePhone,

    @Json(name = "name")
    val name: String,

    @Json(name = "officePhone")
    val officePhone: OfficePhone

)
