/*
 * Pairs a category code and name with an optional nested plate code.
 */
package com.cysaria.common.dao.platesFeature

data class PlateCategory(
    val code: String? = null,
    val name: String? = null,
    val plateCode: PlateCode? = null,
)
