/*
 * Bundles the inputs of an application. Source and vehicle info must be given when it is built;
 * plate fields default to null, trafficTransactionId to 0 and paymentRefNo to an empty string.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import com.cysaria.common.dao.vldl.PlateNumberDetails

data class VRApplicationCriteria(
        val sourceInfo : SourceInfo,
        val vehicleInfo : BasketVehicleInfo,
        val plateInfo :PlateInfo? = null,
        val plateNumberDetails :PlateNumberDetails?=null,
        val plateDeliveryCorporate :PlateDeliveryCorporate?=null,
        val trafficTransactionId :Int?=0,
        val paymentRefNo :String?=""
)
