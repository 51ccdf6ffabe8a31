/*
 * Maps each LearningFileProgressStatus to its progress-card look: icon, label resource and text
 * colour. The background and border are tints derived from the text colour. The when expressions
 * have no else branch, so each must name every status, and a new status has to be mapped in icon,
 * statusText and textColor.
 */
package com.cysaria.vldl.transferringDrivingProfile.reasonForTransfer

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.color_00b447
import com.cysaria.common.ui.theme.gray_color_80
import com.cysaria.common.ui.theme.orange
import com.cysaria.vldl.dao.transferringDrivingProfile.LearningFileProgressStatus

// How a learning-file phase's status is drawn on its progress card: icon, label and colours.

@get:DrawableRes
internal val LearningFileProgressStatus.icon: Int
    get() = when (this) {
        LearningFileProgressStatus.COMPLETE -> R.drawable.ic_status_complete_green
        // PENDING_DRAFT shares the in-progress icon and orange colour, but its label below is the
        // pending one.
        LearningFileProgressStatus.IN_PROGRESS, LearningFileProgressStatus.PENDING_DRAFT -> R.drawable.ic_status_in_progress_orange
        LearningFileProgressStatus.PENDING -> R.drawable.ic_status_pending_gray
    }

@get:StringRes
internal val LearningFileProgressStatus.statusText: Int
    get() = when (this) {
        LearningFileProgressStatus.COMPLETE -> R.string.label_completed
        LearningFileProgressStatus.IN_PROGRESS -> R.string.label_in_progress
        // A pending draft therefore reads as pending, drawn in orange.
        LearningFileProgressStatus.PENDING_DRAFT, LearningFileProgressStatus.PENDING -> R.string.label_pending
    }

internal val LearningFileProgressStatus.textColor: Color
    get() = when (this) {
        LearningFileProgressStatus.COMPLETE -> color_00b447
        LearningFileProgressStatus.IN_PROGRESS, LearningFileProgressStatus.PENDING_DRAFT -> orange
        LearningFileProgressStatus.PENDING -> gray_color_80
    }

/** A light tint of the text colour, so the label reads as a chip of its status's colour. */
internal val LearningFileProgressStatus.statusBackgroundColor: Color
    get() = textColor.copy(alpha = 0.1f)

/**
 * The border is the same colour at 40% alpha, stronger than the 10% background. COMPLETE, for
 * example, gets green at 0.4.
 */
internal val LearningFileProgressStatus.statusBorderColor: Color
    get() = textColor.copy(alpha = 0.4f)

/**
 * Every status gets the same padding: 8dp horizontal and 2dp vertical.
 */
internal val LearningFileProgressStatus.statusTextPadding: PaddingValues
    get() = PaddingValues(horizontal = 8.dp, vertical = 2.dp)
