/*
 * Builder update that stores a check-out response and can raise the cancelled sheet.
 */
package com.cysaria.dashboard

import com.cysaria.common.dao.smartParking.CheckOutResponse

internal class CheckOutResponseUpdate(
    private val data: CheckOutResponse,
    private val isCancelled: Boolean,
) : (DashboardState.Builder) -> Unit {
    override fun invoke(state: DashboardState.Builder) {
        // The response is stored on every call, whether or not it was cancelled.
        state.checkoutResponse = data
        // This only sets the flag to true, so a false value never hides a sheet that is already
        // showing.
        if (isCancelled) {
            state.isVisibleCancelledSprSheet = true
        }
    }
}
