/*
 * Clears isShowSuccessBottomSheet to null as a single shared state build step.
 */
package com.cysaria.dashboard.moredashbord

object ResetBottomSheetState : (MoreDashboardState.Builder) -> Unit {
    override fun invoke(builder: MoreDashboardState.Builder) = builder.run {
        isShowSuccessBottomSheet = null
    }

}
