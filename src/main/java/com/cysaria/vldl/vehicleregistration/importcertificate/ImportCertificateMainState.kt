/*
 * Holds the import-certificate screen's state as one immutable value: loading and error flags,
 * emirate and import-option choices, certificate or chassis search results, the chosen vehicle and
 * prerequisite data. Every field has a default, so the no-argument constructor gives a starting
 * state that is not loading and has no error.
 */
package com.cysaria.vldl.vehicleregistration.importcertificate

import com.cysaria.common.components.IconState
import com.cysaria.common.dao.vldl.vehicleregistration.JourneyPreRequisteResponse
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationDetails
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.vehicleregistration.common.importservice.ImportService
import com.cysaria.vldl.vehicleregistration.common.searchcertificate.SearchByCertificateNumber
import com.cysaria.vldl.vehicleregistration.common.searchchassis.SearchByChassisNumber
import com.cysaria.vldl.vehicleregistration.utils.ImportCertificateOption

/**
 * Changes come through the generated copy(), and equality compares every field. The import option
 * is stored as an enum constant's name string. The default ImportService() is evaluated only when
 * that argument is omitted, so copy() keeps the existing instance.
 */
data class ImportCertificateMainState(
    val isLoading: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val isShowErrorBottomSheet: Boolean = false,
    val iconSearchState: IconState = IconState.SEARCH,
    val isDubaiSelected: Boolean = false,
    val isOtherEmirateSelected: Boolean = false,
    val importOptionSelected: String = ImportCertificateOption.IMPORT_CERTIFICATE_DUBAI_CUSTOMER.name,
    val searchByCertificateNumber: SearchByCertificateNumber? = null,
    val searchByChassisNumber: SearchByChassisNumber? = null,
    val proceedEnabled: Boolean = false,
    val showPrerequisteSheet: Boolean = false,
    val selectedVehicle: VehicleRegistrationDetails? = null,
    val journeyPreRequisteResponse: JourneyPreRequisteResponse?=null,
    val stringBlockersList : List<String?>?=null,
    val importService: ImportService = ImportService()
)
