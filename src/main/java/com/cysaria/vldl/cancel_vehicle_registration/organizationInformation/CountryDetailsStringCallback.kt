/*
 * Defines a no-op String callback that discards its argument.
 */
package com.cysaria.vldl.cancel_vehicle_registration.organizationInformation

private val CountryDetailsStringCallback = { _: String -> }
