package com.cysaria.services.finesGrievanceFeature.checkStatus.main

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

/**
 * Data class representing a single row of grievance fine information displayed
 * in the Fine Details Bottom Sheet.
 *
 * @property titleRes Resource ID for the label (e.g., "Fine Type", "Amount", "Date").
 * @property value The actual text value to display (e.g., "₹500", "14 July 2024").
 * @property valueColor Optional color used for highlighting certain values (e.g., error or success color).
 */
internal data class GrievanceFineInfoItem(
    @StringRes val titleRes: Int,
    val value: String,
    val valueColor: Color? = null
)
