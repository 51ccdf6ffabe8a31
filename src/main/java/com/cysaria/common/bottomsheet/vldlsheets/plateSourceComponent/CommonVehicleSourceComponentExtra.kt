/*
 * Option flags for the vehicle source component; by default the country input field stays hidden.
 */
package com.cysaria.common.bottomsheet.vldlsheets.plateSourceComponent

data class CommonVehicleSourceComponentExtra(
    val isShowCountryInputField: Boolean = false
)
