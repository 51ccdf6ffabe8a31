/*
 * Fixed dp and sp values for padding, spacing, font sizes and corner radius, kept in one place for
 * the grievance start layout.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.start

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object GrievanceStartDimens {

    val horizontalPadding = 16.dp

    val spacerHeight = 4.dp

    val titleFontSize = 16.sp

    val bodyFontSize = 12.sp

    val sectionTopPadding = 16.dp

    val noteTopPadding = 15.dp

    val itemTopPadding = 10.dp

    val cornerRadius = 8.dp

    val itemPadding = 16.dp

}
