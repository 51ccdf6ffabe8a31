/*
 * Shows a full-screen prompt asking the user to update the app, with a logo, illustrations, a
 * title, a message and an update button. On first composition it hands the NavController and
 * context to the shared onboarding view model. The button opens this app's store listing through a
 * market URI, falls back to the store web page, and finishes the hosting activity only after one
 * of those launches returns without throwing. Vertical spacing comes from weighted empty boxes
 * that share the column's spare height.
 */
package com.cysaria.onboarding.splash

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.ui.theme.Color_171C8F
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.findActivity
import com.cysaria.common.utils.loadWebPage
import com.cysaria.onboarding.OnBoardingViewModel

@Composable
fun AppUpdateScreen(viewModel: OnBoardingViewModel, navController: NavController){
    val context = LocalContext.current
    LaunchedEffectOneTime(isOneTime = true) {
        viewModel.setController(navController, context)
    }
    Column(modifier = Modifier
        .statusBarsPadding()
        .background(Color.White)
        .fillMaxSize(),horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
        // Weighted spacers (.15, .15, .2, .1, .1, total .7) split the height left after the other
        // children are measured. For example, the .2 spacer gets 2/7 of that leftover, twice each
        // .1 spacer.
        Box(modifier = Modifier.weight(.15f))
        Box(
            modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(id = com.cysaria.common.R.drawable.splash_logo),
                contentDescription = null,
                modifier = Modifier
                    .height(38.dp)
                    .width(100.dp)
                    .wrapContentSize()
            )
        }
            Box(modifier = Modifier.weight(.15f))
            // FillWidth scales the illustration to the column's full width and keeps its aspect
            // ratio, so its height follows the screen width.
            Image(
                painter = painterResource(id = com.cysaria.onboarding.R.drawable.app_update_image),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        Box(modifier = Modifier.weight(.2f))
        Text(
            text = stringResource(id = com.cysaria.onboarding.R.string.update_time_title),
            style = RtaOneTheme.typography.body1Bold.copy(
                color = Color_171C8F,
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
                lineHeight = 29.sp
            )
        )

        Box(modifier = Modifier.weight(.1f))
        Text(
            text = stringResource(id = com.cysaria.onboarding.R.string.update_message),
            modifier = Modifier.padding(start = 50.dp, end = 50.dp),
            style = RtaOneTheme.typography.headingTwoRegular.copy(
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                lineHeight = 29.sp
            )
        )
        Box(modifier = Modifier.weight(.1f))
        TextButton(
            onClick = {
                val openStore = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("market://details?id=${context.packageName}")
                }
                try {
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // the market scheme. In that case the next line is skipped and the activity
                    // stays open.
                    context.startActivity(openStore)
                    // The activity is finished only after the store has launched, so the user
                    // cannot return to this prompt. If findActivity yields null, nothing is
                    // finished, but the store still opens.
                    context.findActivity()?.finish()
                } catch (e: ActivityNotFoundException) {
                    // No store app: the store's web page, as the older app does; with no browser
                    // either, stay on this screen.
                    try {
                        context.loadWebPage("https://play.google.com/store/apps/details?id=${context.packageName}")
                        // As with the store app, finishing happens only once the web-page launch
                        // has returned without an exception.
                        context.findActivity()?.finish()
                    } catch (e: ActivityNotFoundException) {
                    }
                }
            },
            modifier = Modifier
                .padding(top = 23.dp)
                .height(48.dp)
                .width(180.dp)
                .fillMaxSize(),
            enabled = true,
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color_171C8F)
        ) {
            // The label is white on the Color_171C8F background that buttonColors gives the
            // button.
            Text(
                text = stringResource(id = com.cysaria.onboarding.R.string.update_now),
                style = RtaOneTheme.typography.headingThreeRegular.copy(
                    fontSize = 16.sp,
                    color = Color.White
                )
            )
        }
        // The weighted spacers above take up all spare height. This bottom image therefore ends
        // flush with the bottom edge of the column.
        Image(
            painter = painterResource(id = com.cysaria.onboarding.R.drawable.app_update_bottom_image),
            contentDescription = null,
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
    }

}
