/*
 * Builder step for a user with no vehicle to renew: it clears vlExpireDate, sets the
 * NoVehicleToRenew sheet type and resets each VEHICLE card the same way the error step does.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.dashboard.data.MoreServiceType

object VehicleListNoVehicleUpdate : (MoreDashboardState.Builder) -> Unit {
    override fun invoke(builder: MoreDashboardState.Builder) {
        // errorActionTypeList is not touched here, so a VEHICLE error flag set earlier stays in
        // place.
        builder.vlExpireDate = null
        builder.vehicleLicenseStatus = BottomSheetType.NoVehicleToRenew
        builder.services
            ?.filter { it.type == MoreServiceType.VEHICLE }
            ?.forEach {
                it.expiryDate = null
                it.description = R.string.common_unable_to_load_data
                it.isDataLoaded = true
                it.isButtonVisible = true
            }
    }
}
