/*
 * A Hilt-built view model that gives the screen a read-only StateFlow of
 * SuggestionSelectionStates, starting from a default instance. It takes UI callbacks through one
 * entry point, which sorts change, focus and click events by type and sends each to its own
 * private handler.
 */
package com.cysaria.alharees.screens.success

import androidx.lifecycle.ViewModel
import com.cysaria.alharees.screens.options.SuggestionSelectionStates
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.events.CommonEvent
import com.cysaria.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class AlHadeesSuccessViewModel @Inject constructor(
    private val navigationManager: NavigationManager,
    private val rtaDataStore: RtaDataStore
) : ViewModel() {

    private val _uiState = MutableStateFlow(SuggestionSelectionStates())
    /**
     * This is typed as StateFlow so collectors can read it but cannot emit to it, and updates have
     * to go through _uiState.
     */
    val uiState: StateFlow<SuggestionSelectionStates> = _uiState
    fun handleCommonEventListener(event: CommonEvent) {
        // Any event type other than the three listed falls to the empty else branch and is
        // ignored.
        when (event) {
            is CommonEvent.ComponentChangedEvent -> handleChangedEvent(event.key, event.value)
            is CommonEvent.ComponentFocusedEvent -> handleFocusedEvent(event.key, event.focused)
            is CommonEvent.ComponentClickedEvent -> handleClickActionEvent(event.key)
            else -> {}
        }
    }

    private fun handleChangedEvent(key: String, value: String) {}

    private fun handleClickActionEvent(key: String) {

    }

    private fun handleFocusedEvent(key: String, focused: Boolean) {}
}
