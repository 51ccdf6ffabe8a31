/*
 * Builds sample global category lists for tests and previews.
 */
@file:JvmName("GlobalDriverLicenseCategoryResponseKt")

package com.cysaria.common.dao.vldl.driverLicense

import com.cysaria.common.dao.ObjectOrStringValue

/**
 * Each element is non-null despite the nullable type; size 2 gives code_0 and code_1.
 */
fun getGlobalDriverLicenseCategoryResponseTestData(
    size: Int = 2,
): List<GlobalDriverLicenseCategoryResponse?> = List(size) {
    // Names use the plain-string form, and countryCode keeps its null default.
    GlobalDriverLicenseCategoryResponse(
        code = "code_$it",
        nameModel = ObjectOrStringValue.StringValue("Category $it"),
    )
}
