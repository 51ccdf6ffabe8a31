/*
 * Builds a Compose screen for estimating green points. The user types daily bus, metro and tram
 * distances into fields that read and write CalculatorViewModel properties directly, and the
 * screen reads back CO2, score, cost and a slider message from that same view model.
 * CalculatorScreen gets the view model and passes it to DailyDistanceRow, which is the only part
 * that writes to it. ScoreRow and CustomSlider receive only plain values and draw them. An info
 * icon sets a saveable flag that shows a ModalSheet holding InfoButtomSheet, and dismissing the
 * sheet clears that flag.
 */
package com.cysaria.dashboard.more.greenpoints

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DirectionsBus
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Train
import androidx.compose.material.icons.filled.Tram
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.saveable.rememberSaveable
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_00b447
import com.cysaria.common.ui.theme.color_2E3399
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_F9F9F9
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard

/**
 * Lint flags callers below API 24 because of this mark; the other composables in this file carry
 * no such mark and can be called on their own.
 */
@RequiresApi(Build.VERSION_CODES.N)
@Composable
fun CalculatorScreen() {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so recomposition
    // and configuration changes keep the typed distances and the results. The same instance is
    // handed to DailyDistanceRow, so its edits and the values read below stay in step.
    val viewModel: CalculatorViewModel = viewModel()
    // This uses plain remember rather than rememberSaveable, so the flag starts false again after
    // a configuration change or whenever the screen leaves composition.
    var savedAnyAction by remember { mutableStateOf(false) }
    // rememberSaveable keeps the sheet open across rotation and activity recreation; only the info
    // button sets it true, and only the sheet's dismissal sets it false.
    var showWebViewSheet by rememberSaveable { mutableStateOf(false) }
    // Only the top corners are rounded because the shape is given to the bottom sheet, which rises
    // from the bottom edge.
    val shape  = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    // The effect first runs with the key false and flips it to true. The key change relaunches the
    // effect, but the guard then skips the write, so the flag settles at true after one round
    // instead of looping.
    LaunchedEffect(savedAnyAction) {
        if (!savedAnyAction) {
            savedAnyAction = true
        }
    }
    // The bottom padding is zero, so the scrolling content reaches the bottom edge while the other
    // three sides keep a 16dp inset.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color_F6F6F6)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // fillMaxSize comes before verticalScroll, so the viewport is bounded by the parent while
        // its children are measured with unbounded height. This lets the content grow past the
        // screen and scroll.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .fillMaxHeight()
                .background(color = color_F9F9F9)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start,
        ) {
            // The row has a fixed 100dp height with 12dp padding inside it, which leaves 76dp for
            // the explanation text and the info button side by side.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .padding(12.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top,
            ) {
                // Only the two spans carry their own colour: "calculate" is bold black and "green
                // points" is bold red. Every other run falls back to the DarkGray colour
                // parameter. The 80dp height and minLines of 3 reserve room for three 16sp lines
                // whether or not the text needs them.
                Text(
                    text = buildAnnotatedString {
                        append("Enter your Daily travel distance by different modes of public transportation to ")
                        withStyle(style = SpanStyle(color = Color.Black, fontSize = 14.sp, fontWeight = FontWeight.Bold)) {
                            append("calculate")
                        }
                        append(" en estimate of your ")
                        withStyle(style = SpanStyle(color = Color.Red, fontWeight = FontWeight.Bold)) {
                            append("green points")
                        }
                    },
                    modifier= Modifier
                        .weight(1f)
                        .widthIn(min = 200.dp)
                        .height(80.dp)
                        .padding(8.dp),
                    color = Color.DarkGray,
                    style = RtaOneTheme.typography.bodyRegular,
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                    minLines = 3
                )

                // Opening the sheet depends only on this flag; the ModalSheet below ignores
                // requests to become visible.
                IconButton(onClick = { showWebViewSheet = true }) {
                    Icon(
                        imageVector = Icons.Default.Info,
                        contentDescription = "",
                        tint = color_2E3399
                    )
                }

                // The info sheet spans between half and 90% of the screen height
                val screenHeight = LocalConfiguration.current.screenHeightDp.dp
                // The fractional dp is truncated by toInt(). On an 800dp-tall screen the bounds
                // are 400dp and 720dp. On a 731dp screen, 365.5 becomes 365dp and 657.9 becomes
                // 657dp.
                val bottomSheetHeight = (0.5f * screenHeight).value.toInt().dp
                val bottomSheetMaxHeight = (screenHeight * 0.9f).value.toInt().dp

                // onVisibleChange acts only on false, so a hide request from the sheet clears the
                // flag. A true from the sheet changes nothing, because opening stays with the info
                // button.
                ModalSheet(
                    visible = showWebViewSheet,
                    onVisibleChange = { visible ->
                        if (!visible) {
                            showWebViewSheet = false
                        }
                    },
                    cancelable = true,
                    shape = shape,
                    elevation = 0.dp,
                    backgroundColor = pure_white_color,
                ) {
                    HideSoftKeyboardKeyboard()
                    // wrapContentHeight with heightIn lets the sheet size itself to
                    // InfoButtomSheet, clamped between the two heights computed above. Past the
                    // upper bound, the scroll inside InfoButtomSheet takes over.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .heightIn(bottomSheetHeight, bottomSheetMaxHeight)
                    ) {
                        InfoButtomSheet()
                    }
                }
            }

            Spacer(modifier = Modifier.height(10.dp))
            // The whole view model is passed rather than values, because DailyDistanceRow writes
            // each edit straight back into its properties.
            DailyDistanceRow(viewModel)

            // The two dividers, with their spacers, separate the distance inputs from the results
            // block and the results block from the slider.
            Spacer(modifier = Modifier.height(30.dp))
            Divider(Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(20.dp))

            Text(
                text = "Estimated Impact by Using Public Transport",
                modifier= Modifier.width(200.dp),
                color = Color.DarkGray,
                style = RtaOneTheme.typography.bodyRegular,
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
                minLines = 2
            )
            Spacer(modifier = Modifier.height(20.dp))

            // ScoreRow only renders strings, so all formatting happens here. co2value and
            // costValue go through plain toString(), so every decimal digit they carry is shown.
            // The score's value goes through toInt() first, so a fractional score such as 12.9 is
            // shown as 12.
            ScoreRow(
                viewModel.co2value.toString(),
                viewModel.score.value.toInt().toString(),
                viewModel.costValue.toString()
            )

            Spacer(modifier = Modifier.height(30.dp))
            Divider(Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(30.dp))


            Text(
                text ="Environmental Friendliness",
                color = Color.DarkGray,
                style = RtaOneTheme.typography.bodyRegular,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(30.dp))
            // The CO2 value, not the score, positions the slider thumb. Against the slider's 0 to
            // 500 range, a value of 125 puts the thumb a quarter of the way along the track.
            CustomSlider(viewModel.co2value.toFloat(), viewModel.sliderMessage)

        }
    }
}

/**
 * Draws three equal input columns for bus, metro and tram. Each field shows typed text only if
 * writing its view model property triggers recomposition, so those properties must be backed by
 * Compose state. onValueChange stores the raw text with no parsing or filtering. The Decimal
 * keyboard only picks the on-screen layout, so pasted or empty text reaches the view model as
 * typed.
 */
@Composable
fun DailyDistanceRow(viewModel: CalculatorViewModel) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Bottom
    ) {
        // fillMaxHeight inside the 120dp row gives this column the same height as the metro and
        // tram columns, which set 120dp explicitly. Its width wraps the 60dp field.
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally

        ) {
            Icon(
                imageVector = Icons.Default.DirectionsBus,
                contentDescription = "",
                tint = color_2E3399
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = "Bus",
                color = color_2E3399,
                style = RtaOneTheme.typography.bodyRegular,
                fontSize = 12.sp
            )

            Spacer(modifier = Modifier.height(4.dp))
            // The modifier order matters. Background and border are drawn over the full 60 by 30dp
            // box first, and the 8dp top padding then pushes only the text down inside the border.
            // Because no keyboardActions are supplied, Next uses Compose's default handling and
            // moves focus to the following field.
            BasicTextField(
                value = viewModel.busTravel,
                onValueChange = {
                    viewModel.busTravel = it
                },
                modifier = Modifier
                    .size(60.dp, 30.dp)
                    .background(Color.White)
                    .border(2.dp, Color.Gray)
                    .padding(top = 8.dp),
                singleLine = true,
                textStyle = TextStyle(
                    textAlign = TextAlign.Center
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Decimal,
                    imeAction = ImeAction.Next
                ),
            )

            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "KM",
                color = Color.Gray,
                style = RtaOneTheme.typography.bodyRegular,
                fontSize = 12.sp
            )
        }
        Spacer(modifier = Modifier.width(30.dp))


        // The fixed 60 by 120dp size matches the bus column's height and the width of its field,
        // so all three columns line up across the row.
        Column(
            modifier = Modifier.size(60.dp, 120.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally

        ) {
            Icon(
                imageVector = Icons.Default.Train,
                contentDescription = "",
                tint = color_2E3399
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = "Metro",
                color = color_2E3399,
                style = RtaOneTheme.typography.bodyRegular,
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.height(4.dp))
            BasicTextField(
                value = viewModel.metroTravel,
                onValueChange = {
                    viewModel.metroTravel = it
                },
                modifier = Modifier
                    .size(60.dp, 30.dp)
                    .background(Color.White)
                    .border(2.dp, Color.Gray)
                    .padding(top = 8.dp),
                singleLine = true,
                textStyle = TextStyle(
                    textAlign = TextAlign.Center
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Decimal,
                    imeAction = ImeAction.Next
                )
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "KM",
                color = Color.Gray,
                style = RtaOneTheme.typography.bodyRegular,
                fontSize = 12.sp
            )
        }

        Spacer(modifier = Modifier.width(30.dp))

        Column(
            modifier = Modifier.size(60.dp, 120.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally

        ) {
            Icon(
                imageVector = Icons.Default.Tram,
                contentDescription = "",
                tint = color_2E3399
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = "Tram",
                color = color_2E3399,
                style = RtaOneTheme.typography.bodyRegular,
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.height(4.dp))
            // This field uses Done instead of Next because tram is the last input; with no
            // keyboardActions given, the default handling closes the keyboard rather than moving
            // focus.
            BasicTextField(
                value = viewModel.tramTravel,
                onValueChange = {
                    viewModel.tramTravel = it
                },
                modifier = Modifier
                    .size(60.dp, 30.dp)
                    .background(Color.White)
                    .border(2.dp, Color.Gray)
                    .padding(top = 8.dp),
                singleLine = true,
                textStyle = TextStyle(
                    textAlign = TextAlign.Center
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Decimal,
                    imeAction = ImeAction.Done
                )
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "KM",
                color = Color.Gray,
                style = RtaOneTheme.typography.bodyRegular,
                fontSize = 12.sp
            )
        }
    }
}

/**
 * Lays out a 100dp CO2 column, a 140dp green circle and a 100dp cost column. The two weighted
 * spacers split the leftover width equally, so the circle stays centred between the side columns
 * at any screen width. The row height equals the circle's diameter, so the circle is never cut off
 * vertically.
 */
@Composable
fun ScoreRow(co2value: String, scoreValue: String, moneyValue: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(140.dp)
            .padding(start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The 12dp padding leaves 76dp of text width inside the 100dp column, so long labels or
        // long unformatted numbers wrap onto extra lines.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .width(100.dp)
                .padding(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(30.dp))
            Text(
                text = "CO2 Emission Savings",
                color = Color.DarkGray,
                style = RtaOneTheme.typography.bodyRegular,
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = co2value,
                color = color_00b447,
                style = RtaOneTheme.typography.body1Bold,
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = "KG",
                color = color_00b447,
                style = RtaOneTheme.typography.bodyRegular,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            )
        }
        // This spacer and the one after the circle both have weight 1, which is what keeps the
        // circle centred.
        Spacer(modifier = Modifier.weight(1f))

        // clip comes first, so the background drawn after size is cut to the circle; TopCenter
        // alignment and the 10dp spacer put the icon near the top of the circle.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .size(140.dp)
                .background(color = color_00b447),
            contentAlignment = Alignment.TopCenter
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(10.dp))
                Icon(
                    painter = painterResource(id = R.drawable.green_points_ic),
                    contentDescription = "",
                    tint = Color.White
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = "Green Score Estimated",
                    color = Color.White,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    minLines = 2
                )
                Spacer(modifier = Modifier.height(8.dp))
                // scoreValue arrives already converted to a whole number by CalculatorScreen.
                Text(
                    text = scoreValue,
                    color = Color.White,
                    style = RtaOneTheme.typography.bodyRegular,
                    fontSize = 16.sp
                )
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = "Points",
                    color = Color.White,
                    style = RtaOneTheme.typography.bodyRegular,
                    fontSize = 16.sp
                )
            }
        }
        Spacer(modifier = Modifier.weight(1f))

        Column(
            modifier = Modifier
                .fillMaxHeight()
                .width(100.dp)
                .padding(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(30.dp))
            Text(
                text = "Cost Savings",
                color = Color.DarkGray,
                style = RtaOneTheme.typography.bodyRegular,
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = moneyValue,
                color = color_00b447,
                style = RtaOneTheme.typography.body1Bold,
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = "AED",
                color = color_00b447,
                style = RtaOneTheme.typography.bodyRegular,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Shows the given value on a fixed 0 to 500 scale as a display-only gauge. The slider is disabled
 * and its change callbacks are empty, so the user cannot move the thumb; its position changes only
 * when the caller recomposes with a new sliderValue.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomSlider(sliderValue: Float, sliderMessage: CharSequence) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(45.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.env_min),
                contentDescription = "",
            )
            // The red, yellow and green gradient is painted as a CircleShape background behind a
            // 210 by 6dp track, giving the gauge rounded ends. steps set to 0 makes the scale
            // continuous with no tick marks.
            Slider(
                value = sliderValue,
                onValueChange = {  },
                modifier = Modifier
                    .background(
                        Brush.linearGradient(
                            listOf(
                                Color.Red, Color.Yellow, Color.Green
                            ),
                        ),
                        shape = CircleShape
                    )
                    .size(210.dp, 6.dp),
                enabled = false,
                onValueChangeFinished = { },
                colors = SliderDefaults.colors(
                    inactiveTrackColor = Color.Transparent,
                    activeTickColor = Color.Transparent
                ),
                steps = 0,
                thumb = {
                    Box(
                        modifier = Modifier
                            .size(16.dp)
                            .background(Color.White, CircleShape)
                    )
                },
                valueRange = 0.0f..500.0f,
            )


            Image(painter = painterResource(id = R.drawable.env_max), contentDescription = "contentDescription")
        }
        // This heading is a fixed literal shown for every value; only the message below it changes
        // with the view model.
        Text(
            text = "BLISS! ",
            style = RtaOneTheme.typography.body1Bold,
            fontSize = 15.sp
        )
        Spacer(modifier = Modifier.height(8.dp))
        // toString() flattens the CharSequence, so any styling spans an annotated message might
        // carry are dropped and only plain text is shown.
        Text(
            text = sliderMessage.toString(),
            style = RtaOneTheme.typography.body1Bold,
            fontSize = 15.sp
        )
        Spacer(modifier = Modifier.height(25.dp))
    }

}

/**
 * Static help content for the info sheet. It reads nothing from CalculatorViewModel, so the point
 * rates stated in the text are literals that do not follow any change to how scores are computed.
 */
@Composable
fun InfoButtomSheet() {
    // The verticalScroll here works because the enclosing Box in CalculatorScreen caps the height
    // at 90% of the screen; without that cap the column would simply grow to fit its text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White)
            .padding(20.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Spacer(modifier = Modifier.height(30.dp))
        // The outer column centres its children, while this full-width inner column left-aligns
        // the headings and paragraphs.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "How green are you?",
                style = RtaOneTheme.typography.body2Bold,
                fontSize = 18.sp
            )
            Spacer(modifier = Modifier.height(18.dp))
            Text(
                text = "The Green Points score allows you to earn points every time you ride " +
                    "Dubai's public transport or perform a digital transaction with RTA's Licensing Agency. ",
                fontSize = 16.sp,
                style = RtaOneTheme.typography.headingTwoRegular
            )
            Spacer(modifier = Modifier.height(14.dp))
            // The rates in this sentence are fixed text and have to be edited by hand if the
            // scoring changes.
            Text(
                text = "With every digital transaction with RTA, a user will earn 63 points and every kilometre travelled on public transport will translate into one point.",
                fontSize = 16.sp,
                style = RtaOneTheme.typography.headingTwoRegular
            )
            Spacer(modifier = Modifier.height(14.dp))

            Text(
                text = "The Reward?",
                style = RtaOneTheme.typography.body2Bold,
                fontSize = 18.sp
            )
            Spacer(modifier = Modifier.height(14.dp))
            Text(
                text = "Ensure that Dubai is the smartest & Green city in the world, and the top earners will then be rewarded annually.",
                style = RtaOneTheme.typography.headingTwoRegular,
                fontSize = 16.sp
            )
            Spacer(modifier = Modifier.height(14.dp))
            Text(
                text = "Help us help you.",
                style = RtaOneTheme.typography.body2Bold,
                fontSize = 18.sp
            )
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
