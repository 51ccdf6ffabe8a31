/*
 * Maps a countries response to its name, giving an empty string when the name is null.
 */
package com.cysaria.common.courier

import androidx.compose.runtime.Composable
import com.cysaria.common.dao.courier.DeliveryTypeCountriesResponse

internal val courierBottomSheetContent6: @Composable (DeliveryTypeCountriesResponse) -> String = { state -> state.name ?: "" }
