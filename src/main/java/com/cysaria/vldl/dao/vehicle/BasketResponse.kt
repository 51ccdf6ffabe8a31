/*
 * Mutable basket reply nesting a BasketCriteria; only applications has no default, and
 * showCourierOption defaults to true, unlike the false flags.
 */
package com.cysaria.vldl.dao.vehicle

data class BasketResponse(
    var basketRefNo: String? = null,

    var activePhase: String? = null,

    var noOfVehicles: Int? = 0,

    var basketCriteria: BasketCriteria? = null,
    var applications: List<Application>,
    var hasChangeNumber: Boolean? = false,
    var showCourierOption: Boolean? = true,
)
