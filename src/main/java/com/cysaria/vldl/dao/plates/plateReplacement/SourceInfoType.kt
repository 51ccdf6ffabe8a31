/*
 * Code-name pair for a source type, both defaulting to empty strings.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

data class SourceInfoType(
    val code: String? = "",
    val name: String? = ""
)
