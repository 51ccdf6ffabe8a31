/*
 * Holds a category with identity, passport, immigration and visa details. Every field is nullable
 * and defaults to null, so any of them may be left out. Dates are kept as strings, and visa state
 * and persona list are nested objects.
 */
package com.cysaria.common.dao.vldl.eScooter

data class CategoryInfoUpdatePhoneResponse(
    val category: String? = null,
    val eidNumber: Long? = null,
    val eidExpiryDate: String? = null,
    val passportNo: String? = null,
    val passportType: String? = null,
    val passportExpiryDate: String? = null,
    val immigrationFileType: String? = null,
    val visaState: VisaStateUpdatePhoneResponse? = null,
    val visaNo: String? = null,
    val unifiedId: String? = null,
    val visaExpiryDate: String? = null,
    val personaListJsonType: PersonaListJsonTypeUpdatePhoneResponse? = null,
)
