/*
 * Shows the details of one driving learning permit: a header with document actions, a card of
 * permit fields and a renew button. The public screen links the view model's state flow and
 * navigation to a stateless tree of private composables, which only raise callbacks. When Preview,
 * Share or Download is picked, the chosen action and document item are kept in remembered state,
 * and the storage permission is requested. Only when the permission result comes back granted does
 * the view model fetch the PDF with those kept values. Renewal and error-sheet dismissal go
 * straight to the view model.
 */
package com.cysaria.docs.ui_new.learning

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.DisplayEmirateSpecificPlate
import com.cysaria.common.components.RowTextItem
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.components.buttons.RtaPrimaryButtonLayout
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.components.docs.DocActionOptionType
import com.cysaria.common.components.docs.DynamicDocOptionsComponent
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_87898B
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.utils.permissions.PermissionsHelper
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder
import com.cysaria.docs.ui_new.cards.model.DocDrivingLearningPermit
import com.cysaria.docs.ui_new.cards.model.DocItemDataModel

@Composable
fun DrivingLearningPermitDocDetailsScreen(
    selectedDoc: DocDrivingLearningPermit,
    navController: NavController,
    model: DrivingLearningPermitDocViewModel = hiltViewModel()
) {
    // Keyed on Unit, so the controller is handed to the view model once when the screen enters
    // composition, not on each recomposition.
    LaunchedEffect(Unit) { model.setController(navController) }
    BackPressHandler { navController.navigateUp() }

    val uiState by model.uiState.collectAsState()

    val context = LocalContext.current
    // The action and item are held here because the permission result arrives later in a separate
    // callback. Download is only the starting value, and each option click overwrites it.
    var actionOptionItem: DocActionOptionType by remember { mutableStateOf(DocActionOptionType.Download) }
    var docItemDataModel: DocItemDataModel? by remember { mutableStateOf(null) }
    // If the permission is denied, or no item has been stored yet, nothing is requested and the
    // click has no visible effect.
    val permissionsHelper = PermissionsHelper.rememberPermissionLauncherForActivityResult { granted ->
        if (granted) docItemDataModel?.let { model.getPDFCertificateReport(context, it, actionOptionItem) }
    }
    // The lambda stores both values before it launches the request, so the result callback reads
    // the action the user just picked and not the one from the last click.
    FullViewContent(
        state = uiState,
        permit = selectedDoc,
        onClickBackButton = navController::navigateUp,
        onOptionItemClick = { actionOption, docItemData ->
            actionOptionItem = actionOption
            docItemDataModel = docItemData
            permissionsHelper.launchForWriteExternalStoragePermission()
        },
        onResetIsShowErrorBottomSheet = model::resetIsShowErrorBottomSheet,
        onClickRenewButton = model::handleClickOnDrivingLearningPermitOption,
    )
}

@Composable
private fun FullViewContent(
    state: DrivingLearningPermitDocScreenUiState,
    permit: DocDrivingLearningPermit,
    onClickBackButton: () -> Unit,
    onOptionItemClick: (DocActionOptionType, DocItemDataModel) -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickRenewButton: () -> Unit,
) {
    // Loader, error sheet and error details all come from the same state snapshot, so each new
    // state emission redraws them together.
    CommonScreen(
        screenTitle = stringResource(id = R.string.title_driving_learning_permit),
        onClickBackButton = onClickBackButton,
        isShowErrorBottomSheet = state.isShowErrorBottomSheet,
        errorEntity = state.errorEntity,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        showLoader = state.isLoading,
    ) {
        DrawBodyContentList(
            permit = permit,
            onClickRenewButton = onClickRenewButton,
            onOptionItemClick = onOptionItemClick,
        )
    }
}

@Composable
private fun DrawBodyContentList(
    permit: DocDrivingLearningPermit,
    onClickRenewButton: () -> Unit,
    onOptionItemClick: (DocActionOptionType, DocItemDataModel) -> Unit,
) {
    // Built again on every recomposition from the permit. A null transactionId gives a null id.
    // onDocItemClicked does nothing, so taps on the header only show a ripple.
    val docItemDataModel = DocItemDataModel(
        id = permit.transactionId?.toString(),
        icon = R.drawable.ic_pdf,
        title = stringResource(id = R.string.label_learning_permit),
        subTitleGray = stringResource(id = com.cysaria.docs.R.string.my_docs_issued_at, permit.issueDateFormated),
        serviceCode = DriverLicenseJourneyType.DRIVING_LEARNING_PERMIT.serviceCode,
        transactionId = permit.transactionId,
        onDocItemClicked = {}
    )

    Column {
        CertificateHeaderView(
            docItemDataModel = docItemDataModel,
            onOptionItemClick = { onOptionItemClick(it, docItemDataModel) },
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(COLOR_BACKGROUND_GRAY),
        ) {
            DrivingLearningPermitDetails(permit = permit)

            RtaPrimaryButtonLayout(
                text = stringResource(id = R.string.action_renew_permit),
                onClicked = onClickRenewButton,
                isEnable = permit.renewable == true,
            )
        }
    }
}

@Composable
private fun DrivingLearningPermitDetails(permit: DocDrivingLearningPermit) {
    // The outer padding spaces the card from the gray background, and the inner padding spaces the
    // text from the card's border. Swapping their order would change which gap lies inside the
    // rounded background.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp)
            .roundedCornerBackgroundWithBorder(
                borderColor = RtaOneTheme.colors.background,
                backgroundColor = RtaOneTheme.colors.background,
            )
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each row is shown only when its value is present and not empty, so a permit with no data
        // gives an empty card. issueDateFormated is read without a null check, so only its
        // emptiness is tested.
        permit.permitNo?.takeIf { it.isNotEmpty() }?.let {
            RowTextItem(stringResource(id = com.cysaria.docs.R.string.my_docs_parking_permit_number), it)
        }
        permit.issueDateFormated.takeIf { it.isNotEmpty() }?.let {
            RowTextItem(stringResource(id = R.string.parking_issue_date_seasonal), it)
        }
        permit.permitExpiryDate?.takeIf { it.isNotEmpty() }?.let {
            RowTextItem(stringResource(id = R.string.common_expiry_date), it)
        }
        permit.permittedVehicle?.takeIf { it.isNotEmpty() }?.let {
            RowTextItem(stringResource(id = R.string.label_permitted_vehicle), it)
        }
    }
}

@Composable
fun CertificateHeaderView(
    docItemDataModel: DocItemDataModel,
    onOptionItemClick: (DocActionOptionType) -> Unit,
) {
    // The column and the inner row both take clicks with the same callback. A tap on the row is
    // handled by the row, and a tap elsewhere in the header is handled by the column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color_white)
            .clickableWithRipple { docItemDataModel.onDocItemClicked() }
            .padding(16.dp)
    ) {
        // Called in the column's scope so the options can align themselves to the end, above the
        // icon row.
        AddOptionsComponent(onOptionItemClick)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithRipple { docItemDataModel.onDocItemClicked() }
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Image(
                painter = painterResource(id = docItemDataModel.icon),
                contentDescription = null,
                modifier = Modifier
                    .width(65.dp)
                    .wrapContentHeight()
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // A plate number takes priority over the title. The title is drawn only when there
                // is no plate number, and if neither is set, only the subtitle remains under the
                // spacer.
                if (!docItemDataModel.plateNumber.isNullOrEmpty()) {
                    Box(modifier = Modifier.height(35.dp)) {
                        // Plates are always laid out left to right
                        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                            // A missing plate category or plate code is passed as an empty string,
                            // so the plate composable always gets non-null text.
                            DisplayEmirateSpecificPlate(
                                selectedCategoryIdOrName = docItemDataModel.plateCategoryCode.orEmpty(),
                                plateNumber = docItemDataModel.plateNumber,
                                plateCode = docItemDataModel.plateCode ?: ""
                            )
                        }
                    }
                } else if (!docItemDataModel.title.isNullOrEmpty()) {
                    Text(
                        text = docItemDataModel.title,
                        style = RtaOneTheme.typography.caption1Regular
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = docItemDataModel.subTitleGray,
                    style = RtaOneTheme.typography.caption1RegularGray.copy(color = color_87898B)
                )
            }
        }
    }
}

@Composable
private fun ColumnScope.AddOptionsComponent(onOptionItemClick: (DocActionOptionType) -> Unit) {
    // The three actions are always offered in this order. Whichever one is tapped is passed up
    // unchanged to the header's callback.
    DynamicDocOptionsComponent(
        modifier = Modifier
            .padding(8.dp)
            .wrapContentSize()
            .align(Alignment.End),
        actions = listOf(
            DocActionOptionType.Preview,
            DocActionOptionType.Share,
            DocActionOptionType.Download,
        ),
        onOptionItemClick = { type ->
            onOptionItemClick(type)
        }
    )
}

/**
 * Renders the full content with a default UI state and a sample permit, with no-op callbacks, so
 * no view model or navigation is needed. The sample values are positional, so their order must
 * match the permit constructor's parameters.
 */
@Composable
private fun DrivingLearningPermitDetails_Preview() {
    Column {
        FullViewContent(
            state = DrivingLearningPermitDocScreenUiState(),
            permit = DocDrivingLearningPermit(
                "1063891",
                "OLJ-2631000",
                "2024-10-16",
                12345233,
                "2024-7-16",
                "Light Vehicle Automatic",
                true
            ),
            onClickBackButton = {},
            onOptionItemClick = { _, _ -> },
            onResetIsShowErrorBottomSheet = {},
            onClickRenewButton = {},
        )
    }
}
