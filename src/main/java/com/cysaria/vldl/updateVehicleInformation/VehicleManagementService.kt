/*
 * Lists the vehicle management options, each holding a string resource id for its label from
 * either the common or the vldl resources.
 */
package com.cysaria.vldl.updateVehicleInformation

import com.cysaria.common.R

enum class VehicleManagementService(val label: Int) {
    RENEW_REGISTRATION(R.string.services_sub_vehicle_renew_registration),
    UPDATE_INFORMATION(com.cysaria.vldl.R.string.update_information_title),
    VEHICLE_REPORT(com.cysaria.vldl.R.string.vehicle_details_btn_report_title)
}
