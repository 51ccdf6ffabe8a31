/*
 * Wraps plate details in a nullable list that defaults to empty and whose entries may also be
 * null.
 */
package com.cysaria.parking.dao.parking

data class PermitPlateDetails(
    val plateDetails: List<PlateDetail?>? = listOf()
)
