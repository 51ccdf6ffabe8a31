/*
 * Renders the de-link screen: a top bar that pops the back stack, a fading spinner, a title and a
 * list of service cards fed by the view model's uiState, followed by four modal sheets. Each
 * sheet's visibility is a saveable Boolean owned here, and the child sheets only get lambdas that
 * flip these flags. The flow runs from the card menu to the de-link sheet, then to confirmation,
 * then to success or failure. ShowDynamicSheet can also open the success or failure sheet from
 * state. Card events reach the view model through handleStateEvents.
 */
package com.cysaria.services.delink

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.services.R

@ExperimentalMaterialApi
@Composable
fun DeLinkAccountScreen(userViewModel: DeLinkAccountViewModel, navController: NavController) {
    // Collecting uiState here means each new state recomposes the screen, and the spinner, service
    // list and dynamic sheet all read deLinkState.value.
    val deLinkState = userViewModel.uiState.collectAsState()
    // visible drives the de-link sheet; rememberSaveable keeps it across configuration changes
    // such as rotation, so an open sheet stays open.
    var visible by rememberSaveable { mutableStateOf(false) }
    var confirmationSheetVisible by rememberSaveable {
        mutableStateOf(
            false
        )
    }

    var successSheetVisible by rememberSaveable {
        mutableStateOf(
            false
        )
    }
    // failureSheetVisible is set from two places: the confirmation sheet's failure callback and
    // ShowDynamicSheet's error callback.
    var failureSheetVisible by rememberSaveable {
        mutableStateOf(
            false
        )
    }

    // Only the top two corners are rounded, by 20dp each, and all four sheets share this shape.
    val shape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                stringResource(id = R.string.delink_salik_account_title),
                leftIcon = com.cysaria.common.R.drawable.ic_back,
                onNavigationUp = { navController.popBackStack() }
            )
        },
        backgroundColor = color_F6F6F6
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(16.dp))
            // While isLoading is true the spinner fades in above the title; once its exit fade
            // ends it takes no space in the Column.
            val isLoading = deLinkState.value.isLoading
            AnimatedVisibility(visible = isLoading,
                enter = fadeIn(),
                exit = fadeOut()) {
                CircularProgressIndicator()
            }
            Text(
                text = stringResource(id = R.string.delink_title),
                modifier = Modifier.padding(start = 16.dp),
                style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp),
                color = RtaOneTheme.colors.pureBlackColor
            )
            Spacer(modifier = Modifier.height(16.dp))

            // The list is rebuilt whenever uiState carries a new services list; an empty list
            // leaves only the title.
            LazyColumn {
                items(deLinkState.value.services) { service ->
                    // Each service is drawn as its card; the card's menu icon opens the de-link sheet
                    ServiceCard(service, userViewModel::handleStateEvents) { visible = true }
                }
            }
        }
    }
        // setShowSheet writes back into the same flag as onDismiss, so a close reported by
        // ModalSheet and one from the sheet's own content end in the same state.
        ModalSheet(
            showSheet = visible,
            setShowSheet = { visible = it },
            shape = shape,
            elevation = 0.dp,
            background = pure_white_color,
        ) {
            // Tapping the de-link row closes this sheet and opens the confirmation sheet.
            DeLinkAccountBottomSheet(
                userViewModel,
                onDismiss = { visible = false },
                confirmationOpenSheet = {
                    confirmationSheetVisible = true }
            )
        }


        ModalSheet(
            showSheet = confirmationSheetVisible,
            setShowSheet = { confirmationSheetVisible = it },
            shape = shape,
            elevation = 0.dp,
            background = pure_white_color,
        ) {
            // Neither outcome lambda clears confirmationSheetVisible; only onDismiss or
            // setShowSheet sets it to false, so the confirmation sheet's flag can still be true
            // when the next sheet opens.
            ConfirmationBottomSheet(
                userViewModel,
                onDismiss = {
                    confirmationSheetVisible = false
                },
                successOpenSheet = {
                    successSheetVisible = true
                },
                successFailureOpenSheet = {
                    failureSheetVisible = true
                })
        }
        ModalSheet(
            showSheet = successSheetVisible,
            setShowSheet = { successSheetVisible = it },
            shape = shape,
            elevation = 0.dp,
            background = pure_white_color,
        ) {
            SuccessBottomSheet(userViewModel,
                onDismiss = {
                    successSheetVisible = false
                }
            )
        }

        // Unlike the other three sheets, the failure sheet passes openFullScreen = true to
        // ModalSheet.
        ModalSheet(
            showSheet = failureSheetVisible,
            setShowSheet = { failureSheetVisible = it },
            openFullScreen = true,
            shape = shape,
            elevation = 0.dp,
            background = pure_white_color,
        ) {
            FailureBottomSheet(
                userViewModel,
                onDismiss = {
                    failureSheetVisible = false
                }
            )
        }
    // ShowDynamicSheet gets isShowSuccessBottomSheet from uiState and the same two openers the
    // confirmation sheet uses, so the success or failure sheet can open from view-model state as
    // well as from a tap.
    ShowDynamicSheet(openErrorSheet = {
        failureSheetVisible = true
    }, openSuccessSheet = {
        successSheetVisible = true
    }, isVisible = deLinkState.value.isShowSuccessBottomSheet, viewModel = userViewModel )
    }
