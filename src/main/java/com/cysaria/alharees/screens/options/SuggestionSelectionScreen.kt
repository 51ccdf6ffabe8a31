/*
 * Renders a screen that lists three report options as cards, and each card sends a tap to a
 * navigation method on SuggestionSelectionViewModel. SuggestionSelectionScreen collects the view
 * model's uiState, hands the view model the NavController, and places MainScreen inside a Scaffold
 * with a back-arrow top bar. MainScreen stacks the three ReportItem cards, and only the first one
 * receives the draft count from the state. ReportItem lays out one card: an icon, a title text in
 * two styles, an optional description, an optional drafts button and a forward arrow. Every tap
 * inside a card calls that card's onClick with an empty string.
 */
package com.cysaria.alharees.screens.options

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.alharees.R
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_8E8F4
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_black_color

@Composable
fun SuggestionSelectionScreen(viewModel: SuggestionSelectionViewModel, navController: NavController) {

    // Collecting uiState as Compose state means each new emission recomposes MainScreen with the
    // latest SuggestionSelectionStates.
    val viewState by viewModel.uiState.collectAsState()
    // Because the key is Unit, setController runs once when the screen enters composition.
    // Recompositions caused by new state do not repeat it.
    LaunchedEffect(Unit) {
        viewModel.setController(navController)
    }
    // The back arrow calls navigateUp on the NavController directly, so this path does not go
    // through the view model.
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(id = R.string.home_reports_section_title),
                leftIcon = com.cysaria.common.R.drawable.ic_back,
                onNavigationUp = {
                    navController.navigateUp()
                })
        }, backgroundColor = color_F6F6F6
    ) {
        MainScreen(model = viewModel, states = viewState)
    }
}

@Composable
private fun MainScreen(
    model: SuggestionSelectionViewModel,
    states: SuggestionSelectionStates
) {
    // The cards stack from the top-start corner of a box that fills the Scaffold content area.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

                // This is the only card that passes isDraft = true and a draftCount, so it is the
                // only one that can show the drafts button. The string it forwards to
                // navigateToMadinatiMainScreen comes from ReportItem, which always passes "".
                ReportItem(
                    resIconId = com.cysaria.common.R.drawable.madination_info_icon,
                    label = stringResource(R.string.report_madinati_title),
                    subLabel = stringResource(R.string.report_madinati_subtitle),
                    description = stringResource(R.string.report_madinati_description),
                    isDraft = true,
                    draftCount = states.draftListCount,
                    events = {},
                    onClick = {
                        model.navigateToMadinatiMainScreen(it)
                    },
                )

                // The string argument from ReportItem is ignored here.
                ReportItem(
                    resIconId = com.cysaria.common.R.drawable.al_harees_icon,
                    label = stringResource(R.string.home_alharees),
                    subLabel = stringResource(R.string.report_elharees_subtitle),
                    description = stringResource(R.string.report_elharees_description),
                    events = {},
                    onClick = {
                        model.navigateToHareesMainScreen()
                    },
                )

            // There is no label, and description is passed as an explicit null instead of the
            // default string resource. As a result the card shows only the semi-bold subLabel
            // line.
            ReportItem(
                resIconId = R.drawable.ic_suggestion_feedback,
                subLabel = stringResource(R.string.report_general_feedback_title),
                description = null,
                events = {},
                onClick = {
                    model.navigateToGeneralFeedback()
                },
            )
        }
    }
}

/**
 * Draws one tappable card. description defaults to a string resource, so a caller must pass null
 * to hide the description text. Both the row tap and the drafts button call the same onClick("").
 */
@Composable
private fun ReportItem(
    resIconId: Int = com.cysaria.common.R.drawable.al_harees_icon,
    label: String? = null,
    subLabel: String? = null,
    description: String? = stringResource(R.string.home_reports_section_title),
    events: (CommonEvent) -> Unit = {},
    onClick: (String) -> Unit = {},
    isDraft: Boolean = false,
    draftCount: Int = 0
) {
    Card(
        modifier = Modifier
            .padding(top = 6.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp),
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
                .noRippleClickable {
                    // Callers always receive an empty string here, never a value that identifies
                    // the card.
                    onClick("")
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = Modifier.padding(top = 5.dp),
                painter = painterResource(resIconId),
                contentDescription = "image",
                contentScale = ContentScale.FillBounds
            )
            // weight(1f) gives the text column all the width left between the two icons, so long
            // text wraps instead of pushing the forward arrow out of the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 20.dp, top = 0.dp, end = 10.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // label and subLabel share one Text through spans. The newline is added only after
                // a non-null label, so a card without a label starts directly with subLabel. For
                // example, label "A" and subLabel "B" produce "A\nB", while both null gives an
                // empty text.
                val annotatedString = buildAnnotatedString {
                    label?.let {
                        withStyle(
                            SpanStyle(
                                color = color_black
                            )
                        ) {
                            append(it)
                        }
                        append("\n")
                    }
                    subLabel?.let {
                        withStyle(
                            SpanStyle(
                                fontWeight = FontWeight.SemiBold, color = pure_black_color,
                            )
                        ) {
                            append(it)
                        }
                    }
                }
                // The explicit fontSize and lineHeight take precedence over the values in
                // bodyRegular. Only the remaining attributes of that style apply.
                Text(
                    text = annotatedString,
                    fontSize = 14.sp,
                    lineHeight = 15.75.sp,
                    style = RtaOneTheme.typography.bodyRegular
                )
                // When description is null, no second Text is composed and the card holds only the
                // title line.
                description?.let {
                    Text(
                        text = it,
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 12.sp
                        ),
                        textAlign = TextAlign.Start,
                        color = color_75787B,
                        lineHeight = 15.sp
                    )
                }

                // The button appears only when both conditions hold. A draftCount of zero or below
                // hides it even on the draft card, and a positive count on a card without isDraft
                // is ignored.
                if (isDraft && draftCount > 0) {
                    // Tapping the button triggers the same navigation as tapping anywhere else on
                    // the card.
                    TextButton(
                        modifier = Modifier
                            .padding(top = 7.dp, bottom = 7.dp)
                            .height(30.dp)
                            .width(80.dp),
                        onClick = {
                            onClick("")
                        },
                        enabled = true,
                        shape = RoundedCornerShape(6.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = color_8E8F4,
                            disabledBackgroundColor = color_CACBCB,
                            disabledContentColor = color_gray_fonc
                        )
                    ) {
                        // The label is the number, a space and the localized drafts word. For
                        // example, draftCount 3 gives "3 " followed by the text of
                        // R.string.alharees_drafts.
                        Text(
                            text = "$draftCount ${stringResource(R.string.alharees_drafts)}",
                            textAlign = TextAlign.Center,
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                fontSize = 10.sp
                            ),
                            fontSize = 10.sp,
                            color = Color.White,
                        )
                    }

                }
            }
            // The forward arrow has no click handler of its own.
            Image(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(top = 5.dp),
                painter = painterResource(com.cysaria.common.R.drawable.ic_forward),
                contentDescription = "image"
            )
        }
    }
}
