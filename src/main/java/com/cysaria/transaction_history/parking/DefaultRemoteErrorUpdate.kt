/*
 * Builder step that blanks the remote error message and makes the remote error sheet visible.
 */
package com.cysaria.transaction_history.parking

object DefaultRemoteErrorUpdate : (ParkingHistoryState.Builder) -> Unit {

    override fun invoke(old: ParkingHistoryState.Builder) = with(old) {
        remoteErrorMessage = ""
        isRemoteErrorSheetVisible = true
    }
}
