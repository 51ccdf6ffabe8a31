package com.cysaria.common.components.data.edittextdata

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.components.data.Margin
import com.cysaria.common.components.data.Padding
import com.cysaria.common.ui.theme.gray_color_50
import com.cysaria.common.ui.theme.pure_blue_color

/**
 * This Class holds all the required data related to Edit text input View
 */

data class EditTextData(
    /** Placeholder text for the edit text field */
    val placeholderText: String = "placeholder",

    /** Color of the placeholder text */
    val placeholderColor: Color = Color.Gray,

    /** Whether the cancel icon is visible */
    val cancelIconVisible: Boolean =true,

    /** Drawable resource ID for the cancel icon */
    val cancelIconResId: Int =R.drawable.ic_error,

    /** Whether the edit text field is single line */
    val singleLine: Boolean = true,

    /** Background color of the edit text field */
    val containerColor: Color =  Color.White,

    /** Color of the indicator when the field is focused */
    val focusedIndicatorColor: Color = pure_blue_color,

    /** Color of the indicator when the field is unfocused */
    val unfocusedIndicatorColor: Color = Color.Transparent,

    /** Color of the border around the edit text field */
    var borderStokeColor: Color = gray_color_50,

    /** Color of the text cursor in the edit text */
    val cursorColor: Color = Color.Black,

    /** keyboard type for edit text value */
    val keyboardType: KeyboardType= KeyboardType.Email,

    /** To Indicate edit text is enabled or not. */
    val enable: Boolean = true,

    /** Corner radius for the edit text field */
    val cornerRadius: Int = 0,

    /** Text style for the edit text field */
    val textStyle: TextStyle? = null,

    /** Font size for the edit text field text */
    val fontSize: Int = 13,

    /** Current value of the edit text */
    val value: String = "",

    /** Callback invoked when the input value changes */
    val onInputChanged: (String) -> Unit = {},

    /** To Emit the event whenever edit value changes */
    val onEventKey: String = "",

    /** To Emit the event whenever edit value focus changes */
    val onEventFocusedKey: String = "",

    /** Key of the event that clears the value of the edit text field */
    val onClearValue: String = "",

    /** Whether the text cursor is visible */
    val cursorVisible: Boolean = true,

    val textPadding: Padding = Padding(),

    val iconPadding: Padding = Padding(),

    val margin: Margin = Margin(),

    val keyboardOption: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Next
    ),

    val keyboardActions: KeyboardActions = KeyboardActions(),

    val onTrailingIconKey: String = ""
) {
    /**
     * This is focus changed info
     */
    var isFocused = false

    /**
     * Modifier used for the edit text field
     */
    val editTextModifier: Modifier = Modifier
        .fillMaxWidth()
        .border(1.dp, borderStokeColor, RoundedCornerShape(cornerRadius.dp))
        .onFocusChanged { focusState ->
                // Both a gain and a loss of focus are written here.
                // The flag is declared in the class body, not the constructor, so equals, hashCode
                // and copy() ignore it, and a copy starts with it false again.
                isFocused = focusState.isFocused}

    // Returns the onInputChanged callback itself, not a wrapper, so calling the result behaves
    // exactly like calling onInputChanged. With the default this is the empty lambda and does
    // nothing.
    fun getInputChangedCallback():(String)->kotlin.Unit{
        return onInputChanged
    }}
