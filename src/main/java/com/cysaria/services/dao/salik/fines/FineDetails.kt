/*
 * Holds the fine number, source and year as strings, each defaulting to empty.
 */
package com.cysaria.services.dao.salik.fines

data class FineDetails(
    val fineNumber: String = "",
    val fineSource: String = "",
    val fineYear: String = ""
)
