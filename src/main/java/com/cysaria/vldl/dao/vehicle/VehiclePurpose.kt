/*
 * Code and name pair for a vehicle's purpose, and both default to null.
 */
package com.cysaria.vldl.dao.vehicle

data class VehiclePurpose(
    var code: String? = null,
    var name: String? = null,
)
