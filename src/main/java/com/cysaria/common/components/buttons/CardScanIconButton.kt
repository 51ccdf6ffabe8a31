/*
 * Draws a tappable column of a card-scan icon above a caption, and on tap starts an activity
 * through a launcher the caller supplies. The caller passes two functions: a composable that
 * creates the launcher, and a callback that gets the current Context and that launcher on each
 * tap. How the activity is started and how its result is handled stay outside this button.
 */
package com.cysaria.common.components.buttons

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import com.cysaria.common.R
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.ui.theme.RtaOneTheme

@Composable
fun CardScanIconButton(
    modifier: Modifier = Modifier,
    rememberLauncherForActivityResult: @Composable () -> ActivityResultLauncher<Intent>,
    startActivityForLauncher: (Context, ActivityResultLauncher<Intent>) -> Unit
) {
    val context = LocalContext.current
    // The factory runs during composition, so it can register the launcher there, and the click
    // handler below reuses this same instance.
    val launcher = rememberLauncherForActivityResult()
    Column(
        modifier = modifier.clickableWithRipple(false, onClick = {
            startActivityForLauncher(context, launcher)
        }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // An unspecified tint keeps the drawable's own colours instead of recolouring it with the
        // content colour.
        Icon(
            painterResource(R.drawable.ic_card_scan), "Card Scan",
            tint = Color.Unspecified
        )

        // PlatformTextStyle(true) turns on font padding for this caption only.
        Text(
            text = stringResource(R.string.label_card_scan),
            style = RtaOneTheme.typography.caption2RegularPrimary.copy(
                platformStyle = PlatformTextStyle(true)
            ),
        )
    }
}
