/*
 * Wraps a serializable vehicle list, which is empty when not supplied.
 */
package com.cysaria.common.dao

import java.io.Serializable

data class SeasonalCardVehicles(
    val vehicle: List<SeasonalCardVehicle> = emptyList()
):Serializable
