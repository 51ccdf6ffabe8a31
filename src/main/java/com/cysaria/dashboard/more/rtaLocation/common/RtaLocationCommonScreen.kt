/*
 * Builds the shared scaffold for the location screens by passing fixed styling, a map/list toggle
 * and an optional service info sheet into CommonScreen, with the caller's content shown inside.
 * The one piece of local state, showServiceInfoBottomSheet, is set by the info button and cleared
 * by the sheet's close action. The showContent flag is passed to CommonScreen as
 * showFullScreenProgress.
 */
package com.cysaria.dashboard.more.rtaLocation.common

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.cysaria.common.R
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet

/**
 * The default title is read with stringResource during composition, so it follows the current
 * locale. The nullable callbacks default to empty lambdas rather than null, so taps do nothing
 * unless a caller passes one, except that the info button also opens the sheet when
 * infoSheetType is set.
 */
@Composable
fun RtaLocationCommonScreen(
    showTopBar: Boolean = false,
    title: String? = stringResource(R.string.loc_title),
    subtitle: String? = null,
    onClickBackButton: () -> Unit,
    showInfoButton: Boolean = false,
    onClickInfoButton: (() -> Unit)? = {},
    showRightAction: Boolean = false,
    onClickRightAction: (() -> Unit)? = {},
    error: ErrorEntity? = null,
    infoSheetType: InfoSheetType? = null,
    onMapClicked: (() -> Unit)? = {},
    onListClicked: (() -> Unit)? = {},
    isListMode: Boolean,
    showContent: Boolean = false,
    content: @Composable BoxScope.() -> Unit
) {
    // Kept with remember so the open/closed state of the sheet lasts across recompositions. It
    // only becomes true when infoSheetType is non-null.
    var showServiceInfoBottomSheet by remember { mutableStateOf(false) }

    // onMapClicked is reached two ways: through the first action icon and through toggle index 0.
    // The info click sets the sheet flag before it calls the caller's callback. The toggle lambda
    // is remembered on both click callbacks, so it is rebuilt only when one of them changes.
    // isListMode true selects index 1.
    CommonScreen(
        title = title,
        subtitle = subtitle,
        showTopBar = showTopBar,
        action1Image = R.drawable.ic_map_view,
        onClickAction1Button = onMapClicked,
        topBarBackGroundColor = Color.Transparent,
        onClickBackButton = onClickBackButton,
        screenBackGroundColor = color_F6F6F6,
        showInfoButton = showInfoButton,
        showRightAction = showRightAction,
        onClickRightAction = onClickRightAction,
        onClickInfoButton = {
            if (infoSheetType != null) showServiceInfoBottomSheet = true
            onClickInfoButton?.invoke()
        },
        error = error,
        topCenterContent = {
            // Option 0 is the map view, option 1 the list view
            val onToggle: (Int) -> Unit = remember(onMapClicked, onListClicked) {
                { idx: Int -> if (idx == 0) onMapClicked?.invoke() else onListClicked?.invoke() }
            }

            TwoOptionToggle(
                R.drawable.ic_map_view,
                R.drawable.ic_list_iew,
                if (isListMode) 1 else 0,
                onToggle
            )
        },
        showScreenBackGround = false,
        showFullScreenProgress = showContent,
        bottomSheetContent = {

            infoSheetType?.let {
                // The sheet is composed only when infoSheetType is set, and the show flag controls
                // whether it is visible. Resetting the flag on close lets the next info tap open
                // it again.
                ServiceInfoBottomSheet(
                    infoSheetType = it,
                    show = showServiceInfoBottomSheet,
                    onCloseClick = {
                        showServiceInfoBottomSheet = false
                    }
                )
            }
        },
        content = content
    )
}

/**
 * Preview of map mode (index 0) with the Fines sheet type, using the default title from resources.
 */
@Composable
@Preview
private fun Preview_RtaLocationCommonScreen_AllIcons() {
    RtaLocationCommonScreen(
        showTopBar = false,
        subtitle = null,
        onClickBackButton = {},
        showInfoButton = false,
        onClickInfoButton = {},
        showRightAction = false,
        error = null,
        infoSheetType = InfoSheetType.Fines,
        onMapClicked = {},
        isListMode = false,
        showContent = false
    ) {
    }
}

/**
 * Preview of list mode (index 1) with no sheet type, so an info tap would only run the empty
 * callback.
 */
@Composable
@Preview
private fun Preview_RtaLocationCommonScreen_Minimal() {
    RtaLocationCommonScreen(
        showTopBar = false,
        subtitle = null,
        onClickBackButton = {},
        showInfoButton = false,
        onClickInfoButton = {},
        showRightAction = false,
        error = null,
        infoSheetType = null,
        isListMode = true,
        showContent = false
    ) {
    }
}
