package com.cysaria.common.dao.vldl.eScooter

/**
 * Category Info object used for enrollment
 */

data class CategoryInfoEnroll(
    val category: String? = null,
    val eidNumber: Long? = null,
    val eidExpiryDate: String? = null,
    val passportNo: String? = null,
    val passportType: String? = null,
    val passportExpiryDate: String? = null,
    val immigrationFileType: String? = null,
    val visaState: VisaState? = null,
    val visaNo: String? = null,
    val unifiedId: String? = null,
    val visaExpiryDate: String? = null,
    val personaListJsonType: PersonaListJsonType? = null
)
