/*
 * Suspends collecting locale strings, handing each to LanguageCollector for the view model.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<String>.collectLanguage(
    viewModel: BookAppoitmentViewModel,
) {
    this.collect(LanguageCollector(viewModel))
}
