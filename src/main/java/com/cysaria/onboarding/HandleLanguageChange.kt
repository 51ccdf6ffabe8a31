/*
 * Applies a language choice from a UI event: it sets the app language through the model's language
 * manager, then rebuilds state with the matching locale action.
 */
package com.cysaria.onboarding

import android.util.Log

import com.cysaria.common.events.CommonEvent
import com.cysaria.common.utils.language.Languages

internal class HandleLanguageChange(
    private val event: CommonEvent,
    private val model: OnBoardingViewModel
) {

    suspend fun run() {
        // The event must be a ComponentChangedEvent; this cast also smart-casts event so value can
        // be read below.
        Log.e("selected ", (event as CommonEvent.ComponentChangedEvent).value)

        // Anything other than English switches the app to Arabic
        if (event.value.equals(Languages.ENGLISH.designation, ignoreCase = true).not()) {
            model.languageManager.get().setAppLanguage(Languages.ARABIC.code)
            model._uiState.value = model.uiState.value.build(ArabicLocaleAction)
        } else {
            model.languageManager.get().setAppLanguage(Languages.ENGLISH.code)
            model._uiState.value = model.uiState.value.build(EnglishLocaleAction)
        }
    }
}
