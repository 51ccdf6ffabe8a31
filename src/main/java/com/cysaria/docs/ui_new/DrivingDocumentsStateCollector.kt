/*
 * Splits one combined documents state into three per-type states: plates, vehicle and driver
 * license. Loading, Empty and Error are copied into all three flows, and Error keeps the same
 * errorEntity and retry. A loaded response is split into its lists, and each list goes through the
 * view model's success handling with its own empty check.
 */
package com.cysaria.docs.ui_new

import com.cysaria.common.network.toSuccessResult
import com.cysaria.docs.dao.DocumentsResponse
import com.cysaria.docs.ui_new.cards.model.MyDocsTypeUiState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class DrivingDocumentsStateCollector(private val model: MyDocsMainViewModel) : FlowCollector<MyDocsTypeUiState<DocumentsResponse>> {

    override suspend fun emit(value: MyDocsTypeUiState<DocumentsResponse>) {
        if (value is MyDocsTypeUiState.Empty) {
            listOf(model._platesState, model._vehicleState, model._driverLicenseState).forEach { flow ->
                flow.update { MyDocsTypeUiState.Empty() }
            }
        } else if (value is MyDocsTypeUiState.Error) {
            listOf(model._platesState, model._vehicleState, model._driverLicenseState).forEach { flow ->
                flow.update { MyDocsTypeUiState.Error(value.errorEntity, value.retry) }
            }
        } else if (value is MyDocsTypeUiState.Loading) {
            listOf(model._platesState, model._vehicleState, model._driverLicenseState).forEach { flow ->
                flow.update { MyDocsTypeUiState.Loading() }
            }
        } else if (value is MyDocsTypeUiState.SuccessLoaded) {
            // A null list becomes an empty one, so the success path still runs and the empty check
            // returns true.
            val plateOwnerShip = value.data.plateOwnerShip ?: emptyList()
            model.handleSuccessDocumentCall(model._platesState, PlateOwnershipEmptyCheck, plateOwnerShip.toSuccessResult())
            val vehicleLicense = value.data.vehicleLicense ?: emptyList()
            model.handleSuccessDocumentCall(model._vehicleState, VehicleLicenseEmptyCheck, vehicleLicense.toSuccessResult())
            // The driving license list comes from getAllDrivingLicenseList rather than from a
            // single nullable field.
            model.handleSuccessDocumentCall(model._driverLicenseState, DrivingLicenseEmptyCheck, value.data.getAllDrivingLicenseList().toSuccessResult())
        }
    }
}
