/*
 * Carries two required, non-null strings: a reason and a delivery option.
 */
package com.cysaria.vldl.dao.driver.createapp

data class CreateAppRequest(
    val reason: String, val deliveryOption: String
)
