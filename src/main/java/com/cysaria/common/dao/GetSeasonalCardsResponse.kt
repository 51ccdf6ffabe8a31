/*
 * Declares a serializable response wrapping seasonal card entries, empty by default.
 */
package com.cysaria.common.dao

import java.io.Serializable

data class GetSeasonalCardsResponse(
    val seasonalCardsListResponse: List<SeasonalCardsResponse> = emptyList()
) : Serializable
