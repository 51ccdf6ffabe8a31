/*
 * Wraps CommonScreen with a fixed learning-permit title and an info icon in the toolbar that opens
 * a service info bottom sheet. The caller's step title, back action, error flags, error entity and
 * loader flag pass through to CommonScreen unchanged, along with the body content. The only state
 * held here is whether the info sheet is visible: the toolbar icon sets it to true and dismissing
 * the sheet sets it back to false.
 */
package unnamed

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.cysaria.common.R
import com.cysaria.common.components.buttons.RtaOnePreviews
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet

/**
 * The identity verification flag only controls the content's top rounded-corner elevation, and
 * every error callback defaults to a no-op.
 */
@Composable
fun DrivingLearningPermitsCommonScreen(
    stepTitle: String,
    onClickBackButton: () -> Unit,
    isIdentityVerificationStep: Boolean = false,
    isShowErrorBottomSheet: Boolean = false,
    onResetIsShowErrorBottomSheet: () -> Unit = {},
    isShowErrorLayout: Boolean = false,
    onRetryButtonClicked: () -> Unit = {},
    errorEntity: ErrorEntity? = null,
    showLoader: Boolean = false,
    content: @Composable BoxScope.() -> Unit
) {
    // Kept across recompositions but reset when the screen leaves composition, so the info sheet
    // starts hidden on each fresh entry.
    val showServiceInfoBottomSheet = remember { mutableStateOf(false) }

    // The toolbar and dismiss lambdas are remembered against the same state holder, so each keeps
    // one instance across recompositions.
    CommonScreen(
        screenTitle = stringResource(id = R.string.title_renew_learning_permit),
        stepTitle = stepTitle,
        toolbarEndIcon = R.drawable.ic_info_with_background,
        onToolbarEndIconClicked = remember(showServiceInfoBottomSheet) {
            { showServiceInfoBottomSheet.value = true }
        },
        onClickBackButton = onClickBackButton,
        isShowErrorBottomSheet = isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        isShowErrorLayout = isShowErrorLayout,
        onRetryButtonClicked = onRetryButtonClicked,
        errorEntity = errorEntity,
        isShowContentTopRoundedCornerElevation = isIdentityVerificationStep,
        showLoader = showLoader,
        otherBottomSheetContent = {
            ServiceInfoBottomSheet(
                infoSheetType = InfoSheetType.DriverLearningPermit,
                isSheetVisible = showServiceInfoBottomSheet.value,
                onSheetDismissed = remember(showServiceInfoBottomSheet) {
                    { showServiceInfoBottomSheet.value = false }
                },
            )
        },
        content = content
    )
}

/**
 * Shows the identity verification styling with placeholder content.
 */
@RtaOnePreviews
@Composable
private fun DrivingLearningPermitsCommonScreen_Preview() {
    DrivingLearningPermitsCommonScreen(
        stepTitle = "Learning",
        onClickBackButton = {},
        isIdentityVerificationStep = true
    ) {
        Text("Content goes here")
    }
}
