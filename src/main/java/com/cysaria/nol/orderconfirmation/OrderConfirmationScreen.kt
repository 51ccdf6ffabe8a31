/*
 * Shows a confirmation page for a card top-up order: card details chosen by the type string, the
 * payment amount, a credit card view and pay and cancel buttons, all inside a modal bottom sheet
 * layout. State comes from the view model's uiState. Its loader flag shows an overlay loader and
 * disables both buttons, and its remote-error flag opens an error sheet. The sheet body is picked
 * from showThisBottomSheet, which openSheet and closeSheet set before they show or hide the sheet.
 * Pay either sends an event or calls payCardId, depending on the type; cancel and the back icon
 * pop the back stack.
 */
package com.cysaria.nol.orderconfirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.CardNolDetailView
import com.cysaria.common.components.CreditCardView
import com.cysaria.common.components.InfoComponent
import com.cysaria.common.components.PaymentDetailCard
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.TopUpNolEvents
import com.cysaria.common.manager.TopUpManager
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.navigation.dao.OrderConfirmationScreenType
import com.cysaria.nol.R
import com.cysaria.nol.enteramount.EnterAmountState
import kotlinx.coroutines.launch

@Composable
fun OrderConfirmationScreen(
	viewModel: OrderConfirmationViewModel,
	navController: NavController,
	type: String,
	amount: String
) {

	// Guards setController so it runs once while this screen stays in composition. The effect is
	// keyed on this flag, so it restarts when the flag turns true, but the check makes that second
	// run do nothing.
	val initialized = remember { mutableStateOf(false) }

	LaunchedEffect(key1 = initialized.value) {
		if (!initialized.value) {
			viewModel.setController(navController)
			initialized.value = true
		}
	}


	// Bound reference to the view model's event handler, passed to the button builders as their
	// event callback.
	val event = viewModel::handleEvents
	val state by viewModel.uiState.collectAsState()

	val modalBottomSheetState = rememberModalBottomSheetState(
		initialValue = ModalBottomSheetValue.Hidden,
	)
	val focusManager = LocalFocusManager.current
	val scope = rememberCoroutineScope()
	// Selects which sheet body to draw; while it is null the sheet box stays empty.
	var showThisBottomSheet by remember { mutableStateOf<CommonBottomSheetScreen?>(null) }
	// hide() is a suspend call, so it is launched in the composition's scope; the screen is stored
	// first so the body stays drawn while the sheet animates away.
	val closeSheet: (CommonBottomSheetScreen) -> Unit = {
		scope.launch {
			showThisBottomSheet = it
			modalBottomSheetState.hide()
		}
	}
	// Clears focus before showing the sheet, so any focused input gives up the keyboard before the
	// sheet slides up.
	val openSheet: (CommonBottomSheetScreen) -> Unit = {
		scope.launch {
			showThisBottomSheet = it
			focusManager.clearFocus()
			modalBottomSheetState.show()
		}
	}

	// The sheet may grow up to 70% of the screen height.
	val bottomSheetHeight: Dp
	val configuration = LocalConfiguration.current
	// For example, a 800dp tall screen gives 800 × 0.70 = 560dp as the sheet's maximum height.
	bottomSheetHeight = configuration.screenHeightDp.times(.70f).toInt().dp

	// Runs during composition, so the flag is reset right after opening; otherwise every
	// recomposition would launch openSheet again. Comparing with true treats a null flag as false.
	if (state.isRemoteErrorSheetVisible == true) {
		openSheet(CommonBottomSheetScreen.ErrorBottomSheet)
		viewModel.resetRemoteErrorState()
	}

	ModalBottomSheetLayout(
		sheetContent = {
			Box(
				modifier = Modifier
					.fillMaxWidth()
					.heightIn(
						min = 188.dp, max = bottomSheetHeight,
					)
			) {
				// The body gets a lambda that hides the sheet for this same screen.
				showThisBottomSheet?.let { sheetScreen -> ContentBottomSheetContent(sheetScreen, viewModel) { closeSheet(sheetScreen) } }
			}
		},
		sheetState = modalBottomSheetState,
		sheetShape = RoundedCornerShape(
			topStart = 20.dp,
			topEnd = 20.dp,
			bottomStart = 0.dp,
			bottomEnd = 0.dp
		)
	) {
		// Covers the whole scaffold with a loader while state.loader is true.
		CustomLoaderComponent(
			showLoader = state.loader,
		) {
			Scaffold(
				topBar = {
					RTATopAppbarWithLeftIcon(
						title = stringResource(R.string.order_confirmation_title),
						leftIcon = com.cysaria.common.R.drawable.ic_back,
						onNavigationUp = {
							navController.popBackStack()
						},
					)
				},
				backgroundColor = color_F6F6F6,
				content = {
					LazyColumn(
						modifier = Modifier.fillMaxSize(),
						verticalArrangement = Arrangement.Top,
						horizontalAlignment = Alignment.CenterHorizontally
					) {
						item {
							Column {
								Spacer(modifier = Modifier.height(24.dp))
								// The type arrives as a string and is compared with enum names; a
								// type matching neither CARD_ID nor NFC_ID shows no card details.
								if (type == OrderConfirmationScreenType.CARD_ID.name) {
									val cardInfo = TopUpManager.getInstance().cardInfo
									// Both values come from the shared TopUpManager instance and
									// are null-safe reads, so either may be null if no card info
									// was stored.
									val cardId = TopUpManager.getInstance().cardInfo?.cardKey?.cardId
									CardNolDetailView(cardInfo?.cardType, cardId.toString())
								}
								if (type == OrderConfirmationScreenType.NFC_ID.name) {
									CardNolDetailView(
										TopUpManager.getInstance().transitPhysicalCard?.cardTypeDesc,
										TopUpManager.getInstance().transitPhysicalCard?.cardNumber
									)
								}
								Spacer(modifier = Modifier.height(24.dp))
								PaymentDetailCard(amount)
								Spacer(modifier = Modifier.height(16.dp))
								CreditCardView()
								// The extra info label appears only for CARD_ID orders.
								if (type == OrderConfirmationScreenType.CARD_ID.name) {
									Column(
										modifier = Modifier
											.padding(start = 16.dp, top = 19.dp, end = 16.dp)
									) {
										InfoComponent(R.string.topup_order_confirmation_info_label)
									}
								}
							}
						}
						item {
							// The large top padding pushes the two buttons below the detail cards.
							Column(modifier = Modifier.padding(top = 134.dp)) {
								RtaOneTextButton(toPayButton(viewModel, event, type, state))
								Spacer(modifier = Modifier.height(16.dp))
								RtaOneTextButton(toCancelButton(event, navController, state))
							}
						}
					}
				}
			)
		}
	}
}

/**
 * Builds data for an outlined cancel button that is disabled while the loader runs and pops the
 * back stack when pressed.
 */
@Composable
fun toCancelButton(
	uiEvent: ((CommonEvent) -> Unit)? = {},
	navController: NavController,
	state: EnterAmountState
): ButtonData {
	return ButtonData(
		buttonText = stringResource(id = com.cysaria.common.R.string.common_cancel),
		contentColor = RtaOneTheme.colors.pureBlueColor,
		backgroundColor = RtaOneTheme.colors.pureWhiteColor,
		borderStrokeColor = RtaOneTheme.colors.pureBlueColor,
		btnFontSize = 13,
		topPadding = 6,
		bottomPadding = 6,
		viewSize = "custom",
		roundedCorner = 16,
		customWidth = -1,
		customHeight = -1,
		defaultElevation = 0,
		enabled = state.loader.not(),
		textStyle = RtaOneTheme.typography.bodyRegular,
		action = {
			navController.popBackStack()
		},
	)
}

/**
 * Draws the sheet body for the chosen screen. Only ErrorBottomSheet has content: it shows
 * state.errorMsg, or a fallback string when that message is null or empty; any other screen draws
 * nothing.
 */
@Composable
fun ContentBottomSheetContent(
	currentScreen: CommonBottomSheetScreen,
	viewModel: OrderConfirmationViewModel,
	closeSheet: () -> Unit
) {
	val state by viewModel.uiState.collectAsState()
	when (currentScreen) {
		is CommonBottomSheetScreen.ErrorBottomSheet -> AlertErrorMessage(
			isError = true,
			titleAlert = stringResource(id = com.cysaria.common.R.string.common_something_wrong),
			messageAlert = state.errorMsg.takeIf { it.isNullOrEmpty().not() } ?: stringResource(id = com.cysaria.common.R.string.common_fail_loading_html_text)
		)
		else -> {}
	}
}

/**
 * Builds data for the filled pay button, with grey disabled colours shown while the loader runs.
 * What the press does depends on orderType.
 */
@Composable
fun toPayButton(
	viewModel: OrderConfirmationViewModel,
	uiEvent: ((CommonEvent) -> Unit)? = {},
	orderType: String,
	state: EnterAmountState
): ButtonData {
	return ButtonData(
		buttonText = stringResource(id = com.cysaria.common.R.string.common_button_pay),
		backgroundColor = RtaOneTheme.colors.pureBlueColor,
		disabledBackgroundColor = color_CACBCB,
		disabledContentColor = color_gray_fonc,
		btnFontSize = 13,
		topPadding = 6,
		bottomPadding = 6,
		viewSize = "custom",
		roundedCorner = 16,
		customWidth = -1,
		customHeight = -1,
		defaultElevation = 0,
		enabled = state.loader.not(),
		textStyle = RtaOneTheme.typography.bodyRegular,
		action = {
			if (orderType == OrderConfirmationScreenType.NFC_ID.name) {
					// For NFC_ID orders, sends a ComponentClickedEvent named after EPayClicked
					// through the callback, which this screen wires to the view model's
					// handleEvents.
					uiEvent!!(CommonEvent.ComponentClickedEvent(TopUpNolEvents.EPayClicked.name))
			} else if (orderType == OrderConfirmationScreenType.CARD_ID.name) {
				// For CARD_ID orders, the view model starts the payment directly; any other order
				// type does nothing on press.
				viewModel.payCardId()
			}
		},
	)
}
