package com.cysaria.services.recharge_another_account

import com.cysaria.common.events.CommonEvent

// Forwards vehicle detail events to the view model.
private fun MobileVehicleDetailsEventHandler(
    viewModel: RechargeAnotherAccountViewModel,
): (CommonEvent) -> Unit = viewModel::handleEvents
