/*
 * Has the same fields as CustomerInfoEnroll, but nests the phone-update response types for
 * nationality, profession, sponsor and category.
 */
package com.cysaria.common.dao.vldl.eScooter

/**
 * All properties default to null.
 */
data class CustomerInfoUpdatePhoneResponse(
    val status: String?= null,
    val preferredLanguage: String?= null,
    val vip: Boolean? =null,
    val nationality: NationalityUpdatePhoneResponse?=null,
    val profession: ProfessionUpdatePhoneResponse?=null,
    val sponsor: SponsorUpdatePhoneResponse?=null,
    val categoryInfo: CategoryInfoUpdatePhoneResponse?=null
)
