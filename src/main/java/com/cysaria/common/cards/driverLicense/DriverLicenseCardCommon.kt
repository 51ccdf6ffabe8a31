/*
 * Renders a driver-licence card as a template drawable with caller content drawn over it, sized by
 * LicenseCardUtils from the current configuration and the incoming constraints. The image and
 * content are built through ComposeViewUtils.drawComposeContentAndReturnBitmap. The
 * bitmap-producing function it returns is passed to snapshotBitmapCallback when one is given, so
 * callers can capture the card. A private test flag tints the outer and inner areas red and green.
 */
package com.cysaria.common.cards.driverLicense

import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.utils.ComposeViewUtils

// Highlights the card areas with solid colours when switched on.
private var enableTestMode = false

@Composable
fun DriverLicenseCardCommon(
    modifier: Modifier,
    imageModifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    key: Any = Unit,
    paddingValues: PaddingValues = PaddingValues(),
    @DrawableRes cardTemplateBackgroundImage: Int,
    snapshotBitmapCallback: ((() -> Bitmap) -> Unit)?,
    content: @Composable () -> Unit,
) {
    // Read during composition and captured by the layout lambda, because composition locals cannot
    // be read inside the measure block.
    val localContext = LocalConfiguration.current

    // Padding comes before the custom layout, so the card is measured within constraints already
    // reduced by paddingValues.
    Box(
        modifier
            .then(
                if (enableTestMode) {
                    Modifier
                        .background(Color.Red)
                } else {
                    Modifier
                },
            )
            .fillMaxWidth()
            .padding(paddingValues = paddingValues)
            .layout { measurable, constraints ->
                with(LicenseCardUtils) {
                    // Inside with, this means LicenseCardUtils, so the MeasureScope is passed
                    // explicitly as this@layout.
                    measureLicenseCardSize(this@layout, localContext, constraints, measurable)
                }
            },
        contentAlignment = Alignment.BottomCenter,
    ) {
        // Kept as a lambda so the same content can run directly or inside the test-mode box.
        val contentInternal:
            @Composable
            () -> Unit =
            {
                val function =
                    ComposeViewUtils.drawComposeContentAndReturnBitmap(key) {

                        // Drawn first so content() appears on top of it, and the 6dp clip is added
                        // after the caller's imageModifier.
                        Image(
                            painter = painterResource(id = cardTemplateBackgroundImage),
                            contentDescription = null,
                            modifier = imageModifier.clip(RoundedCornerShape(6.dp)),
                            contentScale = contentScale,
                        )

                        content()
                    }
                snapshotBitmapCallback?.invoke(function)
            }

        if (enableTestMode) {
            // Uses the same 6dp corners as the template image.
            Box(
                modifier =
                    Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .background(Color.Green),
                contentAlignment = Alignment.TopStart,
                content = {
                    contentInternal()
                },
            )
        } else {
            contentInternal()
        }
    }
}
