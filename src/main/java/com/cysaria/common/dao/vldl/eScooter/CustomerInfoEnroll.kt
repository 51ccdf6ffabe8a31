/*
 * Groups a customer's status, language, VIP flag and four nested detail records.
 */
package com.cysaria.common.dao.vldl.eScooter

/**
 * All properties default to null, so any subset may be given.
 */
data class CustomerInfoEnroll(
    val status: String?= null,
    val preferredLanguage: String?= null,
    val vip: Boolean? =null,
    val nationality: NationalityEnroll?=null,
    val profession: Profession?=null,
    val sponsor: Sponsor?=null,
    val categoryInfo: CategoryInfoEnroll?=null
)
