/*
 * Flattens a plate response into PlateInfoDataForPMS.
 */
@file:JvmName("OwnedReservedPlateResponseKt")

package com.cysaria.vldl.plates.models.changePlate.reservedOwnedResponse

import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS

/**
 * Passes on only the nested code strings; each null becomes an empty string, or 0 for the id.
 */
fun OwnedReservedPlateResponse.toPlateInfoDataForPMS() =
    PlateInfoDataForPMS(this.plateCategory?.code ?: "", this.plateCode?.code ?: "", this.plateNumber ?: "", this.plateId ?: 0)
