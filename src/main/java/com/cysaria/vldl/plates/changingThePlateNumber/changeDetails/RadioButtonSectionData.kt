/*
 * Pairs a section title with its radio options, visible only within this module.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.changeDetails

import com.cysaria.common.radioButtons.TitleDescriptionOptionData

internal data class RadioButtonSectionData(
    val title: String,
    val optionsList: List<TitleDescriptionOptionData>
)
