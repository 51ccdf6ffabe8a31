/*
 * Renders the back of a vehicle licence card and the front of a driver licence card as Compose UI,
 * with the card data drawn as text over a card background image. The two public face composables
 * pass a drawable, 4.dp padding and an optional snapshot callback to DriverLicenseCardCommon, and
 * give it the field layer as its trailing content. Each field layer draws model strings on an
 * Android native canvas. Positions and text sizes are fractions of the canvas size, so the layout
 * scales with whatever size the card is given. The driver licence front also wraps its canvas in a
 * Compose layout that holds the decoded driver photo and an "RTA" caption, and two previews show
 * each face.
 */
package com.cysaria.common.cards.vehicleLicense

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import com.cysaria.common.R
import com.cysaria.common.cards.driverLicense.DriverLicenseCardCommon
import com.cysaria.common.dao.vldl.DriverLicenseCardModel
import com.cysaria.common.dao.vldl.VehicleLicenseCardModel
import com.cysaria.common.dao.vldl.getDriverLicenseCardModelTestData
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.LayoutDirectionLtr
import com.cysaria.common.utils.base64ToBitmap

/**
 * The default typeface is loaded from the font resource with the current context on each
 * composition; if it is null, Typeface.create falls back to the platform default family in bold.
 */
@Composable
fun VehicleLicenseCardBackFace(
    modifier: Modifier = Modifier,
    vehicleLicenseCardModel: VehicleLicenseCardModel,
    customTypeface: Typeface? = ResourcesCompat.getFont(LocalContext.current, R.font.rta_bold),
    snapshotBitmapCallback: ((() -> Bitmap) -> Unit)? = null
) {
    LayoutDirectionLtr {
        // The model, the padding and the vl_back drawable are passed by position after named
        // arguments, so their order must match DriverLicenseCardCommon's parameter list.
        DriverLicenseCardCommon(
            modifier = modifier,
            fillImageModifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
            vehicleLicenseCardModel,
            PaddingValues(4.dp), R.drawable.vl_back,
            snapshotBitmapCallback
        ) {
            VehicleLicenseBack(
                vehicleLicenseCardModel,
                customTypeface
            )
        }
    }
}


/**
 * Draws each vehicle field as one line of bold black text. For example, on a 1000 x 600 px canvas
 * the text is 20 px, left-column values start at x = 160, right-column values end at x = 820 and
 * the first row's baseline is y = 186.
 */
@Composable
fun VehicleLicenseBack(vehicleLicenseCardModel: VehicleLicenseCardModel, customTypeface: Typeface?) {
    // The padding is applied before drawing, so the bottom 10.dp is excluded from size and every
    // height fraction below is measured within the remaining area.
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 10.dp)
    ) {
        // Passes x and y straight to Android Canvas.drawText, where y is the text baseline and x
        // is the left edge for Paint.Align.LEFT or the right edge for Paint.Align.RIGHT.
        fun drawText(
            text: String,
            widthM: Float,
            heightM: Float,
            paint: Paint
        ) {
            drawContext.canvas.nativeCanvas.apply {
                drawText(
                    text,
                    widthM,
                    heightM,
                    paint
                )
            }
        }

        val width = size.width
        val height = size.height
        // Text size is 2% of canvas width, so the font scales with the card.
        val multiplier = 0.02f
        // Determine common text size
        val commonTextSize = multiplier * width


        // The two paints differ only in alignment; right-column values use paintRight so long text
        // grows leftwards from a fixed right edge. Both are recreated on every draw pass.
        val paint = Paint().apply {
            color = Color.BLACK
            textSize = commonTextSize
            textAlign = Paint.Align.LEFT
            typeface = Typeface.create(customTypeface, Typeface.BOLD)
        }

        val paintRight = Paint().apply {
            color = Color.BLACK
            textSize = commonTextSize
            textAlign = Paint.Align.RIGHT
            typeface = Typeface.create(customTypeface, Typeface.BOLD)
        }

        val widthMultiplier = 0.16f
        // First-row baseline at 31% of height; later rows use their own literal fractions.
        val heightMultiplier = 0.31f
        val leftWidth = width * widthMultiplier

        // Null fields become empty strings, which draw nothing, so a missing value leaves its slot
        // blank without moving the other rows.
        drawText(
            vehicleLicenseCardModel.vehicleModel ?: "",
            leftWidth,
            heightM = heightMultiplier * height,
            paint
        )

        // Right-column anchor at 82% of width marks where right-aligned text ends.
        val rightWidth = width * 0.82f

        drawText(
            vehicleLicenseCardModel.passengerNum ?: "",
            rightWidth,
            heightM = heightMultiplier * height,
            paintRight
        )

        drawText(
            vehicleLicenseCardModel.origin ?: "",
            leftWidth,
            heightM = 0.38f * height,
            paint
        )

        drawText(
            vehicleLicenseCardModel.vehicleTypeAr ?: "",
            rightWidth,
            heightM = 0.38f * height,
            paintRight
        )

        drawText(
            vehicleLicenseCardModel.vehicleColor ?: "",
            rightWidth,
            heightM = 0.45f * height,
            paintRight
        )

        drawText(
            vehicleLicenseCardModel.vehicleClass ?: "",
            leftWidth,
            heightM = 0.45f * height,
            paint
        )

        // The English vehicle type, engine number and chassis number start at 40% of width, a
        // middle column between the left and right anchors.
        drawText(
            vehicleLicenseCardModel.vehicleTypeEn ?: "",
            0.4f * width,
            heightM = 0.52f * height,
            paint
        )

        // Gross and empty weight share the 58% baseline, one on each side.
        drawText(
            vehicleLicenseCardModel.grossWeight ?: "",
            leftWidth,
            heightM = 0.58f * height,
            paint
        )

        drawText(
            vehicleLicenseCardModel.emptyWeight ?: "",
            rightWidth,
            heightM = 0.58f * height,
            paintRight
        )

        drawText(
            vehicleLicenseCardModel.engineNumber ?: "",
            0.4f * width,
            heightM = 0.65f * height,
            paint
        )

        drawText(
            vehicleLicenseCardModel.chassisNumber ?: "",
            0.4f * width,
            heightM = 0.71f * height,
            paint
        )
    }
}

/**
 * Shows the driver licence front with the data from getDriverLicenseCardModelTestData.
 */
@Preview(showBackground = true, name = "Vehicle License Front  Old")
@Composable
private fun NewDriverLicenseCardFacePreview() {
    NewDriverLicenseCardFace(driverLicenseCardModel = getDriverLicenseCardModelTestData())
}

@Preview(showBackground = true, name = "Vehicle License Back")
@Composable
private fun VehicleLicenseCardBackFacePreview() {
    // The model is built by position, with twenty nulls followed by twelve strings, so the text
    // only lands in the intended fields if this order matches the constructor's parameters; the
    // null fields render as blank.
    VehicleLicenseCardBackFace(
        vehicleLicenseCardModel = VehicleLicenseCardModel(
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null,
            "Toyota Camry",
            "5",
            "Japan",
            "سيارة",
            "Car",
            "2000 kg",
            "1500 kg",
            "ENG123456",
            "CHS789012",
            "Japan",
            "Red",
            "Station"
        )
    )
}

/**
 * Mirrors VehicleLicenseCardBackFace but uses the drivinglicense_front background and
 * NewDriverLicenseFront as the content.
 */
@Composable
fun NewDriverLicenseCardFace(
    modifier: Modifier = Modifier,
    driverLicenseCardModel: DriverLicenseCardModel,
    customTypeface: Typeface? = ResourcesCompat.getFont(LocalContext.current, R.font.rta_bold),
    snapshotBitmapCallback: ((() -> Bitmap) -> Unit)? = null
) {
    LayoutDirectionLtr {
        DriverLicenseCardCommon(
            modifier = modifier,
            fillImageModifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
            driverLicenseCardModel,
            PaddingValues(4.dp), R.drawable.drivinglicense_front,
            snapshotBitmapCallback
        ) {
            NewDriverLicenseFront(
                driverLicenseCardModel,
                customTypeface
            )
        }
    }
}

/**
 * Draws the driver licence fields on a canvas sized by the caller's modifier. Text size is 3.1% of
 * width, for example 18.6 px on a 600 px wide canvas.
 */
@Composable
fun CanvasDriverLicenseFront(vehicleLicenseCardModel: DriverLicenseCardModel, customTypeface: Typeface?, modifier: Modifier = Modifier) {
    Canvas(
        modifier = modifier
    ) {

        fun drawText(
            text: String,
            widthM: Float,
            heightM: Float,
            paint: Paint
        ) {
            drawContext.canvas.nativeCanvas.apply {
                drawText(
                    text,
                    widthM,
                    heightM,
                    paint
                )
            }
        }

        // Shrinks the text size when the text has more words than maxWords
        fun getAdjustedTextSize(
            text: String,
            maxWords: Int,
            initialTextSize: Float
        ): Float {
            // Splitting on a single space means an empty string counts as one word and each extra
            // space adds an empty piece. For example, "A B C D E" gives 5 > 4, so 18.6 px becomes
            // 16.74 px; text is never shrunk more than once, however long it is.
            val wordCount = text.split(" ").size
            return if (wordCount > maxWords) {
                initialTextSize * 0.9f
            } else {
                initialTextSize
            }
        }

        val width = size.width
        val height = size.height
        val multiplier = 0.031f


        val commonTextSize = multiplier * width


        val paint = Paint().apply {
            color = Color.BLACK
            textSize = commonTextSize
            textAlign = Paint.Align.LEFT
            typeface = Typeface.create(customTypeface, Typeface.BOLD)
        }

        val paintRight = Paint().apply {
            color = Color.BLACK
            textSize = commonTextSize
            textAlign = Paint.Align.RIGHT
            typeface = Typeface.create(customTypeface, Typeface.BOLD)
        }

        // Left-aligned place of issue starts at 23% of width; right-aligned Arabic values end at
        // 75%.
        val widthMultiplier = 0.23f
        val rightWidthMultiplier = 0.75f

        val leftWidth = width * widthMultiplier
        val rightWidth = width * rightWidthMultiplier


        // Middle column at 40% of width holds the licence number and the three date rows.
        val middle = width * 0.4f

        // The English name starts at 12% of width and the English nationality at 17%, each closer
        // to the left edge than leftWidth.
        val left = width * 0.12f

        val nationalityLeft = width * 0.17f

        // Names are allowed four words and nationalities two before their text is reduced to 90%.
        val nameEnTextSize = getAdjustedTextSize(vehicleLicenseCardModel.nameEn ?: "", 4, commonTextSize)
        val nameArTextSize = getAdjustedTextSize(vehicleLicenseCardModel.nameAr ?: "", 4, commonTextSize)
        val nationalityEnTextSize =
            getAdjustedTextSize(vehicleLicenseCardModel.nationalityEn ?: "", 2, commonTextSize)
        val nationalityArTextSize =
            getAdjustedTextSize(vehicleLicenseCardModel.nationalityAr ?: "", 2, commonTextSize)

        // Paint(paint) copies the base paint's colour, typeface and alignment, so each copy
        // differs only in its adjusted text size.
        val paintNationalityEn = Paint(paint).apply { textSize = nationalityEnTextSize }
        val paintNationalityAr = Paint(paintRight).apply { textSize = nationalityArTextSize }
        val paintNameEn = Paint(paint).apply { textSize = nameEnTextSize }
        val paintNameAr = Paint(paintRight).apply { textSize = nameArTextSize }



        // Baselines step down the card at 6%, 19%, 31%, 43%, 56%, 68%, 81% and 94% of height;
        // fields that share a fraction sit on the same row.
        drawText(
            vehicleLicenseCardModel.licenseNumber ?: "",
            middle,
            heightM = 0.06f * height,
            paint
        )
        // The Arabic name is right-aligned at 75% of width, so its length changes only where it
        // starts on the left.
        drawText(
            vehicleLicenseCardModel.nameAr ?: "",
            rightWidth,
            heightM = 0.19f * height,
            paintNameAr
        )
        drawText(
            vehicleLicenseCardModel.nameEn ?: "",
            left,
            heightM = 0.31f * height,
            paintNameEn
        )
        drawText(
            vehicleLicenseCardModel.nationalityEn ?: "",
            nationalityLeft,
            heightM = 0.43f * height,
            paintNationalityEn
        )
        drawText(
            vehicleLicenseCardModel.nationalityAr ?: "",
            rightWidth,
            heightM = 0.43f * height,
            paintNationalityAr
        )
        drawText(
            vehicleLicenseCardModel.dateBirth ?: "",
            middle,
            heightM = 0.56f * height,
            paint
        )
        drawText(
            vehicleLicenseCardModel.issueDate ?: "",
            middle,
            heightM = 0.68f * height,
            paint
        )
        drawText(
            vehicleLicenseCardModel.expiryDate ?: "",
            middle,
            heightM = 0.81f * height,
            paint
        )
        // The English and Arabic place of issue share the 94% baseline, near the bottom of the
        // canvas.
        drawText(
            vehicleLicenseCardModel.placeIssueEn ?: "",
            leftWidth,
            heightM =   0.94f * height,
            paint
        )
        drawText(
            vehicleLicenseCardModel.placeIssueAr ?: "",
            rightWidth,
            heightM =  0.94f * height,
            paintRight
        )

    }
}

/**
 * Splits the card vertically into an empty top band and a content band. Weights are relative, so
 * in a 970 px tall column the 0.25 and 0.72 weights give 250 px and 720 px.
 */
@Composable
fun NewDriverLicenseFront(driverLicenseCardModel: DriverLicenseCardModel, customTypeface: Typeface?) {



    val avader = painterResource(R.drawable.ic_person_vector)

    // 10 * 0.053 gives 0.53, used as a 0.53.dp bottom padding.
    val calculatedValue = 10 * 0.053f
    // Main container for the entire card
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = calculatedValue.dp)
    ) {
        // Top Section - Empty space
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(0.25f)
        ) {
            // Space for other elements
        }

        // Middle Section - Profile Photo and RTA Logo and Text
        Column(
            modifier = Modifier
                .weight(0.72f)
                .fillMaxSize()
        ) {
            // Splits the width between the photo column (weight 0.25) and the text canvas (weight
            // 0.7). For example, 950 px left after the 16.dp padding on each side gives 250 px and
            // 700 px.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // Profile Photo Section
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(0.25f)
                ) {
                    // Profile Photo
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(0.75f),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        // When driverImg is null nothing is drawn, but the column keeps its
                        // weight, so the photo area stays blank and the layout does not shift.
                        driverLicenseCardModel.driverImg?.let {
                            // The base64 string is decoded with the current context while this
                            // composes; aspectRatio(1f) after fillMaxSize keeps the image square
                            // within the available space.
                            Image(
                                bitmap = base64ToBitmap(
                                    it,
                                    LocalContext.current
                                ).asImageBitmap(),
                                contentDescription = "img_licence",
                                modifier = Modifier
                                    .fillMaxSize()  // Ensure the Image fills the parent container
                                    .aspectRatio(1f)  // Maintain the aspect ratio (square)
                            )
                        }

                    }

                    // RTA Logo Text
                    Column(
                        modifier = Modifier.weight(0.25f),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The caption is fixed at 8.sp with font padding removed. The 7.dp end
                        // padding moves its centred text left of the column centre.
                        Text(
                            text = "RTA",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 7.dp),
                            style =
                            RtaOneTheme.typography.bodyBold.copy(
                                fontSize = 8.sp,
                                textAlign = TextAlign.Center,
                                platformStyle = PlatformTextStyle(
                                    includeFontPadding = false
                                )
                            )
                        )
                    }
                }

                // Card Details Section
                CanvasDriverLicenseFront(
                    driverLicenseCardModel,
                    customTypeface,
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(0.7f)
                        .padding(top = 8.dp)
                )
            }
        }
    }
}
