/*
 * Turns a zone-list network result into parking list items. Loading is cleared on every result. On
 * success each zone becomes a public-parking row, the rows are cached in tempZoneList, favourites
 * are marked, and the marked list goes to ParkingListItemsUpdate. Non-success results go to
 * parseErrorMessage.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.network.NetworkResult
import com.cysaria.parking.R
import com.cysaria.parking.dao.parking.ParkingZoneListResponse
import com.cysaria.parking.data.ParkingListViewData
import com.cysaria.parking.data.ParkingTypes
import kotlinx.coroutines.flow.FlowCollector

internal class ParkingListCollector(
    private val viewModel: ParkingMainViewModel,
) : FlowCollector<NetworkResult<List<ParkingZoneListResponse>?>> {
    override suspend fun emit(value: NetworkResult<List<ParkingZoneListResponse>?>) {
        viewModel._uiState.value =
            viewModel.uiState.value.build(ParkingListLoadingOff)
        when (value) {
            is NetworkResult.Success -> {
                // Null data on success leaves the list unchanged, though loading is already off.
                value.data?.let {
                    // tempZoneList keeps the rows as built here, because the marking below makes
                    // copies rather than changing these rows.
                    viewModel.tempZoneList =
                        it.map { mapData ->
                            ParkingListViewData(
                                R.drawable.public_parking_blue_icon,
                                "Public Parking",
                                true,
                                mapData.zoneName,
                                mapData.zoneDescription,
                                "",
                                "",
                                false,
                                false,
                                false,
                                ParkingTypes.Public,
                            )
                        }
                    val favZone =
                        if (viewModel.favouriteParkingZoneList.isNotEmpty()) {
                            // Each row is a favourite when favouriteParkingZoneList contains its
                            // numberPlate; with an empty favourites list the unmarked rows are
                            // used as they are.
                            viewModel.tempZoneList.map { mapFavoriteData ->
                                mapFavoriteData.copy(isFav = viewModel.favouriteParkingZoneList.contains(mapFavoriteData.numberPlate))
                            }
                        } else {
                            viewModel.tempZoneList
                        }
                    viewModel._uiState.value =
                        viewModel.uiState.value.build(ParkingListItemsUpdate(favZone))
                }
            }

            else -> {
                viewModel.parseErrorMessage(value.message)
            }
        }
    }
}
