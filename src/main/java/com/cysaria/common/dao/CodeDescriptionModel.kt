/*
 * Holds an optional code, description and country code, all null by default.
 */
package com.cysaria.common.dao

data class CodeDescriptionModel(
    val code: String? = null,
    val description: String? = null,
    val countryCode: String? = null,
)
