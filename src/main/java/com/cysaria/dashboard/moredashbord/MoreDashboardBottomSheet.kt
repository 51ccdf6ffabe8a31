/*
 * Lists the bottom sheets the more dashboard can show. Each one is a stateless object, so a when
 * over this sealed type can be exhaustive without an else branch.
 */
package com.cysaria.dashboard.moredashbord

sealed class MoreDashboardBottomSheet {
    object TollQuickActionSheet: MoreDashboardBottomSheet()
    object ParkingQuickActionBottomSheet: MoreDashboardBottomSheet()
    object DelinkBottomSheet: MoreDashboardBottomSheet()
    object DelinkFailureBottomSheet: MoreDashboardBottomSheet()
    object DelinkConfirmBottomSheet: MoreDashboardBottomSheet()
    object VehicleLicenseActionBottomSheet: MoreDashboardBottomSheet()
    object PlatesQuickActionBottomSheet: MoreDashboardBottomSheet()

}
