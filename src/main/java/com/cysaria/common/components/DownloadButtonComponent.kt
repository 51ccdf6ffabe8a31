/*
 * Renders a rounded, bordered row with an icon and caption that works as a download button. Each
 * tap goes through a permission request launcher before the caller's callback runs. The launcher
 * is created first so the row's click handler can start the request, and only the launcher's
 * result decides whether the callback fires.
 */
package com.cysaria.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.permissions.PermissionsHelper
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder

/**
 * The defaults supply the receipt icon and the theme background, so callers usually pass only a
 * title and a callback. The border, icon tint and text colour always use the theme's primary
 * colour, whatever backgroundColor is.
 */
@Composable
fun DownloadButtonComponent(
    title: String,
    painter: Painter = painterResource(R.drawable.payment_receipt_icon),
    backgroundColor: Color = RtaOneTheme.colors.background,
    onPaymentReceiptButtonClicked: () -> Unit
) {
    // The click only goes through once write access to external storage is granted
    val launcher = PermissionsHelper.rememberPermissionLauncherForActivityResult(
        onResult = { isGranted ->
            if (isGranted) {
                // A denied result drops the tap silently, and the caller is never told.
                onPaymentReceiptButtonClicked()
            }
        }
    )
    // Clickable comes before padding, so the ripple and tap area include the padded space inside
    // the border.
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .roundedCornerBackgroundWithBorder(
                backgroundColor = backgroundColor,
                borderColor = RtaOneTheme.colors.primary,
            )
            .clickableWithRipple(onClick = { launcher.launchForWriteExternalStoragePermission() })
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The null contentDescription leaves the title text as the only label for accessibility
        // services.
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.wrapContentSize(),
            tint = RtaOneTheme.colors.primary
        )
        Text(
            text = title,
            color = RtaOneTheme.colors.primary,
            style = RtaOneTheme.typography.caption1Regular
        )
    }
}

@Preview(
    showBackground = true
)
@Composable
private fun PaymentReceiptButtonPreview() {
    // This preview relies on the default icon and background, and its callback is empty.
    DownloadButtonComponent(title = "Download") { }
}
