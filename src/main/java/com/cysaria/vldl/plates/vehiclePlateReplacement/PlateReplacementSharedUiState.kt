/*
 * Snapshot of the choices shared across the plate replacement flow: the selected vehicle, the
 * created or active journey, ownership and plate flags, the purpose code and the delivery type,
 * all null until set.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement

import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.vldl.dao.plates.plateReplacement.CreateJourneyPlateReplacementResponse

data class PlateReplacementSharedUiState(
    val selectedVehicle: VehicleLicenseResponse? = null,
    val saveCreateOrActiveJourneyResponse: CreateJourneyPlateReplacementResponse? = null,
    var hasOwnedReservedPlate: Boolean? = null,
    var isOwned: Boolean? = null,
    var vehiclePurposeCode: String? = null,
    var specialPlate: Boolean? = null,

    val isServiceCenterDeliveryType: Boolean? = null

)
