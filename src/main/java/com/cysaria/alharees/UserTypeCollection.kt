/*
 * Collects a login status flow into the view model and suspends until the flow completes or the
 * coroutine is cancelled.
 */
package com.cysaria.alharees

import kotlinx.coroutines.flow.Flow

suspend fun Flow<Boolean>.collectUserType(model: AlHareesViewModel) {
    collect(
        collector = UserLoggedInCollector(
            model = model,
        )
    )
}
