/*
 * Source reference and date default to empty strings, type to null.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

data class SourceInfo(
    val sourceRefNo: String? = "",
    val sourceDate: String? = "",
    val type: SourceInfoType? = null
)
