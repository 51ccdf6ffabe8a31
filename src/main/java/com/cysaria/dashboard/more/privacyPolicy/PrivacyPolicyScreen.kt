/*
 * Renders the privacy policy as a list of collapsible cards under a top bar with a back arrow.
 * PrivacyPolicyScreen collects the view model's UI state. On first composition it gives the view
 * model the nav controller and asks it to load the raw policy resource. It then picks the English
 * or Arabic content list by the state's language code. Each entry becomes an ExpandableItem, which
 * reads the entry's expanded flag to decide whether to show the HTML description and flip the
 * arrow. Taps go back to the view model rather than changing anything locally.
 */
package com.cysaria.dashboard.more.privacyPolicy

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.language.Languages
import com.cysaria.common.utils.toAnnotatedString
import com.cysaria.dashboard.R as DashboardR

@Composable
fun PrivacyPolicyScreen(navController: NavController, viewModel: PrivacyPolicyViewModel) {
    // Collecting the state flow makes the screen recompose whenever the view model emits new
    // content, a new language code or changed expanded flags.
    val view_state by viewModel.uiState.collectAsState()
    // This is held with remember, so it survives recomposition but is lost when the screen leaves
    // composition, and the setup below then runs again on return.
    val initialized = remember { mutableStateOf(false) }
    val currentContext = LocalContext.current
    val resources = currentContext.resources

    // The effect is keyed on the flag. The first run sees false, does the setup and sets true.
    // That key change relaunches the effect, but the guard turns the second run into a no-op, so
    // loading happens once per entry into composition.
    LaunchedEffect(initialized.value) {
        if (!initialized.value) {
            // The controller is handed over before the JSON is loaded, so it is already set by the
            // time loading starts.
            viewModel.setController(navController)
            viewModel.loadJsonData(resources, DashboardR.raw.privacy_policies)
            initialized.value = true
        }
    }

    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(DashboardR.string.more_privacy_policy_label),
                leftIcon = R.drawable.ic_back,
                onNavigationUp = { navController.popBackStack() })
        },
        backgroundColor = color_F6F6F6,
        content = {
            if (view_state.language == Languages.ENGLISH.code) {
                // Only an exact match with the English code takes this branch. Every other value,
                // including an empty code, shows the Arabic list.
                LazyColumn(
                    modifier = Modifier.padding(top = 16.dp),
                    contentPadding = PaddingValues(start = 0.dp, end = 0.dp),
                ) {
                    // Each card is built from the item's own expanded flag, so a card opens or
                    // closes only when the view model emits an updated list.
                    items(view_state.privacy.content_EN) { item ->
                        ExpandableItem(
                            isExpended = item.expanded,
                            title = item.mainHead,
                            description = item.mainContent
                        ) {
                            // English taps go to onItemClick and Arabic taps to onItemClickAR, so
                            // each list is updated through its own method.
                            viewModel.onItemClick(item)
                        }
                    }
                }
            } else {
                LazyColumn(
                    modifier = Modifier.padding(top = 16.dp),
                    contentPadding = PaddingValues(start = 0.dp, end = 0.dp)
                ) {
                    items(view_state.privacy.content_AR) { item ->
                        ExpandableItem(
                            isExpended = item.expanded,
                            title = item.mainHead,
                            description = item.mainContent
                        ) {
                            viewModel.onItemClickAR(item)
                        }
                    }
                }
            }
        })
}

/**
 * The card keeps no state of its own. isExpended alone decides what is shown, and onClick only
 * reports the tap, so a caller that never changes the flag leaves the card fixed. The defaults
 * allow a call with no arguments.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ExpandableItem(
    isExpended: Boolean = false,
    title: String = "I am title",
    description: String = "i am description",
    onClick: () -> Unit = {}
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, bottom = 12.dp),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = pure_white_color,
        elevation = 0.dp
    ) {
        // The click handler covers the whole column, so tapping the title, the description or the
        // arrow all trigger onClick, with no ripple.
        Column(
            modifier = Modifier
                .noRippleClickable {
                    onClick()
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(14.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Row weights total 0.9. The text column fills 0.8/0.9 of the space inside the
                // 14dp padding, about 89%. The arrow box gets at most the remaining share and,
                // with fill set to false, may be narrower.
                Column(
                    modifier = Modifier
                        .weight(0.8f, fill = true)
                        .padding(start = 0.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title is parsed as HTML in compact mode, so markup in the policy data
                    // turns into styled spans before being converted for the Compose Text.
                    val htmlRes = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    Text(
                        text = htmlRes.toAnnotatedString(),
                        style = RtaOneTheme.typography.semiBoldHeading.copy(
                            fontSize = 14.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        ),
                        color = RtaOneTheme.colors.pureBlackColor
                    )

                    // This zero-height spacer adds no gap. The space between title and description
                    // comes from the description's 8dp top padding.
                    Spacer(modifier = Modifier.height(0.dp))
                    if (isExpended) {
                        // The description is parsed only while the card is expanded, so collapsed
                        // cards do no HTML work for their body text.
                        val htmlDescription = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_COMPACT)
                        Text(
                            modifier = Modifier
                                .padding(top = 8.dp),
                            text = htmlDescription.toAnnotatedString(),
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                fontSize = 12.sp,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            ),
                            color = color_75787B
                        )
                    }

                }
                // The box aligns content to TopStart, but the icon overrides this with its own
                // TopEnd alignment, placing the arrow at the top right of the box.
                Box(
                    modifier = Modifier
                        .weight(0.1f, fill = false)
                        .padding(top = 2.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Arrow is flipped vertically while the item is expanded
                    Icon(
                        painter = painterResource(id = com.cysaria.common.R.drawable.ic_arrow_drop_down),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .graphicsLayer(
                                scaleX = 1f,
                                scaleY = if (isExpended) -1f else 1f
                            )
                    )
                }
            }
        }
    }
}
