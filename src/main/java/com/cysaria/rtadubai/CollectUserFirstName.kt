/*
 * Suspends collecting this string flow, passing each emitted value to a UserFirstNameCollector
 * built around the model.
 */
package com.cysaria.rtadubai

import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<String>.collectUserFirstName(model: MainViewModel) {
    collect(UserFirstNameCollector(model))
}
