/*
 * Two composables show the result of linking a traffic file: a success screen and a failure
 * screen, both driven by the same LinkTfnViewModel. Each screen subscribes to the view model's
 * uiState and passes the NavController to the view model once when it enters composition. It then
 * lays out a white card with an icon, an image or message, and a bottom action area. The buttons
 * do no navigation themselves; they only call navigateToDashboard or navigateToLinkTFN on the view
 * model, which received the controller earlier.
 */
package com.cysaria.profile.trafficfile

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_EDEEEE
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.profile.R

// Confirmation screen shown after the traffic file has been linked
@Composable
fun ConfirmationLinkTFNScreen(viewModel: LinkTfnViewModel,navController: NavController) {
    // collectAsState with no initial value reads the flow's current value, so uiState must be a
    // StateFlow; each new emission recomposes this whole screen.
    val state by viewModel.uiState.collectAsState()

    // The Unit key never changes, so this effect runs once per entry into composition and is not
    // relaunched on recomposition; the button handlers below rely on the view model already
    // holding this controller.
    LaunchedEffect(Unit) {
        // Set up the controller in the viewModel
        viewModel.setController(navController)
    }

    // Modifier order matters here: the background is drawn before the horizontal padding, so the
    // gray fills the full width below the status bar while children are inset by 16dp on each
    // side.
    Column(
        modifier =
            Modifier
                .statusBarsPadding()
                .fillMaxSize()
                .background(
                    color =
                        color_EDEEEE
                ).padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The three weighted children (this column, the spacer and the bottom column, all weight
        // 1f) split the remaining height equally; on a 690dp tall area each gets 230dp.
        Column(
            modifier =
                Modifier
                    .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The top padding comes after height in the chain, so it sits inside the 254dp and
            // outside the card surface: the visible white card is 238dp tall with a 16dp gray gap
            // above it.
            Card(
                shape = RoundedCornerShape(6.dp),
                backgroundColor = Color.White,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(254.dp)
                    .padding(top = 16.dp),
            ) {
                // Content is inset 16dp on all sides within the card and stacked from the top, so
                // the divider block, image and title appear in that order.
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            ,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Spacer(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .height(16.dp),
                        )
                        // A 1dp full-width rule in color_CACBCB, framed by the 16dp spacers above
                        // and below, separates the card's top edge from the confirmation header
                        // row.
                        Spacer(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .height(1.dp)
                                    .background(
                                        color = color_CACBCB,
                                        shape = RectangleShape,
                                    ),
                        )
                        Spacer(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .height(16.dp),
                        )
                        Row(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            // The 8dp end padding keeps the 36dp icon apart from the label, and
                            // the 2dp bottom padding raises the icon slightly relative to the text
                            // baseline.
                            Box(
                                modifier =
                                    Modifier
                                        .padding(bottom = 2.dp)
                                        .padding(
                                            end = 8.dp,
                                        ),
                            ) {
                                Image(
                                    painter = painterResource(com.cysaria.common.R.drawable.confirmation),
                                    contentDescription = null,
                                    modifier = Modifier.size(36.dp),
                                )
                            }
                            // The theme's parkingTimer style is reused, with only its size and
                            // weight overridden to 13sp and weight 500.
                            Text(
                                text = stringResource(R.string.confirmation),
                                color = color_gray_fonc,
                                style =
                                    RtaOneTheme.typography.parkingTimer.copy(
                                        fontSize = 13.sp,
                                        fontWeight = FontWeight(500),
                                    ),
                                textAlign = TextAlign.Start,
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // ContentScale.Crop scales the image uniformly until it covers its bounds
                        // and clips whatever overflows, keeping the centre visible because of the
                        // Center alignment.
                        Image(
                            painter = painterResource(com.cysaria.common.R.drawable.congrats),
                            contentDescription = null,
                            modifier = Modifier.fillMaxWidth(),
                            alignment = Alignment.Center,
                            contentScale = ContentScale.Crop,
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // fillMaxWidth is needed for TextAlign.Center to take effect, since text
                        // that wraps its content has no spare width to centre within.
                        Text(
                            text = stringResource(R.string.linked_to_smart_parking),
                            style =
                                RtaOneTheme.typography.cardTitle.copy(
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight(600),
                                ),
                            color = color_gray_fonc,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                }
            }
        }
        Spacer(modifier = Modifier.weight(1f))
        // Arrangement.Bottom pins the button to the bottom of this column's third of the height,
        // 40dp above the screen edge.
        Column(
            modifier = Modifier.weight(1f).padding(bottom = 40.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Because enabled is fixed to true, only backgroundColor from these colors is ever
            // shown; the disabled entries apply only if enabled becomes state-dependent.
            TextButton(
                onClick = {
                    viewModel.navigateToDashboard()
                },
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(46.dp),
                enabled = true,
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = pure_blue_color,
                    disabledBackgroundColor = color_CACBCB,
                    disabledContentColor = color_gray_fonc,
                ),
            ) {
                // White text is set explicitly here, so it does not take the content color from
                // ButtonDefaults.
                Text(
                    text = stringResource(R.string.okay),
                    color = Color.White,
                )
            }
        }
    }
}


// Failure screen component - shown when linking fails
@Composable
fun FailureLinkTFNScreen(viewModel: LinkTfnViewModel,navController: NavController) {
    // The same subscription and controller hand-off as in the success screen, so the retry and
    // cancel actions below can navigate.
    val state by viewModel.uiState.collectAsState()

    LaunchedEffect(Unit) {
        // Set up the controller in the viewModel
        viewModel.setController(navController)
    }

    // This uses the same root layout as the success screen, but the weights differ below.
    Column(
        modifier =
            Modifier
                .statusBarsPadding()
                .fillMaxSize()
                .background(
                    color =
                        color_EDEEEE
                ).padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier =
                Modifier
                    .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // As above, the 16dp top padding lies outside the card surface, leaving a 164dp white
            // card.
            Card(
                shape = RoundedCornerShape(6.dp),
                backgroundColor = Color.White,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp)
                    .padding(top = 16.dp),
            ) {
                // The two paddings stack, giving 32dp at the top and 16dp on the other sides;
                // Center arrangement then places the icon and message in the middle of the
                // remaining height.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .padding(top = 16.dp)
                        ,
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(R.drawable.sorry),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp)
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    // The message is capped at three lines, and any longer translation ends in an
                    // ellipsis instead of growing past the fixed card height.
                    Text(
                        text = stringResource(R.string.publish_some_wrong),
                        style = RtaOneTheme.typography.subTitle.copy(
                            fontSize = 14.sp,
                            fontWeight = FontWeight(600)
                        ),
                        textAlign = TextAlign.Center,
                        color = color_gray_fonc,
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
        // Weights here total 3.5 (1 + 1.5 + 1), so on a 700dp area the card column and button
        // column get 200dp each and this spacer gets 300dp, pushing the card higher than on the
        // success screen.
        Spacer(modifier = Modifier.weight(1.5f))
        Column(
            modifier = Modifier.weight(1f).padding(bottom = 40.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Try again returns the user to the linking flow via the view model, not back to the
            // dashboard.
            TextButton(
                onClick = {
                    viewModel.navigateToLinkTFN()
                },
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(46.dp),
                enabled = true,
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = pure_blue_color,
                    disabledBackgroundColor = color_CACBCB,
                    disabledContentColor = color_gray_fonc,
                ),
            ) {
                Text(
                    text = stringResource(R.string.try_again),
                    color = Color.White,
                )
            }
            Spacer(Modifier.height(24.dp))
            // Cancel is plain text made clickable with noRippleClickable, not a button, and it
            // leaves the flow the same way the success screen's okay button does.
            Text(
                modifier = Modifier.noRippleClickable {
                    viewModel.navigateToDashboard()
                },
                text = stringResource(com.cysaria.common.R.string.common_cancel),
                style = RtaOneTheme.typography.body1Bold.copy(
                    fontSize = 14.sp,
                    fontWeight = androidx.compose.ui.text.font.FontWeight(
                        600
                    )
                ),
                color = pure_blue_color,
            )
        }
    }
}
