package com.cysaria.parking.common

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Peak-hour bars of one day: one column per item, its colour and height from the item, with the
 * label of the same index (the hour) beneath it. Labels and items are read by index, so a shorter
 * label list leaves the remaining columns unlabelled.
 */
@Composable
fun BarChart(
    modifier: Modifier = Modifier,
    labels: List<String>,
    items: List<PredicationBarChartColumnItem>,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        items.forEachIndexed { index, item ->
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Bottom,
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(item.height)
                        .clip(RoundedCornerShape(topStart = 2.dp, topEnd = 2.dp))
                        .background(item.color)
                )
                Text(
                    text = labels.getOrNull(index).orEmpty(),
                    fontSize = 8.sp,
                    maxLines = 1,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * A row of count dots; the dot at currentPage is drawn at size in activeColor, the others at
 * indicatorSize in inactiveColor. Colour and size changes are animated over
 * animationDurationMillis.
 */
@Composable
fun PageIndicator(
    count: Int,
    modifier: Modifier = Modifier,
    currentPage: Int,
    activeColor: Color,
    inactiveColor: Color,
    size: Dp,
    spacing: Dp,
    indicatorSize: Dp,
    animationDurationMillis: Int,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        repeat(count) { index ->
            val selected = index == currentPage
            val color by animateColorAsState(
                targetValue = if (selected) activeColor else inactiveColor,
                animationSpec = tween(animationDurationMillis),
                label = "page indicator colour"
            )
            val dotSize by animateDpAsState(
                targetValue = if (selected) size else indicatorSize,
                animationSpec = tween(animationDurationMillis),
                label = "page indicator size"
            )
            Box(
                modifier = Modifier
                    .size(dotSize)
                    .clip(CircleShape)
                    .background(color)
            )
        }
    }
}

/**
 * A ring split into arcs proportional to inputValues, each drawn in the colour of the same index;
 * the share of the first value is written in the middle as a whole percentage.
 */
@Composable
fun DonutChart(
    modifier: Modifier = Modifier,
    colors: List<Color>,
    inputValues: List<Float>,
    textColor: Color,
) {
    val total = inputValues.sum()
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Canvas(modifier = Modifier.fillMaxSize().padding(4.dp)) {
            val strokeWidth = this.size.minDimension / 6
            var startAngle = -90f
            if (total > 0f) {
                inputValues.forEachIndexed { index, value ->
                    val sweep = 360f * value / total
                    drawArc(
                        color = colors.getOrElse(index) { Color.LightGray },
                        startAngle = startAngle,
                        sweepAngle = sweep,
                        useCenter = false,
                        style = Stroke(width = strokeWidth)
                    )
                    startAngle += sweep
                }
            }
        }
        val percent = if (total > 0f) (inputValues.first() * 100 / total).toInt() else 0
        Text(text = "$percent%", color = textColor, fontSize = 10.sp, modifier = Modifier.width(40.dp), textAlign = TextAlign.Center)
    }
}
