/*
 * Renders the dashboard customisation screen, where the user drags categories into a new order and
 * toggles each one on or off. The composable collects `viewModel.uiState` and draws the list from
 * its `categoryList`. Drags go to `swapSections`, icon taps go to `updateCustomiseItem`, and Save
 * calls `saveChanges` once the list differs from `viewModel.tempList`. On a first visit two hint
 * overlays appear in turn: the reorder hint is shown while `firstTimeScreenVisibility` is true,
 * and tapping it sets a local flag that shows the add/remove hint. A remote error flag in the
 * state opens a local information sheet whose Reset button calls `resetServices`.
 */
package com.cysaria.dashboard.customise

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.animation.DragDropColumn
import com.cysaria.common.bottomsheet.InfoMessageWithButtons
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.cards.ImageAndTextComponentInRow
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.CategoryItem
import com.cysaria.common.dao.DashboardCustomiseCategories
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_5D60B1
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_EDEEEE
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard

/**
 * Hosts the whole screen and owns two pieces of local UI state, the second-hint flag and the
 * info-sheet flag, while list content and the first-visit flag come from the view model.
 */
@Composable
fun CustomiseDashboardScreen(
    viewModel: CustomiseDashboardViewModel, navController: NavController
) {
    // Collecting as state makes every emission of `uiState` recompose the screen, so list edits
    // made in the view model show up immediately.
    val uiState = viewModel.uiState.collectAsState()
    // True only between dismissing the reorder hint and dismissing the add/remove hint.
    // `rememberSaveable` keeps it across configuration changes so the hint sequence is not lost on
    // rotation.
    val addRemoveOrReorder = rememberSaveable {
        mutableStateOf(false)
    }
    // Set to true only through `OpenErrorSheet` and set back to false by the sheet's buttons or
    // its dismiss callback.
    val isErrorSheetVisible = rememberSaveable {
        mutableStateOf(false)
    }
    // Only the top corners are rounded (20dp) because the modal sheet rises from the bottom edge.
    val shape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)

    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(title = stringResource(id = com.cysaria.dashboard.R.string.common_customize_dashboard),
                leftIcon = R.drawable.ic_back,
                onNavigationUp = { navController.popBackStack() }
            )
        },
        content = {
            Box(
                modifier = Modifier
                    .statusBarsPadding()
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {

                Column(
                    modifier = Modifier.align(Alignment.TopCenter),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        stringResource(id = com.cysaria.dashboard.R.string.dashboard_customise_header_desc),
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        color = RtaOneTheme.colors.pureBlackColor,
                        style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    uiState.value.categoryList?.let {

                    }

                    // A null `categoryList` is drawn as an empty column rather than skipped.
                    // `fromIndex` and `toIndex` are passed unchanged to `swapSections`, so the
                    // view model decides how the list is rearranged.
                    DragDropColumn(
                        items = uiState.value.categoryList ?: emptyList(),
                        onMove = { fromIndex, toIndex -> viewModel.swapSections(fromIndex, toIndex) },
                        itemContent = { item ->
                            customiseItem(
                                item = item,
                                onClick = { viewModel.updateCustomiseItem(item) },
                                state = uiState.value
                            )
                        },
                    )
                }


                Column(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Disabled colours apply while `isButtonEnabled` is false, giving a grey
                    // button until something has changed.
                    val colors = ButtonDefaults.buttonColors(
                        backgroundColor = pure_blue_color,
                        disabledBackgroundColor = color_CACBCB,
                        disabledContentColor = color_gray_fonc,
                    )

                    // Uses `equals`, so for lists the check runs element by element. Moving an
                    // item and then moving it back makes the lists equal again and disables Save
                    // once more.
                    val isButtonEnabled = viewModel.tempList != uiState.value.categoryList

                    // The `NavController` is handed to the view model, so whatever happens after
                    // saving, including leaving the screen, is decided there.
                    TextButton(
                        onClick = { viewModel.saveChanges(navController) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(horizontal = 16.dp), shape = RoundedCornerShape(6.dp),
                        colors = colors,
                        enabled = isButtonEnabled,
                        content = { Text(text = "Save") }
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                }
            }
        },
        backgroundColor = color_F6F6F6
    )

    // The comparison with true is needed because the flag is nullable; null and false both hide
    // the overlay. The overlay is composed after the Scaffold, so it is drawn over the whole
    // screen.
    if (uiState.value.firstTimeScreenVisibility == true) {
        val spanString = stringResource(com.cysaria.dashboard.R.string.dashboard_customise_reorder_desc)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(pure_black_color.copy(alpha = .5f))
                .noRippleClickable {
                    // Asks the view model to record that the hint was seen. The overlay goes away
                    // only when that is reflected back as a false or null
                    // `firstTimeScreenVisibility`.
                    viewModel.setFirstTimeScreenVisibility()
                    // Chains straight into the second hint, so the two overlays always appear in
                    // that order.
                    addRemoveOrReorder.value = true
                },
            contentAlignment = Alignment.Center,
        ) {

            // Modifier order matters: the outer 10dp padding leaves a margin outside the purple
            // background, and the 14dp padding after the background insets the icon and text
            // inside it.
            Row(
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .fillMaxWidth()
                    .height(56.dp)
                    .align(Alignment.Center)
                    .background(
                        color = color_5D60B1, RoundedCornerShape(6.dp)
                    )
                    .padding(horizontal = 14.dp)
                    .clip(RoundedCornerShape(6.dp)),
                verticalAlignment = Alignment.CenterVertically
            ) {

                ImageAndTextComponentInRow(
                    icon = com.cysaria.dashboard.R.drawable.move_icon,
                    text = spanString,
                    textStyle = RtaOneTheme.typography.bodyRegular.copy(
                        color = pure_white_color, fontSize = 12.sp
                    ),
                    imageSize = 20.dp, internalContentMargin = 8.dp
                )

            }
        }
    }

    // Shown until its own overlay is tapped; it is not tied to any view-model state.
    if (addRemoveOrReorder.value) {
        addRemoveLayerComponent(onClick = {
            addRemoveOrReorder.value = false
        })
    }

    // The primary Reset action closes the sheet and resets the services; the secondary CTA text is
    // null, so that button shows the shared cancel label and only closes the sheet.
    ModalSheet(isVisible = isErrorSheetVisible.value, onDismiss = {
        isErrorSheetVisible.value = it
    }, true, shape = shape, backgroundColor = pure_white_color, content = {
        HideSoftKeyboardKeyboard()
        InfoMessageWithButtons(
            titleAlert = "Information",
            messageAlert = "Please enable a minimum of 4 services",
            rightBtn = "Reset",
            leftBtn = null,
            onRightClick = {
                isErrorSheetVisible.value = false
                viewModel.resetServices(navController)
            },
            onLeftClick = { isErrorSheetVisible.value = false }
        )
    })

    // Turns the one-shot `isRemoteErrorSheetVisible` flag from the view model into the locally
    // held sheet visibility.
    OpenErrorSheet(
        openSheet = { isErrorSheetVisible.value = true },
        isVisible = uiState.value.isRemoteErrorSheetVisible, reset = { viewModel.resetRemoteErrorState() })


}

/**
 * Runs during composition. When `isVisible` is true it opens the sheet and then calls `reset` so
 * the view model clears the flag and the next recomposition does not reopen it. Null or false does
 * nothing.
 */
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {}, isVisible: Boolean?, reset: () -> Unit = {}
) {

    if (isVisible == true) {
        Log.e("Opened", "i am opened ")
        openSheet()
        reset()
    }

}

/**
 * Draws one draggable row. `item.type` is a string matched against enum constant names, so a type
 * that matches no constant still renders, with the fallback icon and the "Unknown" title.
 */
@Composable
fun customiseItem(
    item: CategoryItem,
    onClick: () -> Unit = {},
    state: CustomiseDashboardState
) {
    // For example, a type of "Nol" picks the nol icon, while an unrecognised string falls back to
    // the fines icon.
    val icon = when (item.type) {
        DashboardCustomiseCategories.Salik.name -> R.drawable.salik_balance_icon
        DashboardCustomiseCategories.Parking.name -> R.drawable.parking_service_icon
        DashboardCustomiseCategories.DriversAndLicensing.name -> R.drawable.renew_drive_license_icon
        DashboardCustomiseCategories.Vehicles.name -> R.drawable.renew_vechile_reg_icon
        DashboardCustomiseCategories.Fines.name -> R.drawable.pay_fine_icon
        DashboardCustomiseCategories.Nol.name -> R.drawable.nol_icon
        else -> R.drawable.pay_fine_icon
    }
    // Most titles come from the common module's strings, but Fines uses the dashboard module's
    // total-fines string.
    val title = when (item.type) {
        DashboardCustomiseCategories.Salik.name -> stringResource(id = R.string.services_service_salik_title)
        DashboardCustomiseCategories.Parking.name -> stringResource(id = R.string.services_service_parking_title)
        DashboardCustomiseCategories.DriversAndLicensing.name -> stringResource(id = R.string.services_service_drivers_and_licensing_title)
        DashboardCustomiseCategories.Vehicles.name -> stringResource(id = R.string.common_vehicles_label)
        DashboardCustomiseCategories.Fines.name -> stringResource(id = com.cysaria.dashboard.R.string.dashboard_total_fines)
        DashboardCustomiseCategories.Nol.name -> stringResource(id = R.string.services_service_nol_title)
        else -> "Unknown"
    }

    // `isFavourite` must be a non-null Boolean, since this `when` covers only true and false.
    // Enabled items get a white card and disabled ones a grey card.
    val cardColor = when (item.isFavourite) {
        true -> pure_white_color
        false -> color_EDEEEE
    }

    // Enabled items show the remove icon and disabled ones the add icon, so the icon names the
    // action a tap will perform.
    val cardIcon = when (item.isFavourite) {
        true -> R.drawable.remove_service_icon
        false -> com.cysaria.dashboard.R.drawable.add_service_icon
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // `weight(1f)` gives the card all the width left after the toggle icon on its right.
        Card(
            modifier = Modifier.weight(1f),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = cardColor,
            elevation = 0.dp,
        ) {

            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The move icon is only a visual drag handle; the dragging itself is handled by
                // `DragDropColumn` around the row.
                Image(
                    painter = painterResource(id = com.cysaria.dashboard.R.drawable.move_icon),
                    contentDescription = "Card Icon",
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = 8.dp)
                )
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = "Card Icon",
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = 16.dp, end = 8.dp)
                )
                Text(
                    text = title,
                    color = RtaOneTheme.colors.pureBlackColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp),
                )

            }
        }

        // Only this icon, outside the card, reacts to taps. It calls `onClick`, which the screen
        // wires to `updateCustomiseItem` for this item.
        Image(
            painter = painterResource(id = cardIcon),
            contentDescription = "Card Icon",
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 8.dp, end = 16.dp)
                .noRippleClickable { onClick() }
        )
    }
}

/**
 * Second first-visit overlay, explaining the add and remove icons. A tap anywhere on it calls
 * `onClick`, which the screen uses to hide it.
 */
@Composable
private fun addRemoveLayerComponent(onClick: () -> Unit = {}) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(pure_black_color.copy(alpha = .5f))
            .noRippleClickable {
                onClick()
            },
        contentAlignment = Alignment.Center
    ) {

        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(56.dp)
                .align(Alignment.Center)
                .background(
                    color = color_5D60B1, RoundedCornerShape(6.dp)
                )
                .padding(horizontal = 14.dp)
                .clip(RoundedCornerShape(6.dp)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // `TopStart` stacks both 20dp icons at the same origin, and the 15dp start padding on
            // the second one shifts it so the pair overlaps by 5dp.
            Box(contentAlignment = Alignment.TopStart) {
                Image(
                    painter = painterResource(id = R.drawable.remove_service_icon),
                    contentDescription = "Card Icon",
                    modifier = Modifier.size(20.dp)
                )

                Image(
                    painter = painterResource(id = com.cysaria.dashboard.R.drawable.add_service_icon),
                    contentDescription = "Card Icon",
                    modifier = Modifier
                        .padding(start = 15.dp)
                        .size(20.dp)
                )
            }


            // Turning off font padding removes the platform's extra line spacing so two lines of
            // 12sp text fit inside the 56dp banner.
            Text(
                modifier = Modifier
                    .padding(start = 8.dp),
                text = stringResource(id = com.cysaria.dashboard.R.string.dashboard_customise_remove_add_desc),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = pure_white_color,
                    fontSize = 12.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                ),
            )
        }


    }

}
