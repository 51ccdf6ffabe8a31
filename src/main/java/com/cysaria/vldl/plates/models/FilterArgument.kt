/*
 * Serializable plate filter criteria; every field defaults to an empty string.
 */
package com.cysaria.vldl.plates.models

import java.io.Serializable

data class FilterArgument(
    val plateNumber: String = "",
    val plateType: String = "",
    val plateCategory: String = "",
    val filterType: String = ""
): Serializable
