/*
 * Holds a plate code and its name; both default to null.
 */
package com.cysaria.common.dao.platesFeature

data class PlateCode(
    val code: String? = null,
    val name: String? = null,
)
