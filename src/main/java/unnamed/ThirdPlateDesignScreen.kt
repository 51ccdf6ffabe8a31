/*
 * Renders the step for adding a third plate for a bicycle rack: the selected vehicle, a short-size
 * preview of its plate, a terms checkbox and back and continue buttons. ThirdPlateDesignScreen
 * collects the view model's state, hands it the nav controller, extra and shared view model from a
 * one-time effect, and routes user actions back to it. ThirdPlateDesignContent draws the layout
 * from the state and callbacks it receives and holds no state of its own. Checkbox and terms-sheet
 * actions reach the view model as plain string names through onCheck, so those strings form the
 * contract with it. Three bottom sheets beside the content are shown or hidden by flags in the
 * same state.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.InfoAlertDialog
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.buttons.BottomActionsHorizontalLayout
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.components.termsAndCondition.GenericTermsAndConditionsBottomSheet
import com.cysaria.common.components.termsAndCondition.TermsAndConditionsCheckBoxComponent
import com.cysaria.common.components.vldl.plates.DisplayPlateViewForPMS
import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS
import com.cysaria.common.radioButtons.PlateVehicleDetailDataImp
import com.cysaria.common.radioButtons.ReviewDetailsCard
import com.cysaria.common.radioButtons.ReviewPlateVehicleDetailDataImp
import com.cysaria.common.radioButtons.VehiclePlateComponentStyle
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.constants.plateFeature.PlateSize
import com.cysaria.common.utils.generateLoremIpsum
import com.cysaria.common.utils.isDateExpired
import com.cysaria.vldl.R as VldlR
import com.cysaria.vldl.drivingTestScheduling.common.GeneralErrorBottomSheet
import com.cysaria.vldl.navigation.plates.changePlateNumber.ReviewInformationChangePlateNumberRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementMainScreenRoute
import com.cysaria.vldl.plates.changingThePlateNumber.reviewInformation.InfoSection
import com.cysaria.vldl.plates.thirdPlateNumber.thirdPlateDesign.ThirdPlateDesignStates
import com.cysaria.vldl.plates.thirdPlateNumber.thirdPlateDesign.ThirdPlateDesignViewModel
import com.cysaria.vldl.plates.utils.getTermsAndConditionsAddThirdPlateStrings

@Composable
fun ThirdPlateDesignScreen(navController: NavController, viewModel: ThirdPlateDesignViewModel, extra: String) {

    // Each new state emitted by the view model recomposes the whole screen, including the three
    // sheets below.
    val uiState by viewModel.uiState.collectAsState()

    // The shared view model comes from the plate replacement route's scope on this nav controller,
    // so state set by earlier steps of that flow can be read here.
    val sharedViewModel =
        with(PlateReplacementMainScreenRoute) { navController.plateReplacementSharedViewModel() }

    // Handing over the controller from an effect rather than in the composable body keeps
    // setController from running again on every recomposition.
    LaunchedEffectOneTime {
        viewModel.setController(navController, extra,sharedViewModel)
    }

    // The toolbar info icon is given an empty click handler, and the loader overlay follows
    // isLoading.
    CommonScreen(
        screenTitle = stringResource(VldlR.string.third_plate_number_bicycle_rack_title),
        toolbarEndIcon = R.drawable.ic_info_with_background,
        onToolbarEndIconClicked = {},
        onClickBackButton = { navController.navigateUp() },
        onResetIsShowErrorBottomSheet = {
            viewModel.resetErrorState()
        },
        showLoader = uiState.isLoading,
        ) {
        // Until vehicleInfo arrives, nothing is drawn inside the screen shell except what
        // CommonScreen itself shows, such as the loader.
        if (uiState.vehicleInfo != null) {
            // Back only pops the stack, next goes through the view model with the same extra, and
            // the change-design link navigates straight to the change plate number review route.
            ThirdPlateDesignContent(
                uiState = uiState,
                onAction = viewModel::onCheck,
                onClickBackButton = {
                    navController.navigateUp()
                },
                onClickNextButton = {
                    viewModel.navigateToNextScreen(navController, extra)
                },
                onClickChanePlateDesign = {
                    ReviewInformationChangePlateNumberRoute.navigateTo(navController, extra)
                },
            )
        }
    }



    // Dismiss and accept are both sent to onCheck as named actions, so closing or accepting the
    // terms is decided by the view model rather than by this sheet.
    GenericTermsAndConditionsBottomSheet(
        showBottomSheet = uiState.isTermsAndConditionsDialogShown,
        dismissBottomSheet = {
            viewModel.onCheck("OnDismissTermsAndConditions")
        },
        onAccept = {
            viewModel.onCheck("OnAcceptTermsAndConditions")
        },
        stringList = getTermsAndConditionsAddThirdPlateStrings(),
    )

    // A null errorEntity yields an empty message and a null HTTP code, and closing the sheet
    // clears the error state.
    GeneralErrorBottomSheet(
        errorMessage = uiState.errorEntity?.errorMessage ?: "",
        onDismissRequest = viewModel::resetErrorState,
        isSheetVisible = uiState.isShowErrorBottomSheet,
        code = uiState.errorEntity?.errorHttpCode
    )


    // The violation sheet cannot be cancelled by the user; its dismiss callback reuses
    // resetErrorState, the same reset the error sheet uses.
    CommonModalBottomSheet(
        modifier = Modifier.height(200.dp),
        cancelable = false,
        onDismissRequest = {
            viewModel.resetErrorState()
        },
        isSheetVisible = uiState.isViolation,
        sheetContent = {
            InfoAlertDialog(
                messageAlert = uiState.violationMessage,
            )
        }
    )
}

/**
 * Taking state and callbacks as parameters lets the preview below render this layout without a
 * view model.
 */
@Composable
fun ThirdPlateDesignContent(
    uiState: ThirdPlateDesignStates,
    onAction: (String) -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
    onClickChanePlateDesign: () -> Unit,
) {
    // The outer column scrolls with a gray background, while the inner white column groups the
    // vehicle card and the plate card.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(COLOR_BACKGROUND_GRAY)
            .verticalScroll(rememberScrollState())
    ) {
        Column(
            modifier = Modifier.background(color_white),
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(VldlR.string.third_plate_number_select_a_vehicle),
                modifier = Modifier.padding(16.dp),
                style = RtaOneTheme.typography.bodyBold
            )
            // The expired flag is worked out here from the vehicle's expiryDate and passed into
            // the card data.
            uiState.vehicleInfo?.let { it ->
                ReviewDetailsCard(
                    vehicle = ReviewPlateVehicleDetailDataImp(it, it.expiryDate.isDateExpired()),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    uiStyle = VehiclePlateComponentStyle(),
                )
            }

            Spacer(modifier = Modifier.height(height = 24.dp))

            // The additional plate card is left out when plateDetails is null, leaving just the
            // spacers around it.
            uiState.plateDetails?.let { pmd ->

                AdditionalPlateSizeContent(pmd)
            }
            Spacer(modifier = Modifier.height(height = 16.dp))
        }




        // The checked state comes from uiState; tapping the box or its text only emits an action
        // name, so the box changes only after the view model updates the state.
        TermsAndConditionsCheckBoxComponent(
            isChecked = uiState.isTermsAndConditionsChecked,
            onTermsAndConditionsChecked = { onAction("OnCheckTermsAndConditions") },
            onClickTermsAndConditionsText = { onAction("OnClickTermsAndConditionsText") },
            optionalText = stringResource(VldlR.string.transfer_plate_i_hereby_approve_the),
            optionalText2 = stringResource(VldlR.string.transfer_plate_of_the_service),
        )
        Spacer(modifier = Modifier.height(16.dp))


        // This warning is shown only when the vehicle has the old plate design. Its link opens the
        // change plate number review flow with the same extra.
        InfoSection(
            onClickPracticeTest = onClickChanePlateDesign,
            title = stringResource(VldlR.string.third_plate_old_plate_message),
            description = "",
            clickableText = stringResource(VldlR.string.third_plate_change_plate_design),
            showInfoBox = uiState.isOldPlateDesign
        )

        Spacer(modifier = Modifier.weight(1f))
        // The double negation reduces to checked and not old design. For example, checked true
        // with isOldPlateDesign false enables continue, while checked true with isOldPlateDesign
        // true, or an unchecked box, disables it.
        BottomActionsHorizontalLayout(
            negativeButtonTitle = stringResource(R.string.common_back),
            positiveButtonTitle = stringResource(R.string.common_continue),
            isPositiveButtonEnabled = !(!uiState.isTermsAndConditionsChecked || uiState.isOldPlateDesign),
            onClickBackButton = onClickBackButton,
            onClickNextButton = onClickNextButton,
        )
    }
}

/**
 * The plate is redrawn from a new PlateInfoDataForPMS that copies category, id, number and code
 * but fixes the size to SHORT, so any other values in the passed object are not carried over.
 */
@Composable
fun AdditionalPlateSizeContent(plateDetails: PlateInfoDataForPMS) {
    RtaCardWithTitle(
        modifier = Modifier.padding(horizontal = 16.dp),
        title = stringResource(VldlR.string.third_plate_service_additional_plate_size),
    ) {
        // SpaceBetween puts the label at the start and the plate view at the end, both centred
        // vertically in the row.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(VldlR.string.third_plate_new_short_design),
                style = RtaOneTheme.typography.subheadBold,
                textAlign = TextAlign.Start
            )

            // Shows the same plate in the short size
            DisplayPlateViewForPMS(
                PlateInfoDataForPMS(
                    plateCategoryCode = plateDetails.plateCategoryCode,
                    plateId = plateDetails.plateId,
                    plateNumber = plateDetails.plateNumber,
                    plateCode = plateDetails.plateCode,
                    plateSize = PlateSize.SHORT
                )
            )

        }
    }

}

/**
 * The preview feeds placeholder text and a fixed plate with a checked terms box, so the continue
 * button shows as enabled when isOldPlateDesign keeps its default.
 */
@Preview(showBackground = true, showSystemUi = false, backgroundColor = 0)
@Composable
fun DefaultREfPreview() {

    // The plate code is one character taken from a placeholder word, and the id is a fixed number.
    val plateDetails = PlateInfoDataForPMS(
        plateCategoryCode = "PRIVATE",
        plateNumber = generateLoremIpsum(1),
        plateCode = generateLoremIpsum(1).take(1),
        plateId = 12
    )
    // vehicleInfo is filled in so the vehicle card renders, and it reuses the same plateDetails
    // object as the plate card.
    ThirdPlateDesignContent(
        uiState = ThirdPlateDesignStates(
            isTermsAndConditionsChecked = true,
            plateDetails = plateDetails,
            vehicleInfo = PlateVehicleDetailDataImp(
                generateLoremIpsum(1),
                generateLoremIpsum(1),
                generateLoremIpsum(1),
                generateLoremIpsum(1),
                plateDetails,
                generateLoremIpsum(1)
            ),
        ),
        onAction = {},
        onClickBackButton = {},
        onClickNextButton = {},
        onClickChanePlateDesign = {},
    )
}
