package com.cysaria.common.utils

import androidx.compose.ui.text.font.FontWeight
import androidx.core.text.HtmlCompat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The privacy policy's and other screens' HTML titles: the text shown is the HTML's text (not the builder's name), its bold part kept. */
@RunWith(RobolectricTestRunner::class)
class HtmlToAnnotatedStringTest {
    @Test
    fun theHtmlTextIsShownWithItsBoldPart() {
        val shown = HtmlCompat.fromHtml("Information <b>we collect</b>", HtmlCompat.FROM_HTML_MODE_COMPACT).toAnnotatedString()
        assertEquals("Information we collect", shown.text)
        assertEquals(listOf(12 to 22), shown.spanStyles.filter { it.item.fontWeight == FontWeight.Bold }.map { it.start to it.end })
    }
}
