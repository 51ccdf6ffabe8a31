/*
 * Identifies one fine by its number, year and source, all three required strings.
 */
package com.cysaria.services.dao.salik.fines

data class FineNumberDetails(
    val fineNumber: String,
    val fineYear: String,
    val fineSource: String
)
