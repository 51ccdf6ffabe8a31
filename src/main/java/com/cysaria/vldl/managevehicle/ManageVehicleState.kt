/*
 * Immutable screen state with a copy-and-edit builder. build seeds a Builder with every current
 * field, runs the caller's block to change some of them, and returns a new ManageVehicleState
 * while the original stays unchanged.
 */
package com.cysaria.vldl.managevehicle

import com.cysaria.vldl.dao.vehicleinspection.LoadVehicleResponse
import com.cysaria.vldl.dao.vehicleinspection.VehicleDetails

class ManageVehicleState(
    val loader: Boolean = false,
    val remoteErrorMessage: String = "",
    val isError: Boolean = false,
    val vehicles: LoadVehicleResponse? = LoadVehicleResponse(),
    val listVehicle: List<VehicleDetails>? = listOf()) {
    /**
     * Fields the block does not assign keep their values. For example, build { loader = true }
     * copies the error fields, vehicles and listVehicle as they are.
     */
    fun build(block: Builder.() -> Unit) = Builder(this).apply(block).build()
    class Builder(state: ManageVehicleState) {
        var loader = state.loader
        var remoteErrorMessage = state.remoteErrorMessage
        var isError = state.isError
        var vehicles = state.vehicles
        var listVehicle = state.listVehicle

        fun build(): ManageVehicleState {
            return ManageVehicleState(
                loader = loader,
                remoteErrorMessage = remoteErrorMessage,
                isError = isError,
                vehicles = vehicles,
                listVehicle = listVehicle
            )
        }
    }
}
