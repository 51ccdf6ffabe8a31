package com.cysaria.common.dao

import java.io.Serializable

/**
 * Primary vehicle is the first with switchActivated equal to 1; null when none matches.
 */
data class SeasonalCardsResponse(
    val seasonalCard: SeasonalCard,
): Serializable{
    // The vehicle whose switch is currently activated, if any
    fun getPrimaryVehicle(): SeasonalCardVehicle? = this.seasonalCard.vehicles?.vehicle?.firstOrNull { it.switchActivated == 1 }
}
