package com.cysaria.vldl.dao.vehicle

import com.cysaria.common.dao.vldl.MetalPlateDetails
import com.cysaria.common.dao.vldl.PlateNumberDetails

/**
 * plate information holder model
 */
data class PlateInfo(
    var plateNumberDetails: PlateNumberDetails? = null,
    var metalPlateDetails: MetalPlateDetails? = null,
)
