/*
 * Holds the text, icon and fixed layout settings for an invalid-credentials prompt: column and
 * divider modifiers plus two button configurations. Only title, descriptionMessage, titleIcon and
 * isPasswordInvalid come from the constructor. Every other value is built the same way for each
 * instance. Because they are body properties, equals, hashCode, toString and copy ignore them and
 * use just the four constructor values.
 */
package com.cysaria.common.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.components.data.ButtonData

data class ShowInvalidCredentialsDataClass(
    val title: String? = null,
    val descriptionMessage: String? = null,
    val titleIcon: Int = R.drawable.ic_error,
    val isPasswordInvalid: Boolean = false
) {
    /**
     * The content is wrapped in padding of 28 dp on each side, 12 dp on top and 22 dp at the
     * bottom. Its height follows the content rather than filling the parent.
     */
    val parentColumnModifier: Modifier = Modifier
        .padding(start = 28.dp, top = 12.dp, end = 28.dp, bottom = 22.dp)
        .wrapContentHeight()
    /**
     * Fixed 32 by 3 dp bar.
     */
    val dividerModifier: Modifier = Modifier.height(3.dp).width(32.dp)
    /**
     * Apart from the text, this button differs from forgotPasswordButton only by its top margin
     * (24 here, 16 there).
     */
    val tryAgainButton: ButtonData = ButtonData(
        buttonText = "Try again",
        btnFontSize = 13,
        roundedCorner = 6,
        startPadding = 16,
        endPadding = 16,
        topPadding = 16,
        bottomPadding = 16,
        customWidth = -1,
        customHeight = -1,
        viewSize = "custom",
        startPaddingModifier = 0,
        endPaddingModifier = 0,
        topPaddingModifier = 24
    )
    val forgotPasswordButton: ButtonData = ButtonData(
        buttonText = "Forget password",
        btnFontSize = 13,
        roundedCorner = 6,
        startPadding = 16,
        endPadding = 16,
        topPadding = 16,
        bottomPadding = 16,
        customWidth = -1,
        customHeight = -1,
        viewSize = "custom",
        startPaddingModifier = 0,
        endPaddingModifier = 0,
        topPaddingModifier = 16
    )
    val nullOrEmptyMessageId: Int = when {
        isPasswordInvalid -> R.string.common_try_again
        else -> R.string.common_try_again
    }
}
