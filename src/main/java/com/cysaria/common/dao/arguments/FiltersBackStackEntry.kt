/*
 * Pairs a filter type with optional parking and salik filter data; the defaults are None and null.
 */
package com.cysaria.common.dao.arguments

import java.io.Serializable

data class FiltersBackStackEntry(
    val filterType: FilterTypes = FilterTypes.None,
    val parkingFilterData: ParkingFilterData? = null,
    val salikFilterData: SalikFilterData? = null
): Serializable
