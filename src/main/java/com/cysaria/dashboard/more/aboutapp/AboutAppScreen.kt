package com.cysaria.dashboard.more.aboutapp

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_55565D
import com.cysaria.common.ui.theme.color_DDDDDE
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.utils.language.Languages
import com.cysaria.dashboard.common.RtaOneOptionItem
import com.cysaria.dashboard.R as DashboardR

/**
 * Entry composable: wires the view model to navigation and resources once, then draws the top bar
 * with a back arrow that pops the back stack and hands the collected state to AboutAppContent.
 */
@Composable
fun AboutAppScreen(navController: NavController, viewModel: AboutAppViewModel) {

    // collectAsState recomposes the screen on every uiState emission; the effect below reads
    // state.language from the value current when it runs.
    val state by viewModel.uiState.collectAsState()
    // Kept with remember, not rememberSaveable, so the flag resets and the load runs again
    // whenever this composable re-enters composition or the activity is recreated.
    var isInitialized by remember { mutableStateOf(false) }
    // Resources are read here, during composition, because LocalContext cannot be read inside the
    // effect's coroutine.
    val resource = LocalContext.current.resources

    // Load the about content once, in the current app language
    LaunchedEffect(isInitialized) {
        // The effect is keyed on isInitialized, so flipping it to true restarts the effect; this
        // guard turns that second run into a no-op.
        if (!isInitialized) {
            viewModel.setController(navController)
            // Only an exact match with Languages.ENGLISH.code picks the English file; any other
            // value, including an empty or unknown code, picks the Arabic one. A later language
            // change does not reload, because the flag is already true.
            viewModel.loadJsonData(
                resource,
                if (state.language == Languages.ENGLISH.code) DashboardR.raw.about_this_app_en
                else DashboardR.raw.about_this_app_ar
            )
            isInitialized = true
        }
    }

    Scaffold(topBar = {
        RTATopAppbarWithLeftIcon(
            title = stringResource(DashboardR.string.more_about_app_label),
            leftIcon = R.drawable.ic_back,
            onNavigationUp = { navController.popBackStack() },
        )
    }, backgroundColor = color_F6F6F6, content = {
        AboutAppContent(state, viewModel)
    })
}

@Composable
private fun AboutAppContent(
    state: AboutAppState,
    model: AboutAppViewModel,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Decorative logo with a null content description, so accessibility services skip it.
        Image(
            painter = painterResource(id = R.drawable.splash_logo),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 20.dp)
                .width(107.dp)
                .wrapContentSize()
        )

        CurrentVersionComponent(model)
        RatingOnStoreComponent()
        RtaOneComponent(state, model)

        Text(
            text = stringResource(id = DashboardR.string.about_app_copy_right_title),
            modifier = Modifier.padding(start = 17.dp, top = 32.dp, end = 17.dp, bottom = 35.dp),
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            lineHeight = 15.sp,
            style = RtaOneTheme.typography.headingTwoRegular
        )
    }
}

/**
 * Calls getAppVersion with the current context on every recomposition of this card.
 */
@Composable
private fun CurrentVersionComponent(model: AboutAppViewModel) {
    val context = LocalContext.current
    val appVersion = model.getAppVersion(context)

    Card(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, top = 12.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = color_white,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            // With a null or empty version the row is dropped, and the last-updated row, with its
            // 24dp top padding, becomes the first line of the card.
            if (!appVersion.isNullOrEmpty()) {
                RowTextComponent(
                    modifier = Modifier.padding(top = 16.dp),
                    stringResource(id = DashboardR.string.more_current_version),
                    appVersion
                )
            }

            // The value is a literal string and does not come from appVersion or the view model.
            RowTextComponent(
                modifier = Modifier.padding(top = 24.dp),
                stringResource(id = DashboardR.string.more_last_updated),
                "28/05/2025"
            )

            // Content width is 144 + 8 + 144 + 4 = 300dp. With 16dp row padding and 16dp card
            // margin on each side, the full layout needs 364dp of screen width.
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 32.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // isShareApp true is the only case that sends a click to shareApp.
                ShareButton(
                    modifier = Modifier,
                    icon = DashboardR.drawable.ic_share,
                    backgroundColor = color_171C8F,
                    text = stringResource(DashboardR.string.more_share_RTA),
                    iconSize = 20,
                    textColor = color_white,
                    iconColor = color_white,
                    model = model,
                    isShareApp = true
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Same border as the first button but with the colours swapped, a white fill and
                // color_171C8F for text and icon, so the pair reads as filled and outlined.
                ShareButton(
                    modifier = Modifier.padding(end = 4.dp),
                    icon = DashboardR.drawable.ic_rate,
                    backgroundColor = color_white,
                    text = stringResource(DashboardR.string.more_rate_RTA),
                    iconSize = 20,
                    textColor = color_171C8F,
                    iconColor = color_171C8F,
                    model = model,
                    isShareApp = false
                )
            }
        }
    }
}

/**
 * The weights split the padded width one third to the title and two thirds to the value. For
 * example, a 300dp inner width gives 100dp and 200dp. TextAlign.End puts the value at the trailing
 * edge, which is the left side in right-to-left layouts.
 */
@Composable
private fun RowTextComponent(modifier: Modifier = Modifier, title: String, value: String) {
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = color_black,
            fontSize = 12.sp,
            lineHeight = 15.sp,
            style = RtaOneTheme.typography.headingTwoRegular
        )
        Text(
            text = value,
            modifier = Modifier.weight(2f),
            color = color_black,
            fontSize = 12.sp,
            textAlign = TextAlign.End,
            lineHeight = 15.sp,
            style = RtaOneTheme.typography.subTitleBold
        )
    }
}

/**
 * A fixed 144 by 48dp card with a color_171C8F border whatever its fill. A click reaches the view
 * model only through the isShareApp branch.
 */
@Composable
private fun ShareButton(
    modifier: Modifier = Modifier,
    icon: Int,
    backgroundColor: Color,
    text: String,
    iconSize: Int,
    textColor: Color,
    iconColor: Color,
    model: AboutAppViewModel,
    isShareApp: Boolean = false
) {
    // Captured during composition because CompositionLocals cannot be read inside the click
    // lambda.
    val context = LocalContext.current
    Card(
        modifier = modifier
            .width(144.dp)
            .height(48.dp)
            .noRippleClickable {
                if (isShareApp) {
                    model.shareApp(context)
                }
            },
        shape = RoundedCornerShape(6.dp),
        backgroundColor = backgroundColor,
        border = BorderStroke(width = 1.dp, color = color_171C8F),
        elevation = 0.dp
    ) {
        // Card content is forced to the card's minimum size; the wrap modifiers let the row
        // measure to its content and centre it inside the 144 by 48dp card.
        Row(
            modifier = Modifier.wrapContentWidth().wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 14 + 20 + 14 = 48dp of height matches the card exactly, and the 10dp side padding
            // makes the icon take 40dp of width.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 10.dp, vertical = 14.dp)
                    .size(iconSize.dp),
                tint = iconColor
            )

            // The label has about 144 - 40 - 12.5 = 91.5dp. Beyond two lines it is cut with an
            // ellipsis.
            Text(
                text = text,
                modifier = Modifier.padding(end = 12.5.dp),
                color = textColor,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                lineHeight = 17.sp,
                style = RtaOneTheme.typography.headingTwoRegular
            )
        }
    }
}

/**
 * Takes no state and no view model. It draws two label rows, each with a trailing arrow icon,
 * split by a divider.
 */
@Composable
private fun RatingOnStoreComponent() {
    Card(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, top = 16.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = color_white,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    stringResource(id = DashboardR.string.more_rate_app_store),
                    fontSize = 14.sp,
                    lineHeight = 17.sp,
                    style = RtaOneTheme.typography.headingTwoRegular,
                    modifier = Modifier.padding(vertical = 16.dp)
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_right_arrow),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .size(20.dp),
                    tint = color_55565D
                )

            }
            // Padding comes before background, so the 1dp grey line is inset 16dp on both sides
            // rather than running edge to edge.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(color_DDDDDE)
            )
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    stringResource(id = DashboardR.string.more_rate_play_store),
                    fontSize = 14.sp,
                    lineHeight = 17.sp,
                    style = RtaOneTheme.typography.headingTwoRegular,
                    modifier = Modifier.padding(vertical = 16.dp)
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_right_arrow),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .size(20.dp),
                    tint = color_55565D
                )

            }
        }
    }
}

/**
 * Titles the option list and passes state and model through unchanged.
 */
@Composable
private fun RtaOneComponent(
    state: AboutAppState,
    model: AboutAppViewModel
) {
    Card(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, top = 16.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = color_white,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(DashboardR.string.about_app_rta_one_title),
                color = color_black,
                fontSize = 14.sp,
                lineHeight = 17.sp,
                style = RtaOneTheme.typography.subTitleBold
            )
            RtaOneOptionsCard(state, model)
        }
    }
}

/**
 * The Box centres its children over one another, so while loading the spinner is drawn over the
 * middle of the list card and the list stays visible underneath.
 */
@Composable
private fun RtaOneOptionsCard(
    state: AboutAppState,
    model: AboutAppViewModel
) {
    Box(
        contentAlignment = Alignment.Center
    ) {
        // The 24dp vertical padding sits outside the card, spacing it from the title above and the
        // outer card's bottom edge.
        Card(
            modifier = Modifier
                .padding(vertical = 24.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = color_F6F6F6,
            elevation = 0.dp
        ) {
            Column(
                horizontalAlignment = Alignment.Start,
            ) {
                // Items with a null or empty title take no row and no divider, and the divider
                // check uses the last item that has a title, so no divider follows the last row.
                state.aboutAppList.forEachIndexed { index, response ->
                    if (!response.title.isNullOrEmpty())
                        Column(
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The whole response object goes to onOptionClick, so the view model
                            // decides what each option does. The clickable modifier is passed
                            // through the parameter named onClick.
                            RtaOneOptionItem(
                                title = response.title,
                                onClick = Modifier.noRippleClickable {
                                    model.onOptionClick(response)
                                }
                            )
                            // The divider is skipped only after the last titled index, so a single-item
                            // list shows no divider.
                            if (index != state.aboutAppList.indexOfLast { !it.title.isNullOrEmpty() }) {
                                // Worked example: for titles [A, "", B, null], indexOfLast gives
                                // 2, so A at index 0 gets a divider, B at index 2 gets none, and
                                // indexes 1 and 3 draw nothing.
                                Box(
                                    modifier = Modifier
                                        .padding(horizontal = 16.dp)
                                        .height(1.dp)
                                        .fillMaxWidth()
                                        .background(color_DDDDDE)
                                )
                            }
                        }
                }
            }
        }
        // Fades the spinner in and out as state.loader changes, instead of popping it on and off.
        AnimatedVisibility(
            visible = state.loader,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // A 24dp indicator with a 6dp stroke, in the same color_171C8F as the share button.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = color_171C8F,
                strokeWidth = 6.dp
            )
        }
    }
}
