/*
 * Maps each language code from a flow to the UI state's selected language. Exactly "ar" selects
 * Arabic, and any other value, including an empty one, selects English, each time rebuilding the
 * current state.
 */
package com.cysaria.authentication

import com.cysaria.common.utils.language.Languages
import kotlinx.coroutines.flow.FlowCollector

internal class LanguageCollector(private val viewModel: AuthenticationViewModel) :
    FlowCollector<String> {

    override suspend fun emit(language: String) {
        if (language == "ar") viewModel._uiState.value =
            viewModel.uiState.value.build {
                selectedLanguage = Languages.ARABIC.designation
            }
        else viewModel._uiState.value =
            viewModel.uiState.value.build {
                selectedLanguage = Languages.ENGLISH.designation
            }
    }
}
