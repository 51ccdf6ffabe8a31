/*
 * Runs a runtime-permission flow in Compose. CustomPermission keeps three state flags and gets a
 * request function from permissionHandler, which checks the permission and requests it once on
 * first composition. A denial opens a bottom sheet whose text and confirm action depend on whether
 * the denial looks permanent. The guarded content is composed only after a grant.
 * rememberLocationPermissionState separately wraps the Accompanist state for fine location.
 */
package com.cysaria.common.location

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.rememberPermissionState
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.components.buttons.BottomActionsHorizontalLayout
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E71425

@Composable
fun rememberLocationPermissionState(
    onPermissionResult: () -> Unit = {},
): PermissionState {
    // The callback ignores the granted flag, so onPermissionResult runs after every request
    // result, whether granted or denied.
    return rememberPermissionState(Manifest.permission.ACCESS_FINE_LOCATION) { onPermissionResult() }
}

/**
 * Callers must supply onOpenSettings, because a permanently denied permission can no longer be
 * requested and only settings can change it.
 */
@Composable
fun CustomPermission(
    permission: String,
    onOpenSettings: () -> Unit,
    content: @Composable () -> Unit
) {
    var showRationale by remember { mutableStateOf(false) }
    // This is set on every denial, so it can change from false to true between attempts and switch
    // the sheet's wording.
    var isPermanentlyDenied by remember { mutableStateOf(false) }
    // This starts false even if the permission is already held, so content stays hidden until the
    // launched effect reports the grant.
    var isGranted by remember { mutableStateOf(false) }

    // For example, a first denial where the rationale may still be shown gives onDenied(false),
    // which shows the sheet with the first-time message and a grant button. A later denial after
    // "don't ask again" gives onDenied(true), which switches the sheet to open settings.
    val requestPermission = permissionHandler(
        permission = permission,
        onGranted = { isGranted = true; showRationale = false },
        onDenied = { isPermanentlyDenied = it; showRationale = true }
    )

    PermissionRationaleDialog(
        isPermanentlyDenied = isPermanentlyDenied,
        onDismiss = { showRationale = false },
        onGrantPermission = {
            if (isPermanentlyDenied) onOpenSettings()
            else {
                // The sheet is hidden before the system dialog appears, so the two never overlap.
                showRationale = false
                requestPermission()
            }
        },
        onOpenSettings = {
            onOpenSettings()
            showRationale = false
        },
        showDialog = showRationale
    )

    // No fallback is composed while the permission is missing; the caller's content simply does
    // not appear.
    if (isGranted) {
        content()
    }
}

@Composable
private fun permissionHandler(
    permission: String,
    onGranted: () -> Unit,
    onDenied: (Boolean) -> Unit
): () -> Unit {
    val context = LocalContext.current
    // The composition's context must be an Activity, because the rationale check needs one and the
    // cast is direct.
    val activity = context as Activity

    // This is re-read on each recomposition, but only the first value matters to the one-shot
    // effect below.
    val permissionGranted = ContextCompat.checkSelfPermission(context, permission) ==
            PackageManager.PERMISSION_GRANTED

    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { granted ->
        // Denied without a rationale to show means the user declined permanently
        if (granted) onGranted()
        else onDenied(!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
    }

    // The Unit key runs this once per entry into composition. It either reports an existing grant
    // or starts the first request.
    LaunchedEffect(Unit) {
        if (permissionGranted) {
            onGranted()
        } else {
            launcher.launch(permission)
        }
    }
    // Each call relaunches the same system request; CustomPermission uses it for retries from the
    // sheet.
    return { launcher.launch(permission) }
}

@Composable
private fun PermissionRationaleDialog(
    isPermanentlyDenied: Boolean,
    onDismiss: () -> Unit,
    onGrantPermission: () -> Unit,
    onOpenSettings: () -> Unit,
    showDialog: Boolean
) {
    // Both the message and the button title are chosen by the same flag, so the text always
    // matches the action the confirm button takes.
    val descriptionMessage = if (isPermanentlyDenied)
        R.string.permanently_decline_permission_message
    else
        R.string.first_time_decline_permission_message

    val confirmButtonText =
        if (isPermanentlyDenied) R.string.open_setting_button_title else R.string.grant_permission_title

    // The sheet is always composed and its visibility follows showDialog. Dismissing it from
    // outside the buttons only clears showRationale.
    CommonModalBottomSheet(
        skipPartiallyExpanded = true,
        onDismissRequest = onDismiss,
        sheetContent = {
            PermissionNotGrantedBottomSheet(
                onDismiss = onDismiss,
                title = stringResource(R.string.permission_not_allowed_title),
                description = stringResource(descriptionMessage),
                cancelText = stringResource(R.string.common_cancel),
                confirmText = stringResource(confirmButtonText),
                onGrantPermission = onGrantPermission,
                onOpenSettings = onOpenSettings,
                isPermanentlyDenied = isPermanentlyDenied,
            )
        },
        isSheetVisible = showDialog
    )
}

/**
 * If isPermanentlyDenied is null, which is the default, the confirm button only dismisses and
 * calls neither action.
 */
@Composable
private fun PermissionNotGrantedBottomSheet(
    onDismiss: () -> Unit,
    title: String,
    description: String,
    @DrawableRes icon: Int = R.drawable.ic_error_alert,
    cancelText: String,
    confirmText: String,
    onGrantPermission: () -> Unit,
    onOpenSettings: () -> Unit,
    isPermanentlyDenied: Boolean? = null,
) {
    Column(
        modifier = Modifier.wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The empty content description marks the icon as decorative for accessibility
            // services.
            Image(
                painter = painterResource(icon),
                contentDescription = "",
                alignment = Alignment.Center
            )
            Text(
                text = title,
                modifier = Modifier
                    .padding(
                        top = 8.dp,
                    ),
                color = color_E71425,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 16.sp),
            )
            Text(
                text = description,
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp),
                color = Color.Black,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.body1Bold.copy(fontSize = 12.sp),
            )
        }
        Spacer(Modifier.height(12.dp))
        // The confirm button dismisses first, then routes to settings or a new request. The cancel
        // button only dismisses, which leaves the content hidden until a later grant.
        BottomActionsHorizontalLayout(
            isNegativeButtonEnabled = true,
            positiveButtonTitle = confirmText,
            negativeButtonTitle = cancelText,
            onClickNextButton = {
                onDismiss()
                isPermanentlyDenied?.let { denied ->
                    if (denied) onOpenSettings()
                    else onGrantPermission()
                }
            },
            onClickBackButton = {
                onDismiss()
            }
        )
    }
}
