/*
 * Holds one permit-type record as a plain immutable value, with no logic of its own. Every
 * property is nullable and defaults to null, except the two list properties, which default to
 * empty lists. Because of this, a caller or mapper can build an instance from any subset of
 * fields, or from none at all.
 */
package com.cysaria.parking.dao.parking

import com.cysaria.common.dao.CutosmerDocument
import com.cysaria.common.dao.CutosmerDuration

/**
 * Because every property has a default, Kotlin also allows a no-argument constructor call. The
 * list properties can still be set to null explicitly, so readers must handle both null and empty.
 */
data class GetPermitTypeResponse(
    val additionalNumb: Int? = null,
    val additionalStr: String? = null,
    val allowSwitchVehicle: Int? = null,
    val allowUpdatePlates: Int? = null,
    val applicationFees: Int? = null,
    val applicationType: String? = null,
    val cardTypeOption: Int? = null,
    val categoryType: String? = null,
    val centroid: String? = null,
    val customerTypeDesc: String? = null,
    val customerTypeFlag: Int? = null,
    val customerTypeID: String? = null,
    val cutosmerDocument: List<CutosmerDocument>? = listOf(),
    val cutosmerDuration: List<CutosmerDuration>? = listOf(),
    val gisRadius: Int? = null,
    val innovationDirhamfees: Int? = null,
    val knowledgeDirhamfees: Int? = null,
    val linkwithFileTraffic: Int? = null,
    val mapAdditionValue: Int? = null,
    val mapAdditionValues: String? = null,
    val maxPlatesLinked: Int? = null,
    val maxPlatesNotLinked: Int? = null,
    val maxPrimaryPlates: Int? = null,
    val maxSecondaryPlates: Int? = null,
    val maximumAllowedPlate: Int? = null,
    val maximumAllowedReservations: Int? = null,
    val param1: String? = null,
    val param2: String? = null,
    val param3: String? = null,
    val param4: String? = null,
    val param5: String? = null,
    val permitFilter: String? = null,
    val radiusRange: Int? = null,
    val switchBufferTime: Int? = null,
    val viewKML: Int? = null,
    val viewMap: Int? = null,
)
