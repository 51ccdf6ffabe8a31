/*
 * Builder step that hides the remote error sheet and the multi-story detail sheet and clears both
 * detail-clicked flags.
 */
package com.cysaria.transaction_history.parking

object ResetRemoteErrorState : (ParkingHistoryState.Builder) -> Unit {

    override fun invoke(old: ParkingHistoryState.Builder) = with(old) {
        isRemoteErrorSheetVisible = false
        isDetailsTopupClicked = false
        isDetailActivityClicked = false
        showDetailSheetOfMSCP = false
    }
}
