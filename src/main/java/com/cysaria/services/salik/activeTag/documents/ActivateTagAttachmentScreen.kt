/*
 * Builds the tag-activation step where the user attaches supporting documents, or is told none are
 * needed, before moving on to review. ActivateTagAttachmentScreen reads the view model's uiState
 * and passes plain values and callbacks down to SupportingDocsContent, which draws the top bar,
 * progress bar, card and loader. CardLayout picks the upload grid or the no-documents message from
 * the attachment count in the config response. Files the user picks flow back up through
 * onCallBackList into the view model, and their count decides whether Next is enabled. An error
 * bottom sheet is layered on top while the view model's error flag is true, and dismissing it
 * resets that flag.
 */
package com.cysaria.services.salik.activeTag.documents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.document.AttachmentGridSection
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentSizeUnit
import com.cysaria.common.components.document.AttachmentsExtra
import com.cysaria.common.components.document.DynamicAttachmentExtra
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.generateLoremIpsum
import com.cysaria.services.R
import com.cysaria.services.navigation.tag_activation.TollPrerequisiteScreenRoute.activeTagSharedViewModel
import com.cysaria.services.salik.activeTag.ActiveTagSharedViewModel
import com.cysaria.services.salik.activeTag.components.GeneralErrorBottomSheet
import com.cysaria.services.salik.activeTag.components.GetTopBarTitle
import com.cysaria.services.salik.activeTag.profileDetails.ProfileTitle

@Composable
fun ActivateTagAttachmentScreen(
    navController: NavController,
    viewModel: ActiveTagSupportingDocVM = hiltViewModel(),
    activeViewmodel: ActiveTagSharedViewModel = navController.activeTagSharedViewModel()
) {
    // The effect is keyed on Unit, so the key never changes between recompositions; it hands the
    // view model the nav controller and the shared tag view model.
    LaunchedEffectOneTime(Unit) {
        viewModel.setController(navController, activeViewmodel)
    }
    // LocalContext can only be read inside a composable, so it is captured here and then used
    // later inside the click lambda.
    val context = LocalContext.current
    // A missing config response gives an attachment count of 0, which shows the no-documents
    // layout and enables Next. Only entries whose file is non-null are counted as attached, so
    // empty slots in documentList do not unlock Next.
    SupportingDocsContent(
        onClick = {
            viewModel.navigateToReviewDetails(context)
        },
        onNavigateUp = { navController.navigateUp() },
        isLoading = viewModel.uiState.isLoading.value,
        onCallBackList = viewModel::onCallBackList,
        attachmentsCount = viewModel.uiState.attachmentConfigResponse.value?.numberOfAttachments ?: 0,
        attachmentListSize = viewModel.uiState.documentList.value.count { it.file != null }
    )
    // Comparing with true means a null flag is treated the same as false. The dismiss callback
    // clears the flag, which removes the sheet on the next recomposition.
    if (viewModel.uiState.isShowErrorMessage.value == true) {
        GeneralErrorBottomSheet(
            viewModel.uiState.errorEntity.value?.errorMessage.toString(),
        ) {
            viewModel.resetIsShowErrorBottomSheet()
        }
    }
}

@Composable
private fun SupportingDocsContent(
    onClick: () -> Unit, onNavigateUp: () -> Unit,
    isGuestFlow: Boolean = true,
    isLoading: Boolean = false,
    onCallBackList: (List<AttachmentInfo>) -> Unit,
    attachmentsCount: Int,
    attachmentListSize: Int,
) {
    // The callers here never pass isGuestFlow, so it keeps its default of true and the bar shows 6
    // steps. remember has no keys, so this value and the next-step title are computed once for the
    // life of this composition.
    val totalSteps = remember { derivedStateOf { if (isGuestFlow) 6 else 4 } }
    val nextStep = remember { derivedStateOf { R.string.sv_check_details } }
    Scaffold(
        topBar =
            {
                RTATopAppbarWithLeftIcon(
                    title = GetTopBarTitle(isGuestFlow),
                    leftIcon = com.cysaria.common.R.drawable.ic_back,
                    onNavigationUp = onNavigateUp
                )
            },
        containerColor = color_F6F6F6
    ) { paddingValues ->
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)) {
            Column(modifier = Modifier.fillMaxSize()) {
                // The current step is fixed at 5 whichever step total is used.
                RtaOneStepsProgressBar(
                    modifier = Modifier
                        .padding(start = 14.dp, end = 14.dp, top = 22.dp)
                        .fillMaxWidth(),
                    numberOfSteps = totalSteps.value,
                    currentStep = 5,
                    nextStepTitle = stringResource(nextStep.value)
                )
                // Arguments are passed by position, so they must stay in the same order as
                // CardLayout's parameters.
                CardLayout(
                    onClick, onNavigateUp, onCallBackList, attachmentsCount, attachmentListSize
                )
            }
            // The loader is drawn after the Column inside the same Box, so it sits on top of the
            // content while isLoading is true.
            AppLoaderLayout(isLoading = isLoading)
        }
    }
}

@Composable
private fun CardLayout(
    onClick: () -> Unit = {},
    onNavigateUp: () -> Unit = {},
    onCallBackList: (List<AttachmentInfo>) -> Unit,
    attachmentsCount: Int,
    attachmentListSize: Int,
) {
    // Keying on attachmentsCount recomputes the flag when the count changes, for example from 0 to
    // 3 once the config arrives. Using rememberSaveable keeps the value across configuration
    // changes.
    val isShowDocs = rememberSaveable(attachmentsCount) {
        attachmentsCount != 0
    }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 16.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        colors = CardDefaults.cardColors(pure_white_color)
    ) {
        Column {
            // The weights 0.85 and 0.15 split the card's height between the document area and the
            // button row.
            Column(
                modifier = Modifier
                    .weight(0.85f)
            ) {
                ProfileTitle(str = stringResource(id = R.string.sta_req_docs))
                if (isShowDocs) {
                    Column {
                        SupportedDoc(onCallBackList, attachmentsCount)
                    }
                    // Inside the weighted column, this spacer takes up the height left below the
                    // upload card, so the button row stays at the bottom.
                    Spacer(Modifier.weight(1f))
                } else {
                    Column(
                        modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center
                    ) {
                        NoDocRequiredLayout()
                    }
                }
            }
            Box(
                modifier = Modifier
                    .weight(
                        0.15f
                    )
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 20.dp)
            ) {
                // Next is enabled when no documents are required or when at least one file is
                // attached. With a count of 3 and one file it is enabled; with a count of 3 and no
                // files it is disabled.
                ActionButtonsRow(
                    onActionDone = onClick,
                    actionDoneLabel = stringResource(com.cysaria.common.R.string.common_next),
                    isActionDoneEnable = attachmentsCount == 0 || attachmentListSize != 0,
                    cancelActionLabel = stringResource(com.cysaria.common.R.string.common_previous),
                    onCancel = onNavigateUp
                )
            }
        }
    }

}

@Composable
private fun NoDocRequiredLayout() {
    Column(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // An unspecified tint keeps the drawable's own colours instead of applying the content
        // colour.
        Icon(
            painter = painterResource(id = com.cysaria.common.R.drawable.alert_info_icon),
            contentDescription = generateLoremIpsum(2),
            modifier = Modifier
                .wrapContentSize()
                .padding(end = 6.dp),
            tint = Color.Unspecified
        )
        // The wide horizontal padding of 90 dp narrows the message so it wraps into a short
        // centred block.
        Text(
            text = stringResource(id = R.string.sta_no_docs_req),
            modifier = Modifier.padding(horizontal = 90.dp, vertical = 10.dp),
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.semiBoldHeading.copy(
                color = color_53565A, fontSize = 14.sp

            )
        )
    }
}

@Composable
private fun SupportedDoc(
    onCallBackList: (List<AttachmentInfo>) -> Unit,
    attachmentsCount: Int,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 18.dp, end = 12.dp)
            .wrapContentHeight(),
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(pure_white_color),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 1.dp)
    ) {
        // The column scrolls on its own, so a large grid of slots can still be reached inside the
        // weighted area.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            Box(
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .height(48.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topEnd = 6.dp, topStart = 6.dp))
                    .background(color_F6F6F6), contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = stringResource(id = R.string.sta_upload_docs),
                    modifier = Modifier.padding(start = 12.dp),
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
            ) {
                // The list is rebuilt on every recomposition of this Box, with one slot for each
                // required attachment. For example, a count of 2 gives ids "0" and "1", each with
                // an empty name and a 1 MB limit.
                val dynamicAttachmentExtra = mutableListOf<DynamicAttachmentExtra>()
                repeat(attachmentsCount) {
                    dynamicAttachmentExtra.add(
                        DynamicAttachmentExtra(
                            id = it.toString(),
                            initialAttachmentName = "",
                            maxFileSize = 1,
                            attachmentUnit = AttachmentSizeUnit.MB
                        )
                    )
                }

                // The third guidance note inserts the attachment count into its resource string
                // with String.format. The slots are laid out in a grid of two columns.
                AttachmentGridSection(
                    extra = AttachmentsExtra(
                        dynamicAttachmentExtraList = dynamicAttachmentExtra,
                        guidanceNotesList = listOf(
                            stringResource(id = R.string.sta_file_formates),
                            stringResource(id = R.string.sta_file_size_should),
                            String.format(
                                stringResource(id = R.string.sta_file_size_uploaded),
                                attachmentsCount.toString()
                            )
                        ),
                        gridColumnCount = 2
                    ),
                    onCallBackList = onCallBackList
                )
            }
        }
    }
}

/**
 * With an attachment count of 0, the preview shows the no-documents layout and an enabled Next
 * button.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewSupportingAttachmentScreen() {
    SupportingDocsContent(
        onClick = {},
        onNavigateUp = {},
        onCallBackList = {},
        attachmentsCount = 0,
        attachmentListSize = 0
    )
}
