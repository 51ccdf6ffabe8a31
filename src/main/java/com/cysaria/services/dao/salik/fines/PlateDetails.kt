/*
 * Holds six plate fields; each defaults to an empty string, so an instance can be built with no
 * arguments.
 */
package com.cysaria.services.dao.salik.fines

data class PlateDetails(
    val plateCategory: String = "",
    val plateCode: String = "",
    val plateNo: String = "",
    val source: String = "",
    val sourceCode: String = "",
    val sourceType: String = ""
)
