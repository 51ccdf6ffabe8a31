/*
 * Builds the services tab in Jetpack Compose: a lazy list of expandable service cards, each
 * revealing its sub-services, plus the modal sheets and dialogs the tab can raise. ServiceScreen
 * wires the ServicesViewModel to the NavController once, hosts the login-required and
 * learning-permit sheets, and hands the rest to ScreenContent. ScreenContent reads the view
 * model's uiState on every recomposition and turns its flags into sheet visibility, so the view
 * model is what opens each sheet, and resetBottomSheet is the usual dismiss path. Taps on a card
 * header go back to the view model as expand/collapse requests, and taps on a sub-service either
 * open the login sheet, a coming-soon dialog or the view model's screen navigation.
 */
package com.cysaria.services

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.R as CommonR
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.bottomsheet.InfoAlertMessage
import com.cysaria.common.bottomsheet.LoginRequiredBottomSheet
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.bottomsheet.vldlsheets.CancelRenewVehicleJourneyBottomSheet
import com.cysaria.common.bottomsheet.vldlsheets.RenewVLDetailsBottomSheet
import com.cysaria.common.bottomsheet.vldlsheets.VLDLModalSheet
import com.cysaria.common.bottomsheet.vldlsheets.VehicleDetailFinesBottomSheet
import com.cysaria.common.components.NewStampLabel
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.alertdialog.TitledAlertDialog
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.vldl.DrivingTestLearningPermitSheet
import com.cysaria.common.events.ServicesEvents
import com.cysaria.common.manager.vldlmanagers.VehicleManager
import com.cysaria.common.uaepass.SignInWithUAEPassBottomSheet
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder
import com.cysaria.common.utils.verticalFlip
import com.cysaria.services.data.AllServiceModel
import com.cysaria.services.data.ExpandedListItem
import com.cysaria.services.data.SubServices

/**
 * Entry composable for the tab; owns the login-required sheet state that ScreenContent and the
 * view model's isOpenSheet flag both open.
 */
@Composable
fun ServiceScreen(userViewModel: ServicesViewModel, navController: NavController) {
    val context = LocalContext.current
    // Visibility of the login-required sheet; rememberSaveable keeps it open across activity
    // recreation.
    val visible = rememberSaveable { mutableStateOf(false) }
    val isShowLearningPermitSheet = rememberSaveable { mutableStateOf(false) }
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    // Plain remember, not saveable, so after recreation the init block below runs again and
    // re-binds the controller and context.
    val isInitialized = remember { mutableStateOf(false) }

    // Keyed on the flag: the first run initialises and sets it to true, which restarts the effect
    // with key true, and that second run skips the body.
    LaunchedEffect(isInitialized.value) {
        if (!isInitialized.value) {
            userViewModel.initUserType()
            userViewModel.setController(
                navController = navController,
                context = context
            )
            isInitialized.value = true
        }
    }

    // When ServiceScreen leaves composition the view model is told to update its expanded
    // services.
    DisposableEffect(Unit) {
        onDispose {
            userViewModel.updateExpandedServices()
        }
    }

    // The trailing lambda is what ExpandableListDemo calls when a guest taps a sub-service that
    // needs login.
    ScreenContent(navController, userViewModel) {
        visible.value = true
    }

    ModalSheet(
        visible = visible.value,
        onVisibilityChange = { visible.value = it },
        shape = shape,
        elevation = 0.dp,
        backgroundColor = pure_white_color
    ) {
        // Links chosen in the login sheet are passed to the view model as is; dismissal only hides
        // the sheet locally.
        LoginRequiredBottomSheet(
            events = {
                userViewModel.manageLinkToTheBottomBar(link = it)
            }, onDismiss = {
                visible.value = false
            })
    }

    val uiState = userViewModel.uiState.collectAsState()
    // A login-only service chosen by a guest (the view model's openLoginBottomSheet) opens the
    // same login-required sheet; the flag is cleared once the sheet is shown.
    if (uiState.value.isOpenSheet) {
        visible.value = true
        userViewModel.openLoginBottomSheet(false)
    }
    // The expired flag is copied into local sheet state and then reset in the view model, so the
    // sheet stays open after the view model flag goes back to false, until it is dismissed or the
    // renew action runs.
    if (uiState.value.isLearningPermitExpired){
        isShowLearningPermitSheet.value = true
        userViewModel.resetLearningPermitExpiredStatus()
    }

    // The renew action closes the sheet before asking the view model to navigate; the last
    // positional argument is the permit data shown in the sheet.
    DrivingTestLearningPermitSheet(
        onDismissRequest = {
            isShowLearningPermitSheet.value = false
        },
        isSheetVisible = isShowLearningPermitSheet.value,
        onActionRenewPermit = {
            isShowLearningPermitSheet.value = false
            userViewModel.navigateToRenewDrivingLicense()
        },
        uiState.value.learningPermitData
    )
}

/**
 * Hosts every view-model-driven sheet for the tab plus the loader-wrapped list; the
 * openBottomSheet callback comes from ServiceScreen.
 */
@Composable
private fun ScreenContent(
    controller: NavController,
    model: ServicesViewModel,
    openBottomSheet: () -> Unit,
) {
    val showViolationSheet = rememberSaveable { mutableStateOf(false) }
    val showVehicleViolationSheet = rememberSaveable { mutableStateOf(false) }
    val uiState = model.uiState.collectAsState()
    // Both local flags are overwritten from uiState on every recomposition, so the view model is
    // the single source for these two sheets and the saved values never outlive the next state
    // read.
    showViolationSheet.value = uiState.value.showViolationSheet
    showVehicleViolationSheet.value = uiState.value.showVehicleViolationSheet
    val showErrorSheet = rememberSaveable { mutableStateOf(false) }
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    // The error sheet opens when either the error message or its title is non-null, e.g. a title
    // with no message still opens it.
    showErrorSheet.value = uiState.value.errorApi != null || uiState.value.errorApiTitle != null
    GeneralErrorBottomSheet(
        header = if (uiState.value.errorApiTitle.isNullOrEmpty())stringResource(CommonR.string.common_something_wrong) else uiState.value.errorApiTitle?:"",
        description = if (uiState.value.errorApi.isNullOrEmpty())stringResource(CommonR.string.common_try_again_message) else uiState.value.errorApi?:"",
        openBottomSheet = showErrorSheet.value,
        blockingList = uiState.value.stringBlockersList,
    ) {
        // Dismissing the error sheet goes through resetBottomSheet in the view model.
        model.resetBottomSheet()
    }

    val vldlBottomSheetType = uiState.value.vldlBottomSheetType
    // The default violation sheet below is only composed when the bottom sheet type has no custom
    // handler.
    HandleCustomVldlBottomSheetTypesOrFallbackToDefault(vldlBottomSheetType, uiState.value, showViolationSheet.value, model) {
        ModalSheet(
            visible = showViolationSheet.value,
            onVisibilityChange = { model.resetBottomSheet() },
            hideHandle = true,
            shape = shape,
            elevation = 0.dp,
            backgroundColor = pure_white_color,
        ) {
            // ServiceScreenSheetContent returns a content block, which is applied here to this
            // sheet's content scope.
            ServiceScreenSheetContent(model, uiState, showViolationSheet, controller)(this)

        }
    }

    // Local, non-saveable flag for the fines sheet; it is set only after the renew sheet is reset,
    // so the two sheets are not raised together.
    val showFinesDetails = remember { mutableStateOf(false) }
    ModalSheet(
        visible = uiState.value.renewVehicleBottomSheet,
        onVisibilityChange = {
            model.resetBottomSheet()
        },
        hideHandle = true,
        shape = shape,
        elevation = 0.dp,
        backgroundColor = pure_white_color
    ) {
        Box(
            modifier = Modifier
                .padding(bottom = 25.dp)
        ) {
            // Renewal without fines proceeds directly, renewal with fines loads active records by
            // chassis number, and close navigates to home.
            RenewVLDetailsBottomSheet(
                vehicleLicenseData = uiState.value.vehicleLicenseResponse,
                vehicleDetails = uiState.value.vehicleDetailsResponse,
                onRenewClickedWithoutFines = model::renewVehicleProceedClicked,
                onRenewClickedWithFines = {
                    model.loadActiveByChassisNumber()
                },
                onClose = {
                    controller.navToHome()
                },
                onFineDetailsClicked = {
                    model.resetBottomSheet()
                    showFinesDetails.value = true
                },
            )
        }
    }
    // Sheet shown while a vehicle-licence renewal journey is open; both actions receive the same
    // renewVLExtraData the sheet displays.
    CommonModalBottomSheet(
        isSheetVisible = uiState.value.showCancelJourneyRenewVLBottomSheet,
        onDismissRequest = {model.resetBottomSheet()
        },
        isDragVisible = false
    ) {
        Box(
            modifier = Modifier
                .padding(bottom = 25.dp)
        ) {
            CancelRenewVehicleJourneyBottomSheet(
                vldlDetails = uiState.value.renewVLExtraData.selectedVehicle,
                totalBasket = uiState.value.renewVLExtraData.basket,
                onCancelJourneyClicked = {
                    model.cancelRenewVLJourney(uiState.value.renewVLExtraData)
                }, goBackClicked = { model.loadRenewVehicleApplication(uiState.value.renewVLExtraData) }

            )
        }
    }
    // With no vehicle details response the fines sheet gets an empty list rather than null.
    VehicleDetailFinesBottomSheet(
        finesList = uiState.value.vehicleDetailsResponse?.toFineDetailsData()?: emptyList(),
            onDismissRequest = {
                showFinesDetails.value = false
            },
        isSheetVisible = showFinesDetails.value
        )

    // Visibility is driven only by uaePassSingEligibleSheet; any visibility change resets through
    // the view model.
    ModalSheet(
        visible = uiState.value.uaePassSingEligibleSheet,
        onVisibilityChange = {
            model.resetBottomSheet()
        },
        shape = shape,
        elevation = 0.dp,
        backgroundColor = pure_white_color
    ) {
        // Hides the soft keyboard when this sheet's content is composed.
        HideSoftKeyboardKeyboard()
        // uaeSignSheetType true selects the signing title and description; false selects the
        // login-required title and prompt.
        val title = if (uiState.value.uaeSignSheetType)stringResource(CommonR.string.uae_pass_signe_title) else stringResource(CommonR.string.uae_pass_login_required)
        val description = if (uiState.value.uaeSignSheetType)stringResource(CommonR.string.uae_pass_signe_description) else stringResource(CommonR.string.uae_pass_login_prompt)
        InfoAlertMessage(
            titleAlert = title,
            messageAlert = description
        )
    }

    // Vehicle violation sheet, shown from the showVehicleViolationSheet flag that is refreshed
    // from uiState above.
    ModalSheet(
        visible = showVehicleViolationSheet.value,
        onVisibilityChange = { model.resetBottomSheet() },
        hideHandle = true,
        shape = shape,
        elevation = 0.dp,
        backgroundColor = pure_white_color,
    ) {
        Box(
            modifier = Modifier
                .padding(bottom = 25.dp)
        ) {
            // Violation data and vehicle details come from the VehicleManager singleton, not from
            // uiState, while type, role and service do come from uiState.
            VLDLModalSheet(
                type = uiState.value.vldlBottomSheetType,
                role = uiState.value.role,
                serviceType = uiState.value.service,
                violationData = VehicleManager.instance.violationBottomSheetData,
                onButtonClicked = {
                    showVehicleViolationSheet.value = false
                    model.resetBottomSheet()
                },
                commonEvent = model::handleEvents,
                linkTrafficFileEventKey = ServicesEvents.LinkTrafficFile.name,
                vehicleDetailsResponse = VehicleManager.instance.vehicleDetailsResponse,
            )
        }
    }

    // Active journey sheets for transferring driving profile and changing vehicle ownership
    model.HandleTransferringDrivingProfileActiveJourneySheet()
    // Both active-journey handlers are composable extensions on the view model and are composed on
    // every pass of ScreenContent.
    model.HandleChangeVehicleOwnershipActiveJourneySheet()
    // The loader wraps the whole scaffold, so uiState.loader shows the loader over the services
    // list.
    CustomLoaderComponent(showLoader = uiState.value.loader) {
        Scaffold(
            containerColor = color_F6F6F6
        ) { innerPadding ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(innerPadding),
            ) {
                ExpandableListDemo(model, openBottomSheet)
            }

        }
    }}

/**
 * Picks a custom sheet for known bottom sheet types and otherwise composes the fallback passed in.
 */
@Composable
private fun HandleCustomVldlBottomSheetTypesOrFallbackToDefault(
    bottomSheetType: BottomSheetType?,
    state: ServiceState,
    violationSheetVisible: Boolean,
    viewModel: ServicesViewModel,
    onDefaultImplementation: @Composable () -> Unit
) {
    // Only SignInWithUAEPass has a custom sheet, and it reuses the violation sheet visibility
    // flag; any other type, including null, runs the default content.
    when (bottomSheetType) {
        BottomSheetType.SignInWithUAEPass -> {
            SignInWithUAEPassBottomSheet(
                isSheetVisible = violationSheetVisible,
                onDismissRequest = viewModel::resetBottomSheet,
                onClickListener = viewModel::logoutUserAndSignInWithUAEPass
            )
        }

        else -> {
            onDefaultImplementation()
        }
    }
}

/**
 * Renders the services list from the view model's users flow and routes sub-service taps.
 */
@Composable
internal fun ExpandableListDemo(
    model: ServicesViewModel,
    openBottomSheet: () -> Unit,
) {
    val users = model.users.collectAsState()
    val uiState = model.uiState.collectAsState()
    // Coming-soon dialog state; not saveable, so it closes after recreation.
    val openDialog = remember { mutableStateOf(false) }
    if (openDialog.value) TitledAlertDialog(stringResource(CommonR.string.common_coming_soon), onDismiss = { openDialog.value = false })

    LazyColumn(
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
    ) {
        // Top padding is 0 for the first card and 8dp for the rest; each card adds its own 8dp on
        // top, so the first card sits 8dp down and later cards 16dp apart.
        itemsIndexed(users.value) { index, item ->
            val columnModifier = Modifier
                .padding(top = if (index == 0) 0.dp else 8.dp)
                .fillMaxWidth()

            Column(
                modifier = columnModifier,
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                // The expand callback ignores the card's own currentIndex and sends the lazy list
                // position as currentIndex instead.
                ExpandedListItemView(
                    item = item,
                    onButtonClicked = { id, isExpanded, currentIndex ->
                        model.updateServicesExpandState(
                            id = id,
                            isExpanded = isExpanded,
                            currentIndex = index
                        )
                    },
                    onClicked = {
                        if (it.isLoggedIn && !uiState.value.isUserLoggedIn) {
                            openBottomSheet()
                        } else {
                            if (it.isComingSoon) {
                                openDialog.value = true
                            } else {
                                model.openRespectiveScreens(it.id)
                            }
                        }
                    }
                )
            }
        }
    }
}

/**
 * Thin wrapper that lets callers outside this file build a section card.
 */
@Composable
internal fun ExpandedListItemView(
    item: ExpandedListItem,
    onButtonClicked: ((String, Boolean, Int) -> Unit)? = null,
    onClicked: ((SubServices) -> Unit)? = null,
) {
    ServiceSectionCardView(item, onButtonClicked, onClicked)
}

/**
 * Draws the expanded sub-service rows on a grey rounded background; rows with isVisible false take
 * no space at all.
 */
@Composable
private fun ServiceListItemView(list: List<SubServices>, onClicked: ((SubServices) -> Unit)? = null) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, bottom = 16.dp)
            .clip(shape = RoundedCornerShape(6.dp))
            .background(color = color_F6F6F6, shape = RoundedCornerShape(6.dp))
    ) {
        // A divider follows every visible row except the last visible one, e.g. visibility [true,
        // true, false] gives indexOfLast 1, so only row 0 gets a divider.
        list.forEachIndexed { index, services ->
            if (services.isVisible){
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickableWithRipple {
                            // onClicked may be null, as in the previews, in which case a tap does
                            // nothing.
                            onClicked?.invoke(services)
                        }
                        .padding(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text =  stringResource(services.title),
                        style = RtaOneTheme.typography.caption1Regular,
                        modifier = Modifier
                            .weight(1f)
                            .padding(vertical = 12.dp)
                    )

                    // The new label sits centred beside the title only on rows flagged
                    // isNewFeature.
                    if (services.isNewFeature) {
                        NewStampLabel(
                            modifier = Modifier.align(alignment = Alignment.CenterVertically)
                        )
                    }
                }

                // The divider check compares against the index of the last visible entry.
                if(index != list.indexOfLast { it.isVisible }){
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 12.dp),
                        color = RtaOneTheme.colors.grayColor20
                    )
                }
            }
        }
    }
}

/**
 * One service card: a tappable header with icon, title, description and arrow, and an animated
 * list of sub-services underneath.
 */
@Composable
private fun ServiceSectionCardView(
    item: ExpandedListItem,
    onButtonClicked: ((String, Boolean, Int) -> Unit)? = null,
    onClicked: ((SubServices) -> Unit)? = null,
) {
    val roundedCornerBgWithBorderModifier = Modifier
        .padding(top = 8.dp)
        .fillMaxWidth()
        .roundedCornerBackgroundWithBorder(
            backgroundColor = pure_white_color,
            borderWidth = 0.dp
        )

    Column(
        modifier = roundedCornerBgWithBorderModifier,
    ) {
        // Tapping the header asks for the opposite of the current expanded state; the card does
        // not change itself, it waits for a new item from the caller.
        val modifier = Modifier.noRippleClickable {
            onButtonClicked?.invoke(
                item.data.id, !item.expanded, item.index
            )
        }.padding(horizontal = 12.dp).padding(top = 16.dp, bottom = 12.dp)
        Box(
            modifier = modifier
        ) {
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Image(
                    modifier = Modifier.size(26.dp),
                    painter = painterResource(item.data.icon),
                    contentDescription = null
                )

                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text(
                        text = stringResource(item.data.title),
                        style = RtaOneTheme.typography.subheadBold
                    )
                    Text(text = stringResource(item.data.desc), color = color_75787B, style = RtaOneTheme.typography.caption1RegularGray)
                }

                // verticalFlip turns the drop-down arrow over while the card is expanded.
                Icon(
                    modifier = Modifier
                        .size(14.dp)
                        .verticalFlip(item.expanded),
                    painter = painterResource(item.data.dropDownIcon),
                    contentDescription = null,
                    tint = pure_blue_color
                )
            }
            // The header label appears only while the card is collapsed and the section contains a
            // new feature; once expanded, the per-row labels take over.
            if (!item.expanded && item.data.isContainsNewFeature) {
                NewStampLabel(
                    modifier = Modifier.align(alignment = Alignment.TopEnd)
                        .padding(end = 20.dp)
                        .offset(y = (-4).dp)
                )
            }
        }
        // The sub-service list animates in and out with the item's expanded flag.
        AnimatedVisibility(visible = item.expanded) {
            ServiceListItemView(item.data.subServices, onClicked)
        }
    }
}

/**
 * Preview of both sample cards collapsed, with the new-feature flag set on the first.
 */
@Preview()
@Composable
private fun ServiceSectionCardView_Collapsed_Preview() {
    ItemsTest(expanded = false, isNewFeature = true)
}


/**
 * Same sample cards, both expanded, so the sub-service rows and dividers are visible.
 */
@Preview()
@Composable
private fun ServiceSectionCardView_Expanded_Preview() {
    ItemsTest(expanded = true, isNewFeature = true)
}

/**
 * Builds two sample sections with no callbacks, so taps in the preview do nothing; both use index
 * 0.
 */
@Composable
private fun ItemsTest(expanded: Boolean, isNewFeature: Boolean) {
    val itemOne = ExpandedListItem(
        data = AllServiceModel(
            id = "8",
            title = R.string.services_service_plates_title,
            icon = CommonR.drawable.plates_service_icon,
            desc = R.string.services_service_plates_desc,
            dropDownIcon = CommonR.drawable.ic_arrow_drop_down,
            subServices = getSubServicesTestData(isNewFeature)
        ),
        index = 0,
        expanded = expanded
    )
    // The second sample always gets sub-service data built with false.
    val itemTwo = ExpandedListItem(
        data = AllServiceModel(
            id = "1",
            title = R.string.services_service_parking_title,
            icon = CommonR.drawable.parking_service_icon,
            desc = R.string.services_service_parking_desc,
            dropDownIcon = CommonR.drawable.ic_arrow_drop_down,
            subServices = getSubServicesTestData(false)
        ),
        index = 0,
        expanded = expanded
    )

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 16.dp)
    ) {
        ServiceSectionCardView(itemOne)
        ServiceSectionCardView(itemTwo)
    }
}

/**
 * Sample sub-services for the previews; the flag only sets isComingSoon on the first entry, and
 * the second keeps its defaults.
 */
@Composable
private fun getSubServicesTestData(
    isRequiredLogin: Boolean = true,
): List<SubServices> {
    return listOf(
        SubServices(
            id = "1",
            title = R.string.services_sub_parking_pay_fee,
            isComingSoon = isRequiredLogin,
            screen = {},
        ),
        SubServices(
            id = "2",
            title = R.string.services_sub_parking_seasonal_permit,
            screen = {},
        ),
    )
}
