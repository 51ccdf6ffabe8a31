/*
 * Collects every string this flow emits into LanguageSaver, suspending until the flow completes.
 */
package com.cysaria.rtadubai

import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<String>.collectLanguage() {

    collect(LanguageSaver)

}
