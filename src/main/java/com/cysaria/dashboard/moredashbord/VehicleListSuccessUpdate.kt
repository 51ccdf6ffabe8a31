/*
 * Builder step for a loaded vehicle list: it clears the VEHICLE error flag and copies the renew
 * date, the given license's plate code and number, and the manufacturer name and model into the
 * builder.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.common.dao.vldl.Manufacturer
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.dashboard.data.MoreServiceType

class VehicleListSuccessUpdate(
    private val renewVehicle: String?,
    private val expireSoonTicket: VehicleLicenseResponse?,
    private val manufacture: Manufacturer?
) : (MoreDashboardState.Builder) -> Unit {
    override fun invoke(builder: MoreDashboardState.Builder) {
        builder.run {
            this.errorActionTypeList.remove(MoreServiceType.VEHICLE)
            this.vlExpireDate = renewVehicle
            // Any missing plate part falls back to an empty string, so plateCode and plateNumber
            // are never null after this step.
            this.plateCode = expireSoonTicket?.plateSummary?.plateNumberDetails?.plateCategory?.plateCode?.name
                ?: ""
            this.plateNumber = expireSoonTicket?.plateSummary?.plateNumberDetails?.plateNumber ?: ""
            // With no manufacturer, plateName keeps its earlier value.
            manufacture?.let { vm ->
                this.plateName = "${vm.name} ${vm.model?.name}"
            }
        }
    }
}
