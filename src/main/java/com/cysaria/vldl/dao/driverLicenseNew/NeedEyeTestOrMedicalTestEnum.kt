/*
 * Lists the two follow-up checks, serialized by enumJsonName through SafeEnumJson; only
 * MEDICAL_TEST reports needMedicalAssessment as true.
 */
package com.cysaria.vldl.dao.driverLicenseNew

import com.cysaria.common.moshi.SafeEnumJson

enum class NeedEyeTestOrMedicalTestEnum(override val enumJsonName: String) : SafeEnumJson {

    EYE_TEST("EYE_TEST"),
    MEDICAL_TEST("MEDICAL_TEST");

    val needMedicalAssessment: Boolean
        get() = this == MEDICAL_TEST

}
