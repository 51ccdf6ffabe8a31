/*
 * Three plate-switch keys covering history, activation and selection reset.
 */
package com.cysaria.common.events

enum class SeasonalParkingSwitchPlatesKeys {
    ViewHistoryOnCLick,
    ActivateVehicleOnClick,
    ResetSelectedVehicle
}
