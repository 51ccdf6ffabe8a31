/*
 * Draws one radio option as a bordered box with a title, an optional description and an optional
 * link line. Each setting can arrive under several argument names, and the body first reduces each
 * group to one value, using a fixed order of precedence. The box's border, its click, the radio
 * button's own click and the link text all read those reduced values, so two names given at once
 * never conflict.
 */
package com.cysaria.common.radioButtons

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.pure_blue_color

/**
 * One option of a radio group drawn as a bordered box: the radio button, the title and, under it,
 * the description (optionally a text resource followed by a link that opens [descriptionLink]).
 * A tap anywhere on the box runs the click action. The callers name its arguments in many ways;
 * each group below is one setting (the first one given wins).
 */
@Composable
fun RadioButtonBoxWithTextAndDescription(
    modifier: Modifier = Modifier,
    isSelected: Boolean? = null,
    onClick: (() -> Unit)? = null,
    title: String? = null,
    description: String? = null,
    // selected
    selected: Boolean? = null, isChecked: Boolean? = null, isChosen: Boolean? = null, checked: Boolean? = null,
    buttonState: Boolean? = null,
    // click action
    onItemClick: (() -> Unit)? = null, onSelect: (() -> Unit)? = null, onButtonClick: (() -> Unit)? = null,
    onClickRadioButton: (() -> Unit)? = null, onCheck: (() -> Unit)? = null, onSelected: (() -> Unit)? = null,
    onButtonClicked: (() -> Unit)? = null,
    // title
    text: String? = null, buttonText: String? = null, caption: String? = null,
    // description with a link: the resource text, then the link text that opens the address
    descriptionText: String? = null, descriptionLink: String? = null, url: String? = null,
    resource: Int? = null, buildDescription: Int? = null,
    // box
    borderWidth: Dp = 1.dp, padding: Dp? = null, innerPadding: Dp? = null,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
    // The first non-null flag in this order decides the state, even if it is false: isSelected =
    // null, selected = false and isChecked = true give false. If all six are null the box is
    // unselected.
    val chosen = listOf(isSelected, selected, isChecked, isChosen, checked, buttonState).firstOrNull { it != null } ?: false
    // If every click argument is null the action is an empty lambda, so the box and the radio
    // button still draw but a tap changes nothing.
    val action = onClick ?: onItemClick ?: onSelect ?: onButtonClick ?: onClickRadioButton ?: onCheck ?: onSelected
        ?: onButtonClicked ?: {}
    val heading = title ?: text ?: buttonText ?: caption ?: ""
    val link = descriptionLink ?: url
    // The string resource is looked up only when an id is given, resource before buildDescription;
    // otherwise there is no lead text.
    val lead = (resource ?: buildDescription)?.let { stringResource(it) }
    val uriHandler = LocalUriHandler.current
    val shape = RoundedCornerShape(6.dp)
    // The outer padding comes before the border, so it spaces the box from its neighbours. The
    // inner padding comes after clickable, so the padded area inside the border also takes taps.
    Row(
        modifier = modifier
            .padding(padding ?: 0.dp)
            .border(borderWidth, if (chosen) pure_blue_color else color_D3D4D4, shape)
            .clickable { action() }
            .semantics(properties = RadioButtonBoxWithTextAndDescriptionSemantics)
            .padding(innerPadding ?: 12.dp),
        verticalAlignment = verticalAlignment,
    ) {
        // The radio button gets the same action as the box, so a tap on the button and a tap
        // elsewhere on the box have the same effect.
        RadioButton(
            selected = chosen,
            onClick = action,
            colors = RadioButtonDefaults.colors(selectedColor = pure_blue_color),
        )
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(text = heading, style = RtaOneTheme.typography.bodyRegular)
            // A null or empty description adds no Text, so the 4dp spacing does not leave a gap.
            if (!description.isNullOrEmpty()) {
                Text(text = description, style = RtaOneTheme.typography.caption1RegularGray)
            }
            // This line is shown if there is either a lead text or link text. The lead gets a
            // trailing space so it does not run into the link text that follows.
            if (lead != null || descriptionText != null) {
                Row {
                    if (lead != null) Text(text = "$lead ", style = RtaOneTheme.typography.caption1RegularGray)
                    if (descriptionText != null) {
                        // The link text is clickable only when descriptionLink or url is set; it
                        // then opens that address through the platform's URI handler.
                        Text(
                            text = descriptionText,
                            style = RtaOneTheme.typography.caption1RegularPrimary,
                            modifier = Modifier.clickable(enabled = link != null) { link?.let { uriHandler.openUri(it) } },
                        )
                    }
                }
            }
        }
    }
}
