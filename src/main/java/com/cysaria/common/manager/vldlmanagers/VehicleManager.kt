/*
 * Holds the vehicle list, the selected vehicle and renewal data on one lazily created shared
 * instance, which screens read and write directly.
 */
package com.cysaria.common.manager.vldlmanagers

import com.cysaria.common.dao.vldl.VehicleDetailsResponse
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.dao.vldl.ViolationBottomSheetData
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLBasketResponse

class VehicleManager private constructor() {

    var vehicleList: List<VehicleLicenseResponse> = arrayListOf()
    /**
     * It starts as VehicleLicenseResponse.nullableObject, so the field is never null and needs no
     * null checks.
     */
    var selectedVehicle: VehicleLicenseResponse = VehicleLicenseResponse.nullableObject
    var vehicleListDetails: List<VehicleLicenseResponse> = arrayListOf()
    var applicationReferenceNo: String? = null
    var vehicleDetailsResponse: VehicleDetailsResponse? = null
    var vehicleBasketResponse : RenewVLBasketResponse? = null
    var violationBottomSheetData: ViolationBottomSheetData? = null


    companion object {
        fun getInstance(): VehicleManager = instance

        /**
         * The JVM getter is renamed so it doesn't clash with getInstance().
         */
        @get:JvmName("instanceValue")
        val instance: VehicleManager by lazy { Holder.INSTANCE }
    }
    private object Holder { val INSTANCE = VehicleManager() }
}
