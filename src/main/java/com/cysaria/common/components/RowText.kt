/*
 * Composables that lay out a title and a value as one horizontal line. RowText is the base layout:
 * a Row holding a start-aligned title Text and an end-aligned value Text. RowTextItem and
 * RowTextItemWeighted pass styles and modifiers through to RowText. RowTextItemWithWeights builds
 * its own Row and splits the width between title and value by fixed weights. The two previews
 * render the same sample rows, left-to-right and then right-to-left.
 */
package com.cysaria.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.RtaOneTypography

/**
 * When annotatedValue is non-null it is shown and value is ignored. The default styles are 12sp
 * with a 16sp line height. With the default Arrangement.Start, the two texts sit side by side,
 * separated only by the value's 5dp start padding.
 */
@Composable
fun RowText(
  modifier: Modifier = Modifier,
  value: String,
  valueStyle: TextStyle =
    RtaOneTypography().subTitleBold.copy(lineHeight = 16.sp, fontSize = 12.sp),
  title: String,
  titleModifier: Modifier = Modifier,
  valueModifier: Modifier = Modifier,
  titleStyle: TextStyle =
    RtaOneTypography().headingTwoRegular.copy(lineHeight = 16.sp, fontSize = 12.sp),
  rowArrangement: Arrangement.Horizontal = Arrangement.Start,
  verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
  annotatedValue: AnnotatedString? = null,
) {
  Row(modifier = modifier, horizontalArrangement = rowArrangement, verticalAlignment = verticalAlignment) {
    Text(modifier = titleModifier, text = title, style = titleStyle, textAlign = TextAlign.Start)
    Text(
      modifier =
        valueModifier.padding(
          start = 5.dp,
        ),
      text = annotatedValue ?: AnnotatedString(value),
      style = valueStyle,
      textAlign = TextAlign.End,
    )
  }
}

@Composable
fun RowTextItemWeighted(
  title: String,
  value: String,
  titleStyle: TextStyle = RtaOneTheme.typography.caption1Regular,
  valueStyle: TextStyle = RtaOneTheme.typography.caption1Bold
) {
  // This outer Row exists only to give the RowScope that Modifier.weight needs. The weighted
  // modifier is attached to the title Text, whose direct parent is the inner Row inside RowText.
  // The title therefore takes up the spare width there and pushes the value to the end.
  Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
    RowTextItem(
      title = title,
      value = value,
      titleStyle = titleStyle,
      valueStyle = valueStyle,
      titleModifier = Modifier.weight(1f)
    )
  }
}

/**
 * The default modifier fills the width, so SpaceBetween pins the title to the start edge and the
 * value to the end edge. A caller-supplied modifier replaces the default entirely, including
 * fillMaxWidth.
 */
@Composable
fun RowTextItem(
  title: String,
  value: String,
  titleStyle: TextStyle = RtaOneTheme.typography.caption1Regular,
  valueStyle: TextStyle = RtaOneTheme.typography.caption1Bold,
  titleModifier:Modifier = Modifier,
  modifier: Modifier = Modifier
    .fillMaxWidth()
    .padding(vertical = 4.dp)
) {
  RowText(
    modifier = modifier,
    value = value,
    valueStyle = valueStyle,
    title = title,
    titleModifier = titleModifier,
    titleStyle = titleStyle,
    rowArrangement = Arrangement.SpaceBetween
  )
}

/**
 * Title and value get shares of the row width in proportion to their weights. For example, with
 * the defaults on a 300dp row, the title gets 180dp and the value gets 120dp. Turning off
 * includeFontPadding trims extra space above and below each text.
 */
@Composable
fun RowTextItemWithWeights(
  title: String,
  value: String,
  labelStyle: TextStyle = RtaOneTheme.typography.bodyRegular.copy(
    fontSize = 12.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
  ),
  valueStyle: TextStyle = RtaOneTheme.typography.semiBoldHeading.copy(
    fontSize = 12.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
  ),
  titleWeight: Float = 0.6f,
  valueWeight: Float = 0.4f,
  rowModifier: Modifier = Modifier
    .fillMaxWidth()
    .padding(vertical = 4.dp)
) {
  Row(
    modifier = rowModifier,
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Overflow is Visible for the title, while the value is ellipsized.
    Text(
      modifier = Modifier.weight(titleWeight).padding(end = 4.dp),
      text = title,
      style = labelStyle,
      textAlign = TextAlign.Start,
      overflow = TextOverflow.Visible
    )
    // Show value only if non-empty
    if (value.isNotEmpty()) {
      // When the value is empty, this Text is skipped, so the title is the only weighted child and
      // fills the whole row. wrapContentWidth(End) keeps a short value against the end edge of its
      // share.
      Text(
        modifier = Modifier.weight(valueWeight).wrapContentWidth(Alignment.End),
        text = value,
        style = valueStyle,
        textAlign = TextAlign.End,
        overflow = TextOverflow.Ellipsis
      )
    }
  }
}

@Preview(showBackground = true, locale = "en")

@Composable
private fun RowTextItem_Preview() {
  Column(
    modifier = Modifier.padding(16.dp),
    verticalArrangement = Arrangement.spacedBy(8.dp),
    horizontalAlignment = Alignment.Start
  ) {
    RowTextItem("Title 1", stringResource(R.string.commom_currency, "10.4"))
    RowTextItem("Title 2", stringResource(R.string.commom_currency, "40.4"))
    RowTextItem("Title 3", stringResource(R.string.commom_currency, "20"))
    RowTextItem(
      title = "Total",
      value = stringResource(R.string.commom_currency, "200.5"),
      titleStyle = RtaOneTheme.typography.subheadBold,
      valueStyle = RtaOneTheme.typography.subheadBold,
    )
    RowTextItemWithWeights("Short title", "Short value")
    RowTextItemWithWeights(
      title = "This is a very long title that should be visible This is a very long title that should be",
      value = "This is also a long value This is also a long value",
    )
    RowTextItemWithWeights("Title without value", "")
  }
}

/**
 * Under Rtl, the Start and End alignments and arrangements mirror, so each title appears on the
 * right and its value on the left.
 */
@Preview(locale = "ar")
@Composable
private fun RowTextItem_PreviewInArabicRTL() {
  CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
    RowTextItem_Preview()
  }
}
