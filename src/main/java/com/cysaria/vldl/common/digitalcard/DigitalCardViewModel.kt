/*
 * Keeps the digital card form state in a StateFlow and rewrites it in response to change and focus
 * events. handleChangeEvents dispatches each event by type to handleChanges or handleFocus. Those
 * methods match the event key against DigitalCardEventsKeys names and replace the whole state
 * through DigitalCardState.build. The state class does not override equals, so every assignment of
 * a new instance is emitted, even when no field changed.
 */
package com.cysaria.vldl.common.digitalcard

import androidx.lifecycle.ViewModel
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.DigitalCardEventsKeys
import com.cysaria.common.ui.theme.Color_171C8F
import com.cysaria.common.ui.theme.Color_D3D4D4
import com.cysaria.common.ui.theme.Color_E71425
import com.cysaria.common.utils.isValidEmail
import com.cysaria.common.utils.isValidPhoneNumber
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DigitalCardViewModel @Inject constructor(
    val rtaDataStore: RtaDataStore
) :
    ViewModel() {

    private val _uiState = MutableStateFlow(DigitalCardState())
    val uiState: StateFlow<DigitalCardState> = _uiState

    /**
     * Border colour after a focus change: an active error keeps Color_E71425 whether the field is
     * focused or not. Without an error, focus gives Color_171C8F and blur gives Color_D3D4D4. Keys
     * other than the two focus keys leave the state as it was.
     */
    private fun handleFocus(key: String, focused: Boolean) {
        _uiState.value = uiState.value.build {
            if (key == DigitalCardEventsKeys.PhoneNumberFocused.name) {
                digitalCardPhoneBorder = if (focused) {

                    if (showDigitalCardPhoneError)
                        Color_E71425 else
                        Color_171C8F

                } else if (showDigitalCardPhoneError)
                    Color_E71425 else
                    Color_D3D4D4

            } else if (key == DigitalCardEventsKeys.EmailFocused.name) {
                digitalCardEmailBorder = if (focused) {
                    if (showDigitalCardEmailError)
                        Color_E71425 else Color_171C8F
                } else if (showDigitalCardEmailError)
                    Color_E71425 else
                    Color_D3D4D4
            }
        }

    }

    private fun handleChanges(key: String, value: String) {
        _uiState.value = uiState.value.build {
            if (key == DigitalCardEventsKeys.PhoneNumberChanged.name) {
                // Input longer than nine characters is dropped, so the stored number keeps its
                // previous value. A five-digit value is stored but flagged as an error, since
                // length 5 is not 9.
                if(value.length<=9){
                digitalCardPhoneNumber = value
                showDigitalCardPhoneError =
                    !isValidPhoneNumber(digitalCardPhoneNumber) || !(digitalCardPhoneNumber.length==9)
                digitalCardPhoneBorder = if (showDigitalCardPhoneError) Color_E71425 else Color_171C8F
                isProceedButtonEnable=true}} else if (key == DigitalCardEventsKeys.EmailChanged.name) {
                digitalCardEmail = value
                // The email error is recomputed on each change, so the border turns Color_171C8F
                // as soon as isValidEmail accepts the text.
                showDigitalCardEmailError = !isValidEmail(digitalCardEmail)
                digitalCardEmailBorder = if (showDigitalCardEmailError) Color_E71425 else Color_171C8F
                isProceedButtonEnable=true

            }

        }
    }

    /**
     * Events of any other type are ignored.
     */
    fun handleChangeEvents(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> {
                handleChanges(event.key, event.value)
            }

            is CommonEvent.ComponentFocusedEvent -> {
                handleFocus(event.key, event.focused)
            }

            else -> {}
        }
    }




    init {
        initProceedButton()
    }

    private fun initProceedButton() {
        _uiState.value = uiState.value.build {
            isProceedButtonEnable = true

        }
    }

    private fun isValidForm(digitalCardPhoneNumber: String, digitalCardEmail: String):Boolean{
        return  ((digitalCardEmail.length > 0 && isValidEmail(digitalCardEmail)) &&
                (digitalCardPhoneNumber.length > 0 && (isValidPhoneNumber(digitalCardPhoneNumber) && digitalCardPhoneNumber.length == 9)))
    }

    fun resetValues() {
        // Replaces the state with a fresh default one, clearing inputs, errors, focus and borders.
        _uiState.value = DigitalCardState.initialise()
    }
}
