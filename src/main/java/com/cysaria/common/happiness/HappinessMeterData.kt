/*
 * Holds a service code and optional description; type defaults to WITH_MICROAPP and gessEnabled to
 * true.
 */
package com.cysaria.common.happiness

data class HappinessMeterData(
    val serviceCode: String,
    val serviceDescription: String?,
    val type: HappinessMeterType = HappinessMeterType.WITH_MICROAPP,
    val gessEnabled: Boolean = true,
)
