/*
 * Plain holder for two required strings, with no Moshi annotations.
 */
package com.cysaria.services.dao.violation

data class TripStatementDownloadRequest(
    val date: String,
    val fileType: String
)
