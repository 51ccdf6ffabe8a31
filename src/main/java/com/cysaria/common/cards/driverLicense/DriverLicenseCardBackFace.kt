/*
 * Draws the back of a driver license card from a DriverLicenseCardModel. DriverLicenseCardCommon
 * receives the back template and the snapshot callback. Inside it, a clipped box layers the
 * template image, then a Canvas, then an optional glasses icon. The Canvas prints the traffic code
 * number and the Arabic and English names of the category entries with codes VCL_ID_1 to VCL_ID_8,
 * each at a fixed fraction of the canvas size. Long names are first split by
 * addNewlineIfMoreThanTwoWords and then drawn line by line by drawMultiLineText through drawText.
 * One Paint is shared by every label, so its textAlign must be set before each call.
 */
package com.cysaria.common.cards.driverLicense

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import com.cysaria.common.R
import com.cysaria.common.dao.vldl.DriverLicenseCardModel
import com.cysaria.common.dao.vldl.driverLicenseCardModelTestData1
import com.cysaria.common.utils.LayoutDirectionLtr

/**
 * Composable for the card back. The default customTypeface is loaded from R.font.rta_bold through
 * ResourcesCompat.getFont. Because Typeface.create accepts a null family and falls back to the
 * default bold, a missing font still produces bold text. snapshotBitmapCallback is passed through
 * unchanged to DriverLicenseCardCommon.
 */
@Composable
fun DriverLicenseCardBackFace(
    modifier: Modifier = Modifier,
    driverLicenseCardModel: DriverLicenseCardModel,
    customTypeface: Typeface? = ResourcesCompat.getFont(LocalContext.current, R.font.rta_bold),
    snapshotBitmapCallback: ((() -> Bitmap) -> Unit)? = null,
) {
    LayoutDirectionLtr {
        DriverLicenseCardCommon(
            modifier = modifier,
            paddingValues = PaddingValues(bottom = 2.dp),
            cardTemplateBackgroundImage = R.drawable.card_dl_back_template,
            snapshotBitmapCallback = snapshotBitmapCallback
        ) {
            val glassesIcon = ImageBitmap.imageResource(R.drawable.glasses_icon)
            BoxWithConstraints(modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(12.dp))) {
                // maxWidth and maxHeight are Dp values of the clipped box. They are read here
                // because the glasses icon offset below is computed from them, outside the Canvas.
                val width = maxWidth
                val height = maxHeight

                // This is the same drawable that is given to DriverLicenseCardCommon as
                // cardTemplateBackgroundImage. Here it is drawn with Crop so it fills the rounded,
                // clipped box behind the text.
                val backgroundPainter = painterResource(id = R.drawable.card_dl_back_template)
                Image(
                    painter = backgroundPainter,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )

                androidx.compose.foundation.Canvas(modifier = Modifier.fillMaxSize()) {
                    val canvasWidth = size.width
                    val canvasHeight = size.height
                    // The Paint is rebuilt on every draw pass. Its text size is 2% of the canvas
                    // width, so a 1000 px wide canvas gives 20 px text. That same value is also
                    // the line step used by drawMultiLineText.
                    val paint = Paint().apply {
                        color = Color.BLACK
                        textSize = canvasWidth * 0.02f
                        textAlign = Paint.Align.CENTER
                        typeface = Typeface.create(customTypeface, Typeface.BOLD)
                    }
                    val categoryInfo = driverLicenseCardModel.categoryInfo
                    // The traffic code is drawn centered at half the width and 12% of the height,
                    // with y as the text baseline. A null code draws an empty string, which leaves
                    // no mark.
                    drawText(
                        driverLicenseCardModel.trafficCodeNo ?: "",
                        canvasWidth / 2,
                        canvasHeight * 0.12f,
                        paint
                    )
                    /*
                 * ID_1
                 */
                    val idOf1 = categoryInfo?.firstOrNull { it?.code == "VCL_ID_1" }
                    // firstOrNull takes the first entry whose code matches, so a duplicate code is
                    // ignored. A missing entry, name or Arabic text all lead to an empty string,
                    // and nothing is drawn for it.
                    val id1Arabic = "${idOf1?.name?.ar ?: ""}".addNewlineIfMoreThanTwoWords()
                    // With LEFT alignment, x is where the Arabic text starts. On a 1000 x 630
                    // canvas the first line begins at x 830 with its baseline at y 182.7.
                    paint.textAlign = Paint.Align.LEFT
                    drawMultiLineText(
                        id1Arabic,
                        canvasWidth * 0.83f,
                        canvasHeight * 0.29f,
                        paint
                    )

                    val id1English = "${idOf1?.name?.en ?: ""}".addNewlineIfMoreThanTwoWords()
                    // With RIGHT alignment, x is where the English text ends. On a 1000 x 630
                    // canvas the text finishes at x 890 with its baseline at y 214.2, just below
                    // the Arabic name.
                    paint.textAlign = Paint.Align.RIGHT
                    drawMultiLineText(
                        id1English,
                        canvasWidth * 0.89f,
                        canvasHeight * 0.34f,
                        paint
                    )

                    /*
                 * ID_2
                 */
                    val idOf2 = categoryInfo?.firstOrNull { it?.code == "VCL_ID_2" }
                    val id2Arabic = "${idOf2?.name?.ar ?: ""}".addNewlineIfMoreThanTwoWords()
                    // The ID_2 pair follows the same layout as ID_1, one row lower: Arabic starts
                    // at 0.83 width and English ends at 0.89 width.
                    paint.textAlign = Paint.Align.LEFT
                    drawMultiLineText(
                        id2Arabic,
                        canvasWidth * 0.83f,
                        canvasHeight * 0.42f,
                        paint
                    )

                    val id2English = "${idOf2?.name?.en ?: ""}".addNewlineIfMoreThanTwoWords()
                    paint.textAlign = Paint.Align.RIGHT
                    drawMultiLineText(
                        id2English,
                        canvasWidth * 0.89f,
                        canvasHeight * 0.46f,
                        paint
                    )


                    /*
                 * ID_4
                 */
                    val idOf4 = categoryInfo?.firstOrNull { it?.code == "VCL_ID_4" }
                    val id4Arabic = "${idOf4?.name?.ar ?: ""}".addNewlineIfMoreThanTwoWords()
                    // With CENTER alignment, x is the middle of each line, so the ID_4 names are
                    // centered on 67% of the width.
                    paint.textAlign = Paint.Align.CENTER
                    drawMultiLineText(
                        id4Arabic,
                        canvasWidth * 0.67f,
                        canvasHeight * 0.3f,
                        paint
                    )

                    val id4English = "${idOf4?.name?.en ?: ""}".addNewlineIfMoreThanTwoWords()
                    paint.textAlign = Paint.Align.CENTER
                    drawMultiLineText(
                        id4English,
                        canvasWidth * 0.67f,
                        canvasHeight * 0.42f,
                        paint
                    )

                    /*
                 * ID_3
                 */
                    val idOf3 = categoryInfo?.firstOrNull { it?.code == "VCL_ID_3" }
                    val id3Arabic = "${idOf3?.name?.ar ?: ""}".addNewlineIfMoreThanTwoWords()
                    // The ID_3 names are also centered on 67% of the width. The Arabic name uses
                    // the same point as ID_4's Arabic name, and the English name sits at 35% of
                    // the height.
                    paint.textAlign = Paint.Align.CENTER
                    drawMultiLineText(
                        id3Arabic,
                        canvasWidth * 0.67f,
                        canvasHeight * 0.3f,
                        paint
                    )

                    val id3English = "${idOf3?.name?.en ?: ""}".addNewlineIfMoreThanTwoWords()
                    paint.textAlign = Paint.Align.CENTER
                    drawMultiLineText(
                        id3English,
                        canvasWidth * 0.67f,
                        canvasHeight * 0.35f,
                        paint
                    )


                    /*
                 * ID_5
                 */
                    val idOf5 = categoryInfo?.firstOrNull { it?.code == "VCL_ID_5" }
                    val id5Arabic = "${idOf5?.name?.ar ?: ""}".addNewlineIfMoreThanTwoWords()
                    // For ID_5, ID_7 and ID_8, Arabic is left-aligned at a starting x and English
                    // is right-aligned at an ending x, in the same way as ID_1.
                    paint.textAlign = Paint.Align.LEFT
                    drawMultiLineText(
                        id5Arabic,
                        canvasWidth * 0.49f,
                        canvasHeight * 0.29f,
                        paint
                    )

                    val id5English = "${idOf5?.name?.en ?: ""}".addNewlineIfMoreThanTwoWords()
                    paint.textAlign = Paint.Align.RIGHT
                    drawMultiLineText(
                        id5English,
                        canvasWidth * 0.56f,
                        canvasHeight * 0.34f,
                        paint
                    )


                    /*
                 * ID_6
                 */
                    val idOf6 = categoryInfo?.firstOrNull { it?.code == "VCL_ID_6" }
                    val id6Arabic = "${idOf6?.name?.ar ?: ""}".addNewlineIfMoreThanTwoWords()
                    // ID_6 mixes alignments: the Arabic name is centered on half the width, while
                    // the English name ends at 55% of the width.
                    paint.textAlign = Paint.Align.CENTER
                    drawMultiLineText(
                        id6Arabic,
                        canvasWidth * 0.5f,
                        canvasHeight * 0.4f,
                        paint
                    )

                    val id6English = "${idOf6?.name?.en ?: ""}".addNewlineIfMoreThanTwoWords()
                    paint.textAlign = Paint.Align.RIGHT
                    drawMultiLineText(
                        id6English,
                        canvasWidth * 0.55f,
                        canvasHeight * 0.48f,
                        paint
                    )

                    /*
                 * ID_7
                 */
                    val idOf7 = categoryInfo?.firstOrNull { it?.code == "VCL_ID_7" }
                    val id7Arabic = "${idOf7?.name?.ar ?: ""}".addNewlineIfMoreThanTwoWords()
                    paint.textAlign = Paint.Align.LEFT
                    drawMultiLineText(
                        id7Arabic,
                        canvasWidth * 0.32f,
                        canvasHeight * 0.29f,
                        paint
                    )

                    val id7English = "${idOf7?.name?.en ?: ""}".addNewlineIfMoreThanTwoWords()
                    paint.textAlign = Paint.Align.RIGHT
                    drawMultiLineText(
                        id7English,
                        canvasWidth * 0.37f,
                        canvasHeight * 0.34f,
                        paint
                    )


                    /*
                 * ID_8
                 */
                    val idOf8 = categoryInfo?.firstOrNull { it?.code == "VCL_ID_8" }
                    val id8Arabic = "${idOf8?.name?.ar ?: ""}".addNewlineIfMoreThanTwoWords()
                    paint.textAlign = Paint.Align.LEFT
                    drawMultiLineText(
                        id8Arabic,
                        canvasWidth * 0.32f,
                        canvasHeight * 0.41f,
                        paint
                    )

                    val id8English = "${idOf8?.name?.en ?: ""}".addNewlineIfMoreThanTwoWords()
                    paint.textAlign = Paint.Align.RIGHT
                    drawMultiLineText(
                        id8English,
                        canvasWidth * 0.37f,
                        canvasHeight * 0.46f,
                        paint
                    )
                }
                // The comparison with true treats a null eyeTest the same as false, so the icon
                // appears only when the value is explicitly true.
                if (driverLicenseCardModel.eyeTest == true) {
                    // size comes before offset, so the 25 dp icon moves as a whole. In a 320 x 200
                    // dp box it sits at x 41.6 dp and y 50 dp.
                    Image(
                        modifier = Modifier
                            .size(25.dp)
                            .offset(
                                x = (width.value * 0.13f).dp,
                                y = (height.value * 0.25f).dp
                            ),
                        painter = painterResource(id = R.drawable.glasses_icon),
                        contentDescription = null,
                    )
                }
            }
        }
    }

}

/**
 * Draws straight onto the platform canvas with an android.graphics.Paint, bypassing Compose text
 * layout. y is the baseline, and how x is used depends on paint.textAlign.
 */
fun DrawScope.drawText(text: String, x: Float, y: Float, paint: Paint) {
    drawContext.canvas.nativeCanvas.drawText(text, x, y, paint)
}

/**
 * Each newline-separated line is drawn at the same x, and each one sits textSize pixels below the
 * previous one, with no extra leading. Example: "A B\nC" at y 100 with 20 px text draws "A B" at
 * 100 and "C" at 120. An empty string splits into one empty line and draws nothing visible.
 */
private fun DrawScope.drawMultiLineText(text: String, x: Float, y: Float, paint: Paint) {
    var lineY = y
    val lines = text.split("\n")
    for (line in lines) {
        drawText(line, x, lineY, paint)
        lineY += paint.textSize
    }
}
/**
 * Renders the card back with driverLicenseCardModelTestData1, using the SERIF typeface and no
 * snapshot callback.
 */
@Composable
private fun DriverLicenseCardBackFacePreview() {
    DriverLicenseCardBackFace(
        driverLicenseCardModel = driverLicenseCardModelTestData1,
        customTypeface = Typeface.SERIF,
        snapshotBitmapCallback = null
    )
}

/**
 * The string is split on single spaces, so consecutive spaces produce empty words that still count
 * toward the total. "A  B" becomes three pieces and returns "A \nB". Only one newline is ever
 * inserted: "Light vehicle automatic gear" becomes "Light vehicle\nautomatic gear", and everything
 * after the second word stays on one line however long it is.
 */
fun String.addNewlineIfMoreThanTwoWords(): String {
    val words = this.split(" ")
    return if (words.size > 2) {
        // Get the first two words
        val firstTwoWords = words.take(2).joinToString(" ")
        // Get the remaining words after the first two
        val remainingWords = words.drop(2).joinToString(" ")
        // Add a newline between the first two words and the remaining ones
        "$firstTwoWords\n$remainingWords"
    } else {
        this // Return the original string if it has two or less words
    }
}
