/*
 * Draws a yes/no radio row whose selection the caller owns. It keeps no state: the caller passes
 * the current choice in and must store what onItemClicked reports, or the row won't change. A null
 * selection leaves both options unselected. Options follow the enum's declaration order, each
 * labelled from its string resource.
 */
package com.cysaria.common.components.yesNo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cysaria.common.radioButtons.SingleRadioButton
import com.cysaria.common.ui.theme.RtaOneTheme

@Composable
fun YesNoLayoutComponent(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 8.dp),
    question: String? = null,
    selectedYesNoEnum: YesNoEnum?,
    onItemClicked: (YesNoEnum) -> Unit
) {
    // The question, when given, stands above the options in the caller's layout.
    question?.let { Text(text = it, style = RtaOneTheme.typography.subheadBold) }
    // The modifier, with its default full width and vertical padding, styles only this row, not
    // the question.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Weight 1f on each option splits the row width evenly between them.
        YesNoEnum.values().forEach { item ->
            SingleRadioButton(
                modifier = Modifier.weight(1f),
                selected = item == selectedYesNoEnum,
                onClick = {
                    if (item != selectedYesNoEnum) {
                        // Tapping the already selected option reports nothing, so an answer can't
                        // be cleared once chosen.
                        onItemClicked.invoke(item)
                    }
                },
                text = stringResource(id = item.textResId),
                textStyle = RtaOneTheme.typography.subheadRegular.copy(
                    platformStyle = PlatformTextStyle(includeFontPadding = true)
                ),
                radioButtonColor = Color.Black,
                verticalAlignment = Alignment.CenterVertically
            )
        }
    }
}

@Preview
@Composable
private fun YesNoLayoutComponent_Preview() {
    Box(
        modifier = Modifier.padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Preview with YES selected and no question.
        YesNoLayoutComponent(
            selectedYesNoEnum = YesNoEnum.YES,
            onItemClicked = {}
        )
    }
}
