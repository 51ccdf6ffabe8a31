/*
 * Builder step for a failed vehicle-list request: it sets the error sheet type, flags VEHICLE as
 * errored and puts each VEHICLE card into a loaded error state with no expiry, the unable-to-load
 * message and a visible button.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.dashboard.data.MoreServiceType

object VehicleListErrorUpdate : (MoreDashboardState.Builder) -> Unit {
    override fun invoke(builder: MoreDashboardState.Builder) {
        builder.run {
            this.vehicleLicenseStatus = BottomSheetType.Error
            this.errorActionTypeList.add(MoreServiceType.VEHICLE)
            this.services
                ?.filter { it.type == MoreServiceType.VEHICLE }
                ?.forEach {
                    it.expiryDate = null
                    it.description = R.string.common_unable_to_load_data
                    it.isDataLoaded = true
                    it.isButtonVisible = true
                }
        }
    }
}
