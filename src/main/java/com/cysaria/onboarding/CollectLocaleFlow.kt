/*
 * Feeds each emitted locale string to a LocaleStateCollector bound to the model.
 */
package com.cysaria.onboarding

import kotlinx.coroutines.flow.Flow

internal class CollectLocaleFlow(
    private val flow: Flow<String>,
    private val model: OnBoardingViewModel
) {

    suspend fun run() {
        flow.collect(LocaleStateCollector(model))
    }
}
