package com.cysaria.common.dao

import androidx.annotation.Keep

/**
 * Most fields default to an empty string, but platePssCode, plateCategoryId and plateCodeId
 * default to null, so callers must handle both.
 */
@Keep
data class PlateInfo(
    val emiratesMapping: String? = "",
    val plateCFICode: String? = "",
    val plateCategoryCFICode: String? = "",
    val plateCategoryDesc: String? = "",
    val plateCodeDesc: String? = "",
    val plateEmirateId: String? = "",
    val plateNumber: String? = "",
    val platePssCode: String? = null,
    val plateSource: String? = "",
    val plateEmirate: String? = "",
    val plateCategoryId: String? = null,
    val plateCodeId: String? = null,
)
