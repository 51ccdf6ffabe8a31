/*
 * Routes UI component events for the driver information screen to handlers by event kind, and
 * turns a continue click into navigation to the phone number entry screen. The screen must pass in
 * its NavController through setController before any click arrives, because the click path reads
 * it. The UI observes state through the read-only uiState flow.
 */
package com.cysaria.services.fines.licenseSource

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.FineDriverLicenseEventKeys
import com.cysaria.navigation.ServicesDirection
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FineDriverInformationViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
) : ViewModel() {
    /**
     * Starts from the state defaults: logged out, empty user type and error, loader off.
     */
    private val _uiState = MutableStateFlow(FineDriverInformationState())
    val uiState: StateFlow<FineDriverInformationState> = _uiState

    /**
     * Reading this before setController has run throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    fun setController(controller: NavController) {
        navController = controller
    }

    fun handleCommonEventListener(event: CommonEvent) {
        if (event is CommonEvent.ComponentChangedEvent) {
            handleChangedEvent(
                event.key,
                event.value,
            )
        } else if (event is CommonEvent.ComponentFocusedEvent) {
            handleFocusedEvent(
                event.key,
                event.focused,
            )
        } else if (event is CommonEvent.ComponentClickedEvent) {
            handleClickActionEvent(
                event.key,
            )
        }
    }

    private fun handleChangedEvent(key: String, value: String) {
        when (key) {
        }
    }

    private fun handleFocusedEvent(key: String, focused: Boolean) {
        when (key) {
        }
    }

    private fun handleClickActionEvent(key: String) {
        when (key) {
            // Keys are matched by enum constant name, so an event key must equal that constant's
            // name exactly.
            FineDriverLicenseEventKeys.ContinueBtnLicenseInfoOnclick.name -> {
                navController.navigate(
                    ServicesDirection.finePhoneNumberEntryScreen.destination
                )
            }

            FineDriverLicenseEventKeys.ContinueBtnPhoneEntryOnClick.name -> {

            }
        }
    }
}
