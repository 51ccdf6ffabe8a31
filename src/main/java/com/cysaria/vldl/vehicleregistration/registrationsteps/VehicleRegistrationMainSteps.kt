/*
 * Hosts the vehicle registration flow as one Compose screen that swaps its body as the step in the
 * shared view model's state changes. VehicleRegistrationMainSteps hands the view model its
 * NavController, basket reference and starting step once, then draws an error bottom sheet and a
 * common frame whose loader follows uiState.isLoading. Inside the frame, MainContentScreen draws a
 * progress bar and a scrollable white panel holding a header row and the body for the current
 * step. CurrentRegistrationStateBody picks one step screen from
 * uiState.currentRegistrationServiceStep, and getRegistrationTopText gives the header's string
 * resource for a step value.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationSteps
import com.cysaria.common.ui.theme.Color_E8E8F4
import com.cysaria.common.ui.theme.Color_171C8F
import com.cysaria.common.ui.theme.Color_white
import com.cysaria.common.ui.theme.RtaOneTypography
import com.cysaria.vldl.R
import com.cysaria.vldl.vehicleregistration.registrationsteps.chooseplate.ChoosePlateScreen
import com.cysaria.vldl.vehicleregistration.registrationsteps.deliverydetails.DeliveryDetailsScreen
import com.cysaria.vldl.vehicleregistration.registrationsteps.deliverymethod.DeliveryMethodScreen
import com.cysaria.vldl.vehicleregistration.registrationsteps.paymentsummary.PaymentSummaryScreen
import com.cysaria.vldl.vehicleregistration.registrationsteps.reviewsignature.ReviewSignatureScreen
import com.cysaria.vldl.vehicleregistration.registrationsteps.selectcenter.SelectCenterScreen
import com.cysaria.vldl.vehicleregistration.registrationsteps.servicecenter.ServiceCenterScreen
import unnamed.VehicleRegistrationCommonScreen

/**
 * Entry composable of the flow; it reads uiState from the view model's StateFlow, so every state
 * change recomposes the sheet, the loader and the content below.
 */
@Composable
internal fun VehicleRegistrationMainSteps(
	viewModel: VehicleRegistrationStepsVM,
	navController: NavController,
	onClickBackButton: () -> Unit,
	vehicleRegistrationExtra: VehicleRegistrationExtra
) {
	val uiState = viewModel.uiState.collectAsState().value

	// Held with remember only, so it lasts across recompositions but resets if this composable
	// leaves the composition and comes back, which runs the setup again.
	var isInitialized by remember { mutableStateOf(false) }

	// Keyed on the flag, so setting it to true relaunches the effect once; the guard makes that
	// second run a no-op. Both view model calls finish before the flag flips.
	LaunchedEffect(key1 = isInitialized) {
		if (!isInitialized) {
			viewModel.setController(navController, vehicleRegistrationExtra.basketRefNo)
			viewModel.initCurrentServiceValue(vehicleRegistrationExtra.step)
			isInitialized = true
		}
	}


	// Shown while uiState.isShowErrorBottomSheet is true; body is null when there is no
	// errorEntity. Dismissing clears the error entity and hides the sheet in one call.
	GeneralErrorBottomSheet(
		title = stringResource(R.string.vr_title),
		isShow = uiState.isShowErrorBottomSheet,
		body = uiState.errorEntity?.errorMessage,
		onDismiss = {
			viewModel.updateErrorState(null, false)
		},
	)

	// Both titles are left empty, and the back action passed in is reused by the frame and handed
	// down to the step screens.
	VehicleRegistrationCommonScreen(
		stepTitle = "",
		screenTitle = "",
		onClickBackButton = onClickBackButton,
		showLoader = uiState.isLoading,
	) {
		MainContentScreen(
			vm = viewModel,
			controller = navController,
			function = onClickBackButton,
			extra = vehicleRegistrationExtra
		)
	}
}

/**
 * Collects uiState on its own rather than taking it as a parameter, so it recomposes on state
 * changes independently of its caller.
 */
@Composable
private fun MainContentScreen(
	vm: VehicleRegistrationStepsVM,
	controller: NavController,
	function: () -> Unit,
	extra: VehicleRegistrationExtra
) {
	val uiState = vm.uiState.collectAsState().value
	// Remembered so the panel keeps its scroll position across recompositions, for example when
	// the loader toggles.
	val scrollable = rememberScrollState()

	Column(
		modifier = Modifier
			.fillMaxSize(),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		val steps = uiState.currentStep
		// A next-step string id of 0 means there is no title; it becomes empty text instead of
		// being passed to stringResource as a resource id.
		RtaOneStepsProgressBar(
			modifier = Modifier
				.padding(start = 14.dp, end = 14.dp)
				.fillMaxWidth(),
			numberOfSteps = 5,
			currentStep = steps,
			nextStepTitle = if (uiState.registrationServiceNextStepString == 0) "" else stringResource(id = uiState.registrationServiceNextStepString)
		)

		// The clip comes before the background, so the white fill takes the rounded top corners;
		// scrolling is applied last, so the header and the step body scroll together.
		Column(
			modifier = Modifier
				.padding(top = 24.dp)
				.clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
				.fillMaxSize()
				.background(
					color = Color_white
				)
				.verticalScroll(scrollable),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
		) {
			// calling top registration element with top text and purchase plate button
			TopRegistrationElement(
				modifier = Modifier.padding(top = 0.dp),
				extra = extra,
				state = uiState
			)
			Column(
				modifier = Modifier
					.weight(.5f),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start
			) {
				CurrentRegistrationStateBody(
					state = uiState,
					controller = controller,
					function = function,
					extra
				)
			}
		}
	}
}

@Composable
private fun CurrentRegistrationStateBody(
	state: VehicleRegistrationStepsState,
	controller: NavController,
	function: () -> Unit,
	extra: VehicleRegistrationExtra,
) {
	// Matches the state's step value against each VehicleRegistrationSteps entry; there is no else
	// branch, so a value matching none of them renders an empty body. Each branch gets its view
	// model from hiltViewModel(), resolved against the current ViewModelStoreOwner rather than the
	// view model shared above.
	when (state.currentRegistrationServiceStep) {
		VehicleRegistrationSteps.CHOOSE_PLATE.step -> {
			ChoosePlateScreen(
				viewModel = hiltViewModel(),
				navController = controller,
				vehicleRegistrationExtra = extra
			)
		}

		VehicleRegistrationSteps.DELIVERY_ARAMEX_DETAILS.step -> {
			DeliveryDetailsScreen(
				viewModel = hiltViewModel(),
				navController = controller,
				extra
			)
		}

		VehicleRegistrationSteps.DELIVERY_CENTER_DETAILS.step -> {
			ServiceCenterScreen(
				viewModel = hiltViewModel(),
				navController = controller,
				function,
				extra
			)
		}

		VehicleRegistrationSteps.DELIVERY_METHOD.step -> {
			Log.d("DELIVERY", "DELIVERY")
			DeliveryMethodScreen(
				viewModel = hiltViewModel(),
				navController = controller,
				function,
				extra
			)
		}

		VehicleRegistrationSteps.REVIEW_SIGNATURE.step -> {
			ReviewSignatureScreen(viewModel = hiltViewModel(), navController = controller, vehicleRegistrationExtra = extra)
		}

		VehicleRegistrationSteps.PAYMENT_SUMMARY.step -> {
			PaymentSummaryScreen(viewModel = hiltViewModel(), navController = controller, vehicleRegistrationExtra = extra)
		}

		// Takes its arguments by position: view model, controller, then extra.
		VehicleRegistrationSteps.SELECT_PLATE_CENTER.step -> SelectCenterScreen(
			hiltViewModel(), controller, extra
		)
	}
}


/**
 * Header row above the step body; the modifier passed in is applied to the outer column before the
 * minimum height and top padding.
 */
@Composable
private fun TopRegistrationElement(
	modifier: Modifier = Modifier,
	extra: VehicleRegistrationExtra,
	state: VehicleRegistrationStepsState
) {
	Column(
		modifier = modifier
			.heightIn(52.dp)
			.padding(top = 16.dp),
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.Start
	) {
		Row(
			modifier = Modifier.padding(end = 16.dp),
			verticalAlignment = Alignment.CenterVertically,
			horizontalArrangement = Arrangement.Start
		) {
			// The title comes from extra.step, the step given when the screen opened, not from
			// state.currentRegistrationServiceStep.
			val topText = stringResource(getRegistrationTopText(extra.step))
			Text(
				text = topText,
				modifier = Modifier
					.padding(start = 16.dp)
					.weight(.6f),
				style = RtaOneTypography().subTitleBold.copy(
					fontSize = 16.sp,
					lineHeight = 19.sp
				),
				textAlign = TextAlign.Start
			)

			AnimatedVisibility(
				visible = false
			) {
				Column(
					modifier = Modifier
						.fillMaxHeight()
						.weight(.4f)
						.background(
							color = Color_E8E8F4,
							shape = RoundedCornerShape(6.dp)
						),
					verticalArrangement = Arrangement.Center,
					horizontalAlignment = Alignment.CenterHorizontally,
				) {
					Text(
						text = stringResource(id = R.string.vr_choose_plate_purchase_btn_title),
						modifier = Modifier
							.padding(horizontal = 16.dp, vertical = 9.dp)
							.noRippleClickable {
								state.isLoading
							},
						style = RtaOneTypography().bodyRegular.copy(
							fontSize = 12.sp,
							lineHeight = 19.sp,
							color = Color_171C8F
						),
						textAlign = TextAlign.Center
					)
				}
			}
		}
	}
}

/**
 * Maps a step value to a string resource id for the header. DELIVERY_CENTER_DETAILS and
 * SELECT_PLATE_CENTER share the service-details title, and a value that matches no entry, such as
 * one outside the enum's step values, falls back to vr_title. The result is always a real resource
 * id, so the stringResource call in the header never gets 0.
 */
private fun getRegistrationTopText(currentStep: Int): Int {
	Log.d("getRegistrationTopText", currentStep.toString())
	return when (currentStep) {
		VehicleRegistrationSteps.CHOOSE_PLATE.step -> R.string.vr_choose_plate_title
		VehicleRegistrationSteps.DELIVERY_METHOD.step -> R.string.delivery_method_text
		VehicleRegistrationSteps.REVIEW_SIGNATURE.step -> R.string.vr_review_signature_step_title
		VehicleRegistrationSteps.PAYMENT_SUMMARY.step -> R.string.payment_summary_text
		VehicleRegistrationSteps.DELIVERY_ARAMEX_DETAILS.step -> R.string.vr_delivery_details_step_title
		VehicleRegistrationSteps.DELIVERY_CENTER_DETAILS.step -> R.string.vr_service_details_step_title
		VehicleRegistrationSteps.SELECT_PLATE_CENTER.step -> R.string.vr_service_details_step_title
		else -> R.string.vr_title
	}
}
