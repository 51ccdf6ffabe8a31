/*
 * Groups the front and back plate details; both are required and non-null.
 */
package com.cysaria.common.components.vldl.plates

data class FrontBackPlateData(
    val frontPlateDetails: PlateInfoDataForPMS,
    val backPlateDetails: PlateInfoDataForPMS
)
