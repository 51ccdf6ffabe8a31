/*
 * Suspends while collecting the flow, writing each emitted string to the view model's
 * `contactNumber`.
 */
package com.cysaria.alharees.madinati

import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<String>.collectContactNumber(
    viewModel: MadinatiMainScreenViewModel,
): Unit =
    collect(
        ContactNumberCollector(viewModel),
    )
