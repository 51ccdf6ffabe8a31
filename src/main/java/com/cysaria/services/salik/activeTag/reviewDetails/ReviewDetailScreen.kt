/*
 * Renders a read-only review of the tag-activation data held in ActiveTagSharedViewModel, with a
 * submit button at the end. ReviewDetailScreen gets the shared view model from the NavController
 * through TollPrerequisiteScreenRoute and hands it, with the controller, to ReviewDetailVM. It
 * then maps the shared uiState into registration, vehicle and profile detail objects and passes
 * them to the stateless ReviewContent. ReviewContent stacks a step bar, a scrolling column of
 * section cards and a fixed button area whose click calls the VM's determineApiCall. Loading and
 * error flags come from ReviewDetailVM's own uiState, which drives a loader overlay and an error
 * bottom sheet.
 */
package com.cysaria.services.salik.activeTag.reviewDetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.document.AttachmentGridPreviewSection
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentSizeUnit
import com.cysaria.common.components.document.AttachmentsExtra
import com.cysaria.common.components.document.DynamicAttachmentExtra
import com.cysaria.common.components.swapDubaiAndAbuDhabiTollIds
import com.cysaria.common.dao.CodeDescriptionModel
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.services.R
import com.cysaria.services.dao.salik.SalikIdDescriptionModel
import com.cysaria.services.dao.salik.SalikPlate
import com.cysaria.services.dao.salik.activateTag.ProfileDetailsImp
import com.cysaria.services.dao.salik.activateTag.RegistrationDetailsImp
import com.cysaria.services.dao.salik.activateTag.VehicleDetailsImp
import com.cysaria.services.navigation.tag_activation.TollPrerequisiteScreenRoute
import com.cysaria.services.salik.activeTag.ActiveTagSharedViewModel
import com.cysaria.services.salik.activeTag.components.GeneralErrorBottomSheet
import com.cysaria.services.salik.activeTag.components.GetTopBarTitle
import com.cysaria.services.salik.activeTag.manageVehicle.bodyRegularStyle
import com.cysaria.services.salik.violations.InfoRow
import com.cysaria.services.salik.violations.PlateDetails
import com.cysaria.services.dao.salik.activateTag.toProfileDetailsImp
import com.cysaria.services.dao.salik.activateTag.toRegistrationDetailsImp
import com.cysaria.services.dao.salik.activateTag.toVehicleDetailsImp

/**
 * Screen entry point. The shared view model defaults to the one returned by
 * TollPrerequisiteScreenRoute's activeTagSharedViewModel extension on this NavController, so the
 * review reads the same uiState the rest of the flow uses. It does not read the VM's own state for
 * the review data.
 */
@Composable
fun ReviewDetailScreen(
    navController: NavController,
    vm: ReviewDetailVM = hiltViewModel(),
    model: ActiveTagSharedViewModel = with(TollPrerequisiteScreenRoute) { navController.activeTagSharedViewModel() }
) {
    // Gives ReviewDetailVM the NavController and shared view model inside an effect rather than in
    // the composable body, so the handover is not repeated on each recomposition. determineApiCall
    // is later passed in with no arguments, so anything it uses from these objects has to arrive
    // through this call.
    LaunchedEffectOneTime(Unit,true){
        vm.setController(controller = navController, activeViewmodel = model)
    }
    // The title switches on the guest-flow flag, and the back arrow only pops the back stack.
    // Nothing on this screen is saved or cleared when the user leaves.
    Scaffold(topBar = {
        RTATopAppbarWithLeftIcon(
            title = GetTopBarTitle(model.uiState.isContinueGuestFlow.value),
            onNavigationUp = { navController.popBackStack() }
        )
    },
        containerColor = color_F6F6F6) {
        // The Scaffold's content padding is applied here so the review card starts below the top
        // bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(it)
        ) {
            Column {
                // The to...Imp mappings run during composition, so the sections show whatever the
                // shared uiState holds when this block recomposes. The same guest flag drives both
                // the title and whether the profile card appears.
                ReviewContent(
                    onSubmit = vm::determineApiCall,
                    registerDetails = model.uiState.toRegistrationDetailsImp(),
                    vehicleDetails = model.uiState.toVehicleDetailsImp(),
                    profileDetails = model.uiState.toProfileDetailsImp(),
                    isGuestFlow = model.uiState.isContinueGuestFlow.value,
                    attachmentList = model.uiState.cacheAttachmentPreviewList
                )
            }
            // The loader is the Box's last child, so it draws above the review content while the
            // VM reports loading.
            AppLoaderLayout(isLoading = vm.uiState.isLoading.value)

        }

    }
    // The flag is compared with true, so a null or false value shows no sheet. Dismissing the
    // sheet calls resetIsShowErrorBottomSheet, which takes it out of composition on the next
    // recomposition.
    if (vm.uiState.isShowErrorMessage.value == true) {
        // A missing error entity or a null message gives an empty description, not a crash.
        val description = vm.uiState.errorEntity.value?.errorMessage.orEmpty()
        GeneralErrorBottomSheet(
            errorMessage = description,
            onDismissRequest = {
                vm.resetIsShowErrorBottomSheet()
            },
        )
    }

}

/**
 * Stateless body of the review. Every parameter has a default, so the preview and other callers
 * can render it with empty data. Its only output is the onSubmit callback.
 */
@Composable
fun ReviewContent(
    onSubmit: () -> Unit = {},
    registerDetails: RegistrationDetailsImp = RegistrationDetailsImp(),
    vehicleDetails: VehicleDetailsImp = VehicleDetailsImp(),
    profileDetails: ProfileDetailsImp = ProfileDetailsImp(),
    isGuestFlow: Boolean = false,
    attachmentList: List<AttachmentInfo> = emptyList()
) {
    // Only the top corners are rounded, so the card reads as a sheet rising from the bottom of the
    // screen.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 18.dp)
            .wrapContentHeight(),
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        colors = CardDefaults.cardColors(containerColor = pure_white_color)

    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The step bar sits outside the scrolling column, so it stays fixed while the sections
            // scroll.
            Stepper(isGuestFlow = isGuestFlow)
            // The 0.85 and 0.15 weights split the card's height between this scrolling column and
            // the button area. Long content therefore scrolls while the submit button stays in
            // view.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.85f)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp)
            ) {
                // The heading keeps zero top padding; the column's 16 dp padding already separates
                // it from the step bar.
                Text(
                    text = stringResource(id = R.string.sv_check_details),
                    modifier = Modifier.padding(top = 0.dp),
                    fontSize = 16.sp,
                    style = RtaOneTheme.typography.body2Bold
                )
                // The registration fields are passed one by one, so PlateRegistrationDetails does
                // not depend on RegistrationDetailsImp. A null selection shows as an empty value
                // there.
                PlateRegistrationDetails(
                    tagId = registerDetails.tagId,
                    trafficCode = registerDetails.trafficCodeNumber,
                    country = registerDetails.selectedCountryItem,
                    emirate = registerDetails.selectedEmirateItem,
                    category = registerDetails.selectedCategoryItem,
                    code = registerDetails.selectedPlateCodeItem,
                    plateNumber = registerDetails.plateNumberTF,
                )
                VehicleDetailSection(vehicleDetails)
                // The profile card appears only in the guest flow, matching the longer six-step
                // bar.
                if (isGuestFlow){
                    ProfileDetailSection(profileDetails)
                }
                // Draws the documents card only when there is at least one attachment.
                CardLayout(attachmentList)

            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.15f),
                verticalArrangement = Arrangement.Center
            ) {
                // Side padding lines the button up with the 16 dp padding of the scrolling
                // sections above.
                Box(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 0.dp)) {
                    // The button is always enabled and runs onSubmit directly; this screen does
                    // not check whether any field is filled.
                    RtaOneTextButton(
                        PrimaryButton(
                            onClick = onSubmit,
                            enabled = true,
                            text = stringResource(id = com.cysaria.common.R.string.common_submit)
                        )
                    )
                }
            }

        }
    }
}

/**
 * currentStep and numberOfSteps are both set to the total, so the bar always shows the final step.
 * Guests see 6 of 6 and other users 4 of 4. Keying remember on isGuestFlow rebuilds the count if
 * the flag changes, and the next-step title is empty because no step follows.
 */
@Composable
private fun Stepper(isGuestFlow: Boolean) {
    val totalSteps = remember(isGuestFlow) {
        mutableIntStateOf(if (isGuestFlow) 6 else 4)
    }
    RtaOneStepsProgressBar(
        modifier = Modifier
            .padding(start = 14.dp, top = 22.dp, end = 14.dp)
            .fillMaxWidth(),
        currentStep = totalSteps.intValue,
        numberOfSteps = totalSteps.intValue,
        nextStepTitle = ""
    )
}

/**
 * Registration card. The emirate id, once passed through swapDubaiAndAbuDhabiTollIds, decides
 * whether the emirate row appears and which plate form is shown.
 */
@Composable
private fun PlateRegistrationDetails(
    tagId: String = "",
    trafficCode: String = "",
    country: CodeDescriptionModel? = null,
    emirate: SalikIdDescriptionModel? = null,
    category: SalikPlate? = null,
    code: SalikPlate? = null,
    plateNumber: String = "",
) {
    // The emirate id is turned into text, passed through swapDubaiAndAbuDhabiTollIds and parsed
    // back. Any result that is not an integer gives null, which hides both the emirate row and the
    // plate-number row below.
    val convertedEmirateID = swapDubaiAndAbuDhabiTollIds(emirate?.id.toString()).toIntOrNull()
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 18.dp)
            .wrapContentHeight(),
        shape = RoundedCornerShape(6.dp),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 1.dp),
        colors = CardDefaults.cardColors(containerColor = pure_white_color)
    ) {
        Column {
            // Grey header band with top corners clipped to match the card. The vehicle, profile
            // and documents cards repeat the same layout.
            Box(
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .height(48.dp)
                    .fillMaxWidth()
                    .clip(shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                    .background(color = color_F6F6F6),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = stringResource(id = R.string.sta_reg_details),
                    modifier = Modifier.padding(start = 12.dp),
                    style = bodyRegularStyle(size = 14, color = pure_black_color)
                )
            }
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                // Gap between the header band and the first row; each later row is preceded by a
                // 16 dp spacer.
                Spacer(Modifier.height(12.dp))

                InfoRow(title = stringResource(R.string.sta_tag_id), value = tagId)
                // The spacer sits inside the check, so a blank traffic code leaves no extra gap.
                if (trafficCode.isNotBlank()) {
                    Spacer(Modifier.height(16.dp))
                    InfoRow(title = stringResource(R.string.sv_tc_number), value = trafficCode)
                }
                Spacer(Modifier.height(16.dp))
                // Any asterisk is stripped from the shared label before it is shown here. A null
                // country shows an empty value.
                InfoRow(
                    title = stringResource(id = com.cysaria.common.R.string.common_country)
                        .replace("*", ""),
                    value = country?.description ?: ""
                )
                Spacer(Modifier.height(16.dp))
                // The emirate row and its trailing spacer are shown only for a positive id, so
                // zero or a negative id skips both.
                if (convertedEmirateID != null) {
                    if (convertedEmirateID > 0) {
                        val divisionPoleNumberLabel =
                            stringResource(id = com.cysaria.common.R.string.common_emirates_dropDown_label).replace(
                                "*",
                                ""
                            )
                        InfoRow(
                            title = divisionPoleNumberLabel, value = emirate?.description ?: ""
                        )
                        Spacer(Modifier.height(16.dp))
                    }
                }
                InfoRow(
                    title = stringResource(com.cysaria.common.R.string.common_category)
                        .replace("*", ""),
                    value = category?.description ?: ""
                )
                Spacer(Modifier.height(16.dp))
                // The plate row needs a parsed id. With id 0, plateInformation is null. A null or
                // blank plate-code description sends the bare plate number as
                // plateInfoWithoutImage. For example, id 0 with no code description leaves only
                // the plain plate number to show.
                if (convertedEmirateID != null) {
                    // Prepare optional PlateDetails
                    val plateDetails = PlateDetails(
                        category?.id.toString(),
                        convertedEmirateID,
                        plateNumber,
                        code?.description.toString()
                    )
                    // The value text is empty because the plate is carried by plateInformation and
                    // plateInfoWithoutImage instead.
                    InfoRow(
                        title = stringResource(id = com.cysaria.common.R.string.parking_plate_num)
                            .replace("*", ""),
                        value = "",
                        plateInformation = if (convertedEmirateID == 0) null else plateDetails,
                        plateInfoWithoutImage = if (code?.description.isNullOrBlank()) plateNumber else null,
                    )
                }

            }
        }
    }
}

/**
 * Vehicle card. Each row falls back to an empty string for a missing selection, so the card always
 * shows six rows, including the chassis number as given.
 */
@Composable
private fun VehicleDetailSection(
    vehicleDetails: VehicleDetailsImp = VehicleDetailsImp()
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 18.dp)
            .wrapContentHeight(),
        shape = RoundedCornerShape(6.dp),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 1.dp),
        colors = CardDefaults.cardColors(containerColor = pure_white_color)
    ) {
        Column {
            Box(
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .height(48.dp)
                    .fillMaxWidth()
                    .clip(shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                    .background(color = color_F6F6F6),
                contentAlignment = Alignment.CenterStart
            ) {
                // This header uses the theme's bodyRegular at 14 sp instead of the
                // bodyRegularStyle helper used in the registration card.
                Text(
                    text = stringResource(id = R.string.sta_vehicle_details),
                    modifier = Modifier.padding(start = 12.dp),
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                )
            }
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                // Matches the 12 dp gap under the header in the registration card.
                Spacer(Modifier.height(12.dp))
                // Make and model are joined with a space; a missing or blank part is left out.
                InfoRow(
                    stringResource(id = R.string.sta_vehicle_make_model),
                    listOf(
                        vehicleDetails.selectedVehicleMake?.vehicleMake.orEmpty(),
                        vehicleDetails.selectedVehicleModel?.vehicleModel.orEmpty()
                    ).filter { it.isNotBlank() }.joinToString(" ")
                )
                Spacer(Modifier.height(16.dp))
                InfoRow(
                    stringResource(id = R.string.sta_vehicle_type),
                    vehicleDetails.selectedCategory?.vehicleCategory
                        .orEmpty()
                )
                Spacer(Modifier.height(16.dp))
                // A missing colour or year shows an empty value, like make, model and type.
                InfoRow(
                    stringResource(id = R.string.sta_coluor),
                    vehicleDetails.selectedVehicleColor?.vehicleColor.orEmpty()
                )
                Spacer(Modifier.height(16.dp))
                InfoRow(
                    stringResource(id = R.string.sta_year),
                    vehicleDetails.selectedVehicleYear?.vehicleYear?.toString().orEmpty()
                )
                Spacer(Modifier.height(16.dp))
                // The chassis number is shown exactly as stored, with no blank check, unlike the
                // traffic code row.
                InfoRow(
                    stringResource(id = R.string.sta_chessi_number), vehicleDetails.chassisNumber
                )
            }

        }
    }
}

/**
 * Profile card, composed only when ReviewContent gets isGuestFlow = true.
 */
@Composable
private fun ProfileDetailSection(
    profileDetails: ProfileDetailsImp = ProfileDetailsImp()
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 18.dp)
            .wrapContentHeight(),
        shape = RoundedCornerShape(6.dp),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 1.dp),
        colors = CardDefaults.cardColors(containerColor = pure_white_color)
    ) {
        Column {
            Box(
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .height(48.dp)
                    .fillMaxWidth()
                    .clip(shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                    .background(color = color_F6F6F6),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = stringResource(id = R.string.sta_profile_details),
                    modifier = Modifier.padding(start = 12.dp),
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                )
            }
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                Spacer(Modifier.height(12.dp))
                // The customer name is shown exactly as stored in the profile details.
                InfoRow(
                    stringResource(id = R.string.sta_name),
                    profileDetails.customerName
                )
                Spacer(Modifier.height(16.dp))
                // The "00971" prefix is always prepended to the stored phone number. Digits "123"
                // show as "00971123", and a null mobile number shows just "00971".
                InfoRow(
                    stringResource(id = R.string.sta_your_mobile_number),
                    "00971".plus(profileDetails.mobileNumber?.phoneNumber.orEmpty())
                )
                Spacer(Modifier.height(16.dp))
                // The email is shown exactly as stored, with no check for blank.
                InfoRow(
                    stringResource(id = R.string.sta_emai_address),
                    profileDetails.email
                )
                Spacer(Modifier.height(16.dp))
                // Only two outcomes: English when the flag is true, otherwise Arabic.
                InfoRow(
                    stringResource(id = R.string.sta_preffered_lang),
                    if (profileDetails.isPreferLangEnglish) stringResource(id = com.cysaria.common.R.string.common_english)
                    else stringResource(id = com.cysaria.common.R.string.common_arabic)
                )
            }

        }
    }


}

/**
 * Guard so an empty attachment list adds no documents card at all, not even an empty header.
 */
@Composable
private fun CardLayout(attachmentList: List<AttachmentInfo> = emptyList()) {
    if (!attachmentList.isNullOrEmpty())
        SupportedDoc(attachmentList)
}

/**
 * Documents card with a grey header and a grid preview of the attachments.
 */
@Composable
private fun SupportedDoc(attachmentList: List<AttachmentInfo> = emptyList()) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 16.dp, end = 0.dp)
            .wrapContentHeight(),
        shape = RoundedCornerShape(6.dp),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 1.dp),
        colors = CardDefaults.cardColors(containerColor = pure_white_color)
    ) {
        Column(
            modifier = Modifier.padding(bottom = 6.dp)
        ) {
            // Same clipped grey header band as the other cards, titled with the documents label.
            Box(
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .height(48.dp)
                    .fillMaxWidth()
                    .clip(shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                    .background(color = color_F6F6F6),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = stringResource(id = R.string.sta_docs),
                    modifier = Modifier.padding(start = 12.dp),
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
            ) {
                // One DynamicAttachmentExtra is built per attachment, in the same order, with the
                // list index as its id. Three attachments give ids "0", "1" and "2", each with an
                // empty initial name and a 1 MB size limit.
                AttachmentGridPreviewSection(
                    attachments = attachmentList,
                    extra = AttachmentsExtra(
                        dynamicAttachmentExtraList = attachmentList.mapIndexed { index, _ ->
                            DynamicAttachmentExtra(
                                id = index.toString(),
                                initialAttachmentName = "",
                                maxFileSize = 1,
                                attachmentUnit = AttachmentSizeUnit.MB
                            )
                        },
                    )
                )
            }
        }

    }
}

/**
 * Preview in the non-guest flow: it shows the 4-of-4 bar and no profile card. The single
 * attachment makes the documents card appear.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewScreen() {
    // The default detail objects give every row its empty or null fallback. With a null emirate
    // selection the emirate row is skipped, and the plate row appears only if the swapped id still
    // parses as an integer.
    ReviewContent(
        onSubmit = {},
        registerDetails = RegistrationDetailsImp(),
        vehicleDetails = VehicleDetailsImp(),
        profileDetails = ProfileDetailsImp(),
        isGuestFlow = false,
        attachmentList = listOf(
            AttachmentInfo("123")
        )

    )
}
