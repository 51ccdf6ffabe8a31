/*
 * Wraps CommonScreen with the driver experience certificate title, an info icon in the toolbar and
 * a service info bottom sheet. Local state is set to true by the toolbar icon and back to false by
 * the sheet's close callback, so this screen, not its callers, controls whether the sheet shows.
 * Error, loader and retry inputs pass straight through to CommonScreen. Two previews show the step
 * title with the identity verification flag on and off.
 */
package unnamed

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.cysaria.common.R
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet

/**
 * Passing null for either optional callback gives the same no-op as leaving out the argument,
 * because the call below replaces null with an empty lambda.
 */
@Composable
fun DriverExperienceCertificateCommonScreen(
    stepTitle: String?,
    onClickBackButton: () -> Unit,
    isIdentityVerificationStep: Boolean = false,
    isShowErrorBottomSheet: Boolean = false,
    onResetIsShowErrorBottomSheet: (() -> Unit)? = {},
    isShowErrorLayout: Boolean = false,
    onRetryButtonClicked: (() -> Unit)? = {},
    errorEntity: ErrorEntity? = null,
    showLoader: Boolean = false,
    content: @Composable BoxScope.() -> Unit
) {
    // Kept across recompositions with remember but not saved, so the sheet starts hidden again
    // whenever this composable re-enters composition.
    val showServiceInfoBottomSheet = remember { mutableStateOf(false) }

    CommonScreen(
        screenTitle = stringResource(id = R.string.title_driver_experience_certificate),
        stepTitle = stepTitle,
        toolbarEndIcon = R.drawable.ic_info_with_background,
        onToolbarEndIconClicked = {
            showServiceInfoBottomSheet.value = true
        },
        onClickBackButton = onClickBackButton,
        isShowErrorBottomSheet = isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet ?: {},
        isShowErrorLayout = isShowErrorLayout,
        onRetryButtonClicked = onRetryButtonClicked ?: {},
        errorEntity = errorEntity,
        isShowContentTopRoundedCornerElevation = isIdentityVerificationStep,
        otherBottomSheetContent = {
            ServiceInfoBottomSheet(
                infoSheetType = InfoSheetType.DriverExperienceCertificate,
                isSheetVisible = showServiceInfoBottomSheet.value
            ) {
                // Resetting to false matters: if the flag stayed true, the next icon tap would
                // write the same value and change no state.
                showServiceInfoBottomSheet.value = false
            }
        },
        showLoader = showLoader,
        content = content
    )
}

/**
 * Preview of the identity verification variant, with elevated rounded content corners.
 */
@Composable
private fun DriverExperienceCertificateCommonScreen_Preview() {
    DriverExperienceCertificateCommonScreen(
        stepTitle = "Identity Verification",
        onClickBackButton = {},
        isIdentityVerificationStep = true,
        content = {}
    )
}

/**
 * Preview of the same screen with the flag false, so the content has no top-corner elevation.
 */
@Composable
private fun DriverExperienceCertificateCommonScreen_Preview1() {
    DriverExperienceCertificateCommonScreen(
        stepTitle = "License Information",
        onClickBackButton = {},
        isIdentityVerificationStep = false,
        content = {}
    )
}
