/*
 * Shows a notifications screen whose list comes from a Hilt-provided view model's ui state. The
 * list sits inside the shared CommonScreen scaffold, which supplies the toolbar, back action,
 * loader and error bottom sheet. Each entry in the state's notification list becomes a
 * NotificationItem row with an icon picked from its category, its message and a time label, and
 * thin dividers separate the rows. Dismissing the error sheet calls back into the view model to
 * reset the error state, and the back button pops the navigation stack. A preview renders a single
 * row with sample data.
 */
package com.cysaria.dashboard.notification_screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.generateLoremIpsum
import com.cysaria.common.utils.getTimeAgo

@Composable
fun NotificationMainScreenView(navController: NavController){

    // hiltViewModel returns the same instance across recompositions for as long as its owning
    // store lives, so the state is not rebuilt on each redraw.
    val model = hiltViewModel<NotificationMainScreenViewModel>()
    // Every new value emitted by uiState recomposes the screen, and the loading, error and list
    // fields below all read from this one snapshot.
    val viewState by model.uiState.collectAsState()

    val title = stringResource(id = R.string.spr_notifications)
    val errorCode = viewState.commonUiState.errorEntity?.errorCode.toString()

    // The error sheet is driven by isShowErrorBottomSheet from state, and dismissal goes through
    // resetErrorState, so the model rather than this view owns that flag.
    CommonScreen(
        modifier = Modifier.fillMaxSize(),
        screenTitle = title,
        toolbarBackgroundColor = pure_white_color,
        onClickBackButton = { navController.popBackStack() },
        isShowErrorBottomSheet = viewState.commonUiState.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = { model.resetErrorState() },
        errorEntity = viewState.commonUiState.errorEntity,
        showLoader = viewState.commonUiState.isLoading,
        content = {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Any category other than MAINTENANCE, whether ANNOUNCEMENT or an unknown
                    // value, falls back to the announcements icon.
                    itemsIndexed(viewState.notificationList) { index, response ->
                        val icon = when (response.category) {
                            "MAINTENANCE" -> R.drawable.ic_notification_maintain
                            "ANNOUNCEMENT" -> R.drawable.ic_notification_accoucments
                            else -> R.drawable.ic_notification_accoucments
                        }
                        // createdAt is passed on as milliseconds and turned into the time label
                        // inside the row.
                        NotificationItem(
                            icon = icon,
                            text = response.message,
                            timeMillis = response.createdAt
                        )
                        // Dividers go only between rows. With three items lastIndex is 2, so
                        // dividers follow indices 0 and 1 and none follows the last row, and an
                        // empty list draws neither rows nor dividers.
                        if (index < viewState.notificationList.lastIndex) {
                            TabRowDefaults.Divider(
                                color = Color(0xFFE0E0E0),
                                thickness = 1.dp,
                                modifier = Modifier.padding(vertical = 0.dp, horizontal = 0.dp)
                            )
                        }
                    }
                }

            }
        }
    )
}

/**
 * Draws one row: a 24dp icon on the left, and a weighted Box that takes the remaining width for
 * the message and the time label.
 */
@Composable
private fun NotificationItem(
    icon: Int,
    text: String,
    timeMillis: Long
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Image on the left, top aligned with text
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 12.dp)
                .size(24.dp)
                .align(Alignment.Top) // ensures vertical alignment to text top
        )

        // Text and timestamp
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // Main message text
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, top = 2.dp, end = 32.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 13.sp,
                    lineHeight = 16.sp,
                    ),
                color = RtaOneTheme.colors.grayColor100
            )

            // Timestamp at end
            val t = getTimeAgo(timeMillis, LocalContext.current)
            // The time label sits at the vertical center of the Box's end edge and overlaps the
            // message area, and the message's 32dp end padding keeps room for it.
            Text(
                text = t,
                modifier = Modifier
                    .align(Alignment.CenterEnd),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 11.sp,
                ),
                color = RtaOneTheme.colors.grayColor100
            )
        }
    }
}


/**
 * The label text here comes from getTimeAgo applied to this fixed millisecond value and the
 * preview's Context.
 */
@Preview
@Composable
private fun NotificationItem_Preview(
    icon: Int = R.drawable.ic_notification_accoucments,
    text: String = generateLoremIpsum(20),
    timeMillis: Long = 1759416564066
) {
    NotificationItem(icon, text, timeMillis)
}
