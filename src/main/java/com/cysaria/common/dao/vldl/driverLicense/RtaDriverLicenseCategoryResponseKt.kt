/*
 * Sample category data for tests, plus the code that marks the motorcycle category.
 */
@file:JvmName("RtaDriverLicenseCategoryResponseKt")

package com.cysaria.common.dao.vldl.driverLicense

/**
 * Each list index becomes the suffix, so size 2 gives code_0 and code_1.
 */
fun getRtaDriverLicenseCategoryResponseListTestData(
    size: Int = 2,
): List<RtaDriverLicenseCategoryResponse?> = List(size) {
    getRtaDriverLicenseCategoryResponseTestData(it)
}

/**
 * Suffix 3 gives code "code_3" and name "RTA Category 3".
 */
fun getRtaDriverLicenseCategoryResponseTestData(
    suffix: Any = 0,
): RtaDriverLicenseCategoryResponse = RtaDriverLicenseCategoryResponse(
    code = "code_$suffix",
    name = "RTA Category $suffix",
)

/**
 * Changing this value changes which categories report isMotorCycleCategory as true.
 */
internal const val MOTOR_CYCLE_CATEGORY_CODE = "VCL_ID_1"
