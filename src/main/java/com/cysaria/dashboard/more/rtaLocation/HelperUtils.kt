/*
 * Provides Compose helpers for a location-permission flow: a bottom sheet shown after a permission
 * refusal, a function that returns a launcher for the app's system settings page, a dialog that
 * opens the device location settings, a GPS provider check and a digit converter. The sheet builds
 * two ButtonData values through private builders and renders each with RtaOneTextButton. The
 * second button's click handler chooses its action from the nullable isPermissionPermanentlyDenied
 * flag. navigateToAppSettingScreen registers an activity-result launcher, so it has to be called
 * during composition. The lambda it returns has the same type as the sheet's settingInvoke
 * parameter.
 */
package com.cysaria.dashboard.more.rtaLocation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E71425

/**
 * Every parameter has a default, so an empty title, message or button label renders as blank text.
 * The icon falls back to the common error alert drawable.
 */
@SuppressLint("QueryPermissionsNeeded")
@Composable
fun PermissionNotGrantedBottomSheet(
    onDismiss: () -> Unit = {},
    title:String="",
    errorMessage:String="",
    @DrawableRes resIcon: Int = com.cysaria.common.R.drawable.ic_error_alert,
    actionOneText:String="",
    actionTwoText:String="",
    rePermissionInvoke: () -> Unit = {},
    settingInvoke: () -> Unit = {},
    isPermissionPermanentlyDenied:Boolean?=null,
    setupToDefaultState:()->Unit={},
){
    // The sheet height is fixed at 300 dp and does not grow with its content. Children stack from
    // the top and are centred horizontally.
    Column(
        modifier = Modifier
            .padding(top = 8.dp)
            .height(300.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // This is a 32 by 3 dp grey bar centred above the content, drawn as a plain Divider.
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }


        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            val icon = resIcon
            Image(
                painter = painterResource(icon),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 8.dp),
                alignment = Alignment.Center
            )

            // The title is drawn in the red theme colour, and the message below it in black bold.
            // Both are capped at 12 sp.
            Text(
                text = title,
                modifier = Modifier.padding(top = 8.dp),
                color = color_E71425,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp
                )
            )

            Text(
                text = errorMessage,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
                color = Color.Black,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.body1Bold.copy(
                    fontSize = 12.sp
                )
            )


        }

        Spacer(modifier = Modifier.height(24.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {

            // Both boxes use weight(1f), so the two buttons split the row width equally, each
            // inset by 3 dp on both sides.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 3.dp),
                contentAlignment = Alignment.TopStart
            ) {

                // The cancel button does nothing beyond calling onDismiss.
                RtaOneTextButton(toPermissionDeniedCancelButton(actionOneText, onDismiss))


            }

            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 3.dp),
                contentAlignment = Alignment.TopStart
            ) {

                RtaOneTextButton(
                    toPermissionDeniedDoneButton(
                        actionTwoText,
                        onDismiss,
                        rePermissionInvoke,
                        settingInvoke,
                        isPermissionPermanentlyDenied,
                        setupToDefaultState
                    )
                )


            }


        }

    }
}
/**
 * Its layout values match the done button, and only the colours differ: white background with blue
 * text here, blue background with white text there.
 */
@Composable
private fun toPermissionDeniedCancelButton(text: String,
                                           onDismiss: () -> Unit={}): ButtonData
{

    return ButtonData(
        textValue = text,
        paddingStart = 13,
        paddingEnd = 6,
        textStyle = RtaOneTheme.typography.bodyRegular,
        gradientType = 1,
        gradientEnd = RtaOneTheme.colors.pureBlueColor,
        textColor = RtaOneTheme.colors.pureBlueColor,
        cornerRadius = 16,
        borderRadius = 16,
        backgroundColor = RtaOneTheme.colors.pureWhiteColor,
        leadingImageIcon = -1,
        imageIcon = -1,
        spanString = "custom",
        maxLines = 1,
        onTextButtonClick = { onDismiss() },


        )
}


/**
 * onDismiss always runs first. If the flag is null, nothing else happens. If it is true, the calls
 * run in the order onDismiss, setupToDefaultState, settingInvoke. If it is false, they run
 * onDismiss, then rePermissionInvoke.
 */
@Composable
private fun toPermissionDeniedDoneButton(
    text: String,
    onDismiss: () -> Unit,
    rePermissionInvoke: () -> Unit={},
    settingInvoke: () -> Unit={},
    isPermissionPermanentlyDenied:Boolean?=null,
    setupToDefaultState:()->Unit={},


    ): ButtonData {
    // Permanently denied: reset state and open the settings; otherwise ask again
    val onClick:()->Unit={
        onDismiss()
        isPermissionPermanentlyDenied?.let {isPermDenied->
            if(isPermDenied)
            {
                // This runs before settingInvoke, so the reset has finished by the time the
                // settings launch is requested.
                setupToDefaultState()
                settingInvoke()
            }
            else
            {
                rePermissionInvoke()
            }
        }
    }
    return ButtonData(
        textValue = text,
        paddingStart = 13,
        paddingEnd = 6,
        textStyle = RtaOneTheme.typography.bodyRegular,
        gradientType = 1,
        gradientEnd = RtaOneTheme.colors.pureBlueColor,
        textColor = RtaOneTheme.colors.pureWhiteColor,
        cornerRadius = 16,
        borderRadius = 16,
        backgroundColor = RtaOneTheme.colors.pureBlueColor,
        leadingImageIcon = -1,
        imageIcon = -1,
        spanString = "custom",
        maxLines = 1,
        onTextButtonClick = onClick,

        )
}


/**
 * rememberLauncherForActivityResult ties the launcher to this composition, so the function can
 * only be called from a composable. Each call of the returned lambda builds a fresh intent and
 * launches it. The result callback ignores the outcome, so callers get no signal when the user
 * comes back.
 */
@Composable
fun navigateToAppSettingScreen(): () -> Unit {
    val context = LocalContext.current

    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            // The result is not used
        }
    )

    return {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        ).apply {
            // A "package" URI carrying this app's own package name points the details screen at
            // this app rather than at a general list.
            data = Uri.fromParts("package", context.packageName, null)
        }

        launcher.launch(intent)
    }
}

/**
 * showDialog is remembered with an initial value of true, so the dialog appears whenever this
 * composable enters composition. A dismiss request, either button, or leaving for location
 * settings sets it false. It stays hidden until the composable leaves composition and enters
 * again.
 */
@Composable
fun TurnOnGpsDialog() {
    val context = LocalContext.current
    val showDialog = remember { mutableStateOf(true) }  // State to show/hide dialog

    if (showDialog.value) {
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            confirmButton = {
                Button(onClick = {
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    context.startActivity(intent)
                    showDialog.value = false
                }) {

                }
            },
            dismissButton = {
                Button(onClick = { showDialog.value = false }) {

                }
            },
            title = {
            },
            text = {
            },

            )
    }
}




/**
 * The provider state is read synchronously on every recomposition and is not observed. A change
 * made in system settings therefore shows up only when the caller recomposes.
 */
@Composable
fun isLocationEnabled(): Boolean {
    val context = LocalContext.current
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Only the GPS provider is checked, so a device with only network location switched on reports
    // false.
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}


/**
 * Maps the Arabic-Indic digits U+0660 to U+0669 onto ASCII 0 to 9 and copies every other character
 * unchanged. For example, 0x663 + (0x30 − 0x660) = 0x33, which is '3'. An empty input returns an
 * empty string. Extended Arabic-Indic digits starting at U+06F0 fall outside the range and pass
 * through unchanged.
 */
fun converNumberArabicToEnglish(input: String): String {
    var characters: CharArray = input.toCharArray()
    var myChar = ""
    for (aChar in characters) {
        // Arabic-Indic digits map onto ASCII digits
        if (aChar.toInt() in 0x660..0x669) {
            // Subtracting 0x660 gives the digit's offset within the block, and adding 0x30 moves
            // it onto the ASCII digit with the same value.
            myChar +=
                aChar.toInt().plus(0x30 - 0x660).toChar().toString()
        } else {
            myChar += aChar.toString()
        }
    }
    return myChar
}
