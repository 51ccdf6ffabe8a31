/*
 * Holds one option's title, description and id, with optional text styles that stay null unless
 * given.
 */
package com.cysaria.common.radioButtons

import androidx.compose.ui.text.TextStyle

data class TitleDescriptionOptionData(
    val title: String,
    val description: String,
    val titleStyle: TextStyle? = null,
    val descriptionStyle: TextStyle? = null,
    val id: String = ""
)
