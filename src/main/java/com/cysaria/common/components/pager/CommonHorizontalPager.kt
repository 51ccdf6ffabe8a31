/*
 * Wraps the Compose HorizontalPager so each page can get an optional transition effect computed
 * from its distance to the current scroll position, with every page's content placed in a
 * top-start Box. An overload of rememberPagerState builds the state from a fixed page count. The
 * preview passes one state to both RtaRowTabs and the pager.
 */
package com.cysaria.common.components.pager

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import com.cysaria.common.components.RtaRowTabs

/**
 * When the caller supplies state, pageCount is not used; with the defaults of 0 pages and no
 * state, there are no pages to show.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CommonHorizontalPager(
    modifier: Modifier = Modifier,
    pageCount: Int = 0,
    state: PagerState = rememberPagerState(pageCount),
    userScrollEnabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    beyondBoundsPageCount: Int = 0,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    animationType: PagerAnimationType? = null,
    content: @Composable PagerScope.(page: Int) -> Unit
){
    HorizontalPager(
        state = state,
        modifier= modifier,
        contentPadding = contentPadding,
        beyondViewportPageCount = beyondBoundsPageCount,
        verticalAlignment = verticalAlignment,
        userScrollEnabled = userScrollEnabled
    ) {
        val currentPage = state.currentPage
        val offset = state.currentPageOffsetFraction
        // This is the distance in pages from this page to the scroll position; for current page 2,
        // offset 0.25 and page 3, it is abs(-1 + 0.25) = 0.75.
        val pageOffset = kotlin.math.abs((currentPage - it) + offset)
        val mergedModifier = when (animationType) {
            PagerAnimationType.Fade -> {
                Modifier.graphicsLayer {
                    // Clamping keeps alpha at 0.3 for any page a full page or more away; at an
                    // offset of 0.75 the fraction is 0.25, giving an alpha of 0.475.
                    alpha = lerp(
                        start = 0.3f,
                        stop = 1f,
                        fraction = 1f - (pageOffset.coerceIn(0f, 1f)) // Fades as it goes out
                    )
                }
            }
            PagerAnimationType.Zoom -> {
                Modifier.graphicsLayer {
                    // The page shrinks from full size toward 0.85 as its distance nears one page.
                    val scale = lerp(
                        start = 0.85f,
                        stop = 1f,
                        fraction = 1f - pageOffset.coerceIn(0f, 1f)
                    )
                    scaleX = scale
                    scaleY = scale
                    alpha = lerp(0.5f, 1f, 1f - pageOffset.coerceIn(0f, 1f))
                }
            }
            PagerAnimationType.Cube -> {
                Modifier.graphicsLayer {
                    // Multiplying by density expresses the camera distance in pixels, which keeps
                    // the perspective about the same across screen densities.
                    cameraDistance = 8 * density
                    // The unsigned angle comes from the clamped distance, and the sign comes from
                    // the signed value. Page 3 at a signed -0.75 gives lerp(90, 0, 0.25) = 67.5,
                    // which becomes -67.5.
                    rotationY =
                        lerp(90f, 0f, 1f - pageOffset.coerceIn(0f, 1f)) * if (((currentPage - it) + offset) < 0f) -1 else 1
                    alpha = lerp(0.5f, 1f, 1f - pageOffset.coerceIn(0f, 1f))
                }
            }
            PagerAnimationType.Stack -> {
                Modifier.graphicsLayer {
                    val scale = lerp(
                        start = 0.8f,
                        stop = 1f,
                        fraction = 1f - pageOffset.coerceIn(0f, 1f)
                    )
                    scaleX = scale
                    scaleY = scale
                    // This shift uses the unclamped distance, so it is always non-negative and
                    // keeps growing past one page; at 0.5 with a width of 400 px it moves the page
                    // 50 px.
                    translationX = pageOffset * this.size.width / 4 // overlap effect
                    alpha = lerp(0.5f, 1f, 1f - pageOffset.coerceIn(0f, 1f))
                }
            }
            else -> {
                // A null animationType lands here, leaving pages unchanged.
                Modifier
            }
        }
        Box(
            modifier = mergedModifier,
            contentAlignment = Alignment.TopStart
        ){
            content(it)
        }
    }
}

/**
 * Delegates to the foundation overload that takes the page count as a lambda returning the value
 * given here.
 */
@Composable
fun rememberPagerState(
    pageCount: Int,
    initialPage: Int = 0
): PagerState{
    return rememberPagerState(
        initialPage = initialPage,
        pageCount = { pageCount }
    )
}

@Preview
@Composable
private fun CommonHorizontalPager_Preview(){
    val items = listOf(
        "Page 1",
        "Page 2",
        "Page 3",
    )
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // initialPage 1 makes "Page 2" the starting page.
        val state = rememberPagerState(pageCount = items.size, initialPage = 1)
        RtaRowTabs(
            tabs = items,
            pagerState = state
        )
        CommonHorizontalPager(
            modifier = Modifier
                .fillMaxSize(),
            state = state
        ) {
            // Colors are indexed by page, so this list needs at least as many entries as items.
            val colors = listOf(Color.Green, Color.Red, Color.Blue)
            Text(
                text = items[it],
                modifier = Modifier
                    .background(colors[it])
                    .fillMaxSize()
                    .padding(16.dp)
            )
        }
    }
}
