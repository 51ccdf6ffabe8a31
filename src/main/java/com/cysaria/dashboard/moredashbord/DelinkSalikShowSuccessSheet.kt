/*
 * Builder step that opens the success bottom sheet after a delink request returns Success or
 * NoContent.
 */
package com.cysaria.dashboard.moredashbord

internal data object DelinkSalikShowSuccessSheet : (MoreDashboardState.Builder) -> Unit {
    override fun invoke(builder: MoreDashboardState.Builder) {
        with(builder) {
            isShowSuccessBottomSheet = true
        }
    }

}
