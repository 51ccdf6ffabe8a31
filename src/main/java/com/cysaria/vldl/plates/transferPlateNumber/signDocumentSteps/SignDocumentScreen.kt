/*
 * Renders the signing step of the plate number transfer flow and sends every user action to
 * SignDocumentViewmodel. SignDocumentScreen collects the view model's uiState and wraps the
 * content in a common screen that supplies the toolbar, error sheet, loader and signing dialog.
 * SignDocumentSteps draws the progress bar and heading, then picks the body from stepperState.
 * ReadyToSignContent shows the plate, seller and buyer cards and the terms checkbox. Each click
 * sends an action name plus the current Context to viewModel.onClick, and the UI reflects only
 * what comes back in uiState.
 */
package com.cysaria.vldl.plates.transferPlateNumber.signDocumentSteps

import android.content.Context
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.termsAndCondition.GenericTermsAndConditionsBottomSheet
import com.cysaria.common.components.termsAndCondition.TermsAndConditionsCheckBoxComponent
import com.cysaria.common.dao.platesFeature.fakePlateInfo
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.generateLoremIpsum
import com.cysaria.vldl.plates.components.BuyerSellerCard
import com.cysaria.vldl.plates.components.TransferPlateInfoSheet
import com.cysaria.vldl.plates.constants.transferServiceConstants.MaskType
import com.cysaria.vldl.plates.constants.transferServiceConstants.SingingSteps
import com.cysaria.vldl.plates.models.BuyerSellerDetails
import com.cysaria.vldl.R

@Composable
fun SignDocumentScreen(
    viewModel: SignDocumentViewmodel,
    navController: NavController,
    userType: String,
    basket: String,
) {
    // Every recomposition reads from this collected state, so changes pushed by the view model
    // (loader, dialogs, checkbox, step) redraw the screen.
    val uiState by viewModel.uiState.collectAsState()
    // This flag belongs to the screen, not the view model, and rememberSaveable keeps it across
    // configuration changes. The toolbar info icon sets it to true and dismissing
    // TransferPlateInfoSheet sets it back to false.
    var showWebViewSheet by rememberSaveable { mutableStateOf(false) }
    val context = LocalContext.current
    // Passes the navigation controller, the basket and the userType to the view model. It sits
    // inside LaunchedEffectOneTime rather than the composable body, where it would run again on
    // every recomposition.
    LaunchedEffectOneTime {
        viewModel.setController(
            controller = navController,
            basket = basket,
            userType = userType
        )
    }
    // The error sheet, the loader and the signing dialog are all driven by uiState flags. Closing
    // the error sheet calls resetErrorState, so the view model clears the flag rather than this
    // composable.
    com.cysaria.common.components.screen.CommonScreen(
        screenTitle = stringResource(id = com.cysaria.common.R.string.plate_number_transfer),
        toolbarEndIcon = com.cysaria.common.R.drawable.ic_info_with_background,
        onToolbarEndIconClicked = {
            showWebViewSheet = true
        },
        onClickBackButton = {
            navController.popBackStack()
        },
        isShowErrorBottomSheet = uiState.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = {
            viewModel.resetErrorState()
        },
        errorEntity = uiState.errorEntity,
        showLoader = uiState.isLoading,
        otherBottomSheetContent = {
            if (uiState.showSignDialog) {
                // Each dialog callback sends a fixed action name and the captured Context to
                // viewModel.onClick, the same entry point the step content uses. The dialog is
                // shown only while uiState.showSignDialog is true.
                com.cysaria.vldl.plates.components.SignDocumentDialog(
                    name = uiState.userName,
                    isSigned = uiState.isSigned,
                    OnSign = {
                        viewModel.onClick("OnSigneDocumentClicked", context)
                    },
                    OnClose = {
                        viewModel.onClick("OnCancelSigning", context)

                    },
                    onDone = {
                        viewModel.onClick("OnDoneAction", context)
                    }
                )
            }
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color_F6F6F6),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // viewModel::onClick matches the (String, Context) -> Unit signature, so the step
            // content sends its actions straight to the view model.
            SignDocumentSteps(uiState, onAction = viewModel::onClick)
        }
    }
    // The info sheet sits outside CommonScreen and depends only on the local showWebViewSheet
    // flag.
    TransferPlateInfoSheet(
        isVisible = showWebViewSheet,
        onDismiss = { showWebViewSheet = false }
    )
    val showTermsAndConditionsBottomSheet = uiState.showTermsAndConditionsBottomSheet
    // The arguments are positional: visibility, dismiss, accept, the four clause strings, then the
    // title. Visibility comes from uiState, so the sheet opens and closes only when the view model
    // handles the dismiss or accept action.
    GenericTermsAndConditionsBottomSheet(
        showTermsAndConditionsBottomSheet,
        { viewModel.onClick("OnDismissTermsAndConditions", context) },
        { viewModel.onClick("OnAcceptTermsAndConditions", context) },
        listOf(
            stringResource(id = R.string.transfer_plate_pay_outstanding_fees),
            stringResource(id = R.string.transfer_plate_terms_conditions_traffic_law),
            stringResource(id = R.string.transfer_plate_sale_null_clause),
            stringResource(id = R.string.transfer_plate_sale_executed_triplicate)
        ),
        stringResource(id = R.string.transfer_plate_salest_terms_and_conditions_title)
    )
}

@Composable
fun SignDocumentSteps(state: SignDocumentStates, onAction: (String, Context) -> Unit) {
    val numberOfSteps = state.numberOfSteps
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The step index depends only on userType: exactly "Buyer" gives 1, and any other value
        // gives 2. The label depends on currentStep. For example, userType "Seller" with
        // currentStep 0 shows step 2 labelled with the payment text. Any nonzero currentStep shows
        // the signature confirmation label.
        com.cysaria.common.components.RtaOneStepsProgressBar(
            modifier = Modifier
                .padding(start = 14.dp, top = 22.dp, end = 14.dp)
                .fillMaxWidth(),
            numberOfSteps = numberOfSteps,
            currentStep = if (state.userType == "Buyer") 1 else 2,
            nextStepTitle = if (state.currentStep != 0) stringResource(
                id = R.string.transfer_plate_signature_confirmation
            ) else stringResource(id = com.cysaria.common.R.string.payment_text)
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(id = R.string.transfer_plate_sales_purchase_agreement),
            modifier = Modifier
                .fillMaxWidth()
                .background(color_white)
                .padding(horizontal = 16.dp, vertical = 16.dp),
            style = RtaOneTheme.typography.bodyBold
        )
        // The body below the heading is chosen by stepperState, and READY_TO_SIGNING renders the
        // review and confirm content.
        when (state.stepperState) {
            SingingSteps.READY_TO_SIGNING -> {
                ReadyToSignContent(state, onAction)
            }

            SingingSteps.CONFIRM_SIGNING -> {
            }

            SingingSteps.WAITING_FOR_SIGNING -> {
            }

            SingingSteps.SIGNING_COMPLETED -> {
            }

        }
    }
}

@Composable
fun ReadyToSignContent(state: SignDocumentStates, onAction: (String, Context) -> Unit) {
    // The Context is captured once here so each click lambda below can pass it along with its
    // action name.
    val context = LocalContext.current
    // The whole review content scrolls as one column under the fixed progress bar and heading.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The plate card is drawn only when plateNo is non-null. Even then the whole plateInfo
            // object is passed, not only the number.
            state.plateInfo.plateNo?.let {
                com.cysaria.common.components.vldl.plates.CardPlateInProgress(
                    plateInfo = state.plateInfo,
                    enableBorder = true,
                    displayPhase = false,
                )
            }
        }
        // The seller card has every mask set to NONE and a no-op changeBuyer, so it is
        // display-only.
        BuyerSellerCard(
            state = state.sellerDetails,
            maskName = MaskType.NONE,
            maskPhone = MaskType.NONE,
            maskTrafficFile = MaskType.NONE,
            maskNationality = MaskType.NONE,
            changeBuyer = {},
            text = stringResource(id = R.string.transfer_plate_seller_details),
            userType = "SELLER"
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Only the buyer's phone can be masked: userType "Seller" shows it in full, and any other
        // value, such as "Buyer", gets MaskType.ALL. The buyer name and agreement date are passed
        // to this card only.
        BuyerSellerCard(
            state = state.buyerDetails,
            maskName = MaskType.NONE,
            maskPhone = if (state.userType == "Seller") MaskType.NONE else MaskType.ALL,
            maskTrafficFile = MaskType.NONE,
            maskNationality = MaskType.NONE,
            changeBuyer = {},
            text = stringResource(id = R.string.transfer_plate_buyer_details),
            buyerName = state.buyerDetails.buyerName,
            agreementDate = state.agreementDate
        )
        // The checkbox does not toggle itself. It shows state.isTermsAndConditionsChecked, and a
        // tap only sends "OnCheckTermsAndConditions", so the tick changes once the view model
        // updates the state.
        TermsAndConditionsCheckBoxComponent(
            isChecked = state.isTermsAndConditionsChecked,
            onTermsAndConditionsChecked = {
                onAction("OnCheckTermsAndConditions", context)

            },
            onClickTermsAndConditionsText = {
                onAction("OnClickTermsAndConditionsText", context)
            },
            optionalText2 = stringResource(id = R.string.transfer_plate_mobile_terms_and_conditions_text),
            optionalText = stringResource(id = R.string.Transfer_plate_confirm_paying_the_agreed_amount)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp, horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Proceed is enabled by the same flag as the checkbox, so "OnProceedSigning" cannot be
            // sent until the state reports the terms as accepted.
            RtaOneTextButton(
                PrimaryButton(
                    onClick = {
                        onAction("OnProceedSigning", context)
                    },
                    enabled = state.isTermsAndConditionsChecked,
                    text = stringResource(id = com.cysaria.common.R.string.common_proceed)
                )
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun SignDocumentScreenPreview() {
    // The preview calls SignDocumentSteps directly with a hand-built state and a no-op action
    // handler, so no view model or NavController is needed. Fields not set here use their default
    // values from SignDocumentStates.
    SignDocumentSteps(
        SignDocumentStates(
            buyerDetails = BuyerSellerDetails(

                buyerName = generateLoremIpsum(6),

                trafficFile = generateLoremIpsum(1),
                phoneNumber = generateLoremIpsum(1),
                nationality = generateLoremIpsum(1),

                ),
            plateInfo = fakePlateInfo
        ),
        onAction = { _, _ -> }
    )
}
