/*
 * Holds one seasonal card type: its ID, symbol, description and list of durations.
 */
package com.cysaria.parking.dao.parking

data class GetSeasonalCardTypesResponse(
    val typeDesc: String = "",
    val typeDurationsList: List<TypeDurations> = listOf(),
    val typeID: String = "",
    val typeSymbol: String = ""
)
