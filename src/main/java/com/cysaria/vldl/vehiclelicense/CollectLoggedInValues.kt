/*
 * Passes each emitted login flag to initLoggedInValues, suspending until the flow ends.
 */
package com.cysaria.vldl.vehiclelicense

import kotlinx.coroutines.flow.Flow

internal suspend fun collectLoggedInValues(userLoggedInFlow: Flow<Boolean>, model: MainRenewVehicleViewModel) {
	userLoggedInFlow.collect { userLoggedIn -> model.initLoggedInValues(userLoggedIn) }
}
