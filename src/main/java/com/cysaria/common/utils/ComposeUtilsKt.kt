/*
 * Compose helpers for sizing, density conversion and layout. Card width and padding come from the
 * current configuration, and the Dp/px extensions read LocalDensity, so those calls must run
 * inside composition. The rest covers a scroll modifier that takes the vertical part of nested
 * scrolls, an AnnotatedString builder, a weighted grid, a vertical layout that squeezes children
 * whose parent data is WrapOrFit, an orientation lock and a left-to-right wrapper. FitAllLayout
 * splits its children into WrapOrFit and other children, fits the first group into the height the
 * others leave, then stacks everything from the top.
 */
package com.cysaria.common.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.util.DisplayMetrics
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import java.util.ArrayList
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Reads LocalConfiguration, so the result updates when the configuration changes; for example, a
 * 360dp wide screen with a 24dp margin gives (360 - 24) / 2 = 168dp.
 */
@Composable
fun calculateCardWidth(margin: Dp): Dp {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    return (screenWidth - margin) / 2
}

/**
 * With disabled false the receiver is returned untouched, so no nested scroll connection is
 * attached at all.
 */
fun Modifier.disabledVerticalPointerInputScroll(disabled: Boolean = true): Modifier =
    if (disabled) {
        this.nestedScroll(VerticalScrollConsumer)
    } else {
        this
    }

/**
 * Each pre-scroll and pre-fling reports the vertical part as consumed before the child sees it, so
 * only the horizontal remainder reaches scrollable children; for example, available (5, 12)
 * consumes (0, 12) and leaves (5, 0).
 */
private val VerticalScrollConsumer = object : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        return available.copy(x = 0f)
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        return available.copy(x = 0f)
    }
}

/**
 * Evaluated once when this file's class is initialised from the system display metrics, so later
 * rotation or resizing is not reflected in the cached value.
 */
private val WidthScreen = Resources.getSystem().displayMetrics.widthPixels
fun getWidthScreen(): Int {
    return WidthScreen
}

/**
 * Density cancels in the width ratio, so screenRatio is screenWidthDp / smallestScreenWidthDp,
 * which is 1 in portrait and above 1 in landscape. The px detour and final toDp also cancel, so
 * the result is padding * screenRatio * 160 / densityDpi dp; for example, 16dp in portrait at
 * 480dpi gives 16 * 160 / 480 ≈ 5.33dp.
 */
@Composable
fun adjustPadding(padding: Dp): Dp {
    val density = LocalDensity.current.density
    val config = LocalConfiguration.current
    val baseScreenWidth = config.screenWidthDp.dp.toPx()
    val baseScreenHeight = config.screenHeightDp.dp.toPx()
    val currentScreenWidth = config.smallestScreenWidthDp.dp.toPx()

    val screenRatio = baseScreenWidth / currentScreenWidth
    val paddingPx = padding.toPx()

    val normalizedPadding = (paddingPx * screenRatio) * (DisplayMetrics.DENSITY_DEFAULT / config.densityDpi.toFloat())
    return normalizedPadding.toDp()
}

/**
 * Composable only because LocalDensity is read from composition; adjustPadding relies on it.
 */
@Composable
fun Dp.toPx(): Float {
    return with(LocalDensity.current) {
        this@toPx.toPx()
    }
}

@Composable
fun Float.toDp(): Dp {
    return with(LocalDensity.current) {
        this@toDp.toDp()
    }
}

/**
 * The receiver is taken as a pixel count and converted with the current density.
 */
@Composable
fun Int.toDp(): Dp {
    return with(LocalDensity.current) {
        this@toDp.toDp()
    }
}

/**
 * Each pass copies the previous string with its spans and adds one more, so styles accumulate.
 * Only the first occurrence of each customText is styled, and a text listed twice gets both styles
 * on that same range.
 */
fun textMultiStyle(originalText: String, customTextList: List<TextWithStyle>): AnnotatedString {
    var text = buildAnnotatedString { append(originalText) }
    // Each entry styles the first occurrence of its text in the current string
    customTextList.forEach { style ->
        text = buildAnnotatedString {
            val start = text.indexOf(style.customText)
            val end = start + style.customText.length
            append(text)
            addStyle(style.style.toSpanStyle(), start, end)
        }
    }
    return text
}

@Composable
fun CustomGridView(
    modifier: Modifier = Modifier,
    columns: Int,
    countOfItems: Int,
    content: @Composable (Int) -> Unit
) {
    // chunked splits indices into rows, e.g. 7 items in 3 columns give [0,1,2], [3,4,5], [6].
    // Because every cell has weight 1, a short last row stretches its cells across the full width.
    // columns must be positive, since chunked rejects sizes of zero or less.
    val rows = (0 until countOfItems).chunked(columns)
    Column(modifier = modifier) {
        rows.forEach { row ->
            Row(modifier = Modifier.fillMaxWidth()) {
                row.forEach { index ->
                    Box(modifier = Modifier.weight(1f)) {
                        content(index)
                    }
                }
            }
        }
    }
}

@Composable
fun FitAllLayout(
    modifier: Modifier = Modifier,
    content: @Composable FitAllLayoutScope.() -> Unit
) {
    // A new policy object is created on each recomposition of FitAllLayout.
    val measurePolicy = object : MeasurePolicy {
        override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints
        ): MeasureResult {
            val placeables: List<Placeable>
            // Fitting is only possible against a finite height; without a bound every child is
            // measured with the incoming constraints.
            if (constraints.hasBoundedHeight) {
                val wrapOrFitMeasurables = ArrayList<Measurable>()
                val otherMeasurables = ArrayList<Measurable>()

                measurables.forEach {
                    if (it.parentData is WrapOrFit) {
                        wrapOrFitMeasurables.add(it)
                    } else {
                        otherMeasurables.add(it)
                    }
                }
                val maxHeight = constraints.maxHeight

                // Sums the min intrinsic heights of the non-WrapOrFit children at the full width;
                // this is the space reserved for them.
                var minHeight = 0
                otherMeasurables.forEach {
                    val height = it.minIntrinsicHeight(constraints.maxWidth)
                    minHeight += height
                }

                val maxHeightWithoutOther = maxHeight - minHeight

                // Stays Int.MAX_VALUE when there are no WrapOrFit children, but then their sum is
                // 0 and the first branch is taken if the others fit.
                var minWrapHeight = Int.MAX_VALUE
                var wrapOrFitElementsMinHeight = 0
                val elementsMinHeight = mutableMapOf<Measurable, Int>()
                wrapOrFitMeasurables.forEach {
                    val height = it.minIntrinsicHeight(constraints.maxWidth)
                    minWrapHeight = min(minWrapHeight, height)
                    wrapOrFitElementsMinHeight += height
                    elementsMinHeight[it] = height
                }

                // Measures every child, not only the WrapOrFit ones, with the whole maxHeight as
                // its upper bound.
                if (wrapOrFitElementsMinHeight <= maxHeightWithoutOther) {
                    // the sum of all min intrinsic heights of wrap_content is not exceeded
                    // the max height without the other elements. So, use their min size
                    // and basically behave as if they would have wrap content
                    placeables = measurables.map {
                        it.measure(
                            Constraints(

                                minWidth = 0,
                                maxWidth = constraints.maxWidth,
                                minHeight = 0,
                                maxHeight = maxHeight
                            )
                        )
                    }
                } else {
                    // Space left after giving every WrapOrFit child the smallest min height.
                    // Example: 400px available and mins 100, 200, 300 (sum 600) give diff = 400 -
                    // 3 * 100 = 100.
                    val diff = maxHeightWithoutOther - wrapOrFitMeasurables.size * minWrapHeight

                    val proportionalMap: Map<Measurable, Int>

                    if (diff > 0) {
                        // the max height without the other elements is still greater than
                        // the sum of min intrinsic heights, so we can assign the children
                        // proportional to their minHeight (that exceeds the minWrap) the
                        // remaining height.
                        //
                        // Before assigning any height, we set the min height
                        // of each child to their minWrap value
                        var remaining = 0
                        // extra is each child's min height above the smallest; in the example 0,
                        // 100, 200, so remaining = 300. remaining is positive here, because diff >
                        // 0 while the sum exceeds the available height means the heights cannot
                        // all be equal.
                        proportionalMap = elementsMinHeight.entries.map {
                            val extra = it.value - minWrapHeight
                            remaining += extra
                            Pair(it.key, extra)
                        }.toMap()

                        // Splits diff by each child's share of remaining, e.g. 0, 33 and 67,
                        // giving caps of 100, 133 and 167 that sum to the 400 available.
                        wrapOrFitMeasurables.forEach {
                            val extra =
                                (diff * ((proportionalMap[it] ?: 0) * 1f / remaining)).roundToInt()
                            val height = extra + minWrapHeight
                            elementsMinHeight[it] = height
                        }

                        // WrapOrFit children get at least minWrapHeight and at most their computed
                        // cap. The other children are measured with unbounded height.
                        placeables = measurables.map {
                            if (elementsMinHeight.containsKey(it)) {
                                it.measure(
                                    Constraints(
                                        minWidth = 0,
                                        maxWidth = constraints.maxWidth,
                                        minHeight = minWrapHeight,
                                        maxHeight = elementsMinHeight[it]!!
                                    )
                                )
                            } else {
                                it.measure(
                                    Constraints(
                                        minWidth = 0,
                                        maxWidth = constraints.maxWidth,
                                        minHeight = 0,
                                        maxHeight = Int.MAX_VALUE
                                    )
                                )
                            }
                        }
                    } else {
                        // the max height without the other elements is smaller than
                        // the sum of min intrinsic heights, so we need to assign the
                        // maxHeight proportional to each item
                        val filled =
                            (maxHeightWithoutOther * 1f / wrapOrFitMeasurables.size).roundToInt()
                                .coerceAtLeast(0)

                        placeables = measurables.map {
                            if (elementsMinHeight.containsKey(it)) {
                                it.measure(
                                    Constraints(
                                        minWidth = 0,
                                        maxWidth = constraints.maxWidth,
                                        minHeight = 0,
                                        maxHeight = filled
                                    )
                                )
                            } else {
                                it.measure(
                                    Constraints(
                                        minWidth = 0,
                                        maxWidth = constraints.maxWidth,
                                        minHeight = 0,
                                        maxHeight = Int.MAX_VALUE
                                    )
                                )
                            }
                        }
                    }
                }
            } else {
                placeables = measurables.map {
                    it.measure(constraints)
                }
            }

            // Children are stacked, so the content height is the sum of their heights and the
            // width is the widest child.
            var height = 0
            var width = 0
            placeables.forEach {
                height += it.height
                width = maxOf(width, it.width)
            }

            // A fixed width wins, a bounded width clamps the widest child into range, and
            // otherwise only the minimum applies; finalHeight below follows the same rules.
            val finalWidth = when {
                constraints.hasFixedWidth -> constraints.minWidth
                constraints.hasBoundedWidth -> width.coerceIn(
                    minimumValue = constraints.minWidth,
                    maximumValue = constraints.maxWidth
                )
                else -> width.coerceAtLeast(constraints.minWidth)
            }

            val finalHeight = when {
                constraints.hasFixedHeight -> constraints.minHeight
                constraints.hasBoundedHeight -> height.coerceIn(
                    minimumValue = constraints.minHeight,
                    maximumValue = constraints.maxHeight
                )
                else -> height.coerceAtLeast(constraints.minHeight)
            }

            // Places children top to bottom at x = 0 in measurement order, so the list order is
            // the visual order.
            return this.layout(finalWidth, finalHeight) {
                var y = 0
                placeables.forEach {
                    it.place(0, y)
                    y += it.height
                }
            }
        }
    }
    Layout(
        content = { FitAllLayoutScope.content() },
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}
@Composable
fun EnableLandscapeMode(activity: Activity) {
    // The Unit key means landscape is requested once on entering composition, and the saved
    // orientation is restored only when the effect leaves.
    DisposableEffect(Unit) {
        // Save the original orientation
        val originalOrientation = activity.requestedOrientation

        // Set the activity to landscape
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        onDispose {
            // Restore the original orientation when leaving the composable's scope
            activity.requestedOrientation = originalOrientation
        }
    }
}

@Composable
fun LayoutDirectionLtr(
    content: @Composable () -> Unit
) {
    // Content is laid out left to right whatever the locale's direction, including nested layouts
    // that read LocalLayoutDirection.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        content()
    }
}
