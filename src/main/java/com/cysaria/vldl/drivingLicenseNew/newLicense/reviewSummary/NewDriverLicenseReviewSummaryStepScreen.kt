/*
 * Renders the review-summary step of a new driving license application. It shows the foreign
 * license attachments, a license info card and an undertaking checkbox, with proceed and back
 * buttons at the bottom. The stateful entry point gets the view model and collects its UI state.
 * It then triggers loading of the application info and builds callbacks that submit the
 * attachments and move on to the pending-status screen. Stateless composables below it render from
 * the screen extra plus that UI state, so the previews can drive the same layout with test data
 * and no view model.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.reviewSummary

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.DotsIndicator
import com.cysaria.common.components.GenericSingleContentWithTitleBottomSheet
import com.cysaria.common.components.RowTextItemWithWeights
import com.cysaria.common.components.buttons.BottomActionsHorizontalWithProceedAndBack
import com.cysaria.common.components.document.AttachmentDocumentPreview
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.pager.CommonHorizontalPager
import com.cysaria.common.components.pager.rememberPagerState
import com.cysaria.common.components.screen.CommonScreenCallbacks
import com.cysaria.common.components.termsAndCondition.TermsAndConditionsCheckBoxComponent
import com.cysaria.common.dao.vldl.driverLicense.RtaDriverLicenseCategoryResponse
import com.cysaria.common.dao.vldl.driverLicense.getRtaDriverLicenseCategoryResponseTestData
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.vldl.dao.driverLicenseNew.ShortDriverCustomerInfoModel
import com.cysaria.vldl.dao.driverLicenseNew.getShortDriverCustomerInfoModelTestData
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingInstituteInfoSummaryModel
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.getDrivingInstituteInfoSummaryModelTestData
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense.ForeignDrivingLicenseAttachmentsModel
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense.ForeignDrivingLicenseInfoSummaryModel
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense.getForeignDrivingLicenseAttachmentsModelTestData
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense.getForeignDrivingLicenseInfoSummaryModelTestData
import com.cysaria.vldl.drivingLicenseNew.newLicense.common.NewDriverLicenseCommonScreen
import com.cysaria.vldl.drivingLicenseNew.newLicense.pendingApplication.NewDrivingLicensePendingApplicationStatusScreenExtra
import com.cysaria.vldl.navigation.driverLicenseNew.NewDrivingLicensePendingApplicationStatusScreenRoute


/**
 * Stateful entry point that wires the view model and navigation into ScreenContent. The guest auth
 * and application reference number from the extra are passed to both the load call and the submit
 * call, and then on to the pending-status screen.
 */
@Composable
fun NewDriverLicenseReviewSummaryStepScreen(
    extra: NewDriverLicenseReviewSummaryStepScreenExtra,
    navController: NavController,
    onClickBackButton: () -> Unit,
) {
    // Obtained through Hilt from the current ViewModelStoreOwner, so recompositions of this screen
    // reuse the same instance.
    val viewModel: NewDriverLicenseReviewSummaryStepViewModel = hiltViewModel()
    // Each emission of the view model's state flow recomposes the screen with the new
    // NewDriverLicenseReviewSummaryStepUiState.
    val uiState: NewDriverLicenseReviewSummaryStepUiState by viewModel.uiState.collectAsState()

    // Requests the application info for this guest auth and reference number through a helper
    // meant to run the effect only once for the screen.
    LaunchedEffectOneTime {
        viewModel.callGetApplicationInfo(
            licensingAuth = extra.guestLicensingAuth,
            appReferenceNo = extra.appReferenceNo,
        )
    }

    // Rebuilt on every recomposition; it only forwards to the view model, the caller's back
    // handler and the navigation below.
    val callbacks = object : ScreenCallbacks {
        override val onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet
        override val onClickBackButton: () -> Unit = onClickBackButton
        // The institute summary is passed positionally after the named arguments. The trailing
        // lambda is handed to the view model, which decides when to run it.
        override val onClickNextButton: () -> Unit = {
            viewModel.callSubmitForeignDrivingLicenseAttachments(
                licensingAuth = extra.guestLicensingAuth,
                appReferenceNo = extra.appReferenceNo,
                extra.drivingInstituteInfoSummaryModel
            ) {
                // The parent back stack is popped first and the status route pushed afterwards, so
                // the status screen is added to the already-trimmed stack. It receives the same
                // auth and reference number.
                NavControllerUtils.popBackStackOfParent(navController)
                NewDrivingLicensePendingApplicationStatusScreenRoute.navigateTo(
                    navController,
                    NewDrivingLicensePendingApplicationStatusScreenExtra(
                        extra.guestLicensingAuth,
                        extra.appReferenceNo,
                    )
                )
            }
        }
    }

    ScreenContent(
        extra = extra,
        uiState = uiState,
        screenCallbacks = callbacks
    )
}

/**
 * Wraps the content in the shared new-license screen, which gets the toolbar title, the back
 * handler and commonUiState. It also gets the reset callback for its error bottom sheet. Being
 * stateless, it is also what the previews call.
 */
@Composable
private fun ScreenContent(
    extra: NewDriverLicenseReviewSummaryStepScreenExtra,
    uiState: NewDriverLicenseReviewSummaryStepUiState,
    screenCallbacks: ScreenCallbacks,
) = with(uiState) {
    NewDriverLicenseCommonScreen(
        title = stringResource(R.string.title_review_summary),
        isShowToolBar = true,
        onClickBackButton = screenCallbacks.onClickBackButton,
        state = commonUiState,
        onResetIsShowErrorBottomSheet = screenCallbacks.onResetIsShowErrorBottomSheet,
    ) {
        MainScreenContent(extra, uiState, screenCallbacks)
    }
}

/**
 * The nested with blocks expose members of both extra and state. Kotlin resolves an unqualified
 * name against state, the inner receiver, before extra.
 */
@Composable
private fun MainScreenContent(
    extra: NewDriverLicenseReviewSummaryStepScreenExtra,
    state: NewDriverLicenseReviewSummaryStepUiState,
    callbacks: ScreenCallbacks,
) = with(extra) {
    with(state) {

        Column(
            modifier = Modifier.padding(top = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) lets the scrolling section take all height left over. This keeps the
            // checkbox and the action buttons pinned below it instead of scrolling away.
            Column(
                Modifier
                    .weight(1f, fill = true)
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Skipped entirely when there are no attachments. Its top padding is zero because
                // it is the first item and the column already has 16 dp spacing.
                DocumentsPagerWithTitle(
                    attachments = foreignLicenseModel?.attachments,
                    R.string.existing_driving_license_title,
                    topPadding = 0.dp,
                )

                // Each single-document block renders nothing when its attachment is null, so
                // absent letters leave no empty title.
                DocumentWithTitle(
                    info = foreignLicenseModel?.attachments?.legalizedTranslationLetterAttachment,
                    R.string.label_legalized_translation_license
                )

                DocumentWithTitle(
                    info = foreignLicenseModel?.attachments?.embassyLetterAttachment,
                    R.string.label_embassy_letter_of_license
                )

                LicenseInfoSectionCard(
                    shortCustomerInfo = shortCustomerInfo,
                    foreignLicenseSummaryModel = foreignLicenseModel,
                    selectedRtaLicenseCategory = selectedRtaLicenseCategory,
                    drivingInstituteInfoSummaryModel = drivingInstituteInfoSummaryModel
                )

            }

            // The checkbox writes straight into the approveUndertake MutableState held in the UI
            // state, so anything reading that state sees the change without a separate callback.
            ApproveUndertakeCheckBoxAndLogic(
                approveUndertakeState = approveUndertake,
                shortCustomerInfo = shortCustomerInfo
            )

            // Enabling of the proceed button comes from isProceedButtonEnabled in the UI state. It
            // is not decided here.
            BottomActionsHorizontalWithProceedAndBack(
                isPositiveButtonEnabled = isProceedButtonEnabled,
                onClickBackButton = callbacks.onClickBackButton,
                onClickNextButton = callbacks.onClickNextButton,
            )
        }
    }
}

/**
 * Card of label/value rows. MyRowTextItem drops any row whose value is null or empty, so the card
 * shows only the fields that are known.
 */
@Composable
private fun LicenseInfoSectionCard(
    shortCustomerInfo: ShortDriverCustomerInfoModel,
    foreignLicenseSummaryModel: ForeignDrivingLicenseInfoSummaryModel?,
    selectedRtaLicenseCategory: RtaDriverLicenseCategoryResponse,
    drivingInstituteInfoSummaryModel: DrivingInstituteInfoSummaryModel
) {

    RtaCardWithTitle(
        modifier = Modifier.padding(vertical = 16.dp),
        title = stringResource(id = R.string.label_license_info)
    ) {
        MyRowTextItem(
            stringResource(id = R.string.label_sponsor),
            shortCustomerInfo.sponsor
        )

        MyRowTextItem(
            stringResource(id = R.string.label_profession),
            shortCustomerInfo.profession
        )

        MyRowTextItem(
            stringResource(id = R.string.label_driving_institute),
            drivingInstituteInfoSummaryModel.instituteName
        )

        MyRowTextItem(
            stringResource(id = R.string.label_license_category),
            selectedRtaLicenseCategory.name ?: ""
        )

        MyRowTextItem(
            stringResource(id = R.string.label_issuance_country),
            foreignLicenseSummaryModel?.issuanceCountry
        )

        MyRowTextItem(
            stringResource(id = R.string.label_issuance_state),
            foreignLicenseSummaryModel?.issuanceState
        )

        MyRowTextItem(
            stringResource(id = R.string.vehicle_details_category),
            remember(foreignLicenseSummaryModel) {
                foreignLicenseSummaryModel?.foreignLicenseCategories?.joinToString(", ")
            }
        )

        MyRowTextItem(
            stringResource(id = R.string.spr_nationality_change_owner_ship),
            shortCustomerInfo.nationality.countryName
        )

        // The validity row shows a fixed "valid" string whenever a foreign license model exists.
        // No dates are checked here.
        if (foreignLicenseSummaryModel != null) {
            MyRowTextItem(
                stringResource(id = R.string.label_validity),
                stringResource(id = R.string.common_valid)
            )
        }

        MyRowTextItem(
            stringResource(id = R.string.common_issue_date),
            foreignLicenseSummaryModel?.drivingLicenseIssueDate
        )
    }
}

/**
 * Two-page pager with the license front and back images, then a title and dots. Nothing is drawn
 * when attachments is null.
 */
@Composable
private fun DocumentsPagerWithTitle(
    attachments: ForeignDrivingLicenseAttachmentsModel?,
    @StringRes title: Int,
    topPadding: Dp = 12.dp,
) {
    if (attachments == null) return

    Column(
        Modifier.padding(top = topPadding),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        SubTitleText(title)
        // The page count of 2 matches the two branches below: page 0 shows the front and every
        // other index falls to the back image.
        val pagerState = rememberPagerState(2)
        CommonHorizontalPager(
            modifier = Modifier.fillMaxWidth(),
            state = pagerState,
        ) {
            if (it == 0) {
                AttachmentDocumentPreview(
                    attachmentInfo = attachments.licenseFrontImageAttachment
                )
            } else {
                AttachmentDocumentPreview(
                    attachmentInfo = attachments.licenseBackImageAttachment
                )
            }
        }

        // The dots read pageCount and currentPage from the same pager state, so the selected dot
        // follows swipes. With 2 pages, viewing the back highlights dot index 1.
        DotsIndicator(
            Modifier
                .wrapContentWidth()
                .padding(vertical = 0.dp)
                .align(alignment = Alignment.CenterHorizontally),
            totalDots = pagerState.pageCount,
            selectedIndex = pagerState.currentPage,
        )
    }
}

/**
 * Single titled attachment preview that returns early when the attachment info is null.
 */
@Composable
private fun DocumentWithTitle(
    info: AttachmentInfo?,
    @StringRes title: Int,
    topPadding: Dp = 12.dp,
) {
    if (info == null) return

    Column(
        Modifier.padding(top = topPadding),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        SubTitleText(title)
        AttachmentDocumentPreview(attachmentInfo = info)
    }
}

@Composable
private fun SubTitleText(
    @StringRes title: Int
) {
    // Resolves the resource id and draws it in the theme's bold subhead style shared by the
    // document titles.
    Text(text = stringResource(id = title), style = RtaOneTheme.typography.subheadBold)
}

/**
 * Row helper that emits nothing for a null or empty value. This single check is what hides every
 * missing field in the info card.
 */
@Composable
private fun MyRowTextItem(title: String, value: String?) {
    if (value.isNullOrEmpty()) return
    // Title weight 2/5 = 0.4 and value weight 0.5 are handed to RowTextItemWithWeights as given.
    RowTextItemWithWeights(
        title = title,
        value = value,
        titleWeight = 2f / 5f,
        valueWeight = 0.5f,
    )
}


/**
 * Owns the open/closed flag of the undertaking sheet locally. Tapping the terms text sets it to
 * true, and either close path sets it back to false.
 */
@Composable
private fun ApproveUndertakeCheckBoxAndLogic(
    approveUndertakeState: MutableState<Boolean>,
    shortCustomerInfo: ShortDriverCustomerInfoModel,
) {
    val isShowBottomSheet = remember { mutableStateOf(false) }
    TermsAndConditionsCheckBoxComponent(
        isChecked = approveUndertakeState.value,
        onTermsAndConditionsChecked = {
            approveUndertakeState.value = it
        },
        optionalText = stringResource(R.string.label_hereby_approve_text),
        onClickTermsAndConditionsText = { isShowBottomSheet.value = true },
    )

    ManageUndertakeBottomSheet(
        showBottomSheet = isShowBottomSheet.value,
        onDismiss = { isShowBottomSheet.value = false },
        name = shortCustomerInfo.fullName ?: "",
        emiratesId = shortCustomerInfo.emiratesId ?: "",
        emiratesExpiredDate = shortCustomerInfo.emiratesIdExpiryDate ?: ""
    )
}

/**
 * Both the close request and the dismiss go to the same onDismiss, so any way of closing resets
 * the flag owned by the caller.
 */
@Composable
private fun ManageUndertakeBottomSheet(
    showBottomSheet: Boolean,
    onDismiss: () -> Unit,
    name: String,
    emiratesId: String,
    emiratesExpiredDate: String,
) {
    GenericSingleContentWithTitleBottomSheet(
        showBottomSheet,
        onNeedClose = onDismiss,
        onDismiss = onDismiss,
        contentText = stringResource(
            id = R.string.undertake_text,
            name,
            emiratesId,
            emiratesExpiredDate
        ),
        title = stringResource(R.string.label_undertake),
        primaryButtonText = stringResource(id = com.cysaria.common.R.string.common_close),
        skipPartiallyExpanded = true
    )
}

/**
 * Preview data whose attachments come from the test helper called with two false flags.
 */
@Composable
private fun ScreenTest_Preview() {
    TestScreen(
        getForeignDrivingLicenseInfoSummaryModelTestData(
            drivingLicenseIssueDate = "2000-1-10",
            attachments = getForeignDrivingLicenseAttachmentsModelTestData(false, false)
        )
    )
}

/**
 * Same preview built with the helper's default attachments.
 */
@Composable
private fun ScreenTest_Attachments_Preview() {
    TestScreen(
        getForeignDrivingLicenseInfoSummaryModelTestData(
            drivingLicenseIssueDate = "2000-1-10",
        )
    )
}

/**
 * Calls the stateless ScreenContent directly with a null guest auth, an empty reference number,
 * the undertaking pre-checked and test callbacks. No view model or network is involved.
 */
@Composable
private fun TestScreen(model: ForeignDrivingLicenseInfoSummaryModel) {
    ScreenContent(
        extra = NewDriverLicenseReviewSummaryStepScreenExtra(
            guestLicensingAuth = null,
            appReferenceNo = "",
            shortCustomerInfo = getShortDriverCustomerInfoModelTestData(),
            foreignLicenseModel = model,
            selectedRtaLicenseCategory = getRtaDriverLicenseCategoryResponseTestData(),
            drivingInstituteInfoSummaryModel = getDrivingInstituteInfoSummaryModelTestData()
        ),
        uiState = NewDriverLicenseReviewSummaryStepUiState(
            approveUndertake = remember { mutableStateOf(true) }
        ),
        screenCallbacks = CommonScreenCallbacks.getTestScreenCallbacksInstance<ScreenCallbacks>()
    )
}
