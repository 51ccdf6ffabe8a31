/*
 * Describes one parking list row: its icon, title, plate, location, distance, icon flags, category
 * and favourite state, each with a default.
 */
package com.cysaria.parking.data

import androidx.annotation.DrawableRes
import com.cysaria.parking.R

data class ParkingListViewData(
    @DrawableRes val parkingIcon: Int? = R.drawable.mutli_story_parking_icon,
    val parkingTitle: String = "",
    val isShowNumberPlate: Boolean = false,
    val numberPlate: String = "",
    val locationTitle: String = "",
    val locationDescription: String = "",
    val distance: String = "",
    val isPlateIconVisible: Boolean? = false,
    val isPersonIconVisible: Boolean? = false,
    val isCarIconVisible: Boolean? = false,
    val parkingType: ParkingTypes = ParkingTypes.Public,
    val isFav: Boolean = false
)
