/*
 * Resets the delink error text and hides the success sheet when a delink error message is not
 * JSON.
 */
package com.cysaria.dashboard.moredashbord

internal data object DelinkSalikErrorFallback : (MoreDashboardState.Builder) -> Unit {
    override fun invoke(builder: MoreDashboardState.Builder) {
        with(builder) {
            errorDelink = ""
            isShowSuccessBottomSheet = false
        }
    }

}
