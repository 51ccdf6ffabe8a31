/*
 * Four seasonal-parking keys; IsPermissionSheetVisible here is a separate value from the location
 * enum's key of that name.
 */
package com.cysaria.common.events

enum class SeasonalParkingKeys {
    ApplyOrRenewOnClick,
    CategoryEnableAOnClick,
    ApplyContinueBtnOnClick,
    IsPermissionSheetVisible
}
