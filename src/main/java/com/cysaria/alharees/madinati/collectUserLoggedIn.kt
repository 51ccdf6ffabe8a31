/*
 * Suspends while collecting this flow, passing each value to UserLoggedInCollector for the given
 * model.
 */
package com.cysaria.alharees.madinati

import kotlinx.coroutines.flow.Flow

suspend fun Flow<Boolean>.collectUserLoggedIn(model: MadinatiMainScreenViewModel) {
        collect(UserLoggedInCollector(model))
    }
