/*
 * Draws the front of a driver license card in Compose and returns nothing but UI.
 * NewDriverLicenseCardFront picks the regular or the proposed background template and passes it,
 * the snapshot callback and the face content to DriverLicenseCardCommon. The face,
 * NewDriverLicenseFrontFace, leaves an empty band at the top. Below it a row holds the holder
 * photo (a decoded base64 image or a placeholder, over a fixed "RTA" label) beside
 * CanvasDriverLicenseFront. That canvas paints the license fields as text at positions given as
 * fractions of its own size.
 */
package com.cysaria.common.cards.driverLicense

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import com.cysaria.common.R
import com.cysaria.common.dao.vldl.DriverLicenseCardModel
import com.cysaria.common.dao.vldl.driverLicenseCardModelTestData
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.LayoutDirectionLtr
import com.cysaria.common.utils.base64ToBitmap

/**
 * The default typeface is read from the bold font resource with the current context each time this
 * is composed. If it is null, Typeface.create below falls back to the default family with bold
 * style.
 */
@Composable
fun NewDriverLicenseCardFront(
    modifier: Modifier = Modifier,
    driverLicenseCardModel: DriverLicenseCardModel,
    customTypeface: Typeface? = ResourcesCompat.getFont(LocalContext.current, R.font.rta_bold),
    snapshotBitmapCallback: ((() -> Bitmap) -> Unit)? = null,
    isProposedDriverLicense: Boolean = false,
) {
    LayoutDirectionLtr {
        // isProposedDriverLicense only swaps the background drawable; the fields drawn on top are
        // the same for both templates.
        DriverLicenseCardCommon(
            modifier = modifier,
            imageModifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
            cardTemplateBackgroundImage = if (isProposedDriverLicense) R.drawable.drivinglicense_front_proposed else R.drawable.drivinglicense_front,
            snapshotBitmapCallback = snapshotBitmapCallback,
        ) {
            NewDriverLicenseFrontFace(
                driverLicenseCardModel = driverLicenseCardModel,
                typeface = customTypeface
            )
        }
    }
}

/**
 * Every x and y here is a fraction of the canvas size, so the text lines up with the template only
 * while the canvas keeps the proportions its modifier gives it. Null model fields are drawn as
 * empty strings, so nothing appears for them.
 */
@Composable
private fun CanvasDriverLicenseFront(
    driverLicenseCardModel: DriverLicenseCardModel,
    typeface: Typeface?,
    modifier: Modifier = Modifier
) {
    Canvas(
        modifier = modifier,
    ) {
        val nameEN = driverLicenseCardModel.nameEn
        val nameAR = driverLicenseCardModel.nameAr
        val nationalityEN = driverLicenseCardModel.nationalityEn
        val nationalityAr = driverLicenseCardModel.nationalityAr
        val license = driverLicenseCardModel.licenseNumber
        val birthDate = driverLicenseCardModel.dateBirth
        val issueDate = driverLicenseCardModel.issueDate
        val expiryDate = driverLicenseCardModel.expiryDate
        val placeOfIssueEn = driverLicenseCardModel.placeIssueEn
        val placeOfIssueAr = driverLicenseCardModel.placeIssueAr

        // Text positions and sizes are fractions of the canvas size
        val scaleX = size.width
        val scaleY = size.height

        // Text size scales with width: a 500 px wide canvas gives 0.031 × 500 = 15.5 px.
        val textSize = 0.031f * scaleX
        val english = Paint().apply {
            color = android.graphics.Color.BLACK
            this.textSize = textSize
            textAlign = Paint.Align.LEFT
            this.typeface = Typeface.create(typeface, Typeface.BOLD)
        }

        // Right alignment makes x the point where the Arabic text ends, so strings of any length
        // end at the same edge.
        val arabic = Paint().apply {
            color = android.graphics.Color.BLACK
            this.textSize = textSize
            textAlign = Paint.Align.RIGHT
            this.typeface = Typeface.create(typeface, Typeface.BOLD)
        }

        // On a 500 px wide canvas these are 200 px and 375 px.
        val leftColumnX = scaleX * 0.4f
        val rightColumnX = scaleX * 0.75f


        // English name and place of issue start further left than the other English fields, at 12%
        // and 23% of the width.
        val nameEnt = 0.12f * scaleX
        val placeOfIssueEnt = 0.23f * scaleX

        // Shrinks the text slightly when it has more than maxWords words
        fun getAdjustedTextSize(text: String, maxWords: Int, defaultSize: Float): Float {
            val words = text.split(" ")
            return if (words.size > maxWords) {
                defaultSize * 0.9f
            } else {
                defaultSize
            }
        }

        // Nationality shrinks above 2 words and names shrink above 4; the shrink is the single 0.9
        // step, whatever the length.
        val englishNat = getAdjustedTextSize(nationalityEN.orEmpty(), 2, textSize)
        val arNat = getAdjustedTextSize(nationalityAr.orEmpty(), 2, textSize)
        val nameENTextSize = getAdjustedTextSize(nameEN.orEmpty(), 4, textSize)
        val nameARTextSize = getAdjustedTextSize(nameAR.orEmpty(), 4, textSize)

        // Paint(english) copies color, alignment and typeface, so only the size differs. The base
        // paints stay unchanged for the fields that use them directly.
        val englishNationalityPaint = Paint(english).apply { this.textSize = englishNat }
        val arabicNationlityPaint = Paint(arabic).apply { this.textSize = arNat }

        val nameENPaint = Paint(english).apply { this.textSize = nameENTextSize }
        val nameARTextPaint = Paint(arabic).apply { this.textSize = nameARTextSize }

        // Drawing goes through the native canvas so the android.graphics.Paint objects above can
        // be used. The y argument is the text baseline, not its top.
        fun DrawScope.drawText(text: String, x: Float, y: Float, paint: Paint) {
            drawContext.canvas.nativeCanvas.drawText(text, x, y, paint)
        }
        // Rows sit at 6, 19, 31, 43, 56, 68, 81 and 94 percent of the height. The English and
        // Arabic nationality share one row, as do the two place-of-issue texts.
        drawText(text = license.orEmpty(), x = leftColumnX, y = scaleY * 0.06f, paint = english)
        drawText(
            text = nameAR.orEmpty(),
            x = rightColumnX,
            y = scaleY * 0.19f,
            paint = nameARTextPaint
        )
        drawText(
            text = nameEN.orEmpty(),
            x = nameEnt,
            y = scaleY * 0.31f,
            paint = nameENPaint
        )
        drawText(
            text = nationalityEN.orEmpty(),
            x = scaleX * 0.17f,
            y = scaleY * 0.43f,
            paint = englishNationalityPaint
        )
        drawText(
            text = nationalityAr.orEmpty(),
            x = rightColumnX,
            y = scaleY * 0.43f,
            paint = arabicNationlityPaint
        )
        drawText(
            text = birthDate.orEmpty(),
            x = leftColumnX,
            y = scaleY * 0.56f,
            paint = english
        )
        drawText(text = issueDate.orEmpty(), x = leftColumnX, y = scaleY * 0.68f, paint = english)
        drawText(text = expiryDate.orEmpty(), x = leftColumnX, y = scaleY * 0.81f, paint = english)
        drawText(
            text = placeOfIssueEn.orEmpty(),
            x = placeOfIssueEnt,
            y = scaleY * 0.94f,
            paint = english
        )
        drawText(
            text = placeOfIssueAr.orEmpty(),
            x = rightColumnX,
            y = scaleY * 0.94f,
            paint = arabic
        )
    }
}

/**
 * The vertical weights 0.25 and 0.72 sum to 0.97, so Compose shares the height in proportion. The
 * top band gets about 0.25 / 0.97 ≈ 26% and the content band about 74%, after a bottom padding of
 * 0.053 × 10 = 0.53 dp.
 */
@Composable
internal fun NewDriverLicenseFrontFace(
    driverLicenseCardModel: DriverLicenseCardModel,
    typeface: Typeface?,
) {
    val imgBase64 = driverLicenseCardModel.driverImg
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = (0.053f * 10).dp),
    ) {
        // This column is left empty on purpose; it only reserves the top band of the template.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(0.25f),
        ) {
        }
        Column(
            modifier = Modifier
                .weight(0.72f)
                .fillMaxSize(),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // In the row, the photo column (weight 0.25) and the canvas (weight 0.7) split the
                // width left after 16 dp of padding. That gives roughly 26% and 74%.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(0.25f)
                ) {
                    // The photo takes three quarters of this column's height and the label below
                    // it the remaining quarter.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(0.75f),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A null or empty string shows the guest icon. Otherwise the base64 string
                        // is decoded each time this composable recomposes, since the result is not
                        // remembered.
                        if (!imgBase64.isNullOrEmpty()) {
                            Image(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .aspectRatio(1F, false),
                                bitmap = base64ToBitmap(
                                    base64 = imgBase64,
                                    context = LocalContext.current
                                ).asImageBitmap(),
                                contentDescription = "img_licence"
                            )
                        } else {
                            Image(
                                painter = painterResource(id = R.drawable.guest_user_icon),
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(horizontal = 10.dp)
                                    .padding(end = 6.dp)
                                    .aspectRatio(1F, false),
                                contentDescription = "",
                                contentScale = ContentScale.Crop
                            )
                        }

                    }
                    Column(
                        modifier = Modifier
                            .weight(0.25f),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The label text is fixed and does not come from the model.
                        val name = "RTA"
                        Text(
                            text = name,
                            modifier = Modifier.fillMaxWidth().padding(end = 7.dp),
                            style = RtaOneTheme.typography.bodyBold.copy(
                                fontSize = 8.sp,
                                textAlign = TextAlign.Center,
                                platformStyle = PlatformTextStyle(
                                    includeFontPadding = false
                                )
                            )
                        )
                    }
                }

                // The 8 dp top padding moves the canvas origin down. The fractional row positions
                // are therefore measured from below that padding.
                CanvasDriverLicenseFront(
                    driverLicenseCardModel = driverLicenseCardModel,
                    typeface = typeface,
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(0.7f)
                        .padding(top = 8.dp)
                )
            }
        }
    }
}

/**
 * Renders the test data on the regular template.
 */
@Composable
private fun NewDriverLicenseCardFrontPreview() {
    NewDriverLicenseCardFront(
        driverLicenseCardModel = driverLicenseCardModelTestData,
        isProposedDriverLicense = false
    )
}

/**
 * Renders the same test data on the proposed template, to compare alignment with the regular one.
 */
@Composable
private fun ProposedPreview() {
    NewDriverLicenseCardFront(
        driverLicenseCardModel = driverLicenseCardModelTestData,
        isProposedDriverLicense = true
    )
}
