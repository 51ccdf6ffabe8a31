/*
 * Pairs each evaluation phase with its JSON name for SafeEnumJson.
 */
package com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend

import com.cysaria.common.moshi.SafeEnumJson

enum class EvaluationTestActivePhaseEnum(override val enumJsonName: String) : SafeEnumJson {
    ROAD_TEST(enumJsonName = "ROAD_TEST"),

}
