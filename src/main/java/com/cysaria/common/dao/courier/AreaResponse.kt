/*
 * Area record with a non-null code, a name and an integer delivery frequency.
 */
package com.cysaria.common.dao.courier

data class AreaResponse(
    val code: String,
    val name: String,
    val standardDeliveryFrequency: Int
)
