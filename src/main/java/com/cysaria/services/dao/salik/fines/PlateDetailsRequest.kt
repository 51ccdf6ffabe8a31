/*
 * Carries the same six plate fields as PlateDetails, but every one must be supplied.
 */
package com.cysaria.services.dao.salik.fines

data class PlateDetailsRequest (
    val plateCategory: String,
    val plateCode: String,
    val plateNo: String,
    val source: String,
    val sourceCode: String,
    val sourceType: String
)
