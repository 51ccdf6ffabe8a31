/*
 * Renders horizontally scrolling rows of report cards and channel cards, and turns a tapped card's
 * action type into navigation, a sheet request or an external app launch. Both row sections build
 * every card with the same item composable. Each row sizes its cards the same way: the width comes
 * from calculateCardWidth, with a margin chosen by how many cards there are, and the height comes
 * from calculateCardHeight. Each card is wrapped in a no-ripple click that passes that card's data
 * object to the caller's callback. The two navigation functions take the same card data types the
 * rows hand to their callbacks, so one can be called from that callback.
 */
package com.cysaria.dashboard.common

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.AlHareesMainScreenArguments
import com.cysaria.common.dao.MadinaTiMainScreenArguments
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.calculateCardWidth
import com.cysaria.common.utils.openAppOrPlayStore
import com.cysaria.common.utils.openWhatsApp
import com.cysaria.dashboard.data.suggestion_community.MoreChannelCardData
import com.cysaria.dashboard.data.suggestion_community.MoreChannelType
import com.cysaria.dashboard.data.suggestion_community.ReportCardData
import com.cysaria.dashboard.data.suggestion_community.SuggestionReportActionType
import com.cysaria.navigation.DashboardDirection
import com.cysaria.navigation.SuggestionReportsDirection

/**
 * Lays out one row of report cards with 6.dp gaps between them, 12.dp of padding above and 5.dp at
 * the end; a tap hands the whole ReportCardData to onReportCardClick.
 */
@Composable
fun SuggestionReportLazyRowSection(
    cardData: List<ReportCardData>,
    onReportCardClick: (ReportCardData) -> Unit,
    isShowThreeLines: Boolean = false,
    modifier: Modifier = Modifier) {
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(
            top = 12.dp,
            end = 5.dp
        ),
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // The margin is worked out from the size of the whole list, not from the index, so every
        // card in a row gets the same width. For example, a list of two cards gives a 40.dp margin
        // and a list of three gives 50.dp.
        items(cardData.size) { index ->
            val singleCard = cardData[index]
            ReportAndChannelCardItem(
                isShowThreeLines = isShowThreeLines,
                modifier = Modifier.width(
                    calculateCardWidth(
                    margin = calculatePadding(cardData.size))
                ).height(calculateCardHeight(isShowThreeLines).dp)
                    .noRippleClickable {
                    // singleCard is captured for this index, so each card reports its own data
                    // rather than whichever item was composed last.
                    onReportCardClick(singleCard)
                },
                iconRes = singleCard.icon,
                titleRes = singleCard.titleRes,
                descriptionRes = singleCard.descriptionRes
            )
        }
    }
}

/**
 * Draws one card: the 24.dp icon and the title sit side by side, and the description goes below
 * them. The height comes from the caller's modifier, so the description's line limit has to match
 * the height the caller chose with calculateCardHeight.
 */
@Composable
internal fun ReportAndChannelCardItem(
    isShowThreeLines: Boolean = false,
    modifier: Modifier = Modifier,
    iconRes: Int,
    titleRes: Int,
    descriptionRes: Int
) {
    Card(modifier = modifier,
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(containerColor = pure_white_color),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp,)) {
        Column(modifier = Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // With a null contentDescription, accessibility services announce only the title
                // and description texts, not the icon.
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                )
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = stringResource(titleRes),
                    style = RtaOneTheme.typography.semiBoldHeading.copy(
                        color = RtaOneTheme.colors.pureBlackColor,
                        fontSize = 13.sp
                    )
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The description stops at 3 lines when isShowThreeLines is set and at 2 lines
            // otherwise, and ends in an ellipsis. This keeps longer text inside the fixed card
            // height of 108 or 98 dp.
            Text(
                text = stringResource(descriptionRes),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = RtaOneTheme.colors.grayColor100,
                    fontSize = 12.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = if (isShowThreeLines) 3 else 2,
            )

        }
    }

}

/**
 * Uses the same row layout and card sizing as the report section, but for MoreChannelCardData; a
 * tap passes the tapped card to onCardClick.
 */
@Composable
fun MoreChannelLazyRowSection(
    cardData: List<MoreChannelCardData>,
    onCardClick: (MoreChannelCardData) -> Unit,
    isShowThreeLines: Boolean = false,
    modifier: Modifier = Modifier
) {
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(
            top = 12.dp,
            end = 5.dp
        ),
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        items(cardData.size) { index ->
            val singleCard = cardData[index]
            ReportAndChannelCardItem(
                isShowThreeLines = isShowThreeLines,
                modifier = Modifier.width(calculateCardWidth(
                    margin = calculatePadding(cardData.size))
                ).height(calculateCardHeight(isShowThreeLines).dp)
                    .noRippleClickable {
                    onCardClick(singleCard)
                },
                iconRes = singleCard.icon,
                titleRes = singleCard.titleRes,
                descriptionRes = singleCard.descriptionRes
            )
        }
    }
}

/**
 * Sent as the flow type in the screen arguments for the AlHarees and MadinaTi destinations.
 */
private const val dashboardFlowType = "dashboard"
/**
 * Routes a tapped report card by its action type: URL actions open the external-link sheet through
 * the callback, every other type navigates with navController (the community need request only for
 * a logged-in user; otherwise it asks for the login sheet).
 */
fun navigationOFReportSuggestionSection(navController: NavController,
                                        cardData: ReportCardData,
                                        isUserLoggedIn: Boolean?,
                                        isRequiredToShowLoginSheet: (Boolean) -> Unit,
                                        isShowExternalLinkSheet: (String) -> Unit) {
    when (cardData.actionType) {
        is SuggestionReportActionType.ShareFeedback -> {
            isShowExternalLinkSheet((cardData.actionType as SuggestionReportActionType.ShareFeedback).url)
        }
        is SuggestionReportActionType.CommunityNeedRequest -> {
            // A null login state is treated the same as logged out, so the login sheet is
            // requested instead of navigating.
            if(isUserLoggedIn == false || isUserLoggedIn == null) {
                isRequiredToShowLoginSheet(true)
            }
            else
                navController.navigate(DashboardDirection.communityNeedRequestDestination.destination)
        }
        is SuggestionReportActionType.AlHarees -> {
            // AlHarees and MadinaTi are the only branches that build screen arguments; both pass
            // the same dashboard flow type.
            navController.navigate(SuggestionReportsDirection.alHareesMainScreenNavigation(
                data = AlHareesMainScreenArguments(dashboardFlowType)).destination)
        }
        is SuggestionReportActionType.MadinaTi -> {
            navController.navigate(SuggestionReportsDirection.madinaTiMainScreenNavigation(
                data = MadinaTiMainScreenArguments(dashboardFlowType)).destination)
        }
        is SuggestionReportActionType.GeneralFeedback -> {
            navController.navigate(SuggestionReportsDirection.generalFeedbackMainScreen.destination)
        }
        is SuggestionReportActionType.SuggestRoute -> {
            navController.navigate(SuggestionReportsDirection.suggestRoute.destination)
        }

        is SuggestionReportActionType.RTACommunity -> {
            // RTACommunity does not navigate. Like ShareFeedback, it passes its url to the
            // external-link sheet callback.
            isShowExternalLinkSheet((cardData.actionType as SuggestionReportActionType.RTACommunity).url)
        }
    }
}

/**
 * Launches an outside channel for a tapped channel card. WhatsApp opens with the card's number,
 * and Shail hands openAppOrPlayStore a package name along with a fallback store link.
 */
fun navigationOFMoreChannelSection(context: Context, cardData: MoreChannelCardData) {
    when (cardData.actionType) {
        is MoreChannelType.WhatsApp -> {
            context.openWhatsApp((cardData.actionType as MoreChannelType.WhatsApp).number)
        }
        is MoreChannelType.Shail -> {
            context.openAppOrPlayStore(
                appPackageName = (cardData.actionType as MoreChannelType.Shail).packageName,
                playStoreLink = (cardData.actionType as MoreChannelType.Shail).fallBackURL)
        }
    }
}

/**
 * Only a count of exactly two gives 40.dp. Every other count, including 0, 1 or 3, gives 50.dp.
 * The value is passed as the margin to calculateCardWidth.
 */
fun calculatePadding(cardCount: Int) = if (cardCount == 2) 40.dp else 50.dp

/**
 * Returns a height in dp units as a plain Int, which the rows turn into dp. The three-line card is
 * 10 taller: 108 against 98.
 */
fun calculateCardHeight(isShowThreeLines: Boolean): Int {
    return if (isShowThreeLines) 108 else 98
}
