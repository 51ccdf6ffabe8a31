/*
 * Shows a two-step vehicle possession flow: a shared registration scaffold with a loader and an
 * error bottom sheet, then a step progress bar, a header title and the body for the current step.
 * PossessionMainSteps collects uiState from PossessionStepsVM and, once, hands the view model the
 * NavController and the starting step taken from the extra. MainContentScreen reads the progress
 * step, next-step title and service step from that state, and CurrentRegistrationStateBody picks
 * the review/signature or payment summary screen. The header title comes from extra.step rather
 * than the state, so it follows the step the flow was entered with.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered.possessionsteps

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import com.cysaria.common.dao.vldl.vehicleregistration.PossessionSteps
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.ui.theme.RtaOneTypography
import com.cysaria.common.ui.theme.color_white
import com.cysaria.vldl.R
import com.cysaria.vldl.vehicleregistration.nonregistered.possessionsteps.paymentsummary.PossessionPaymentSummaryScreen
import com.cysaria.vldl.vehicleregistration.nonregistered.possessionsteps.review.PossessionReviewSignatureScreen
import com.cysaria.vldl.vehicleregistration.nonregistered.possessionsteps.review.PossessionReviewSignatureScreenVM
import unnamed.VehicleRegistrationCommonScreen

@Composable
fun PossessionMainSteps(
  viewModel: PossessionStepsVM,
  navController: NavController,
  onClickBackButton: () -> Unit,
  vehicleRegistrationExtra: VehicleRegistrationExtra
) {


  val state by viewModel.uiState.collectAsState()
  // Held with remember, so the one-time setup below runs again if this composable leaves the
  // composition and comes back.
  var isInitialized by remember { mutableStateOf(false) }

  // Keyed on the flag: setting it to true restarts the effect, but the guard makes that second run
  // do nothing. The controller is set before the step is initialised, so the view model has a
  // NavController when its step is set.
  LaunchedEffect(isInitialized) {
    if (!isInitialized) {
      viewModel.setController(navController)
      viewModel.initCurrentServiceValue(vehicleRegistrationExtra.step)
      isInitialized = true
    }
  }
  // Visibility and message both come from state; dismissing clears the error entity and hides the
  // sheet in one updateErrorState call.
  GeneralErrorBottomSheet(title = stringResource(id = R.string.vr_title),
    showSheet = state.isShowErrorBottomSheet,
    message = state.errorEntity?.errorMessage,
    onClick = {
      viewModel.updateErrorState(null ,false)


    }
  )

  // The loader follows state.isLoading, so the step body stays composed underneath while loading.
  VehicleRegistrationCommonScreen(
    "",
    onClickBackButton = onClickBackButton,
    showLoader = state.isLoading,

    ) {
    MainContentScreen(
      state,
      navController,
      vehicleRegistrationExtra
    )
  }

}

@Composable
private fun MainContentScreen(
  state: PossessionStepsState,
  controller: NavController,
  extra: VehicleRegistrationExtra
) {
  val scrollState = rememberScrollState()
  Column(
    modifier = Modifier.fillMaxSize()
  ) {
    val currentStep = state.currentStep
    // A resource id of 0 marks "no next step" and yields an empty title, because stringResource
    // cannot resolve id 0.
    val stepTitle =
      if (state.registrationServiceNextStepString != 0)
        stringResource(id = state.registrationServiceNextStepString)
      else
        ""
    // The step count is fixed at 2, matching the two step values handled in
    // CurrentRegistrationStateBody.
    RtaOneStepsProgressBar(
      modifier = Modifier
        .padding(start = 14.dp, end = 14.dp)
        .fillMaxWidth(),
      numberOfSteps = 2,
      currentStep = currentStep,
      nextStepTitle = stepTitle
    )

    Column(
      modifier = Modifier
        .padding(top = 24.dp)
        .clip(
          RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp,
          )
        )
        .fillMaxSize()
        .background(color_white)
        .verticalScroll(scrollState)

    ) {

      // The header sits inside the same scrolling white panel as the step body, so it scrolls with
      // it.
      TopPossessionElement(modifier = Modifier.padding(top = 0.dp), extra = extra)
      Column(
        modifier = Modifier
          .weight(0.5f),
      ) {
        CurrentRegistrationStateBody(
          state,
          controller,
          vehicleRegistrationExtra = extra
        )
      }
    }
  }
}


@Composable
private fun CurrentRegistrationStateBody(
  state: PossessionStepsState,
  controller: NavController,
  vehicleRegistrationExtra: VehicleRegistrationExtra
) {
  // Any step value other than the two below renders no body, leaving only the header and progress
  // bar.
  when (state.currentRegistrationServiceStep) {
    PossessionSteps.REVIEW_SIGNATURE.step -> {
      // hiltViewModel returns the same instance from the current ViewModelStoreOwner on every
      // recomposition, so review state is not rebuilt each frame.
      val model = hiltViewModel<PossessionReviewSignatureScreenVM>()
      PossessionReviewSignatureScreen(
        viewModel = model, controller, vehicleRegistrationExtra
      )
    }

    PossessionSteps.PAYMENT_SUMMARY.step -> {


      PossessionPaymentSummaryScreen(
        navController = controller, vehicleRegistrationExtra
      )

    }
  }
}

@Composable
private fun TopPossessionElement(
  modifier: Modifier = Modifier, extra: VehicleRegistrationExtra
) {
  Column(
    modifier = modifier
      .heightIn(min = 52.dp)
      .padding(top = 16.dp),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.Start,
  ) {

    Row(
      modifier = Modifier.padding(end = 16.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {

      Text(
        text = stringResource(id = getRegistrationTopText(extra.step)),
        modifier = Modifier
          .padding(start = 16.dp)
          .weight(0.6f),
        style = RtaOneTypography().subTitleBold.copy(fontSize = 16.sp, lineHeight = 19.sp),
        textAlign = TextAlign.Start
      )
    }

  }
}


/**
 * Maps a step value to a header string id. REVIEW_SIGNATURE gives the review title;
 * PAYMENT_SUMMARY and every other value give payment_summary_text, so an unknown step still shows
 * a title. Runs, and logs the step, on each recomposition of the header.
 */
private fun getRegistrationTopText(currentStep: Int): Int {
  Log.d("getRegistrationTopText", currentStep.toString())
  return when (currentStep) {
    PossessionSteps.REVIEW_SIGNATURE.step ->
      R.string.vr_review_signature_step_title

    PossessionSteps.PAYMENT_SUMMARY.step ->
      R.string.payment_summary_text

    else ->
      R.string.payment_summary_text

  }
}
