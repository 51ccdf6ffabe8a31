/*
 * Defines another empty lambda, and calling it does nothing.
 */
package com.cysaria.vldl.cancel_vehicle_registration.organizationInformation

private val OpenErrorSheetDismissAction = {}
