/*
 * Wraps a single SeasonalCardRequest as the only field of an immutable value.
 */
package com.cysaria.common.dao

data class SwitchVehicleActivatedRequest(val seasonalCardRequest: SeasonalCardRequest)
