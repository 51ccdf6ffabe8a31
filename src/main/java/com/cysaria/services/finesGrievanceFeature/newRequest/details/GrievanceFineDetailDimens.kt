/*
 * Keeps the fixed dp paddings, spacing and card corner radius for the fine detail screen in one
 * internal object.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.details

import androidx.compose.ui.unit.dp

internal object GrievanceFineDetailDimens {
    val horizontalPadding = 16.dp
    val verticalPadding = 16.dp
    val topPadding = 8.dp
    val bottomPadding = 12.dp
    val cardCornerRadius = 6.dp
    val cardVerticalPadding = 10.dp
    val spaceBetweenItems = 16.dp
}
