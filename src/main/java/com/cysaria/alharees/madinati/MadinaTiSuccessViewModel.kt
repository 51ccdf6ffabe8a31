/*
 * Holds the screen's selection state as a StateFlow and routes UI component events to handlers
 * chosen by event kind.
 */
package com.cysaria.alharees.madinati

import androidx.lifecycle.ViewModel
import com.cysaria.alharees.screens.options.SuggestionSelectionStates
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.events.CommonEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MadinaTiSuccessViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore
    ) : ViewModel() {
    /**
     * Starts from a default-constructed state. Only this class can emit, because the public
     * property exposes it as a read-only StateFlow.
     */
    private val _uiState : MutableStateFlow<SuggestionSelectionStates> = MutableStateFlow(SuggestionSelectionStates())
    val uiState: StateFlow<SuggestionSelectionStates> = _uiState

    /**
     * Dispatches on the event subtype and passes along only the fields that kind carries: key and
     * value, key and focus flag, or key alone. Any other CommonEvent subtype falls into the empty
     * else branch and is ignored.
     */
    fun handleCommonEventListener(event : CommonEvent){
        when(event){
            is CommonEvent.ComponentChangedEvent -> handleChangedEvent(event.key, event.value)
            is CommonEvent.ComponentFocusedEvent -> handleFocusedEvent(event.key, event.focused)
            is CommonEvent.ComponentClickedEvent -> handleClickActionEvent(event.key)
            else -> {}
        }
    }

    private fun handleClickActionEvent(key: String) {

    }


    private fun handleChangedEvent(key: String, value: String) {

    }


    private fun handleFocusedEvent(key: String, focused: Boolean) {

    }

}
