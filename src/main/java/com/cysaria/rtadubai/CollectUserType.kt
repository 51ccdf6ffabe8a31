/*
 * Suspends collecting this flow, passing each emitted Boolean to a UserTypeCollector built around
 * the model.
 */
package com.cysaria.rtadubai

import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<Boolean>.collectUserType(model: MainViewModel) {
    collect(UserTypeCollector(model))
}
