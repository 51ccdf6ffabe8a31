/*
 * Immutable value holding a single fine number string, with no Moshi annotations of its own.
 */
package com.cysaria.services.dao.grievance

data class TollGrievanceExtra(
    val fineNumber: String
)
