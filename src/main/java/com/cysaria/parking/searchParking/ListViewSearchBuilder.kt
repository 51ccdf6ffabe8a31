/*
 * Builder step that records the list-view search text and, when that text is empty, restores
 * parkingListItems from the view model's tempZoneList.
 */
package com.cysaria.parking.searchParking

class ListViewSearchBuilder(
    private val value: String,
    private val viewModel: ParkingMainViewModel
) :
    (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.listViewSearch = value
        if (builder.listViewSearch.isEmpty()) {
            builder.parkingListItems = viewModel.tempZoneList
        }
    }
}
