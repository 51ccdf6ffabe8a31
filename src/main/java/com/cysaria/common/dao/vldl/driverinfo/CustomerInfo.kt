/*
 * Holds a customer's identity, passport, visa and sponsor details as one immutable value that Java
 * serialization can write out whole.
 */
package com.cysaria.common.dao.vldl.driverinfo

import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so any subset can be given; expiry dates stay
 * raw strings and are never parsed here.
 */
data class CustomerInfo(
        val federalTcn: Long? = null,
        val status: String? = null,
        val preferredLanguage: String? = null,
        val vip: Boolean? = null,
        val podDetails: PodDetails? = null,
        val nationality: Nationality? = null,
        val profession: Profession? = null,
        val sponsor: Sponsor? = null,
        val categoryInfo: CategoryInfo? = null,
        val eidNumber: Long? = null,
        val eidExpiryDate: String? = null,
        val passportNo: String? = null,
        val passportType: String? = null,
        val passportExpiryDate: String? = null,
        val immigrationFileType: String? = null,
        val visaState: VisaState? = null,
        val visaNo: String? = null,
        val visaExpiryDate: String? = null
) : Serializable
{
}
