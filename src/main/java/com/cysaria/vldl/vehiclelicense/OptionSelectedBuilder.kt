/*
 * Records the chosen vehicle licence in the builder and in VehicleManager, logs it at error level,
 * and enables the kiosk button.
 */
package com.cysaria.vldl.vehiclelicense

import android.util.Log

import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.manager.vldlmanagers.VehicleManager

class OptionSelectedBuilder(private val option: VehicleLicenseResponse) : (RenewReplaceVehicleState.Builder) -> Unit {
    override fun invoke(builder: RenewReplaceVehicleState.Builder) {
        builder.selectedVL = option
        Log.e("option selected",option.toString())
        // RenewVlBuilder and ReplaceVlBuilder later read the chassis number from this
        // selectedVehicle.
        VehicleManager.instance.selectedVehicle = option
        builder.kioskButtonEnabled = true
    }
}
