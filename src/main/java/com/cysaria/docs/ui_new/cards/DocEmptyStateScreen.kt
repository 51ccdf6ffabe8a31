/*
 * Shows an empty state for the documents list: a full-width illustration, then a bold title and a
 * centered message, stacked from the top and centered horizontally. It takes no parameters and
 * holds no state; the texts come from this module's string resources and the image from the common
 * module's drawables.
 */
package com.cysaria.docs.ui_new.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.docs.R

@Composable
fun DocEmptyStateScreen() {

    // Top arrangement anchors the content at the top of the full-size column instead of centering
    // it vertically.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // FillWidth scales the image to the column's width, and wrapContentHeight lets its height
        // follow that scaling.
        Image(
            painter = painterResource(com.cysaria.common.R.drawable.img_no_draft_or_doc_found),
            contentDescription = "content",
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentScale = ContentScale.FillWidth
        )

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = stringResource(R.string.my_docs_no_documents_title),
            style = RtaOneTheme.typography.subheadBoldGray,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The message's style is copied with TextAlign.Center so wrapped lines stay centered; the
        // title sets no text alignment, so only its box is centered by the column.
        Text(
            text = stringResource(R.string.my_docs_no_documents_message),
            style = RtaOneTheme.typography.caption1RegularGray.copy(textAlign = TextAlign.Center),
        )
    }
}
