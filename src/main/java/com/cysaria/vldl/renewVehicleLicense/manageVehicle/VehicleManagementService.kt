/*
 * Lists vehicle management choices, each holding a label string resource id drawn from two
 * different R classes.
 */
package com.cysaria.vldl.renewVehicleLicense.manageVehicle

import com.cysaria.common.R

enum class VehicleManagementService(val label: Int) {
    RENEW_REGISTRATION(R.string.services_sub_vehicle_renew_registration),
    VEHICLE_REPORT(com.cysaria.vldl.R.string.vehicle_details_btn_report_title)
}
