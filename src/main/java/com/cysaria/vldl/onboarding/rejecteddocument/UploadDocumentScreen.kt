/*
 * Drives the rejected-documents step from a Hilt view model. The onboarding extra seeds the view
 * model's state once, and uiState then supplies the document rows, the loading flag and whether
 * Submit is enabled. The rows sit in a lazy list that takes the spare height, with the optional
 * continue button and the cancel/submit row beneath it. Every button hands extra, plus
 * navController or onBack, back to the view model, so navigation and the network calls happen
 * there and not in this composable.
 */
package com.cysaria.vldl.onboarding.rejecteddocument

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.dao.vldl.onboarding.OnBoardingExtra
import com.cysaria.common.dao.vldl.onboarding.RejectedDocumentResponse
import com.cysaria.common.ui.theme.Color_F6F6F6
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.R
import com.cysaria.vldl.onboarding.common.OnBoardingCommonScreen

/**
 * The onboarding's returned-to-customer step: each rejected document with its rejection reason and an upload slot;
 * Submit resends the replacements (enabled once every rejected document has one), Cancel withdraws the onboarding
 * request. A re-boarding (already active) customer may also continue to the service it came for.
 */
@Composable
fun UploadDocumentScreen(
    navController: NavController,
    extra: OnBoardingExtra,
    onBack: () -> Unit
) {
    // hiltViewModel resolves the view model from the nearest view model store owner, so the same
    // instance and its state survive recomposition.
    val viewModel: UploadDocumentViewModel = hiltViewModel()
    val uiState by viewModel.uiState.collectAsState()

    // initState receives the extra here, and the effect is keyed on extra, so the view model's
    // state is set from the navigation arguments before the user acts.
    LaunchedEffectOneTime(extra) {
        viewModel.initState(extra)
    }

    val isActiveCustom = extra.isReboarding
    // A null rejectedDocuments becomes an empty list, so the lazy list draws no rows instead of
    // failing on size or indexing.
    val documents: List<RejectedDocumentResponse> = uiState.rejectedDocuments.orEmpty()
    // The row renderer is rebuilt only when the document list or the re-boarding flag changes, not
    // on every uiState emission such as a loading toggle.
    val itemContent = remember(documents, isActiveCustom) {
        RejectionItemContent(documents, viewModel::onAttachedDocuments, isActiveCustom)
    }

    OnBoardingCommonScreen(
        title = stringResource(R.string.vr_upload_document_title),
        onClickBackButton = onBack,
        state = uiState.commonUiState,
        onClick = viewModel::resetIsShowErrorBottomSheet,
        backgroundColor = Color_F6F6F6
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // weight(1f) gives the list all height left over after the buttons, which keeps the
            // buttons pinned at the bottom while the list scrolls.
            LazyColumn(modifier = Modifier.weight(1f)) {
                // Keying rows by documentId keeps each row's attached file with its document when
                // the list changes; two documents with the same id would make the lazy list throw.
                items(
                    count = documents.size,
                    key = { index -> documents[index].documentId },
                    itemContent = { itemContent(this, it) }
                )
            }
            // isReboarding decides whether the continue button appears at all.
            if (isActiveCustom) {
                RtaOneTextButton(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    buttonData = { ContinueToServiceButton { viewModel.continueToService(extra, navController) }() }
                )
            }
            Column(modifier = Modifier.padding(16.dp)) {
                // Both buttons are disabled while loading, so a request in flight can't be
                // doubled; Submit also waits for isSubmitBtnEnabled from the view model.
                ActionButtonsRow(
                    onCancel = { viewModel.cancelRequest(extra, onBack) },
                    cancelActionLabel = stringResource(com.cysaria.common.R.string.label_cancel_application_request),
                    isCancelEnable = !uiState.commonUiState.isLoading,
                    isActionDoneEnable = uiState.isSubmitBtnEnabled && !uiState.commonUiState.isLoading,
                    actionDoneLabel = stringResource(com.cysaria.common.R.string.common_submit),
                    onActionDone = { viewModel.resubmitDocuments(extra, navController) }
                )
            }
        }
    }
}

