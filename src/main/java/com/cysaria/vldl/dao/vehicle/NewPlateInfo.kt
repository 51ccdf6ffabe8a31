/*
 * Optional metal-plate and plate-number details; both default to null, so either may be absent.
 */
package com.cysaria.vldl.dao.vehicle

import com.cysaria.common.dao.vldl.MetalPlateDetails
import com.cysaria.common.dao.vldl.PlateNumberDetails

data class NewPlateInfo(

    val metalPlateDetails: MetalPlateDetails? = null,
    val plateNumberDetails: PlateNumberDetails? = null,

)
