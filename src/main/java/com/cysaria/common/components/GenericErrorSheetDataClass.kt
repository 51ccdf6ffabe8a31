/*
 * Holds the text, icon, styles and callbacks for a generic error sheet, and builds ButtonData for
 * its two actions from the action titles. Both button objects are created in the class body
 * whenever an instance is made, including through copy().
 */
package com.cysaria.common.components

import androidx.compose.ui.text.TextStyle
import com.cysaria.common.R
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.events.CommonEvent

/**
 * Every parameter has a default, so callers pass only what differs. The events lambda ignores its
 * CommonEvent by default, the three click and dismiss callbacks do nothing, and each text style is
 * null unless supplied.
 */
data class GenericErrorSheetDataClass(
    val title: String = "Title",
    val descriptionMessage: String = "Message ",
    val resIcon: Int = R.drawable.ic_error,
    val leftActionKey: String = "",
    val rightActionKey: String = "",
    val events: (CommonEvent) -> Unit = { _ -> },
    val leftActionTitle: String = "Yes",
    val rightActionTitle: String = "No",
    val leftActionTextStyle: TextStyle? = null,
    val rightActionTextStyle: TextStyle? = null,
    val sheetTitleTextStyle: TextStyle? = null,
    val sheetDescriptionTextStyle: TextStyle? = null,
    val onDismiss: () -> Unit = {},
    val onRightActionClick: () -> Unit = {},
    val onLeftActionClick: () -> Unit = {}
    ) {
        // Because it sits in the body rather than the constructor, it is left out of equals,
        // hashCode, toString and copy parameters. copy(rightActionTitle = "Retry") still rebuilds
        // it with "Retry".
        val rightActionButtonData = ButtonData(
            buttonText = rightActionTitle,
            btnFontSize = 14,
            topPadding = 10,
            bottomPadding = 10,
            startPadding = 12,
            endPadding = 12,
            customWidth = -1,
            customHeight = -1,
            viewSize = "custom",
            startPaddingModifier = 0,
            topPaddingModifier = 0,
            endPaddingModifier = 0
        )
        // Unlike the right button, this one sets defaultElevation = 1 and a fixed height of 48 instead of
        // -1.
        val leftActionButtonData = ButtonData(
            buttonText = leftActionTitle,
            btnFontSize = 14,
            topPadding = 10,
            bottomPadding = 10,
            defaultElevation = 1,
            startPadding = 12,
            endPadding = 12,
            customWidth = -1,
            customHeight = 48,
            viewSize = "custom",
            startPaddingModifier = 0,
            topPaddingModifier = 0,
            endPaddingModifier = 0
        )
    }
