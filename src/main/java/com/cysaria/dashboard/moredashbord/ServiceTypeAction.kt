/*
 * A callback that routes a service by type: SALIK goes through openBottomSheet, while PARKING,
 * VEHICLE and PLATES each pass a specific MoreDashboardBottomSheet to openSheet.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.dashboard.data.MoreDashboardService
import com.cysaria.dashboard.data.MoreServiceType

private class ServiceTypeAction(
    private val service: MoreDashboardService,
    private val openBottomSheet: () -> Unit,
    private val openSheet: (MoreDashboardBottomSheet) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Any other service type falls to the empty else branch, so the call does nothing.
        when(service.type){
            MoreServiceType.SALIK -> openBottomSheet.invoke()
            MoreServiceType.PARKING -> openSheet.invoke(MoreDashboardBottomSheet.ParkingQuickActionBottomSheet)
            MoreServiceType.VEHICLE -> openSheet.invoke(MoreDashboardBottomSheet.VehicleLicenseActionBottomSheet)
            MoreServiceType.PLATES -> openSheet.invoke(MoreDashboardBottomSheet.PlatesQuickActionBottomSheet)
            else -> {}
        }
    }
}
