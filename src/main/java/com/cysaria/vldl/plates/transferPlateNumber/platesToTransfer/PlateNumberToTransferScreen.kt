/*
 * Renders the plate number transfer flow as a Compose screen whose state and actions come from
 * PlateNumberToTransferViewModel. The entry composable collects the view model's uiState, passes
 * the filter argument from navigation to the view model once, and sends back presses and sheet
 * results to it. ScreenContent picks either the in-progress list or the owned/reserved tabs from
 * currentScreen. User actions travel down as callbacks and come back to viewModel.onClick as a
 * string key with an optional payload, such as a PlatesInfo or a list of plates.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.bottomsheet.GeneralInfoAlertBottomSheet
import com.cysaria.common.bottomsheet.InfoAlertDialog
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.RtaScrollableTabs
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.dao.platesFeature.FilterArgument
import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.common.dao.platesFeature.fakePlateInfo
import com.cysaria.common.dao.platesFeature.fakePlateInfoClassical
import com.cysaria.common.dao.platesFeature.fakePlateInfoMotorcycle
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_565697
import com.cysaria.common.ui.theme.color_7477BC
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.R
import com.cysaria.vldl.plates.components.TransferPlateInfoSheet
import com.cysaria.vldl.plates.constants.transferServiceConstants.PlateTransferScreen
import com.cysaria.vldl.plates.purchasePlateNumber.allCategory.EmptySearchPlateScreen

/**
 * Entry point. The view model owns all flow state except whether the info sheet is open, which is
 * kept here in showWebViewSheetState.
 */
@Composable
fun PlateNumberTransfer(
	navController: NavController,
	viewModel: PlateNumberToTransferViewModel,
) {
	// Each new uiState emission recomposes the whole screen, including both sheets and
	// ScreenContent.
	val uiState by viewModel.uiState.collectAsState()
	val showWebViewSheetState = rememberSaveable { mutableStateOf(false) }

	// Runs setController once so the view model gets the NavController and any filter chosen on an
	// earlier screen. If there is no back stack entry or no stored value, arguments is null.
	LaunchedEffectOneTime(true) {
		// Reads the "filterArgument" key from the current entry's SavedStateHandle. That key must
		// match the one the filter screen writes.
		val arguments = navController.currentBackStackEntry?.savedStateHandle?.get<FilterArgument?>("filterArgument")
		viewModel.setController(navController, arguments)
	}

	// Handles the system back press through the same view model method as the toolbar back button,
	// so both follow one navigation path.
	BackHandler {
		viewModel.backHandler()
	}

	// isShowReservedBottomSheet is a mutable state object held in uiState, since the dismiss
	// lambda below writes to its value. Remembering by that object lets the lambda be rebuilt only
	// when the view model replaces the object.
	val showReservedBottomSheet = remember(uiState.isShowReservedBottomSheet) {
		uiState.isShowReservedBottomSheet
	}
	val onDismissActiveBottomSheet = remember(showReservedBottomSheet) {
		{ showReservedBottomSheet.value = false }
	}
	// Proceed first hides the sheet and then asks the view model to cancel the active reserved
	// journey. Close only hides it.
	GeneralInfoAlertBottomSheet(
		isBottomSheetOpen = showReservedBottomSheet.value,
		isCloseIconVisible = true,
		infoAlertTitle = stringResource(R.string.you_have_an_active_journey),
		proceed = {
			onDismissActiveBottomSheet.invoke()
			viewModel.cancelReservedJourney()
		},
		dismiss = onDismissActiveBottomSheet,
	)

	// Shows the violation message in a 200dp sheet. Dismissing it clears the flag through
	// resetErrorState, the same reset the error sheet uses.
	CommonModalBottomSheet(
		modifier = Modifier.height(200.dp),
		isSheetVisible = uiState.isShowInfoBottomSheet,
		onDismissRequest = { viewModel.resetErrorState() },
	) {
		InfoAlertDialog(
			messageAlert = uiState.violationMessage
		)
	}

	// CommonScreen draws the loader and the error sheet from uiState. Its info icon opens
	// TransferPlateInfoSheet instead of calling the view model.
	CommonScreen(
		screenTitle = stringResource(com.cysaria.common.R.string.plate_number_transfer),
		toolbarEndIcon = com.cysaria.common.R.drawable.ic_info_with_background,
		onToolbarEndIconClicked = remember(showWebViewSheetState) {
			{
				// Stored with rememberSaveable, so an open info sheet stays open after a
				// configuration change.
				showWebViewSheetState.value = true
			}
		},
		isShowErrorBottomSheet = uiState.isShowErrorBottomSheet,
		onResetIsShowErrorBottomSheet = {
			viewModel.resetErrorState()
		},
		errorEntity = uiState.errorEntity,
		showLoader = uiState.isLoading,
		onClickBackButton = {viewModel.backHandler()},
	) {
		// viewModel::onClick is the only channel from the content back to the view model, so every
		// action key used below must be one it handles.
		ScreenContent(
			states = uiState,
			viewModel::onClick,
		)
	}

	// Drawn after CommonScreen so the info sheet sits above the screen content.
	TransferPlateInfoSheet(
		isVisible = showWebViewSheetState.value,
		onDismiss = remember(showWebViewSheetState) {
			{ showWebViewSheetState.value = false }
		}
	)

}

/**
 * Wraps each child callback into an onAction call with a string key. Owned and reserved transfer
 * buttons send null as their payload.
 */
@Composable
private fun ScreenContent(states: PlateNumberToTransferStates, onAction: (String, Any?) -> Unit) {
	Column(
		modifier = Modifier
			.fillMaxSize()
			.background(color_F6F6F6),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		// Any other PlateTransferScreen value leaves the column empty.
		when (states.currentScreen) {
			PlateTransferScreen.PLATES_IN_PROGRESS -> {
				PlatesToTransferInProgress(
					states,
					onContinueAsBuyer = {
						onAction.invoke("ContinueAsBuyerClicked", it)
					},
					onContinueAsSeller = {
						onAction.invoke("ContinueAsSellerClicked", it)
					},
					onContinueAsReserve = {
						onAction.invoke("ContinueAsReservedClicked", it)
					},
					onTransferAnotherPlateClick = {
						onAction("TransferAnotherPlate", null)
					}
				)
			}

			// Passes onAction through as is, because the tab pages also send filter and select-all
			// actions.
			PlateTransferScreen.PLATES_TO_TRANSFER -> {
				PlatesToTransfer(
					states = states,
					onTransferSelectedOwnedPlateClick = {
						onAction("TransferSelectedPlate", null)
					},
					onTransferSelectedReservedPlateClick = {
						onAction("TransferReservedPlate", null)
					},
					onAction = onAction,
				)
			}

			else -> {}
		}
	}
}

/**
 * The same PagerState goes to both the tab row and the pager, which keeps the selected tab and the
 * visible page in step.
 */
@Composable
private fun PlatesToTransfer(
	states: PlateNumberToTransferStates,
	onTransferSelectedOwnedPlateClick: () -> Unit,
	onTransferSelectedReservedPlateClick: () -> Unit,
	onAction: (String, Any?) -> Unit,
) {

	val state = rememberPagerState()
	Column(
		modifier = Modifier
			.fillMaxSize()
	) {
		// The tab count also sets the pager page count, so adding a tab here needs a matching
		// branch in TabsPlateTypes.
		val tabs = listOf(
			stringResource(id = R.string.transfer_plate_transfer_owned),
			stringResource(id = R.string.transfer_plate_transfer_reserved)
		)
		RtaScrollableTabs(
			tabs = tabs,
			pagerState = state,
			backgroundColor = Color.White
		)

		TabsPlateTypes(
			states = states,
			tabs = tabs,
			state,
			onTransferSelectedOwnedPlateClick = onTransferSelectedOwnedPlateClick,
			onTransferSelectedReservedPlateClick = onTransferSelectedReservedPlateClick,
			onAction = onAction,
		)

	}
}

/**
 * Shows page 0 as owned plates with single selection and page 1 as reserved plates with multiple
 * selection. Any other page index leaves its Box empty.
 */
@Composable
private fun TabsPlateTypes(
	states: PlateNumberToTransferStates,
	tabs: List<String>,
	pagerState: PagerState,
	onTransferSelectedOwnedPlateClick: () -> Unit,
	onTransferSelectedReservedPlateClick: () -> Unit,
	onAction: (String, Any?) -> Unit,
) {
	// Swiping is turned off, so the page changes only when a tab is tapped in RtaScrollableTabs.
	HorizontalPager(
		count = tabs.size,
		modifier = Modifier.fillMaxSize(),
		state = pagerState,
		userScrollEnabled = false
	) { page ->
		Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
			when (page) {
				0 -> {
					PlatesTypeScreen(
						states = states,
						list = states.ownedPlates,
						onTransferSelectedPlateClick = onTransferSelectedOwnedPlateClick,
						onFilerClick = { onAction("OnClickOwnerFilter", null) },
						onAction = onAction,
					)
				}

				// Only the reserved page gets the select-all row and sends
				// "OnClickReservedFilter". The owned page sends "OnClickOwnerFilter".
				1 -> {
					PlatesTypeScreen(
						states = states,
						list = states.reservedPlates,
						onTransferSelectedPlateClick = onTransferSelectedReservedPlateClick,
						onFilerClick = { onAction("OnClickReservedFilter", null) },
						onAction = onAction,
						isMultipleSelectionEnabled = true,
					)
				}
			}
		}
	}
}

/**
 * Lays out one tab: a filter row, an optional select-all row, the plate list or the empty view,
 * and a transfer button that is enabled only when the state allows it.
 */
@Composable
private fun PlatesTypeScreen(
	states: PlateNumberToTransferStates,
	list: List<PlatesInfo>,
	onTransferSelectedPlateClick: () -> Unit,
	onFilerClick: () -> Unit,
	onAction: (String, Any?) -> Unit,
	isMultipleSelectionEnabled: Boolean = false,
) {

	Column(
		modifier = Modifier
			.fillMaxSize()
			.padding(16.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		FilterSection(onFilerClick)

		// The Log.d call runs on each recomposition of this page.
		if (isMultipleSelectionEnabled) {
			Log.d("uiState.isAllSelected", states.isAllSelected.toString())
			SelectAllSection(states) { isSelectedAll ->
				if (isSelectedAll)
					// Sends the list as given, not the sorted copy declared below, because the
					// local val list shadows the parameter only after this point.
					onAction("OnSelectAllPlates", list)
				else
					onAction("OnDeselectAllPlates", null)
			}
		}

		// In the sort below, true ranks above false and the sort keeps the original order among
		// equals. For example, statuses [AVAILABLE, ON A VEHICLE, AVAILABLE] come out as [ON A
		// VEHICLE, AVAILABLE, AVAILABLE].
		Spacer(modifier = Modifier.height(16.dp))

		// Plates that are already on a vehicle are listed first
		val list = list.sortedByDescending { it.metalPlateStatus == "On A Vehicle".uppercase() }
		// The empty view depends on the state flag, not on list.isEmpty(). An empty list without
		// the flag draws an empty LazyColumn. The weighted Spacer keeps the button at the bottom
		// in the same spot as the weighted list does.
		if (states.showEmptyPlateList) {
			EmptySearchPlateScreen()
			Spacer(modifier = Modifier.weight(1f))
		} else {
			LazyColumn(
				modifier = Modifier
					.fillMaxWidth()
					.weight(1f),
			) {
				// PlatesItemContent returns a row lambda that is called with the item scope and
				// index. It gets the full sorted list and the selection mode, so it can read
				// states for selection.
				items(list.size) { index ->
					PlatesItemContent(list, isMultipleSelectionEnabled, states, onAction).invoke(this, index)
				}
			}
		}
		// enabled comes from states.isTransferButtonEnabled, which is shared by both tabs.
		RtaOneTextButton(
			data = PrimaryButton(
				onClick = onTransferSelectedPlateClick,
				enabled = states.isTransferButtonEnabled,
				text = stringResource(id = R.string.transfer_plate_transfer_selected_plate),
			)
		)
	}
}

/**
 * The filter icon has no ripple. Its click only calls the tab-specific callback passed in.
 */
@Composable
private fun FilterSection(onAction: () -> Unit) {
	Row(
		horizontalArrangement = Arrangement.SpaceBetween,
		verticalAlignment = Alignment.CenterVertically,
		modifier = Modifier.fillMaxWidth(),
	) {
		Text(
			text = stringResource(id = R.string.transfer_plate_select_plate_number_to_transfer),
			style = RtaOneTheme.typography.body1.copy(
				color = Color.Gray,
				fontWeight = FontWeight.Bold
			),
		)
		Icon(
			painter = painterResource(id = com.cysaria.common.R.drawable.filter_icon),
			contentDescription = "",
			modifier = Modifier
				.padding(start = 10.dp)
				.align(Alignment.CenterVertically)
				.noRippleClickable(
					onClick = {
						onAction.invoke()
					}
				),
			tint = Color.Unspecified,
		)
	}
}

/**
 * The checkbox shows states.isAllSelected rather than local state, so a tap only reports the new
 * value. The box changes only after the view model updates the state.
 */
@Composable
private fun SelectAllSection(states: PlateNumberToTransferStates, onAllSelectedChange: (Boolean) -> Unit) {
	Row(
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.CenterVertically,
		modifier = Modifier
			.fillMaxWidth()
			.padding(start = 5.dp),
	) {
		Checkbox(
			checked = states.isAllSelected,
			onCheckedChange = {
				onAllSelectedChange.invoke(it)
			},
			colors = CheckboxDefaults.colors(
				checkedColor = color_7477BC,
				uncheckedColor = color_7477BC,
				checkmarkColor = Color.White,
			)
		)
		Text(
			text = stringResource(id = R.string.transfer_plate_select_all),
			style = RtaOneTheme.typography.body1.copy(
				color = Color.Gray,
				fontWeight = FontWeight.Bold
			),
		)
		Spacer(modifier = Modifier.width(6.dp))
		// Counts selected reserved plate ids. For example, 3 ids show "( 3 )". At 0 no count is
		// shown.
		val selectedNumber = states.selectedReservedPlatesIds.size
		if (selectedNumber > 0) {
			Text(
				text = "( $selectedNumber )",
				style = RtaOneTheme.typography.body1.copy(
					color = Color.Gray,
					fontWeight = FontWeight.Bold
				),
			)
		}
	}
}

/**
 * Lists buy and sell plates in progress with the reserved section as the last list item, and pins
 * an always-enabled "transfer another plate" button to the bottom.
 */
@Composable
private fun PlatesToTransferInProgress(
	states: PlateNumberToTransferStates,
	onContinueAsBuyer: (PlatesInfo) -> Unit,
	onContinueAsSeller: (PlatesInfo) -> Unit,
	onContinueAsReserve: (PlatesInfo) -> Unit,
	onTransferAnotherPlateClick: () -> Unit,
) {
	val buyText = stringResource(id = R.string.transfer_plate_transfer_buy)
	val sellText = stringResource(id = R.string.transfer_plate_transfer_sell)
	Box(modifier = Modifier
		.fillMaxSize()
		.background(color_F6F6F6), contentAlignment = Alignment.TopStart) {
		// The 50dp bottom padding leaves room under the list for the button, which is drawn over
		// the content at the bottom of the Box.
		Column(
			modifier = Modifier
				.fillMaxSize()
				.padding(16.dp)
				.background(color_F6F6F6)
				.padding(bottom = 50.dp),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			Text(
				text = stringResource(id = R.string.transfer_plate_transfer_in_progress),
				style = RtaOneTheme.typography.bodyBold,
			)
			Spacer(modifier = Modifier.height(16.dp))
			// Rebuilt on each recomposition with buy plates first, then sell plates, each paired
			// with its label. For example, 1 buy and 4 sell plates give 5 rows, and only row 0 is
			// labelled buy.
			val list = mutableListOf<Pair<String, PlatesInfo>>()
			for (plate in states.buyPlates) {
				list.add(buyText to plate)
			}
			for (plate in states.sellPlates) {
				list.add(sellText to plate)
			}
			// PlatesInProgressItem also gets buyText next to the labelled list, together with the
			// buyer and seller callbacks.
			LazyColumn(
				modifier = Modifier.fillMaxWidth(),
				verticalArrangement = Arrangement.spacedBy(8.dp),
				content = {
					items(list.size) { index ->
						PlatesInProgressItem(list, buyText, onContinueAsBuyer, onContinueAsSeller).invoke(this, index)
					}
					item {
						// The reserve section is one extra item after all buy and sell rows, so it
						// scrolls with them.
						PlatesReserveSection(states, onContinueAsReserve).invoke(this)
					}
				})

		}
		Box(modifier = Modifier
			.align(Alignment.BottomCenter)
			.padding(16.dp), contentAlignment = Alignment.TopStart) {
			RtaOneTextButton(
				data = PrimaryButton(
					onClick = onTransferAnotherPlateClick,
					enabled = true,
					text = stringResource(id = R.string.transfer_plate_transfer_another_plate),
				)
			)
		}
	}
}

/**
 * Preview with one buy plate and four identical sell plates, so the in-progress list has five
 * rows.
 */
@Preview
@Composable
private fun PlateNumberInProgressPreview() {
	ScreenContent(
		states = PlateNumberToTransferStates(
			currentScreen = PlateTransferScreen.PLATES_IN_PROGRESS,
			sellPlates = listOf(fakePlateInfo, fakePlateInfo, fakePlateInfo, fakePlateInfo),
			buyPlates = listOf(fakePlateInfoMotorcycle),
		),
		{ _, _ -> }
		)
}

/**
 * Preview of the owned tab with three sample plates. Reserved lists and selections stay at their
 * defaults.
 */
@Preview
@Composable
private fun PlateNumberTransferPreview() {
	ScreenContent(
		states = PlateNumberToTransferStates(
			currentScreen = PlateTransferScreen.PLATES_TO_TRANSFER,
			ownedPlates = listOf(fakePlateInfoClassical, fakePlateInfo, fakePlateInfoMotorcycle),
		),
		{ _, _ -> },
	)
}
