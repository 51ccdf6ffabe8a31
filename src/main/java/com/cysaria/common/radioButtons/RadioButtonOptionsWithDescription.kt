/*
 * Renders a vertical list of single-choice options, each showing a title and a description, with
 * an optional titled card around it. RadioButtonOptionsWithHeaderSection only places the list
 * inside RtaCardWithTitle and passes its arguments through. The list keeps the chosen option in
 * local Compose state seeded from getSelectedOption. A tap updates the shown radio button at once
 * and then reports the item through onSelectedOptionCallBack. Each whole row is the click target
 * and is exposed to accessibility as a single radio button, and the previews show both forms with
 * sample data.
 */
package com.cysaria.common.radioButtons

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.appDefaultColors
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_75787B

/**
 * The outer modifier sizes the card and defaults to full width with wrapped height. The inner list
 * is always given full width inside the card.
 */
@Composable
fun RadioButtonOptionsWithHeaderSection(
    title: String,
    optionsList: List<TitleDescriptionOptionData>,
    onSelectedOptionCallBack: (TitleDescriptionOptionData) -> Unit,
    getSelectedOption: () -> TitleDescriptionOptionData? = { null },
    modifier: Modifier = Modifier.fillMaxWidth().wrapContentHeight(),
) {
    RtaCardWithTitle(
        modifier = modifier,
        title = title,
    ) {
        RadioButtonOptionsWithDescription(
            modifier = Modifier.fillMaxWidth(),
            options = optionsList,
            onSelectedOptionCallBack = onSelectedOptionCallBack,
            getSelectedOption = getSelectedOption,
        )
    }
}

/**
 * The caller still owns the selection. getSelectedOption returning null means no row starts
 * selected.
 */
@Composable
fun RadioButtonOptionsWithDescription(
    options: List<TitleDescriptionOptionData>,
    onSelectedOptionCallBack: (TitleDescriptionOptionData) -> Unit,
    getSelectedOption: () -> TitleDescriptionOptionData?,
    modifier: Modifier = Modifier,
) {
    // The state is keyed on the current result of getSelectedOption, compared with equals. When
    // the caller's selection changes, the state is rebuilt from the new value. Otherwise a local
    // tap survives recomposition even before the caller updates its own state.
    val selectedOption = remember(key1 = getSelectedOption()) { mutableStateOf(getSelectedOption()) }
    // selectableGroup marks the rows as one single-choice group for accessibility services.
    Column(modifier.selectableGroup()) {
        options.forEach { item ->
            val onClickOption = remember(
                key1 = selectedOption,
                key2 = item,
                key3 = onSelectedOptionCallBack,
            ) {
                {
                    // Local state is set before the callback runs, so the radio button moves even
                    // if the caller ignores the selection.
                    selectedOption.value = item
                    onSelectedOptionCallBack(item)
                }
            }
            // The click and the merged semantics sit on the Row. The radio, title and description
            // therefore act and are announced as one radio-button element.
            Row(
                Modifier.fillMaxWidth().clickableWithRipple(onClick = onClickOption)
                    .padding(vertical = 8.dp).semantics(mergeDescendants = true) {
                        role = Role.RadioButton
                        contentDescription = ""
                    },
                verticalAlignment = Alignment.Top,
            ) {
                // onClick is null so the radio itself takes no clicks and every tap goes through
                // the row handler above.
                RadioButton(
                    selected = (item == selectedOption.value),
                    onClick = null,
                    modifier = Modifier.size(20.dp),
                    colors = RadioButtonDefaults.appDefaultColors(),
                )
                Spacer(modifier = Modifier.width(8.dp))
                val labelStyle = RtaOneTheme.typography.semiBoldHeading.copy(
                    color = color_171C8F,
                    fontSize = 12.sp,
                )
                Column {
                    // A null titleStyle or descriptionStyle on the item falls back to the theme's
                    // regular body style with a fixed colour and size.
                    Text(
                        text = item.title,
                        style = item.titleStyle ?: RtaOneTheme.typography.bodyRegular.copy(
                            color = RtaOneTheme.colors.pureBlackColor,
                            fontSize = 14.sp,
                        ),
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = item.description,
                        style = item.descriptionStyle
                            ?: RtaOneTheme.typography.bodyRegular.copy(
                                color = color_75787B,
                                fontSize = 12.sp,
                            ),
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun PreviewRadioButtonOptionsWithDescription() {
    RadioButtonOptionsWithDescription(
        options = listOf(
            TitleDescriptionOptionData("Yes", "Description 1", null, null, "1"),
            TitleDescriptionOptionData("No", "Description 2", null, null, "1"),
            TitleDescriptionOptionData("No", "Description 32", null, null, "1"),
        ),
        onSelectedOptionCallBack = {},
        getSelectedOption = { null },
    )
}

@DevicePreviews
@Composable
private fun PreviewRadioButtonOptionsWithHeaderSection() {
    // With getSelectedOption returning null, both sample rows render unselected inside the titled
    // card.
    RadioButtonOptionsWithHeaderSection(
        optionsList = listOf(
            TitleDescriptionOptionData("Yes", "Description 1", null, null, "1"),
            TitleDescriptionOptionData("No", "Description 2", null, null, "1"),

            ),
        title = "Reserve Current plate number?",
        onSelectedOptionCallBack = {},
        getSelectedOption = { null },
    )
}
