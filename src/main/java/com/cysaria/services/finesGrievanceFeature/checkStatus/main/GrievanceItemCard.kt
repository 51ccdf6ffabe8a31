/*
 * Renders one grievance as a tappable white list card with two rows. The top row shows the
 * reference number and the localized fine type. The bottom row shows the formatted time and the
 * localized status, tinted with its status color. GrievanceItemCard builds two 12sp text styles
 * once and passes them to the two private row composables, which read only the FineDetail they are
 * given. The status tint comes from rememberStatusColor, which looks the backend status up in
 * FilterGrievanceStatus and caches the color for each status string.
 */
package com.cysaria.services.finesGrievanceFeature.checkStatus.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.generateLoremIpsum
import com.cysaria.common.utils.isArabic
import com.cysaria.services.dao.grievance.FineDetail
import com.cysaria.services.dao.grievance.dummyFineDetail
import com.cysaria.services.salik.violations.InfoRow

/**
 * Tapping anywhere in the card's column area calls onClick once. The card holds no state of its
 * own and shows whatever the given FineDetail holds.
 */
@Composable
fun GrievanceItemCard(
    grievance: FineDetail,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Labels use the semibold heading style and body text uses the regular style, both at 12sp.
    // Turning off includeFontPadding drops the platform's extra font padding so the text sits
    // tight and centered in the rows.
    val labelTextStyle = RtaOneTheme.typography.semiBoldHeading.copy(
        fontSize = 12.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )
    val contentTextStyle = RtaOneTheme.typography.bodyRegular.copy(
        fontSize = 12.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    AnimatedVisibility(
        visible = true,
        enter = fadeIn(animationSpec = tween(GrievanceItemCardDimens.ANIMATION_DURATION)),
        exit = fadeOut(animationSpec = tween(GrievanceItemCardDimens.ANIMATION_DURATION))
    ) {
        // The bottom padding is applied before background and clickable. The gap below the card
        // therefore stays uncolored and does not respond to taps.
        Column(
            modifier = modifier
                .padding(bottom = GrievanceItemCardDimens.bottomPadding)
                .background(pure_white_color)
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .semantics(mergeDescendants = false) {
                    role = Role.Button
                    contentDescription = generateLoremIpsum(1) + " " + grievance.refId
                }
        ) {
            ItemReferenceNumberSection(grievance, labelTextStyle)
            ItemGrievanceStatusBadgeRow(grievance, contentTextStyle)
        }
    }
}

@Composable
private fun ItemReferenceNumberSection(
    grievance: FineDetail,
    labelTextStyle: TextStyle
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = GrievanceItemCardDimens.horizontalPadding,
                top = GrievanceItemCardDimens.contentPadding,
                end = GrievanceItemCardDimens.horizontalPadding
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title joins the reference label and refId with a space. A null fineType is passed as
        // an empty string, so the lookup never receives null. The value uses the full 12sp label
        // style, while the title shrinks the same style to 10sp, and both are blue.
        InfoRow(
            title = stringResource(R.string.grievance_reference_title) + " " + grievance.refId,
            value = FineTypeGrievanceStatus.getLocalizedTitle(LocalContext.current,grievance.fineType ?: ""),
            valueColor = pure_blue_color,
            trailingIcon = null,
            labelStyle = labelTextStyle.copy(color = pure_blue_color, fontSize = 10.sp),
            valueStyle = labelTextStyle.copy(color = pure_blue_color)
        )
    }
}

@Composable
private fun ItemGrievanceStatusBadgeRow(
    grievance: FineDetail,
    contentTextStyle: TextStyle
) {
    // SpaceBetween plus a weight of 1f on each Text splits the row into two equal halves: time
    // first, status second.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = GrievanceItemCardDimens.horizontalPadding,
                vertical = GrievanceItemCardDimens.contentPadding
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The timestamp is always laid out left-to-right, whatever the locale
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            // In Arabic the row runs right to left, so the time's half sits on the right. Inside
            // that half the forced left-to-right direction makes TextAlign.End push the text to
            // the card's right edge. Other locales use Start, which keeps it at the left edge.
            Text(
                text = grievance.formattedTime,
                modifier = Modifier.weight(1f),
                textAlign = if (isArabic()) TextAlign.End else TextAlign.Start,
                style = contentTextStyle.copy(color = color_53565A)
            )
        }

        val statusColor = rememberStatusColor(grievance.status)
        val context = LocalContext.current
        // Building one annotated string lets only the status name take statusColor while the
        // "Status: " label keeps the gray style. A null status is passed to the title lookup as an
        // empty string.
        val fullText = buildAnnotatedString {
            append(
                stringResource(com.cysaria.services.R.string.sv_status_list) + ": "
            )

            withStyle(
                style = SpanStyle(color = statusColor)
            ) {
                append(FilterGrievanceStatus.getLocalizedTitle(context,grievance.status ?: ""))
            }
        }
        Text(
            text = fullText,
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.End,
            style = contentTextStyle.copy(color = color_53565A)
        )

    }
}

@Composable
fun rememberStatusColor(backendStatus: String?): Color {
    // The lookup runs again only when backendStatus changes. When fromBackendStatus yields null,
    // the color falls back to black.
    return remember(backendStatus) {
        FilterGrievanceStatus.fromBackendStatus(backendStatus)?.color
            ?: color_black
    }
}

@PreviewLightDark
@Composable
private fun PreviewDisputeItem() {
    val labelTextStyle = RtaOneTheme.typography.bodyRegular.copy(
        fontSize = 12.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )
    // The preview renders only the status row, using the sample dummyFineDetail and a regular 12sp
    // style.
    ItemGrievanceStatusBadgeRow(
        grievance = dummyFineDetail,
        contentTextStyle = labelTextStyle
    )
}
