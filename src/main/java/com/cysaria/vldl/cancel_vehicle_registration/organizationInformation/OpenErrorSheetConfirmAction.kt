/*
 * Defines an empty () -> Unit lambda, so invoking it has no effect.
 */
package com.cysaria.vldl.cancel_vehicle_registration.organizationInformation

private val OpenErrorSheetConfirmAction = {}
