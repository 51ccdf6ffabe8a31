/*
 * Creation result whose strings default to empty, criteria to null and violation flag to false.
 */
package com.cysaria.common.dao.vldl

data class CreateApplicationResponse(
    val applicationRefNo: String? = "",
    val activePhase: String? = "",
    val applicationCriteria: ApplicationCriteria? = null,
    val hasViolation: Boolean? = false
)
