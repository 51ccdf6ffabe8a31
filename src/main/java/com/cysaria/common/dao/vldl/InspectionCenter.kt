/*
 * An inspection center whose string coordinates toDistanceCal parses; distance is mutable and
 * starts null until something assigns it.
 */
package com.cysaria.common.dao.vldl

import androidx.annotation.Keep

@Keep
data class InspectionCenter(
    @Keep
    val Id: Int = 0,
    @Keep
    val longitude: String = "0.0",
    @Keep
    val latitude: String = "0.0",
    @Keep
    val centerName: CenterNameData? = null,
    @Keep
    val centerNameLocalized: String? = "",
    var distance: String? = null
)
