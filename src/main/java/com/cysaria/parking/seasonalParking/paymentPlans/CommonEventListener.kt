package com.cysaria.parking.seasonalParking.paymentPlans

/**
 * A bound method reference, so events always reach this specific view model.
 */
private fun commonEventListener(viewModel: SeasonalParkingPaymentPlansViewModel) = viewModel::handleCommonEventListener
