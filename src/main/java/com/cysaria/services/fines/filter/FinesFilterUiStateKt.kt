package com.cysaria.services.fines.filter

// Builds the filter selection from the current values held in the UI state
fun FinesFilterUiState.toSelectedFineFilter(): SelectedFineFilter {
    // Arguments are positional, so the order must match the SelectedFineFilter constructor.
    return SelectedFineFilter(
        selectedSortType.value,
        plateNumber.value,
        selectedFineSource.value,
        selectedPlateCategory.value,
        selectedPlateCode.value,
        searchByFineNumberText.value
    )
}
