/*
 * Builds Compose UI that shows a vehicle plate's details in a white card, with a button at the
 * bottom that leaves the screen. AddNewVehicleSuccessScreen places the card at the top and the
 * button at the bottom of one full-size Box. It passes its four plate strings unchanged into
 * AddNewVehicleSuccessScreenLambda, whose returned composable is drawn inside the card. The
 * button's text, padding and click behaviour come from toSaveVehiclePlateButton, which closes over
 * the same NavController. PlateType and BahrainPlateType draw a plate as a row of dashed-outline
 * text boxes next to a bordered emblem image, and keep no state of their own.
 */
package com.cysaria.parking.addVehicle

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.parking.R

/**
 * The two Columns are both children of one Box and are aligned on their own, top and bottom, not
 * stacked. So the card's height does not move the button. statusBarsPadding on the Box keeps both
 * columns below the status bar.
 */
@Composable
fun AddNewVehicleSuccessScreen(
    plateNumber: String = "",
    plateCode: String = "",
    plateType: String = "",
    selectedCategoryId: String = "",
    navController: NavController
) {
    // color_F6F6F6 fills the area around the card, which sets itself apart with a white background
    // of its own.
    androidx.compose.material.Scaffold(
        backgroundColor = color_F6F6F6
    ) {
        Box(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The 20 dp spacer and the Card's 16 dp side padding set the card's gap from the
                // top and from the screen edges.
                Spacer(modifier = Modifier.height(20.dp))
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            start = 16.dp,
                            end = 16.dp
                        ),
                    shape = RoundedCornerShape(6.dp),
                    backgroundColor = Color.White,

                ) {
                    // AddNewVehicleSuccessScreenLambda is called first with the plate values, and
                    // the trailing () then invokes what it returns. That emits the returned
                    // composable here, as the card's content.
                    AddNewVehicleSuccessScreenLambda(
                        selectedCategoryId = selectedCategoryId,
                        plateType = plateType,
                        plateCode = plateCode,
                        plateNumber = plateNumber
                    )()
                }

            }

            Column(
                modifier = Modifier.align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                RtaOneTextButton(
                    data =  toSaveVehiclePlateButton(controller = navController),
                )
                // The 30 dp spacer below the button keeps it off the bottom edge of the screen.
                Spacer(modifier = Modifier.height(30.dp))
            }
        }

    }
}

@Composable
private fun toSaveVehiclePlateButton(
    onEvent: (CommonEvent) -> Unit = {},
    controller: NavController
): ButtonData = ButtonData(
    buttonText = stringResource(com.cysaria.common.R.string.common_done_button),
    topPadding = 13, bottomPadding = 13,
    roundedCorner = 6,
    textStyle = RtaOneTheme.typography.bodyRegular,
    action = { controller.popBackStack(); controller.popBackStack() }
)





/**
 * Lays out three boxes of equal weight, with the emblem image from resId always in the middle.
 * isSwitchedViews picks the sides: false gives code, image, number, and true gives number, image,
 * code. An empty plateCode shows the placeholder string instead, while an empty plateNumber leaves
 * its box blank.
 */
@Composable
fun PlateType(
    isSwitchedViews: Boolean = false,
    resId: Int = R.drawable.dubai_plate_image,
    plateNumber:String = "",
    plateCode:String =""
) {
    // All dashed outlines in this composable share this one Stroke: 1 px wide, with dashes of 10
    // px drawn and 10 px skipped, starting at phase 0.
    val dashedBorder = Stroke(width = 1f,
        miter = 6f,
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f))

    // The row is 70 dp tall with 12 dp of side padding, and each 1f-weighted child gets an equal
    // share of the rest. For example, a 360 dp row leaves 336 dp, so each child gets 112 dp before
    // its own inner padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp).padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if(isSwitchedViews)
        {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(60.dp).padding(horizontal = 4.dp)
                    .drawBehind {
                        // drawBehind comes after padding in the chain, so the dashed rounded rect
                        // fills the padded area: 60 dp high and 8 dp narrower than the weighted
                        // width. The 6 dp corner radius is converted at the current density, e.g.
                        // to 15.75 px at density 2.625.
                        drawRoundRect(
                            color = color_A9AAAC,
                            style = dashedBorder,
                            cornerRadius = CornerRadius(6.dp.toPx())
                        )
                    },
                contentAlignment = Alignment.Center
            ) {
                // includeFontPadding = false drops the extra font padding above and below the
                // text, so the Box centres the number on its line height alone.
                Text(
                    text = plateNumber,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false
                        )
                    ),
                    color = color_A7A9A9,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                )


            }
        }
        else
        {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(60.dp).padding(horizontal = 4.dp)
                    .drawBehind {
                        drawRoundRect(
                            color = color_A9AAAC,
                            style = dashedBorder,
                            cornerRadius = CornerRadius(6.dp.toPx())
                        )
                    },
                contentAlignment = Alignment.Center
            ) {


                // This code box adds 12 dp of vertical padding to the Text and sets the font size
                // through the style copy, unlike the number box.
                Text(
                    text = plateCode.ifEmpty {
                        // The placeholder is resolved inside the ifEmpty lambda, which only runs
                        // when plateCode is the empty string.
                        stringResource(R.string.parking_add_veh_code_placeholder)
                    },
                    color = color_A7A9A9,
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 12.dp),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 14.sp
                    )
                )
            }
        }


        // The emblem box uses 8 dp of side padding, a solid 1 dp border with 6 dp corners and a
        // white background. It centres a fixed 50 by 40 dp image, whatever the box width.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(60.dp).padding(horizontal = 8.dp)
                .border((1).dp, color = color_A9AAAC, shape = RoundedCornerShape(6.dp))
                .background(
                    color = pure_white_color,

                )
                ,
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(resId),
                contentDescription = "Card Icon",
                modifier = Modifier.width(50.dp).height(40.dp)
            )
        }

        // This branch mirrors the first one, so the right-hand box always holds whichever value
        // the left-hand box did not. That way code and number each appear exactly once.
        if(isSwitchedViews)
        {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(60.dp).padding(horizontal = 4.dp)
                    .drawBehind {
                        drawRoundRect(
                            color = color_A9AAAC,
                            style = dashedBorder,
                            cornerRadius = CornerRadius(6.dp.toPx())
                        )
                    },
                contentAlignment = Alignment.Center
            ) {

                Text(
                    text = plateCode.ifEmpty {
                        stringResource(R.string.parking_add_veh_code_placeholder)
                    },
                    color = color_A7A9A9,
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 12.dp),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 14.sp,
                    )
                )
            }
        }
        else
        {
            // With isSwitchedViews false, the number ends up on the right, using the same text
            // style as the left-hand number box in the other branch.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(60.dp).padding(horizontal = 4.dp)
                    .drawBehind {
                        drawRoundRect(
                            color = color_A9AAAC,
                            style = dashedBorder,
                            cornerRadius = CornerRadius(6.dp.toPx())
                        )
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = plateNumber,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false
                        )
                    ),
                    color = color_A7A9A9,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}


/**
 * A two-box variant with no code field: the emblem box has weight 1 and the number box weight 2.
 * From 336 dp of row width they get 112 dp and 224 dp. An empty plateNumber leaves the dashed box
 * blank, with no placeholder text.
 */
@Composable
fun BahrainPlateType(
    resId: Int = com.cysaria.common.R.drawable.bahrain,
    plateNumber:String = ""
) {
    // Same dash pattern as in PlateType; each composable builds its own Stroke.
    val dashedBorder = Stroke(width = 1f,
        miter = 6f,
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .height(60.dp)
                .padding(horizontal = 8.dp)
                .border((1).dp, color = color_A9AAAC, shape = RoundedCornerShape(6.dp))
                .background(
                    color = pure_white_color,

                    ),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(resId),
                contentDescription = "Card Icon",
                modifier = Modifier.width(50.dp).height(40.dp)
            )
        }

        // This number box uses only 4 dp of side padding, against the emblem box's 8 dp, so its
        // dashed outline spans almost all of its two-thirds share.
        Box(
            modifier = Modifier
                .weight(2f)
                .height(60.dp)
                .padding(horizontal = 4.dp)
                .drawBehind {
                    drawRoundRect(
                        color = color_A9AAAC,
                        style = dashedBorder,
                        cornerRadius = CornerRadius(6.dp.toPx())
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            // textAlign is set inside the copied style here rather than as a separate Text
            // argument, with font padding turned off as in PlateType.
            Text(
                text = plateNumber,
                color = color_A7A9A9,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    textAlign = TextAlign.Center,
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    ),
                ),
                fontSize = 14.sp
            )
        }

    }
}
