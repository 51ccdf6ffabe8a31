/*
 * Builds the Compose bottom-sheet content for a vehicle registration journey. The main sheet shows
 * a card with the chosen source and vehicle, a stepper of inspection and insurance prerequisites,
 * and a primary button. The button stays disabled until the prerequisites in the journey response
 * are met. That response sets both the step states and the button's enabled flag, while the caller
 * handles every action through the callbacks it passes in. The inspection and insurance step
 * bodies are public and take plain flags and summaries, so they also work outside this sheet. A
 * second sheet offers resume and start-new buttons for the first application in a loaded basket.
 */
package com.cysaria.common.bottomsheet.vldlsheets

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.CardWithSubheadBoldHeaderLayout
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneSecondaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.buttons.BottomActionsColumnLayout
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.stepperNew.Step
import com.cysaria.common.components.stepperNew.StepState
import com.cysaria.common.components.stepperNew.Stepper
import com.cysaria.common.components.vldl.VehicleBoxInfoWithChassisData
import com.cysaria.common.components.vldl.VehicleChassisDetailsBoxInfo
import com.cysaria.common.dao.vldl.InsuranceSummaryInfo
import com.cysaria.common.dao.vldl.LicenseSummary
import com.cysaria.common.dao.vldl.vehicleregistration.CertificateInfo
import com.cysaria.common.dao.vldl.vehicleregistration.JourneyPreRequisteResponse
import com.cysaria.common.dao.vldl.vehicleregistration.LoadBasketResponse
import com.cysaria.common.dao.vldl.vehicleregistration.RegistrationVehicleInfo
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationDetails
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_A7D7AE
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_EDF7EF
import com.cysaria.common.ui.theme.color_FDE7E9
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.isDateExpired

/**
 * Sheet whose button enablement depends on isRegistration: when true, both insurance and
 * inspection must be present; when false, only inspection counts. Taps are forwarded unchanged to
 * the two callbacks. buttonTitle defaults to the choose-plates string, and a null title is shown
 * as empty text.
 */
@Composable
fun VehicleRegistrationBottomSheet(
    isRegistration: Boolean,
    journeyPreRequisteResponse: JourneyPreRequisteResponse?,
    buttonTitle: String? = stringResource(R.string.common_choose_plates_btn),
    onChoosePlatesClicked: () -> Unit ,
    onBookAppointmentClicked: () -> Unit,
    selectedSource: String,
    selectedVehicle: VehicleRegistrationDetails?
) {
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    // Sheet height is kept between 50% and 55% of the screen height
    val minSheetHeight = screenHeight * 0.5f
    val maxSheetHeight = screenHeight * 0.55f
    // The fractional dp values are cut down to whole dp. For example, with a 731 dp screen, 365.5
    // becomes 365 dp and 402.05 becomes 402 dp.
    val minSize = minSheetHeight.value.toInt().dp
    val maxSize = maxSheetHeight.value.toInt().dp
    // A null response always disables the button. For example, hasInspection = true and
    // hasInsurance = false gives false for a registration but true otherwise.
    val isEnabled = if (isRegistration) journeyPreRequisteResponse != null && journeyPreRequisteResponse.hasInsurance && journeyPreRequisteResponse.hasInspection
    else journeyPreRequisteResponse != null && journeyPreRequisteResponse.hasInspection

    // heightIn keeps the sheet between the two bounds above whatever its content. The 25 dp bottom
    // padding is applied outside the white background.
    Box(
        modifier = Modifier
            .padding(bottom = 25.dp)
            .heightIn(min = minSize, max = maxSize)
            .fillMaxWidth()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()

        ) {
            // The weights split the column's height 85:15 between this scrollable area and the
            // button column. Long step content therefore scrolls inside its share instead of
            // pushing the button out of view.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .weight(0.85f)
                    .verticalScroll(rememberScrollState())
            ) {
                // A short 32×3 dp bar at the top of the sheet, drawn the same way in the cancel
                // sheet below.
                Divider(
                    modifier = Modifier
                        .padding(top = 11.dp, bottom = 14.dp)
                        .height(3.dp)
                        .width(32.dp),
                    color = RtaOneTheme.colors.grayColor70
                )

                ApplicationDetails(selectedSource, selectedVehicle)
                CardWithSubheadBoldHeaderLayout(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    sectionTitle = stringResource(R.string.bottomsheet_registration_title)

                ) {
                    // With a null response the card still shows its section title but has no
                    // stepper under it.
                    journeyPreRequisteResponse?.let {
                        InspectionInsuranceComponent(isRegistration, it, onBookAppointmentClicked)
                    }
                }
            }
            Column(
                verticalArrangement = Arrangement.Center,
                modifier = Modifier
                    .weight(0.15f)
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            ) {
                RtaOneTextButton(PrimaryButton(
                    onClick = { onChoosePlatesClicked() },
                    text = buttonTitle.orEmpty(),
                enabled = isEnabled))
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun ApplicationDetails_Preview() {
    // Renders the summary card with default-constructed certificate and vehicle info, so each
    // vehicle field falls back to its own value or to empty text.
    ApplicationDetails(selectedSource = "SPA", selectedVehicle = VehicleRegistrationDetails(CertificateInfo(), RegistrationVehicleInfo()))
}

/**
 * Shows the selected source as a bold heading and one summary line for the vehicle, all inside a
 * bordered white card.
 */
@Composable
private fun ApplicationDetails(selectedSource: String, selectedVehicle: VehicleRegistrationDetails?) {

    Card(
        modifier = Modifier
            .padding(16.dp)
            .wrapContentHeight()
            .fillMaxWidth(),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = pure_white_color,
        contentColor = RtaOneTheme.colors.pureWhiteColor,
        border = BorderStroke(0.5.dp, color_D3D4D4)
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = selectedSource,
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.subTitleBold.copy(
                    fontSize = 14.sp
                ),
            )
            // Each missing field becomes empty text while the separators stay. For example,
            // manufacturer "X", a null model and chassis "123" give "X,,  |  " followed by the
            // chassis label and "123".
            Text(
                text = (selectedVehicle?.vehicleInfo?.manufacturer ?: "") + "," + (selectedVehicle?.vehicleInfo?.model?.name ?: "") + "," + (selectedVehicle?.vehicleInfo?.model?.year ?: "") + "  |  " + stringResource(
                    R.string.common_chassis
                ) + (selectedVehicle?.vehicleInfo?.chassisNumber ?: ""),
                style = RtaOneTheme.typography.headingTwoRegular.copy(color = color_75787B, fontSize = 12.sp),
            )
        }
    }
}

/**
 * Turns the prerequisite flags into stepper steps. Registration shows an inspection step and an
 * insurance step; any other journey shows only the inspection step. Labels and states are worked
 * out once and shared by both branches.
 */
@Composable
private fun InspectionInsuranceComponent(
    isRegistration: Boolean, response: JourneyPreRequisteResponse, onBookAppointmentClicked: () -> Unit
) {


    // Each flag picks both the title resource and the step state: a present record gives SUCCESS
    // with the normal label, a missing one gives WARNING with the "no record" label.
    val  sInsp = if(response.hasInspection) R.string.vehicle_inspection_text else R.string.bottomsheet_vr_no_inspection_title
    val labelInspection  = stringResource(id = sInsp)
    val stateInspection  = if (response.hasInspection) StepState.SUCCESS else StepState.WARNING
    val  sIns = if(response.hasInsurance) R.string.vehicle_insurance_text else R.string.bottomsheet_vr_no_insurance_title
    val labelInsurance  = stringResource(id = sIns)
    val stateInsurance  = if (response.hasInsurance) StepState.SUCCESS else StepState.WARNING
// The inspection step is built the same way in both branches; only the registration branch adds
// the insurance step after it.
if (isRegistration){
    Stepper(
        listOf(
            Step(
                title = labelInspection,
                state = stateInspection
            ) {
                VehicleInspectionUi(inspection = response.hasInspection,
                    onBookAppointmentClicked = { onBookAppointmentClicked() })
            },
            Step(
                title = labelInsurance,
                state = stateInsurance
            ) {
                VehicleInsuranceUi(hasInsurance = response.hasInsurance,
                    insurance = response.insuranceSummaryInfo)
            }
        )
    )}else{
    Stepper(
        listOf(
            Step(
                title = labelInspection,
                state = stateInspection
            ) {
                VehicleInspectionUi(inspection = response.hasInspection,
                    onBookAppointmentClicked = { onBookAppointmentClicked() })
            }
        )
    )}
}

/**
 * Body of the inspection step. When inspection is false it offers a booking button and an optional
 * explanation; when true it shows a "complete" badge. All parameters have defaults, so it can be
 * called with no arguments, which shows the badge.
 */
@Composable
fun VehicleInspectionUi(inspection: Boolean = true,
                        showInfo : Boolean = true,
                        onBookAppointmentClicked: () -> Unit = {}
) {
    Column {
        if (!inspection) {
            // The wrapping column is clickable without a ripple and calls the same callback. Taps
            // on the spacer or message below the button therefore also trigger booking.
            Column(
                modifier = Modifier
                    .noRippleClickable(onClick = { onBookAppointmentClicked() })
            ) {
                RtaOneSecondaryButton(
                    text = stringResource(R.string.vl_inspec_book_appointment_btn),
                    onClick = {
                        Log.e("Book appointment","Test")
                        onBookAppointmentClicked() },
                    isEnabled = true)
                Spacer(modifier = Modifier.height(12.dp))
                // Toggling showInfo animates the explanatory text in or out rather than removing
                // it at once.
                AnimatedVisibility(
                    visible = showInfo
                ) {
                    Text(
                        text = "The RSA has no inspection record. You can book an appoitment to complete the inspection before choosing plates.",
                        color = color_53565A,
                        style = RtaOneTheme.typography.bodyRegular,
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        )
                }
            }

        } else {
            // The modifier order sets the look: a plain rectangular fill is drawn first, then a 4
            // dp rounded border over it, and the padding sits inside both.
            Text(
                text = stringResource(R.string.common_complete),
                modifier = Modifier
                    .background(color_EDF7EF)
                    .border(
                        width = 1.dp,
                        color = color_A7D7AE,
                        shape = RoundedCornerShape(4.dp)
                    )
                    .padding(8.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(color = color_53565A, fontSize = 12.sp)
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

/**
 * Body of the insurance step: a policy line, then a valid or expired badge when an insurance
 * summary exists. If licenseSummary is given, it changes both the uninsured text and the source of
 * the expiry date.
 */
@Composable
fun VehicleInsuranceUi(hasInsurance: Boolean,
                       licenseSummary : LicenseSummary? = null,
                       insurance: InsuranceSummaryInfo?) {
    Column(

    ) {
        // Insured: the policy label is formatted with the insurer's trade licence number. Not
        // insured: with a licenseSummary it shows the insurer's full name, and without one the
        // no-policy text.
        var policyMessage = if(hasInsurance) {
            stringResource(
                id = R.string.vehicle_insurance_policy_label
            ).format(insurance?.insuranceCompany?.tradeLicenseInfo?.licenseNumber)
        }else{
           if(licenseSummary!= null) insurance?.insuranceCompany?.fullName
            else  stringResource(id = R.string.common_no_policy)
        }
        // Only the branch that reads fullName can give null here. For example, not insured,
        // licenseSummary present and no insurer name gives the no-policy text.
        policyMessage = policyMessage ?: stringResource(id = R.string.common_no_policy)

        Text(
            text =policyMessage,
            style = RtaOneTheme.typography.bodyRegular.copy(color = color_53565A, fontSize = 12.sp)
        )

        // No badge at all without an insurance summary. The expiry date comes from licenseSummary
        // when one is given, otherwise from the insurance summary, and isDateExpired chooses
        // between the valid and expired styles.
        if(insurance != null){
            val expiry  = if(licenseSummary == null) insurance.expiryDate else licenseSummary.expiryDate
            val expiryActual = expiry.isDateExpired()

            Card(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(top = 8.dp)
                    .noRippleClickable(onClick = { })
                ,
                shape = RoundedCornerShape(4.dp),
                backgroundColor = if(!expiryActual) {
                    color_EDF7EF
                } else {
                    color_FDE7E9
                },
                elevation = 0.dp

            ) {
                // The label follows the same expiry flag as the colours, so text and colour always
                // agree.
                val message = if (!expiryActual)  stringResource(R.string.common_valid) else
                                 stringResource(R.string.common_expired)

                Text(
                    text = message,
                    modifier = Modifier
                        .border(
                            width = 1.dp,
                            color = if (!expiryActual) {
                                color_EDF7EF
                            } else {
                                color_FDE7E9
                            },
                            shape = RoundedCornerShape(4.dp)
                        )
                        .background(
                            if(!expiryActual) {
                            color_EDF7EF
                            } else {
                             color_FDE7E9
                        }
                        )
                        .padding(8.dp),
                    style = RtaOneTheme.typography.bodyRegular.copy(color = color_black, fontSize = 12.sp)
                )

            }

        }
    }
}

@Preview(showBackground = true)
@Composable
private fun CancelVehicleRegistrationJourneyBottomSheet_Preview() {
    // Preview with a default-constructed basket and no-op callbacks; the vehicle box appears only
    // if that default yields vehicle info for the first application.
    CancelVehicleRegistrationJourneyBottomSheet(
        loadBasketResponse = LoadBasketResponse(),
        onResumeButtonClicked = { },
        onStartNewJourneyButtonClicked = { }
    )
}

/**
 * Sheet shown for an existing basket: a title, the vehicle details of the first application, and a
 * pair of buttons. Resume goes to onResumeButtonClicked and start-new goes to
 * onStartNewJourneyButtonClicked.
 */
@Composable
fun CancelVehicleRegistrationJourneyBottomSheet(
    loadBasketResponse: LoadBasketResponse?,
    onResumeButtonClicked: () -> Unit,
    onStartNewJourneyButtonClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(bottom = 16.dp)
            .wrapContentHeight()
            .fillMaxWidth()
            .background(Color.White)
    ) {
        Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()
        ) {

            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Divider(
                    modifier = Modifier
                        .padding(top = 11.dp, bottom = 14.dp)
                        .height(3.dp)
                        .width(32.dp),
                    color = RtaOneTheme.colors.grayColor70
                )
                Text(
                    text = stringResource(id = R.string.application_proceed_title),
                    Modifier.padding(16.dp),
                    style = RtaOneTheme.typography.subheadBold,
                    color = color_black
                )
                // Only the application at index 0 is read. The box is drawn only when that
                // application's vehicle info is non-null, and its source title comes from the same
                // application's source type name, which may be null.
                loadBasketResponse?.applications?.get(0)?.applicationCriteria?.vehicleInfo?.let {
                    VehicleChassisDetailsBoxInfo(
                        data = VehicleBoxInfoWithChassisData(
                            vehicleInfo = it,
                            sourceTitle = loadBasketResponse?.applications?.get(0)?.applicationCriteria?.sourceInfo?.type?.name
                        )
                    )
                }
            }

            Column(
                verticalArrangement = Arrangement.Bottom
            ) {
                // The start-new button is disabled only when activePhase equals
                // "APPLICATION_VIOLATION". A null response compares as not equal, so the button
                // stays enabled, while resume is always offered.
                BottomActionsColumnLayout(
                    isNegativeButtonEnabled = loadBasketResponse?.activePhase != "APPLICATION_VIOLATION",
                    positiveButtonTitle = stringResource(id = R.string.application_resume_btn),
                    negativeButtonTitle = stringResource(id = R.string.application_start_new_btn),
                    onClickNegativeButton = onStartNewJourneyButtonClicked,
                    onClickPositiveButton = onResumeButtonClicked
                )
            }
        }

    }
}
