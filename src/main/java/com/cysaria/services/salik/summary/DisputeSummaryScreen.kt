/*
 * Shows a read-only summary of a toll dispute before it is submitted, with a Submit button at the
 * end. DisputeSummaryScreen gets a Hilt view model, passes it the NavController and the
 * DisputeSummaryBundle from the previous back-stack entry, and then draws whatever its uiState
 * holds. SummaryContent lays out a customer card, then a dispute-detail card, then the Submit
 * button. DisputeDetailSection builds one PaidSection per violation, then shows the optional
 * comment and attachments. Each piece is rebuilt from its parameters on every recomposition and
 * keeps no state of its own.
 */
package com.cysaria.services.salik.summary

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.document.AttachmentGridPreviewSection
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentSizeUnit
import com.cysaria.common.components.document.AttachmentsExtra
import com.cysaria.common.components.document.DynamicAttachmentExtra
import com.cysaria.common.ui.theme.Color_F6F6F6
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.hideKeyboard
import com.cysaria.services.R
import com.cysaria.services.dao.violation.DisputeReason
import com.cysaria.services.dao.violation.Violation
import com.cysaria.services.salik.activeTag.components.GeneralErrorBottomSheet
import com.cysaria.services.salik.createDispute.CustomerDetailBundle
import com.cysaria.services.salik.violations.InfoRow

@Composable
fun DisputeSummaryScreen(
    navController: NavController
) {
    // hiltViewModel scopes the instance to the current navigation destination, so recompositions
    // and configuration changes get the same DisputeSummaryViewModel back.
    val viewModel = hiltViewModel<DisputeSummaryViewModel>()
    val state by viewModel.uiState.collectAsState()
    // The bundle comes from the savedStateHandle of the previous back-stack entry under the key
    // "summaryBundle". If there is no previous entry, no handle or no value under that key, the
    // safe calls pass null to setController instead of throwing.
    LaunchedEffectOneTime(Unit, true) {
        navController.apply {
            viewModel.setController(
                this,
                previousBackStackEntry?.savedStateHandle?.get<DisputeSummaryBundle?>(
                    "summaryBundle"
                )
            )
        }
    }
    // While the flag is set, the keyboard is hidden and the error sheet is shown on every
    // recomposition. Dismissing the sheet calls resetRemoteErrorState, which is the only path here
    // back to the plain screen.
    if (state.isDisplayErrorSheet) {
        hideKeyboard()
        GeneralErrorBottomSheet(
            state.errorMessage,
            viewModel::resetRemoteErrorState
        )
    }
    // The top bar's back icon only pops the back stack. Nothing on this screen is saved before
    // leaving.
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(R.string.sv_activate_tag),
                leftIcon = com.cysaria.common.R.drawable.ic_back,
                onNavigationUp = { navController.popBackStack() },
            )
        },
        containerColor = Color_F6F6F6
    ) { contentPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
        ) {
            // The loader is driven by state.isLoading, so the content is wrapped in the loader
            // whenever the view model reports a request in progress.
            CustomLoaderComponent(showLoader = state.isLoading) {
                // SummaryScreenContent returns a composable lambda, and the trailing () calls it
                // right away. It gets the uiState as a State, not the unwrapped value read above.
                SummaryScreenContent(viewModel, viewModel.uiState.collectAsState())()
            }
        }
    }
}


/**
 * Every parameter has a default, so the preview can call it with no arguments. A null customer or
 * bundle just leaves those fields empty.
 */
@Composable
internal fun SummaryContent(
    onClick: () -> Unit = {},
    customerDetails: CustomerDetailBundle? = null,
    violationList: List<Violation> = listOf(),
    disputeBundle: DisputeSummaryBundle? = null
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 18.dp)
            .wrapContentHeight(),
        shape = RoundedCornerShape(
            topStart = 12.dp, topEnd = 12.dp
        )
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The two inner columns share the card's height at 0.85 to 0.15 through weight. Only
            // this upper part scrolls, so the button area stays below the details.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.85f)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.sv_check_details),
                    modifier = Modifier.padding(top = 0.dp),
                    style = RtaOneTheme.typography.body2Bold,
                    fontSize = 16.sp,
                )

                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                        .wrapContentHeight(),
                    shape = RoundedCornerShape(6.dp),
                ) {
                    SummaryCustomerCard(customerDetails, disputeBundle = disputeBundle)
                }
                // A missing bundle becomes an empty reason list, an empty comment and an empty
                // attachment list. Each of those sections then hides itself instead of failing on
                // null.
                DisputeDetailSection(
                    violationList,
                    disputeBundle?.selectedDisputeReasonList.orEmpty(),
                    disputeBundle?.comment.orEmpty(),
                    disputeBundle?.attachmentList ?: kotlin.collections.ArrayList()
                )
            }

            // The lower 15% holds only the Submit button. Its action is whatever the caller passed
            // as onClick, and the button is always enabled.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.15f),
                verticalArrangement = Arrangement.Center
            ) {
                Box(modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp)) {
                    RtaOneTextButton(
                        data = PrimaryButton(
                            onClick = onClick,
                            text = stringResource(id = com.cysaria.common.R.string.common_submit),
                            enabled = true
                        ),
                    )
                }

            }
        }


    }
}

/**
 * Violations and dispute reasons are matched by position, so reason i belongs to violation i.
 */
@Composable
private fun DisputeDetailSection(
    violationList: List<Violation> = listOf(),
    selectedDisputeReasonList: List<DisputeReason> = listOf(),
    comment: String,
    attachmentList: List<AttachmentInfo>
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 18.dp)
            .wrapContentHeight(),
        shape = RoundedCornerShape(6.dp),
    ) {
        Column {
            Box(
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .height(height = 48.dp)
                    .fillMaxWidth()
                    .clip(
                        shape = RoundedCornerShape(
                            topStart = 6.dp,
                            topEnd = 6.dp
                        )
                    )
                    .background(Color_F6F6F6),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = stringResource(R.string.sv_dispute_detail),
                    style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp),
                    modifier = Modifier.padding(start = 12.dp)
                )
            }
            // With no violations, only the header bar is drawn before the optional comment and
            // attachments.
            if (violationList.isNotEmpty()) {
                // getOrNull keeps a shorter reason list from throwing. For example, with 3
                // violations and 2 reasons, the third PaidSection gets null and shows an empty
                // reason value.
                violationList.forEachIndexed { index, violation ->
                    PaidSection(violation, selectedDisputeReasonList.getOrNull(index))
                }
            }
            // The comment heading and text appear only when the bundle carries a non-empty
            // comment.
            if (comment.isNotEmpty()) {
                Text(
                    text = stringResource(R.string.sv_additional_comments),
                    style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 12.sp),
                    modifier = Modifier.padding(start = 14.dp, top = 16.dp)
                )
                Text(
                    text = comment,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                    color = RtaOneTheme.colors.pureBlackColor,
                    modifier = Modifier.padding(start = 13.dp, top = 8.dp),
                    textAlign = TextAlign.Start
                )
            }
            // The supporting-documents heading and grid are skipped when there are no attachments.
            if (attachmentList.isNotEmpty()) {
                Text(
                    text = stringResource(R.string.sv_supporting_docs),
                    style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 12.sp),
                    modifier = Modifier.padding(start = 14.dp, top = 16.dp)
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, top = 16.dp, end = 10.dp),
                ) {
                    AttachmentGridPreviewSection(
                        attachments = attachmentList,
                        extra = AttachmentsExtra(
                            // one preview-only extra per attachment
                            dynamicAttachmentExtraList = attachmentList.map {
                                // Each extra has a blank initial name and a 300 KB size limit.
                                // Because one is created per attachment, the extras list is always
                                // the same length as the attachments list.
                                DynamicAttachmentExtra(
                                    initialAttachmentName = "",
                                    maxFileSize = 300,
                                    attachmentUnit = AttachmentSizeUnit.KB
                                )
                            },
                            gridColumnCount = 3
                        )
                    )
                }

            }
            // This spacer always ends the card, whichever optional sections were drawn above it.
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

/**
 * Lays out one violation as a title line followed by rows for creation date, trip date, gate,
 * amount, acceptance date and dispute reason, with 12 dp spacers between them.
 */
@Composable
private fun PaidSection(violation: Violation, reason: DisputeReason? = null) {
    Column(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)

    ) {
        // The title joins the paid or not-paid label with the ticket number after ": ". A paid
        // violation with ticket 123, for example, reads as the paid string followed by ": 123".
        Text(
            text = stringResource(if (violation.paid) R.string.sv_paid else R.string.sv_not_paid) + ": ${violation.ticketNumber}",
            style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp),
            modifier = Modifier.padding(start = 0.dp, top = 0.dp)
        )
        Spacer(modifier = Modifier.height(12.dp))
        // An empty date string is shown as blank without calling formatTime. Only non-empty dates
        // are formatted.
        InfoRow(
            title = stringResource(id = R.string.sv_create_date),
            value = if (violation.creationDate.isEmpty()) "" else violation.formatTime(violation.creationDate)
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Every asterisk is removed from the trip-date label before it is displayed.
        InfoRow(
            title = stringResource(id = R.string.sv_trip_date).replace("*", ""),
            value = if (violation.violationDate.isEmpty()) "" else violation.formatTime(violation.violationDate)
        )
        Spacer(modifier = Modifier.height(12.dp))
        InfoRow(
            title = stringResource(id = R.string.sv_toll_gate),
            value = violation.gate
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The shared amount label has its colons removed, since InfoRow supplies its own title
        // layout. The amount is shown through toString with no currency formatting.
        InfoRow(
            title = stringResource(id = com.cysaria.common.R.string.common_nol_amount_text).replace(":", ""),
            value = violation.amount.toString()
        )
        Spacer(modifier = Modifier.height(12.dp))
        InfoRow(
            title = stringResource(id = R.string.sv_acceptance_date),
            value = if (violation.acceptanceDate.isEmpty()) "" else violation.formatTime(violation.acceptanceDate)
        )
        Spacer(modifier = Modifier.height(12.dp))
        // A null reason, or a missing description, gives an empty value instead of null.
        InfoRow(title = stringResource(id = R.string.sv_reason), value = reason?.reasonDescription.orEmpty()
            )
    }
}

/**
 * The preview uses all defaults, so it shows the heading, an empty customer card, the
 * dispute-detail header bar and a Submit button that does nothing.
 */
@Preview
@Composable
private fun PreviewSummaryContent() {
    SummaryContent()
}
