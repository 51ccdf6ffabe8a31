/*
 * Extensions on SearchParkingState that derive chart data from chartPredicationResponse for the
 * state's abbreviatedDayName. Both sort entries by hour the same way, so label i and bar item i
 * refer to the same hour.
 */
package com.cysaria.parking.searchParking

import androidx.lifecycle.viewModelScope

import com.cysaria.parking.common.PredicationBarChartColumnItem

import kotlinx.coroutines.launch

fun SearchParkingState.getLabels(viewModel: ParkingMainViewModel): List<String?>? {
    var labels: List<String?>? = emptyList()
    // The result starts as an empty list and is reassigned inside this launched block; the
    // function returns whatever the variable holds when launch returns.
    viewModel.viewModelScope.launch {
        // Hours sort numerically: 9, 10, 2 become 2, 9, 10, and a null hour counts as 0.
        labels =
            chartPredicationResponse?.fetchPredictionDataBasedOnDay(abbreviatedDayName = abbreviatedDayName)
                ?.sortedBy { it.hour?.toInt() ?: 0 }
                ?.map { it.hour }
    }
    return labels
}


fun SearchParkingState.listOfPredicationBarItems(viewModel: ParkingMainViewModel): List<PredicationBarChartColumnItem>? {
    var predicationBarItems: List<PredicationBarChartColumnItem>? = emptyList()
    viewModel.viewModelScope.launch {
        // A null predictionColor is passed to getItem as 0.
        predicationBarItems = chartPredicationResponse
            ?.fetchPredictionDataBasedOnDay(abbreviatedDayName = abbreviatedDayName)
            ?.sortedBy { it.hour?.toInt() ?: 0 }
            ?.map { it.predictionColor }
            ?.map { PredicationBarChartColumnItem.getItem(it?.toInt() ?: 0) }
    }
    return predicationBarItems
}
