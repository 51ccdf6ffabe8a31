/*
 * Routes every emitted locale string to a LocaleCollector bound to the view model.
 */
package com.cysaria.vldl.vehiclelicense

import kotlinx.coroutines.flow.Flow

suspend fun collectLocaleFlow(flow: Flow<String>, viewModel: MainRenewVehicleViewModel) {
    flow.collect (LocaleCollector(viewModel))
}
