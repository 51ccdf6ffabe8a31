/*
 * Wraps CommonScreen with fixed vehicle-registration styling and an info button, passing error,
 * loader and content parameters straight through. A remembered flag links the toolbar's end icon
 * to the service info bottom sheet: tapping the icon sets it true and dismissing the sheet sets it
 * false. Callers' own bottom sheets are placed after the service info sheet inside the same slot.
 */
package unnamed

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet
import com.cysaria.vldl.R

@Composable
fun VehicleRegistrationCommonScreen(
    stepTitle: String,
    screenTitle: String = stringResource(id = R.string.vr_title),
    onClickBackButton: () -> Unit,
    isIdentityVerificationStep: Boolean = false,
    isShowErrorBottomSheet: Boolean = false,
    onResetIsShowErrorBottomSheet: () -> Unit = {},
    isShowErrorLayout: Boolean = false,
    onRetryButtonClicked: () -> Unit = {},
    errorEntity: ErrorEntity? = null,
    showLoader: Boolean = false,
    otherBottomSheetContent: @Composable (BoxScope) -> Unit = {},
    content: @Composable (BoxScope) -> Unit,
) {
    // Kept across recompositions so the sheet stays open until dismissed; it starts false so the
    // sheet is hidden on first display.
    var showServiceInfoBottomSheet by remember { mutableStateOf(false) }

    CommonScreen(
        screenTitle = screenTitle,
        stepTitle = stepTitle,
        toolbarEndIcon = com.cysaria.common.R.drawable.ic_info_with_background,
        onToolbarEndIconClicked = { showServiceInfoBottomSheet = true },
        toolbarBackgroundColor = Color.White,
        onClickBackButton = onClickBackButton,
        containerColor = color_F6F6F6,
        isShowErrorBottomSheet = isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        isShowErrorLayout = isShowErrorLayout,
        onRetryButtonClicked = onRetryButtonClicked,
        errorEntity = errorEntity,
        showLoader = showLoader,
        otherBottomSheetContent = {
            ServiceInfoBottomSheet(
                infoSheetType = InfoSheetType.VehicleRegistration,
                isSheetVisible = showServiceInfoBottomSheet,
                onSheetDismissed = { showServiceInfoBottomSheet = false },
            )
            otherBottomSheetContent(this)
        },
        content = content,
    )
}

/**
 * Renders the screen with default titles, no error state and empty content for the design-time
 * preview.
 */
@Preview(showBackground = true)
@Composable
private fun VehicleRegistrationCommonScreen_Preview() {
    VehicleRegistrationCommonScreen(
        stepTitle = "Vehicle Registration",
        onClickBackButton = {},
        isIdentityVerificationStep = false,
        content = { },
    )
}
