/*
 * Builds a Compose permission-denied sheet and a few location helpers. The sheet is a fixed-height
 * column with an icon, a title, a message and two equal-width buttons, whose ButtonData comes from
 * the two private builders. The cancel button only dismisses. The confirm button dismisses and
 * then, depending on isPermissionPermanentlyDenied, either resets state and opens settings or asks
 * for the permission again. navigateToAppSettingScreen registers an activity launcher during
 * composition and returns a lambda that click handlers can call later. TurnOnGpsDialog and
 * isLocationEnabled cover turning on the device's location source and checking the GPS provider.
 */
package com.cysaria.common.bottomsheet

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.ui.theme.Color_E71425
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * Every text parameter defaults to an empty string, so callers pass the title, message and both
 * labels or those spots render blank. Leaving isPermissionPermanentlyDenied as null makes the
 * second button behave like a plain dismiss.
 */
@Composable
fun PermissionNotGrantedBottomSheet(
    onDismiss: () -> Unit = {},
    title: String = "",
    errorMessage: String = "",
    resIcon: Int = R.drawable.ic_error_alert,
    actionOneText: String = "",
    actionTwoText: String = "",
    rePermissionInvoke: () -> Unit = {},
    settingInvoke: () -> Unit = {},
    isPermissionPermanentlyDenied: Boolean? = null,
    setupToDefaultState: () -> Unit = {},
) {
    // The height is fixed at 300dp, so the handle, icon, both texts, the 24dp spacer and the
    // button row must all fit inside it.
    Column(
        modifier = Modifier
            .padding(top = 8.dp)
            .height(300.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // A centred 32 by 3 dp bar drawn above the icon in the theme's gray.
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                modifier = Modifier
                    .padding(top = 8.dp),
                painter = painterResource(id = resIcon),
                contentDescription = "",
                alignment = Alignment.Center,
            )
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = title,
                color = Color_E71425,
                textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
            )
            Text(
                modifier = Modifier
                    .padding(top = 4.dp, start = 16.dp, end = 16.dp),
                text = errorMessage,
                color = Color.Black,
                textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                style = RtaOneTheme.typography.body1Bold.copy(fontSize = 12.sp)
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // Both boxes use weight(1f), so the two buttons split the row width equally, each inset by
        // 3dp on either side.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 3.dp),
                contentAlignment = Alignment.TopStart
            ) {
                RtaOneTextButton(
                    data = toPermissionDeniedCancelButton(
                        text = actionOneText,
                        onDismiss = onDismiss
                    )
                )
            }
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 3.dp),
                contentAlignment = Alignment.TopStart
            ) {
                RtaOneTextButton(
                    data = toPermissionDeniedDoneButton(
                        text = actionTwoText,
                        onDismiss = onDismiss,
                        rePermissionInvoke = rePermissionInvoke,
                        settingInvoke = settingInvoke,
                        isPermissionPermanentlyDenied = isPermissionPermanentlyDenied,
                        setupToDefaultState = setupToDefaultState
                    )
                )
            }
        }
    }
}

/**
 * Outlined style with a white background, blue text and a border stroke of 1. Its click does
 * nothing but run onDismiss.
 */
@Composable
private fun toPermissionDeniedCancelButton(
    text: String,
    onDismiss: () -> Unit = {},
    ): ButtonData {
    return ButtonData(
        buttonText = text,
        btnFontSize = 13,
        topPadding = 6,
        bottomPadding = 6,
        startPadding = 1,
        endPadding = 1,
        backgroundColor = RtaOneTheme.colors.pureWhiteColor,
        contentColor = RtaOneTheme.colors.pureBlueColor,
        borderStrokeColor = RtaOneTheme.colors.pureBlueColor,
        borderStroke = 1,
        roundedCorner = 16,
        textStyle = RtaOneTheme.typography.bodyRegular,
        action = { onDismiss() },
    )
}

/**
 * Filled counterpart of the cancel button, with the same font size, paddings and corner radius. No
 * borderStroke is passed, so whatever ButtonData uses by default applies.
 */
@Composable
private fun toPermissionDeniedDoneButton(
    text: String,
    onDismiss: () -> Unit,
    rePermissionInvoke: () -> Unit = {},
    settingInvoke: () -> Unit = {},
    isPermissionPermanentlyDenied: Boolean? = null,
    setupToDefaultState: () -> Unit = {}
): ButtonData {

    // onDismiss always runs first, and then there are three cases. With null, nothing else
    // happens. With true, setupToDefaultState runs before settingInvoke, so state is reset before
    // the settings screen opens. With false, only rePermissionInvoke runs. For example, after a
    // "don't ask again" denial the caller passes true, and one tap dismisses, resets and opens
    // settings.
    val onButtonClick = {
        onDismiss()
        if (isPermissionPermanentlyDenied != null) {
            if (isPermissionPermanentlyDenied) {
                setupToDefaultState()
                settingInvoke()
            } else {
                rePermissionInvoke()
            }
        }
    }

    return ButtonData(
        buttonText = text,
        btnFontSize = 13,
        topPadding = 6,
        bottomPadding = 6,
        startPadding = 1,
        endPadding = 1,
        backgroundColor = RtaOneTheme.colors.pureBlueColor,
        contentColor = RtaOneTheme.colors.pureWhiteColor,
        borderStrokeColor = RtaOneTheme.colors.pureBlueColor,
        roundedCorner = 16,
        textStyle = RtaOneTheme.typography.bodyRegular,
        action = onButtonClick,
    )
}


/**
 * This has to be called from composition, because rememberLauncherForActivityResult registers the
 * launcher there. The returned lambda can then be invoked from any click handler. The result
 * callback is empty, so coming back from settings triggers nothing here, and callers re-check the
 * permission themselves.
 */
@Composable
fun navigateToAppSettingScreen(): () -> Unit {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
    }

    // Uri.fromParts with the "package" scheme and this app's package name points
    // ACTION_APPLICATION_DETAILS_SETTINGS at this app's own details page.
    val navigateToSettingsScreen = {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        launcher.launch(intent)
    }

    return navigateToSettingsScreen
}


/**
 * showDialog starts true inside remember, so the dialog shows as soon as this enters composition.
 * Once any path sets it to false, it stays hidden for as long as the composable remains in
 * composition. The confirm path starts the system location source settings through the plain
 * context rather than a result launcher.
 */
@Composable
fun TurnOnGpsDialog() {
    val context = LocalContext.current
    var showDialog by remember { mutableStateOf(true) }

    if (showDialog) {
        AlertDialog(
            onDismissRequest = {
                showDialog = false
            },

            confirmButton = {
                Button(onClick = {
                    context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    showDialog = false
                }) {
                }
            },
            dismissButton = {
                Button(onClick = { showDialog = false }) {

                }
            },
            title = {
            },
            text = {
            }

        )
    }
}

/**
 * Only GPS_PROVIDER is checked, so the result is false even when another provider, such as network
 * location, is on. The value is read during composition with no listener, so switching GPS on or
 * off does not by itself cause callers to recompose.
 */
@Composable
fun isLocationEnabled(): Boolean {
    val context = LocalContext.current
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}
