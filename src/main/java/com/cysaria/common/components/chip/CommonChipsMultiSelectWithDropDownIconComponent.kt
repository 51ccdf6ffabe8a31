/*
 * Renders a labeled dropdown field whose rounded box shows the selected items as removable chips
 * in a horizontal row, or placeholder text when there are none. The public composable normalizes
 * its arguments and hands them to a private composable that builds the layout: helper text is
 * split by type, items are copied into an immutable list, and callbacks are read through
 * rememberUpdatedState. Tapping the box calls onDropdownClicked, and a chip's remove action
 * reports that item through onItemRemoved; neither happens while the field is disabled. The
 * component never changes the list itself, so the caller must pass a new items list after a
 * removal. The previews drive it through Test, which keeps the list in a MutableState.
 */
package com.cysaria.common.components.chip

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.components.DefaultHelperTextView
import com.cysaria.common.components.DefaultLabelTextView
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.Color_Dark_Border
import com.cysaria.common.ui.theme.Color_F6F6F6
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.Color_A7A9A9
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Both null and empty items show the placeholder. itemLabel is composable, so chip text can come
 * from resources or theme lookups, and it defaults to toString.
 */
@Composable
fun <T> CommonChipsMultiSelectWithDropDownIconComponent(
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    helperText: CharSequence? = null,
    helperContent: (@Composable ColumnScope.() -> Unit)? = null,
    isEnabled: Boolean = true,
    borderColor: Color = Color_Dark_Border,
    disabledBackgroundColor: Color = Color_F6F6F6,
    backgroundColor: Color = RtaOneTheme.colors.background,
    height: Dp = 48.dp,
    @DrawableRes imageResId: Int = R.drawable.ic_arrow_drop_down,
    onDropdownClicked: () -> Unit,
    items: List<T>?,
    onItemRemoved: (T) -> Unit,
    itemLabel: @Composable (T) -> String = { it.toString() },
) {
    // The delegated reads pass the lambdas from this composition on to the internal call.
    val currentOnDropdownClicked by rememberUpdatedState(onDropdownClicked)
    val currentOnItemRemoved by rememberUpdatedState(onItemRemoved)
    val currentHelperContent by rememberUpdatedState(helperContent)
    val currentItemLabel by rememberUpdatedState(itemLabel)

    // An AnnotatedString helper goes to helperAnnotation with helperText null. Any other
    // CharSequence is flattened with toString, so for example "Required" arrives as helperText
    // "Required" with helperAnnotation null. A null items stays null after the copy, and a
    // non-null list becomes a kotlinx ImmutableList.
    CommonChipsMultiSelectWithDropDownIconComponentInternal(
        modifier = modifier,
        label = label,
        placeholder = placeholder,
        helperText = if (helperText is AnnotatedString) null else helperText?.toString(),
        helperAnnotation = helperText as? AnnotatedString,
        helperContent = currentHelperContent,
        isEnabled = isEnabled,
        borderColor = borderColor,
        disabledBackgroundColor = disabledBackgroundColor,
        backgroundColor = backgroundColor,
        height = height,
        imageResId = imageResId,
        onDropdownClicked = currentOnDropdownClicked,
        items = items?.toImmutableList(),
        onItemRemoved = currentOnItemRemoved,
        itemLabel = currentItemLabel
    )
}

@Composable
private fun <T> CommonChipsMultiSelectWithDropDownIconComponentInternal(
    modifier: Modifier,
    label: String?,
    placeholder: String?,
    helperText: String?,
    helperAnnotation: AnnotatedString?,
    helperContent: (@Composable ColumnScope.() -> Unit)?,
    isEnabled: Boolean,
    borderColor: Color,
    disabledBackgroundColor: Color,
    backgroundColor: Color,
    height: Dp,
    @DrawableRes imageResId: Int,
    onDropdownClicked: () -> Unit,
    items: ImmutableList<T>?,
    onItemRemoved: (T) -> Unit,
    itemLabel: @Composable (T) -> String,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Label
        if (!label.isNullOrBlank()) {
            DefaultLabelTextView(modifier = this, labelText = label)
        }

        // Rounded corner chip view
        Row(
            modifier = Modifier
                .roundedCornerBackgroundWithBorder(
                    backgroundColor = if (isEnabled) backgroundColor else disabledBackgroundColor,
                    borderColor = borderColor
                )
                .heightIn(min = height)
                .noRippleClickable {
                    // When disabled, taps are swallowed without calling back. The background
                    // switches to disabledBackgroundColor, but the border color stays the same.
                    if (isEnabled) {
                        onDropdownClicked()
                    }
                }
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight gives the chip area all the width the icon does not use, which keeps the
            // icon at the end of the row.
            Box(modifier = Modifier.weight(1F), contentAlignment = Alignment.TopStart) {
                // A null placeholder renders an empty Text, and heightIn keeps the box at least
                // the given height.
                if (items == null || items.isEmpty()) {
                    Text(
                        text = placeholder ?: "",
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            color = Color_A7A9A9,
                            fontSize = 13.sp,
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false,
                            )
                        )
                    )
                } else {
                    // Chips that overflow the width scroll horizontally instead of wrapping.
                    // animateContentSize animates the row's size when chips are added or removed.
                    LazyRow(
                        modifier = Modifier
                            .animateContentSize()
                            // Consumes taps on the chips so they don't open the dropdown
                            .noRippleClickable {

                            },
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // No key is given, so chips are identified by their position in the list.
                        items(items) { item ->
                            ChipRemoveComponent(
                                text = itemLabel(item),
                                onRemoveClick = {
                                    if (isEnabled) {
                                        // This only reports the item. It disappears only when the
                                        // caller passes a list without it.
                                        onItemRemoved(item)
                                    }
                                },
                            )
                        }
                    }

                }
            }

            // The icon is decorative and not clickable on its own, so a tap on it reaches the
            // row's click handler.
            Image(
                modifier = Modifier
                    .size(16.dp)
                    .padding(horizontal = 1.dp),
                painter = painterResource(imageResId),
                contentDescription = null
            )
        }

        // When helperContent is supplied it fully replaces the default helper, and helperText and
        // helperAnnotation are then ignored.
        if (helperContent == null) {
            DefaultHelperTextView(
                modifier = this,
                helperText = helperText,
                helperAnnotation = helperAnnotation,
            )
        } else {
            // It is called with the column as receiver, so its children stack below the chip box.
            helperContent(this)
        }
    }
}

@Preview
@Composable
private fun Component_Preview() {
    // With five values, the chips fill the box and can show the scrolling row.
    val state = remember { mutableStateOf(listOf("LMV", "POV", "ACC", "ZER", "MAC")) }
    Test(
        state = state,
    )
}

@Preview
@Composable
private fun Component_NoOptions_Preview() {
    // An empty list shows the placeholder in place of chips.
    val state = remember { mutableStateOf<List<String>>(emptyList()) }
    Test(
        state = state
    )
}

@Preview
@Composable
private fun Component_WithHelperText_Preview() {
    // The helperContent passed here replaces the default helper view below the box.
    val state = remember { mutableStateOf(listOf("LMV", "MC")) }
    Test(
        state = state,
        helperContent = {
            Text(text = "Helper text")
        }
    )
}

@Composable
private fun Test(
    state: MutableState<List<String>>,
    helperContent: (@Composable ColumnScope.() -> Unit)? = null,
) {
    // The dropdown click does nothing here. Removal rebuilds the state with minus, which drops
    // only the first equal value, so for example removing "MC" from ["LMV","MC"] leaves ["LMV"]
    // and triggers recomposition.
    CommonChipsMultiSelectWithDropDownIconComponent(
        label = "License Category*",
        placeholder = "Select License Category",
        helperContent = helperContent,
        items = state.value,
        onDropdownClicked = {

        },
        onItemRemoved = { category ->
            state.value = state.value.minus(category)
        }
    )
}
