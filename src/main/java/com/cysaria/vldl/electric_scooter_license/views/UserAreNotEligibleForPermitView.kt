/*
 * Builds the screen for a user who cannot get the electric scooter permit: a scaffold with a top
 * bar and a card, and a modal sheet. One saveable flag controls the sheet. The bar's right icon
 * sets the flag to true, the back icon pops the navigation back stack, and the sheet's dismiss
 * callback writes its reported value back into the flag.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color

@Composable
fun UserAreNotEligibleForPermitView(navController: NavController) {

    // rememberSaveable keeps the open or closed state across configuration changes, so an open
    // sheet stays open after a rotation.
    var isInfoSheetOpen by rememberSaveable {
        mutableStateOf(false)
    }

    // Only the top corners are rounded, at 20dp, and the bottom corners stay square.
    ModalSheet(
        isOpen = isInfoSheetOpen,
        onDismiss = {
            isInfoSheetOpen = it
        },
        sheetShape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp),
        sheetElevation = 0.dp,
        sheetBackgroundColor = pure_white_color
    ) {

    }


    Scaffold(
        topBar = {
            RtaTopBarWithLeftAndRightIcon(leftIcon = R.drawable.ic_back,
                rightIcon = R.drawable.info_alharees,
                title = stringResource(id = R.string.electrical_scooter_driving_permit),
                onNavigationUp = {
                    navController.popBackStack()
                },
                rightAction = {
                    isInfoSheetOpen = true
                }
            )
        },
        backgroundColor = color_F6F6F6
    ) {
        NotEligibleView()
    }
}


/**
 * Draws a full-width card with 6dp rounded corners whose height fits its content.
 */
@Composable
fun NotEligibleView() {

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .wrapContentHeight(),
        shape = RoundedCornerShape(6.dp)
    ) {

    }
}
