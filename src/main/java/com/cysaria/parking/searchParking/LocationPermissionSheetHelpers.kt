/*
 * Builds Compose button descriptions for a location-permission sheet and a map recenter control,
 * plus helpers that open this app's system settings page and report GPS provider state. The two
 * permission buttons share one style with swapped colours: cancel only dismisses, while done
 * dismisses and then branches on a nullable denial flag. Each click lambda is wrapped in remember
 * keyed on its callbacks, so the same instance is reused across recompositions until a key
 * changes. navigateToAppSettingScreen registers an activity-result launcher, so it must be called
 * during composition, and the lambda it returns is invoked later.
 */
package com.cysaria.parking.searchParking

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_7477BC
import com.cysaria.parking.R

@Composable
private fun toPermissionDeniedCancelButton(
    text: String, onDismiss: () -> Unit = {}): ButtonData {
    return ButtonData(text = text,
        textColor = RtaOneTheme.colors.pureBlueColor,
        borderColor = RtaOneTheme.colors.pureBlueColor,
        backgroundColor = RtaOneTheme.colors.pureWhiteColor,
        textStyle = RtaOneTheme.typography.bodyRegular, onButtonClick = remember(onDismiss) { {
            onDismiss()
        } },
        fontSize = 13, cornerRadius = 6, borderWidth = 1,
        iconPadding = 0, elevation = 0, horizontalPadding = 16, verticalPadding = 16,
        width = -1, height = -1, buttonType = "custom",
        marginStart = 0, marginTop = 0, marginEnd = 0)
}

// Dismisses the dialog, then either opens the settings (permanently denied) or asks for the permission again.
@Composable
private fun toPermissionDeniedDoneButton(
    text: String, onDismiss: () -> Unit, rePermissionInvoke: () -> Unit = { },
    settingInvoke: () -> Unit = { }, isPermissionPermanentlyDenied: Boolean? = null,
    setupToDefaultState: () -> Unit = { }): ButtonData {
    return ButtonData(text = text,
        textColor = RtaOneTheme.colors.pureWhiteColor,
        borderColor = RtaOneTheme.colors.pureBlueColor,
        backgroundColor = RtaOneTheme.colors.pureBlueColor,
        textStyle = RtaOneTheme.typography.bodyRegular, onButtonClick = remember(onDismiss,
            isPermissionPermanentlyDenied, setupToDefaultState, settingInvoke, rePermissionInvoke) { {
            onDismiss()
            // A null flag means the click only dismisses the sheet, with no settings screen and no
            // new permission request.
            if (isPermissionPermanentlyDenied != null) {
                if (isPermissionPermanentlyDenied) {
                    // On permanent denial, the caller's state is reset before the settings page is
                    // launched.
                    setupToDefaultState()
                    settingInvoke()
                } else {
                    // If the permission was denied but not permanently, asking again can still
                    // show the system prompt.
                    rePermissionInvoke()
                }
            }
        }
        },
        fontSize = 13, cornerRadius = 6, borderWidth = 1,
        iconPadding = 0, elevation = 0, horizontalPadding = 16, verticalPadding = 16,
        width = -1, height = -1, buttonType = "custom",
        marginStart = 0, marginTop = 0, marginEnd = 0)
}

@Composable
fun navigateToAppSettingScreen(): () -> Unit {
    val context = LocalContext.current
    // The result callback is empty, so returning from the settings page triggers nothing here.
    val activityLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(), onResult = {}
    )
    val navigateToSettingsScreen = {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts(/* scheme = */"package", /* ssp = */ context.packageName, /* fragment = */ null)
        intent.data = uri
        activityLauncher.launch(intent)
    }
    return navigateToSettingsScreen
}

@Composable
private fun reCenterButton(onClick: () -> Unit = {}): ButtonData {
    // The button has a fixed 107 by 40 size with the icon on the right, and turning off font
    // padding keeps the text vertically tight within that height.
    return ButtonData(text = stringResource(R.string.parking_recenter_btn),
        fontSize = 12, cornerRadius = 6,
        backgroundColor = color_7477BC, iconPadding = 6, width = 107,
        height = 40, buttonType = "custom", showIcon = true,
        textStyle = RtaOneTheme.typography.bodyRegular.copy(
            platformStyle = PlatformTextStyle(includeFontPadding = false)),
        onButtonClick = remember(onClick) { {
            onClick()
        } }, rightIcon = R.drawable.recenter_map_icon)
}

@Composable
internal fun isLocationEnabled(): Boolean {
    val context = LocalContext.current
    val locationManager: LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Only the GPS provider is checked, so a device with network location alone reports false. The
    // value is read once per composition and does not update when the setting changes.
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}
