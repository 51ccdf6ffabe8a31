/*
 * Shows the user which driving institute and branch they are leaving and which one they are moving
 * to, and submits the change when they proceed. The public composable gets a Hilt view model,
 * collects its UI state and puts the back, next and error-reset actions into one ScreenCallbacks
 * object. ScreenContent places the stateless main content inside the shared learning-permit screen
 * and hands that screen the common part of the state. The next action sends identifiers from the
 * extra to the view model, along with the caller's onClickNextButton, instead of navigating
 * directly.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.institute.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.cysaria.common.R
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.RowTextItem
import com.cysaria.common.components.buttons.BottomActionsHorizontalWithProceedAndBack
import com.cysaria.common.components.screen.CommonScreenCallbacks
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.getDrivingInstituteInfoSummaryModelTestData
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.common.ModifyLearningPermitCommonScreen

@Composable
fun ModifyDrivingInstitutePreviewScreen(
    extra: ModifyDrivingInstitutePreviewScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit
) {
    // The view model comes from the current ViewModelStoreOwner, so recompositions reuse the same
    // instance and its state.
    val model = hiltViewModel<ModifyDrivingInstitutePreviewViewModel>()
    // Each new emission of uiState triggers a recomposition, and the current value is passed down
    // to ScreenContent.
    val state = model.uiState.collectAsState()

    // Turning the caller's lambdas and the view-model functions into ScreenCallbacks lets the
    // content composables run without a view model, which the preview below relies on.
    val callbacks = object : ScreenCallbacks {
        override val onClickBackButton = onClickBackButton
        override val onResetIsShowErrorBottomSheet = model::resetIsShowErrorBottomSheet
        // Only the target institute's branch trade licence number is sent, together with the
        // licensing authority and application reference number. onClickNextButton goes to the view
        // model as an argument and is not called here.
        override val onClickNextButton =
            {
                model.callChangeDrivingInstituteSubmitDestinationBranch(
                    licensingAuth = extra.guestLicensingAuth,
                    appReferenceNo = extra.appReferenceNo,
                    branchTradeLicenseNo = extra.toDrivingInstitute.branchTradeLicenseNo,
                    onClickNextButton
                )
            }
    }
    ScreenContent(
        state = state.value,
        extra = extra,
        callbacks = callbacks
    )
}

@Composable
private fun ScreenContent(
    state: ModifyDrivingInstitutePreviewUiState,
    extra: ModifyDrivingInstitutePreviewScreenExtra,
    callbacks: ScreenCallbacks
) {

    // The shared screen receives only commonUiState and the reset callback from this screen's
    // state, and the preview cards are passed in as its content.
    ModifyLearningPermitCommonScreen(
        title = stringResource(R.string.label_driving_institute_will_be_changed),
        onClickBackButton = callbacks.onClickBackButton,
        state = state.commonUiState,
        onResetIsShowErrorBottomSheet = callbacks.onResetIsShowErrorBottomSheet,
        content = {
            MainScreenContent(
                extra = extra,
                callbacks = callbacks
            )
        }
    )
}

@Composable
private fun MainScreenContent(
    extra: ModifyDrivingInstitutePreviewScreenExtra,
    callbacks: ScreenCallbacks
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this scrolling column the height left over after the button row, so
        // only the cards scroll and the actions stay below them.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The "from" card shows the current institute and the "to" card shows the requested
            // one. Both read only names from the extra.
            CardInfo(
                title = stringResource(R.string.common_from_label),
                instituteName = extra.fromDrivingInstitute.instituteName,
                branchName = extra.fromDrivingInstitute.branchName
            )

            CardInfo(
                title = stringResource(R.string.common_to_label),
                instituteName = extra.toDrivingInstitute.instituteName,
                branchName = extra.toDrivingInstitute.branchName
            )
        }

        BottomActionsHorizontalWithProceedAndBack(
            true,
            onClickBackButton = callbacks.onClickBackButton,
            onClickNextButton = callbacks.onClickNextButton,
        )
    }
}

/**
 * Draws one titled card with two label/value rows. The labels come from string resources, and the
 * institute and branch names are shown exactly as given.
 */
@Composable
private fun CardInfo(
    title: String,
    instituteName: String,
    branchName: String
) {
    RtaCardWithTitle(
        title = title,
        content = {
            RowTextItem(
                title = stringResource(R.string.label_driving_institute),
                value = instituteName
            )
            RowTextItem(
                title = stringResource(R.string.label_branch),
                value = branchName
            )
        })
}

/**
 * Draws ScreenContent with a default UI state, test institute data, a null licensing authority and
 * an empty reference number. No view model is involved, and the callbacks come from the common
 * test helper.
 */
@Composable
private fun ScreenTest_Preview() {
    val state = ModifyDrivingInstitutePreviewUiState()
    val extra = ModifyDrivingInstitutePreviewScreenExtra(
        guestLicensingAuth = null,
        appReferenceNo = "",
        fromDrivingInstitute = getDrivingInstituteInfoSummaryModelTestData(),
        toDrivingInstitute = getDrivingInstituteInfoSummaryModelTestData(
            instituteName = "Emirates Driving Institute",
            branchName = "Al Qouz",
        )
    )

    ScreenContent(
        state = state,
        extra = extra,
        callbacks = CommonScreenCallbacks.getTestScreenCallbacksInstance<ScreenCallbacks>()
    )
}
