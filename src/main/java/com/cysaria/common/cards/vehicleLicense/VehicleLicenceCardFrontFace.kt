/*
 * Draws the front of a vehicle licence card. VehicleLicenseCardFrontFace wraps everything in
 * LayoutDirectionLtr and passes the model, the vl_front background, image padding and the optional
 * snapshot callback to DriverLicenseCardCommon, with VehicleLicenseFront as the content on top.
 * VehicleLicenseFront paints each model field as bold black text on a Compose Canvas. Positions
 * are fractions of the canvas size, so the text scales with the card. Most fields either end at
 * 83% of the width or start at 18%, in rows whose baselines run from 35% to 98% of the height.
 */
package com.cysaria.common.cards.vehicleLicense

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Typeface

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat

import com.cysaria.common.R
import com.cysaria.common.cards.driverLicense.DriverLicenseCardCommon
import com.cysaria.common.dao.vldl.VehicleLicenseCardModel
import com.cysaria.common.dao.vldl.vehicleLicenseCardModel
import com.cysaria.common.utils.LayoutDirectionLtr

/**
 * customTypeface defaults to the rta_bold font resource, looked up through LocalContext during
 * composition; if that lookup yields null, Typeface.create falls back to the default family in
 * bold.
 */
@Composable
fun VehicleLicenseCardFrontFace(
    modifier: Modifier = Modifier,
    vehicleLicenseCardModel: VehicleLicenseCardModel,
    customTypeface: Typeface? = ResourcesCompat.getFont(LocalContext.current, R.font.rta_bold),
    snapshotBitmapCallback: ((() -> Bitmap) -> Unit)? = null,
) {
    LayoutDirectionLtr {
        // The background drawable is passed by position among named arguments, so it must keep
        // matching the sixth parameter of DriverLicenseCardCommon.
        DriverLicenseCardCommon(
            modifier = modifier,
            modifierImage = Modifier.fillMaxSize(),
            imgCardScale = ContentScale.FillBounds,
            cardModel = vehicleLicenseCardModel,
            paddingImage = PaddingValues(4.dp),
            R.drawable.vl_front,
            snapshotBitmapCallback = snapshotBitmapCallback,
        ) {
            VehicleLicenseFront(vehicleLicenseCardModel, customTypeface)
        }
    }
}

/**
 * Missing fields draw as empty strings. inspectedBy is split on runs of whitespace and only its
 * first four words are drawn, so long inspector text is cut rather than wrapped. plateNumber is
 * drawn twice, once in each column. For a 1000 by 600 canvas, the right column ends at x = 830,
 * the left starts at x = 180, plateCode starts at x = 500, and the first row's baseline is y =
 * 210.
 */
@Composable
fun VehicleLicenseFront(
    vehicleLicenseCardModel: VehicleLicenseCardModel,
    customTypeface: Typeface?,
) {
    // The bottom padding shrinks the canvas itself, so every height fraction below is measured
    // against the padded area, not the full card.
    Canvas(modifier = Modifier
        .fillMaxSize()
        .padding(bottom = 10.dp), onDraw = {
        // Draws straight onto the underlying Android canvas so a Paint with alignment can be used
        fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            drawIntoCanvas {
                // In Android's drawText, y is the text baseline, so each row fraction places the
                // bottom of the letters, not their top.
                it.nativeCanvas.drawText(text, x, y, paint)
            }
        }

        val width = size.width
        val height = size.height
        val paintLeft = Paint().apply {
            color = android.graphics.Color.BLACK
            // Text size is 2.1% of the canvas width, for example 21 px on a 1000 px wide canvas;
            // the paintSpace copy used for inspectedBy is slightly larger at 2.2%.
            textSize = width * 0.021f
            // With left alignment, x marks where the text starts, so left-column text grows
            // rightward from 18% of the width.
            textAlign = Paint.Align.LEFT
            typeface = Typeface.create(customTypeface, Typeface.BOLD)
        }
        val paintRight = Paint().apply {
            color = android.graphics.Color.BLACK
            textSize = width * 0.021f
            // With right alignment, x marks where the text ends, so right-column text grows
            // leftward from 83% of the width and can run into the left column if it is long.
            textAlign = Paint.Align.RIGHT
            typeface = Typeface.create(customTypeface, Typeface.BOLD)
        }
        val fourthRow = width * 0.83f
        val fourthRowLeft = width * 0.18f
        val paintSpace = Paint(paintRight)
        paintSpace.textSize = width * 0.022f
        drawText(
            text = vehicleLicenseCardModel.plateCode ?: "",
            width * 0.5f,
            0.35f * height,
            paint = paintLeft,
        )
        drawText(
            text = vehicleLicenseCardModel.plateNumber ?: "",
            fourthRowLeft,
            0.35f * height,
            paint = paintLeft,
        )

        drawText(
            text = vehicleLicenseCardModel.plateNumber ?: "",
            fourthRow,
            0.35f * height,
            paint = paintRight,
        )
        drawText(
            text = vehicleLicenseCardModel.placeIssueAr ?: "",
            fourthRow,
            0.415f * height,
            paint = paintRight,
        )
        drawText(
            text = vehicleLicenseCardModel.placeIssueEn ?: "",
            fourthRowLeft,
            0.415f * height,
            paint = paintLeft,
        )
        drawText(
            text = vehicleLicenseCardModel.plateCategory ?: "",
            fourthRow,
            0.48f * height,
            paint = paintRight,
        )
        drawText(
            text = vehicleLicenseCardModel.tcNumber ?: "",
            fourthRowLeft,
            0.48f * height,
            paint = paintLeft,
        )

        drawText(
            text = vehicleLicenseCardModel.ownerAr ?: "",
            fourthRow,
            0.54f * height,
            paint = paintRight,
        )
        drawText(
            text = vehicleLicenseCardModel.ownerEn ?: "",
            fourthRowLeft,
            0.6f * height,
            paint = paintLeft,
        )
        drawText(
            text = vehicleLicenseCardModel.nationalityAr ?: "",
            fourthRow,
            0.67f * height,
            paint = paintRight,
        )
        drawText(
            text = vehicleLicenseCardModel.nationalityEn ?: "",
            fourthRowLeft,
            0.67f * height,
            paint = paintLeft,
        )
        drawText(
            text = vehicleLicenseCardModel.expiryDate ?: "",
            fourthRowLeft,
            0.74f * height,
            paint = paintLeft,
        )
        drawText(
            text = vehicleLicenseCardModel.regDate ?: "",
            fourthRow,
            0.74f * height,
            paint = paintRight,
        )

        drawText(
            text = (vehicleLicenseCardModel.inspectedBy?.split("\\s+".toRegex())?.take(4)?.joinToString(" ") ?: ""),
            fourthRow,
            0.8f * height,
            paint = paintSpace,
        )
        drawText(
            text = vehicleLicenseCardModel.inspDate ?: "",
            fourthRowLeft,
            0.8f * height,
            paint = paintLeft,
        )

        drawText(
            text = vehicleLicenseCardModel.policyNumber ?: "",
            fourthRowLeft,
            0.86f * height,
            paint = paintLeft,
        )

        drawText(
            text = vehicleLicenseCardModel.policyName ?: "",
            fourthRow,
            0.86f * height,
            paint = paintRight,
        )

        drawText(
            text = vehicleLicenseCardModel.mortgageByEn ?: "",
            fourthRowLeft,
            0.92f * height,
            paint = paintLeft,
        )

        drawText(
            text = vehicleLicenseCardModel.mortgageByAr ?: "",
            fourthRow,
            0.92f * height,
            paint = paintRight,
        )

        drawText(
            text = vehicleLicenseCardModel.comments ?: "",
            fourthRow,
            0.98f * height,
            paint = paintRight,
        )

    })
}

@[
Preview(
    name = "ID Card View",
    showBackground = true,
    apiLevel = 30,
)
]
@Composable
private fun VehicleLicenseCardFrontFacePreview() {
    // The empty callback receives the bitmap-producing function and never calls it, so the preview
    // takes no snapshot.
    VehicleLicenseCardFrontFace(
        vehicleLicenseCardModel = vehicleLicenseCardModel,
        snapshotBitmapCallback = {
        },
    )
}
