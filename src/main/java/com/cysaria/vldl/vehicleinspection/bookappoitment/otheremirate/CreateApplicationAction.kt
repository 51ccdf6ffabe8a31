package com.cysaria.vldl.vehicleinspection.bookappoitment.otheremirate

/**
 * Callback that asks the view model to create the application.
 * */
internal fun createApplicationAction(viewModel: OtherEmirateViewModel) = { viewModel.createApplication() }
