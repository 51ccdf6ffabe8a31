/*
 * Builds the onboarding screen: a skip link, a four-page pager that draws only the image of the
 * settled page, a title and description below it, and a stepper that moves forward or finishes.
 * Swiping is disabled, so the page changes only when the stepper's next action launches
 * scrollToNextPage. A collector tied to the pager state keeps the saveable currentPage in step
 * with the page the pager settles on. While drawing that page, the pager copies its image, title
 * and description ids into remembered state that the text section reads. Skip and start both leave
 * through navigateToDesiredScreen.
 */
package com.cysaria.onboarding

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.R
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.utils.generateLoremIpsum
import kotlinx.coroutines.launch

/**
 * The pager count and the stepper length both use this value rather than values.size, so values is
 * indexed by page numbers 0 to 3 and needs at least four entries.
 */
private const val TOTAL_ONBOARDING_STEPS = 4

@OptIn(ExperimentalPagerApi::class)
@Composable
fun HorizontalPagerWithIndicator(
    values: Array<OnBoardingData>,
    viewModel: OnBoardingViewModel,
    isShowcaseModeOnly: Boolean,
) {
    val pagerState = rememberPagerState()
    val coroutineScope = rememberCoroutineScope()
    // These three are seeded from the first entry so the text section has resources before any
    // page is composed. That means values must not be empty. They use plain remember, so after
    // recreation they start again at the first entry until the current page overwrites them.
    val slidePageImage = remember { mutableIntStateOf(values.first().image) }
    val slidePageTitle = remember { mutableIntStateOf(values.first().title) }
    val slidePageDescription = remember { mutableIntStateOf(values[0].description) }
    // Unlike the slide resources, these survive recreation through rememberSaveable. currentPage
    // starts at 0, which matches the pager's initial page.
    val isNext = rememberSaveable { mutableStateOf(false) }
    val currentPage = rememberSaveable { mutableIntStateOf(0) }

    // currentPage follows the page the pager settles on (PageSettledCollector), so each page draws
    // its own image, title and text.
    LaunchedEffect(pagerState) {
        // Keyed on pagerState, so the collection starts once and is cancelled when this composable
        // leaves composition.
        snapshotFlow(PageAndOffsetProvider(pagerState)).collect(PageSettledCollector(pagerState, currentPage, isNext))
    }

    Column(
        modifier =
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Skip takes the same exit as the stepper's start action.
        TopRightSkipSection { navigateToDesiredScreen(isShowcaseModeOnly, viewModel) }

        // Because userScrollEnabled is false, the stepper's next action is the only way pages
        // change.
        HorizontalPager(
            count = TOTAL_ONBOARDING_STEPS,
            modifier = Modifier.fillMaxWidth(),
            state = pagerState,
            userScrollEnabled = false,
        ) { page ->
            if (currentPage.intValue == page) {
                // These writes happen during composition of the matching page and feed the text
                // section below. For example, once currentPage becomes 2, page 2's content stores
                // values[2]'s ids, and the title and description recompose with them. Pages that
                // do not match draw nothing.
                slidePageImage.intValue = values[page].image
                slidePageTitle.intValue = values[page].title
                slidePageDescription.intValue = values[page].description

                Image(
                    painter = painterResource(id = slidePageImage.intValue),
                    contentDescription = generateLoremIpsum(words = 1),
                    modifier =
                    Modifier
                        .padding(top = 20.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(Color.Transparent),
                    contentScale = ContentScale.FillBounds,
                )
            }
        }

        Spacer(modifier = Modifier.height(58.dp))

        OnboardingTitleDescriptionSection(
            titleResourceValue = slidePageTitle.intValue,
            descResourceValue = slidePageDescription.intValue,
        )

        // weight(1f) gives the stepper all of the column's remaining height.
        Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.TopStart) {
            // The step shown is one-based: pager page 0 displays step 1, and page 3 displays step
            // 4 of 4.
            OnboardingStepper(
                currentPagerStep = pagerState.currentPage + 1,
                stepsLength = TOTAL_ONBOARDING_STEPS,
                onNextClicked = {
                    coroutineScope.launch {
                        // This runs in the composition's coroutine scope because the scroll call
                        // is launched as a suspending operation from a click.
                        scrollToNextPage(pagerState)
                    }
                },
                onStartClicked = {
                    navigateToDesiredScreen(isShowcaseModeOnly, viewModel)
                },
            )
        }
    }
}

/**
 * Both parameters are string resource ids that are resolved here. The title uses heading styling,
 * and the description uses smaller body text.
 */
@Composable
private fun OnboardingTitleDescriptionSection(
    titleResourceValue: Int,
    @StringRes descResourceValue: Int,
) {
    Text(
        text = stringResource(titleResourceValue),
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        style = RtaOneTheme.typography.semiBoldHeading.copy(
            color = color_171C8F,
            fontSize = 20.sp,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
        ),
    )

    Text(
        text = stringResource(id = descResourceValue),
        modifier = Modifier
            .padding(start = 24.dp, end = 24.dp, top = 16.dp)
            .fillMaxWidth(),
        style = RtaOneTheme.typography.bodyRegular.copy(
            color = pure_black_color,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            lineHeight = 16.8.sp,
        ),
    )
}

@Composable
private fun ColumnScope.TopRightSkipSection(onSkipClicked: () -> Unit) {
    // The text fills the row and is end-aligned, so the label sits at the right. Because
    // fillMaxWidth comes before the click modifier, the whole row width responds to taps.
    Text(
        text = stringResource(R.string.common_skip),
        style = RtaOneTheme.typography.bodyRegular.copy(
            color = pure_black_color,
            fontSize = 14.sp,
            textAlign = TextAlign.End,
            lineHeight = 20.sp,
        ),
        modifier =
        Modifier
            .fillMaxWidth()
            .align(AbsoluteAlignment.Right)
            .padding(end = 16.dp, top = 24.dp)
            .fillMaxWidth()
            .noRippleClickable {
                onSkipClicked.invoke()
            },
    )
}

/**
 * In showcase-only mode this returns to the previous screen. Otherwise onboarding continues to the
 * personal screen.
 */
private fun navigateToDesiredScreen(
    isShowcaseModeOnly: Boolean,
    viewModel: OnBoardingViewModel,
) {
    if (isShowcaseModeOnly) {
        viewModel.popBackStack()
    } else {
        viewModel.navigateToPersonalScreen()
    }
}
