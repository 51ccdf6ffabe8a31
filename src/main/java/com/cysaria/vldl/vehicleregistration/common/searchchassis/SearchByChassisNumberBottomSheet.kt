/*
 * Closed set of bottom-sheet kinds, with EmirateList as its only member.
 */
package com.cysaria.vldl.vehicleregistration.common.searchchassis

sealed class SearchByChassisNumberBottomSheet {
    object EmirateList : SearchByChassisNumberBottomSheet()
}
