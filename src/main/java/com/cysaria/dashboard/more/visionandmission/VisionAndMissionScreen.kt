/*
 * Shows a scrollable list of cards built from the view model's state, under a top bar whose back
 * icon pops the navigation stack. VisionAndMissionScreen collects uiState and passes it down.
 * VisionAndMissionContent turns each item's title and description resource ids into strings.
 * CardComponent lays out each pair in a flat white rounded card.
 */
package com.cysaria.dashboard.more.visionandmission

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_white
import com.cysaria.dashboard.R

@Composable
fun VisionAndMissionScreen(
    navController: NavController,
    viewModel: VisionAndMissionViewModel
) {
    // The `by` delegate reads the collected value, so each new state emitted while the screen is
    // composed recomposes the content.
    val state by viewModel.uiState.collectAsState()
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(id = R.string.more_rta_vision_label),
                leftIcon = com.cysaria.common.R.drawable.ic_back,
                onNavigationUp = {
                    navController.popBackStack()
                }
            )
        },
        backgroundColor = color_F6F6F6,
        content = {
            VisionAndMissionContent(state)
        }
    )
}

@Composable
private fun VisionAndMissionContent(state: VisionAndMissionState) {
    // verticalScroll lets a list taller than the screen scroll, and rememberScrollState keeps the
    // position across recompositions.
    Column(
        Modifier
            .padding(top = 8.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // Cards follow list order, and an empty list leaves only the 8dp top padding. Each id must
        // name a string resource, or stringResource throws.
        state.visionAndMissionList.forEach { data ->
            CardComponent(
                title = stringResource(id = data.title),
                description = stringResource(id = data.description)
            )
        }
    }
}

@Composable
private fun CardComponent(title: String, description: String) {
    // Each card adds 16dp padding above itself and none below, so cards sit 16dp apart and the
    // last one has no bottom margin.
    Card(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, top = 16.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = color_white,
        elevation = 0.dp
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = title,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                style = RtaOneTheme.typography.subTitleBold,
                fontSize = 14.sp,
                lineHeight = 17.sp
            )
            // The 32dp start padding indents the description 16dp further than the title above it.
            Text(
                text = description,
                modifier = Modifier.padding(start = 32.dp, top = 16.dp, bottom = 16.dp, end = 24.dp),
                style = RtaOneTheme.typography.headingTwoRegular,
                fontSize = 12.sp,
                lineHeight = 15.sp,
                color = color_53565A
            )
        }
    }
}
