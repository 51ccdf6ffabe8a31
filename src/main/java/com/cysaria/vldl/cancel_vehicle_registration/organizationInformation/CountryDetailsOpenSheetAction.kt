/*
 * Wraps a sheet-opening callback, and the returned lambda only invokes it.
 */
package com.cysaria.vldl.cancel_vehicle_registration.organizationInformation

private fun CountryDetailsOpenSheetAction(onOpenCountryCodeSheet: () -> Unit): () -> Unit = {
    onOpenCountryCodeSheet()
}
