/*
 * Lists the available slot strings, defaulting to an empty list rather than null.
 */
package com.cysaria.common.dao.courier

data class DeliveryTypeDatesResponse(
   val slots: List<String> =   listOf()
)
