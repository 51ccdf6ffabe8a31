/*
 * Sealed set of filter bottom-sheet variants, each carrying its own payload: a Material3
 * date-range picker state, a list of trip types, or a source list paired with a PlateLookUpTypes
 * kind.
 */
package com.cysaria.services.salik.filter

import androidx.compose.material3.DateRangePickerState

import com.cysaria.services.salik.activeTag.components.PlateLookUpTypes

sealed class FilterOptionBottomSheet {
    data class DateRangePickerBottomSheet(val state: DateRangePickerState) : FilterOptionBottomSheet()
    data class TypeOfTripsBottomSheet(val typeList:List<String>):FilterOptionBottomSheet()
    data class SelectionListSheet(val sourceList:List<String>, val sheetType: PlateLookUpTypes) : FilterOptionBottomSheet()
}
