/*
 * Immutable UI state for choosing how to import a vehicle certificate. It holds loading and error
 * display, the picked emirate option, the latest certificate or chassis search, whether proceeding
 * is allowed and the vehicle taken from that search.
 */
package com.cysaria.vldl.vehicleregistration.common.importservice

import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationDetails
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.dao.vehicleregistration.VLDLState
import com.cysaria.vldl.vehicleregistration.common.searchcertificate.SearchByCertificateNumber
import com.cysaria.vldl.vehicleregistration.common.searchchassis.SearchByChassisNumber
import com.cysaria.vldl.vehicleregistration.utils.ImportCertificateOption

/**
 * Defaults give a fresh screen: not loading, no error, no search results and proceed disabled.
 */
data class CommonImportState(
    val isLoading: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val isShowErrorBottomSheet:Boolean = false,
    val isDubaiSelected: Boolean = false,
    val isOtherEmirateSelected: Boolean = false,
    val importOptionSelected: String = ImportCertificateOption.IMPORT_CERTIFICATE_DUBAI_CUSTOMER.name,
    val searchByCertificateNumber: SearchByCertificateNumber? = null,
    val searchByChassisNumber: SearchByChassisNumber? = null,
    val proceedEnabled:Boolean = false,
    val showPrerequisteSheet:Boolean = false,
    val selectedVehicle: VehicleRegistrationDetails? = null,
    val selectedEmirate: VLDLState? = VLDLState(),
    val sourceReference: String? = ""


)
