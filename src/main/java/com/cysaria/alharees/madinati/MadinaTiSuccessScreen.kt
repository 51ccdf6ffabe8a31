/*
 * Shows the confirmation screen after a Madinati report is submitted, and is the way out of that
 * flow. The top-level screen stacks two columns in one Box: a scrolling column with the logo and a
 * white card, and a column pinned to the bottom holding the Done button. The card content takes
 * the case number and report time from the arguments the caller passed in. The system back gesture
 * and the Done button both pop the back stack up to and including the Madinati main screen's
 * route, so they leave the user on the same destination.
 */
package com.cysaria.alharees.madinati

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.dao.MadinaTiSuccessArguments
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc

@Composable
fun MadinaTiSuccessScreen(
    navController: NavController,
    arguments: MadinaTiSuccessArguments
) {
    // Back leaves the whole Madinati flow, including its main screen
    BackHandler(enabled = true) {
        // The string has to match the route pattern the main screen was registered under.
        // Inclusive removes that entry as well, so whatever sat below the main screen is shown. If
        // no entry matches, popBackStack returns false and the stack is left unchanged.
        navController.popBackStack("madinati_main_screen/{argument}", inclusive = true)
    }

    Scaffold(backgroundColor = color_F6F6F6) {
        Box(modifier = Modifier
            .statusBarsPadding()
            .fillMaxSize()
        ) {
            // Both columns sit in the same Box, so the bottom column is drawn over this one. Long
            // card content scrolls underneath the fixed Done button instead of pushing it down.
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .verticalScroll(rememberScrollState())
                ,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.drawable.rta_logo_content),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 24.dp),
                    alignment = Alignment.Center,
                )
                Spacer(
                    Modifier.height(30.dp)
                )
                // The padding comes after fillMaxWidth, so the card's visible shape is inset 16dp
                // from each screen edge rather than running edge to edge.
                Card(
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = 16.dp, end = 16.dp),
                    shape = RoundedCornerShape(6.dp),
                    backgroundColor = Color.White
                ) {
                    MadinaTiSuccessCardContent(arguments)
                }
            }
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                RtaOneTextButton(
                    toDoneButton(onClick = { onDoneClick(navController) })
                )
                Spacer(Modifier.height(30.dp))
            }
        }
    }
}

/**
 * This is composable only because stringResource and RtaOneTheme must be read in composition. The
 * action lambda forwards to onClick, and onClick does nothing by default.
 */
@Composable
private fun toDoneButton(
    onClick: () -> Unit = {}
) =
    ButtonData(
        buttonText = stringResource(R.string.common_done_button),
        contentColor = RtaOneTheme.colors.pureBlueColor,
        roundedCorner = 6,
        topPadding = 13,
        bottomPadding = 13,
        borderStrokeColor = color_CACBCB,
        backgroundColor = color_gray_fonc,
        textStyle = RtaOneTheme.typography.bodyRegular,
        action = { onClick() },
    )

/**
 * Done leaves the Madinati flow the same way as back does.
 */
private fun onDoneClick(navController: NavController) {
    // This uses the same route and inclusive flag as the back handler. If one of them changes,
    // change the other too, or back and Done will leave the user in different places.
    navController.popBackStack("madinati_main_screen/{argument}", inclusive = true)
}

/**
 * The submitted report: success icon and title, then the case number and the time of the report
 * that the main screen passed on.
 */
@Composable
private fun MadinaTiSuccessCardContent(arguments: MadinaTiSuccessArguments) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_success_alert),
            contentDescription = ""
        )
        // The title and description strings come from this module's R class, while the logo and
        // success icon come from the shared common R class.
        Text(
            text = stringResource(com.cysaria.alharees.R.string.report_success_title),
            modifier = Modifier.padding(top = 12.dp),
            color = color_4FAE5E,
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.body1Bold
        )
        Text(
            text = stringResource(com.cysaria.alharees.R.string.report_success_screen_description),
            modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
            color = color_53565A,
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.bodyRegular
        )
        // The case number is shown first and the report time second. Both values are displayed
        // exactly as the caller passed them, with no formatting here.
        SuccessDetailRow(stringResource(com.cysaria.alharees.R.string.case_number_title), arguments.caseNumber)
        SuccessDetailRow(stringResource(com.cysaria.alharees.R.string.report_date_time_title), arguments.reportDateTime)
    }
}

@Composable
private fun SuccessDetailRow(title: String, value: String) {
    // SpaceBetween puts the title at the start edge and the value at the end edge. In
    // right-to-left layouts Compose mirrors the Row, so the two swap sides.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(text = title, color = color_53565A, style = RtaOneTheme.typography.bodyRegular)
        Text(text = value, color = Color.Black, style = RtaOneTheme.typography.body1Bold)
    }
}
