/*
 * Holds, as one immutable value, the state for importing a possession certificate: loading and
 * error flags, the chosen import option, certificate or chassis search results, the selected
 * vehicle and prerequisite data.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered.importcertificate

import com.cysaria.common.components.IconState
import com.cysaria.common.dao.vldl.vehicleregistration.JourneyPreRequisteResponse
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationDetails
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.vehicleregistration.common.importservice.ImportService
import com.cysaria.vldl.vehicleregistration.common.searchcertificate.SearchByCertificateNumber
import com.cysaria.vldl.vehicleregistration.common.searchchassis.SearchByChassisNumber
import com.cysaria.vldl.vehicleregistration.utils.ImportCertificateOption

/**
 * Every field has a default, so PossessionImportState() starts not loading, with nothing found,
 * proceed disabled, the SEARCH icon and the IMPORT_CERTIFICATE_DUBAI_CUSTOMER code selected.
 * copy() keeps the same importService reference unless a new one is passed, and equals compares
 * all thirteen fields, importService included.
 */
data class PossessionImportState(
    val isLoading: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val iconSearchState: IconState = IconState.SEARCH,
    val isShowErrorBottomSheet: Boolean = false,
    val importOptionSelected: String = ImportCertificateOption.IMPORT_CERTIFICATE_DUBAI_CUSTOMER.code,
    val searchByCertificateNumber: SearchByCertificateNumber? = null,
    val searchByChassisNumber: SearchByChassisNumber? = null,
    val proceedEnabled: Boolean = false,
    val showPrerequisteSheet: Boolean = false,
    val selectedVehicle: VehicleRegistrationDetails? = null,
    val stringBlockersList: List<String>? = null,
    val journeyPreRequisteResponse: JourneyPreRequisteResponse? = null,
    val importService: ImportService = ImportService()
)
