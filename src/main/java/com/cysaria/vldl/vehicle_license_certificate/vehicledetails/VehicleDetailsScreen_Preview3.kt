/*
 * A private function accepting a SelectVehicleListItemPayment that its empty body never reads.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicledetails

import com.cysaria.vldl.common.cards.SelectVehicleListItemPayment

private fun VehicleDetailsScreen_Preview3(it: SelectVehicleListItemPayment) {
}
