/*
 * Acts as a state-update function for a bottom-sheet selection, and reacts only to the language
 * key. It writes the chosen value into the authentication state builder at once. The app-language
 * switch and the callback run later, in a coroutine on the view model's scope.
 */
package com.cysaria.authentication

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.utils.language.Languages
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class BottomSheetEventHandler(
    private val key: String,
    private val value: String,
    private val viewModel: AuthenticationViewModel,
    private val action: () -> Unit
) : (AuthenticationState.Builder) -> Unit {
    override fun invoke(updater: AuthenticationState.Builder) {
        // Any other key leaves the builder unchanged and launches nothing.
        if (key == BottomSheetEventKeys.SELECTED_LANGUAGE.name) {
            updater.selectedLanguage = value
            viewModel.viewModelScope.launch {
                Log.e("selected ", value)
                // Only a case-insensitive match with the English designation selects English;
                // every other value, including an unrecognised one, selects Arabic.
                if (value.equals(
                        Languages.ENGLISH.designation,
                        ignoreCase = true
                    )
                ) viewModel.languageManager.get()
                    .setAppLanguage(Languages.ENGLISH.code)
                else viewModel.languageManager.get()
                    .setAppLanguage(Languages.ARABIC.code)

                // Only the first language emission is taken, so action runs once per pick.
                viewModel.languageManager.get().getAppLanguageFlow().first().let {
                    Log.e("selectedLanguage", it)
                    action()
                }
            }
        }
    }
}
