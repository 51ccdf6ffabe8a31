/*
 * Exposes the view model's common event handler as a bound function reference.
 */
package com.cysaria.parking.seasonalParking.paymentPlans

internal fun commonEventListener(viewModel: SeasonalParkingPaymentPlansViewModel) = viewModel::handleCommonEventListener
