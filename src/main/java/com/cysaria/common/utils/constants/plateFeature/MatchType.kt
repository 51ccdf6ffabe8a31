/*
 * Code and name pair; both are nullable and default to empty strings.
 */
package com.cysaria.common.utils.constants.plateFeature

data class MatchType(
    val code: String? = "",
    val name: String? = "",
)
