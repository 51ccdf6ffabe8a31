/*
 * Carries plate search criteria and can be passed through Java serialization.
 */
package com.cysaria.common.dao.platesFeature

import java.io.Serializable

/**
 * The string fields default to empty, but plateStatus defaults to null rather than an empty list.
 */
data class FilterArgument(
    val plateNumber: String = "",
    val plateType: String = "",
    val plateCategory: String = "",
    val filterType: String = "",
    val plateCode: String = "",
    val plateStatus : List<String>? = null

) : Serializable
