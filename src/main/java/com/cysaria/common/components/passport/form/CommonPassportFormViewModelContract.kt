/*
 * Defines what a passport form uses to read state and trigger country loading, with two factories:
 * one wraps the Hilt view model for use in composition, the other returns a fixed state with no-op
 * actions.
 */
package com.cysaria.common.components.passport.form

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

interface CommonPassportFormViewModelContract {
    val uiState: StateFlow<PassportFormLayoutUiState>

    fun resetData()

    /**
     * The default of false is what the view model's init call relies on.
     */
    fun getCountriesListFromApi(notifyUi: Boolean = false)

    companion object {
        @Composable
        fun getInstance(): CommonPassportFormViewModelContract {
            val viewModel = hiltViewModel<CommonPassportFormViewModel>()
            // Keyed on the view model, so recompositions reuse one wrapper until Hilt supplies a
            // different instance.
            return remember(viewModel) {
                object : CommonPassportFormViewModelContract {
                    override val uiState: StateFlow<PassportFormLayoutUiState>
                        get() = viewModel.uiState

                    override fun resetData() = viewModel.resetData()

                    override fun getCountriesListFromApi(notifyUi: Boolean) = viewModel.getCountriesListFromApi(notifyUi)
                }
            }
        }

        fun getTestInstance(uiState: PassportFormLayoutUiState = PassportFormLayoutUiState()): CommonPassportFormViewModelContract {
            // Copied to another name because inside the object below, uiState resolves to the
            // property being declared rather than this parameter.
            val initialState = uiState
            return object : CommonPassportFormViewModelContract {
                override val uiState: StateFlow<PassportFormLayoutUiState> = MutableStateFlow(initialState)

                override fun resetData() {
                }

                override fun getCountriesListFromApi(notifyUi: Boolean) {
                }
            }
        }
    }
}
