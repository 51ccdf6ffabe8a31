/*
 * Keeps the stored JWT and language in the UserManager singleton and holds shared UI state whose
 * loader flag drives a loading dialog. The init block starts collectors in viewModelScope, so they
 * update UserManager on every emission and stop when the ViewModel is cleared.
 * handleCommonEventListener routes UI component events, and focus events for one key toggle the
 * loader through openDialog and closeDialog.
 */
package com.cysaria.common.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.states.CommonState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

open class BaseViewModel @Inject constructor(
        private val rtaDataStore: RtaDataStore
) : ViewModel() {

    init {
        // Each emitted token replaces UserManager's jwt, so readers see the latest value while
        // this ViewModel lives.
        rtaDataStore.getJWTToken().let {
            viewModelScope.launch {
                it.collect { jwt ->
                    UserManager.instance.jwt = jwt
                }
            }
        }
        rtaDataStore.getLanguage().let {
            viewModelScope.launch {
                it.collect { language ->
                    Log.e("language", "$language")
                    UserManager.instance.language = language
                }
            }
        }

        rtaDataStore.getLanguage().let {
            viewModelScope.launch {
                it.collect { language ->
                    Log.e("language", "$language")
                    UserManager.instance.language = language
                }
            }
        }
    }

     /**
      * Anyone can write to this flow; uiStateMain is a read-only view of the same flow.
      */
     val _uiStateMain = MutableStateFlow(CommonState())
     val uiStateMain: StateFlow<CommonState> = _uiStateMain

     //Function to Handle Common UI Updates
     fun closeDialog() {
        // The next state is built from the current one with only loader set, and assigning value
        // notifies uiStateMain collectors.
        _uiStateMain.value = uiStateMain.value.build {
            loader = false
        }
    }

     fun openDialog() {
        _uiStateMain.value = uiStateMain.value.build {
            loader = true
        }
    }

     fun handleCommonEventListener(event: CommonEvent) {
        when(event) {
            is CommonEvent.ComponentChangedEvent -> handleChangedEvent(event.key,event.value)
            is CommonEvent.ComponentFocusedEvent -> handleFocusedEvent(event.key,event.focused)
            is CommonEvent.ComponentClickedEvent -> handleClickActionEvent(event.key)
            is CommonEvent.ComponentClickedEventContext -> {}
            else -> {}
        }
    }

    private fun handleFocusedEvent(
        key: String,
        focused: Boolean,
    ) {
        // Only focus events for this key change the loader: gaining focus shows it, losing focus
        // hides it.
        if(key == "LISTENERTAG"){
          if (focused){
              openDialog()
          }  else{
              closeDialog()
          }
        }
    }

    private fun handleChangedEvent(key: String, value: String) {
        TODO("Not yet implemented")
    }

     private fun handleClickActionEvent(key: String) {

    }
}
