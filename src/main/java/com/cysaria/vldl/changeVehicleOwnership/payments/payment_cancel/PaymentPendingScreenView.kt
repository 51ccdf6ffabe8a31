/*
 * Shows a payment screen: a scrolling column holding the selected vehicle's data view, with a
 * full-width button pinned to the bottom on top of it. The system back press and the button both
 * call navigateBack, so the screen's two exits share one destination. The screen keeps no state of
 * its own. Its only input is the NavController, which is passed on to ServicesDirection.
 */
package com.cysaria.vldl.changeVehicleOwnership.payments.payment_cancel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.utils.adaptiveSp
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.R

@Composable
fun PaymentPendingScreenView(navController: NavController) {
    // Back presses are caught here and sent to the same place as the button, so the screen's two
    // exits cannot drift apart.
    BackPressHandler {
        navigateBack(navController)
    }
    Scaffold(backgroundColor = color_F6F6F6,
        content = { paddingValues ->
            Box(
                modifier = Modifier, contentAlignment = Alignment.TopStart
            ) {
                // The list fills the Box, which lets the button's BottomCenter alignment reach the
                // screen's bottom edge.
                LazyColumn(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 47.dp, end = 16.dp)
                        .fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    item {
                        SelectedVehicleDataView()
                    }
                }
                // The button is declared after the list inside the Box, so it draws above the
                // list. The third positional argument is the enabled flag, passed as true.
                TextButton(
                    { navigateBack(navController) },
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(46.dp), true,
                    shape = RoundedCornerShape(6.dp), colors = ButtonDefaults.buttonColors(
                        backgroundColor = pure_blue_color,
                        disabledBackgroundColor = color_CACBCB,
                        disabledContentColor = color_gray_fonc
                    )
                ) {
                    Text(
                        text = stringResource(id = R.string.str_payment_cancel_button),
                        color = Color.White,
                        fontSize = adaptiveSp(fonSizeDimen = R.dimen.dimen_font_14)
                    )
                }
            }
        })
}
/**
 * This is the single exit helper used by both the back handler and the button, so a new
 * destination needs changing only here.
 */
private fun navigateBack(navController: NavController) {
    ServicesDirection.navigateToServicesScreen(navController)
}

@Preview(showBackground = true)
@Composable
private fun Content_Preview() {
    // The preview builds a fresh controller with rememberNavController, so the screen can render
    // without one supplied by a host.
    PaymentPendingScreenView(navController = rememberNavController())

}
