/*
 * Shows 30dp icon buttons for a document image: an optional flip that toggles a caller-owned pager
 * between its first two pages, a share that decodes a base64 image to a bitmap and hands it to
 * shareImageFromBitmap, and a download that saves the base64 image under a given name. The same
 * controls are laid out either horizontally or vertically, and each layout branch creates its own
 * coroutine scope and context. Share prefers combinedImage when it is non-null, while download
 * only ever uses imageBase64.
 */
package com.cysaria.docs.ui_new.cards.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.utils.base64ToBitmap
import com.cysaria.common.utils.saveBitmap
import com.cysaria.common.utils.shareImageFromBitmap
import com.cysaria.docs.R
import kotlinx.coroutines.launch

/**
 * imageBase64 feeds download and is the share fallback; a non-null combinedImage takes over
 * sharing entirely, and isSingleImage hides the flip button. Only taps inside the Image bounds
 * react, with no ripple.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun DocHelperOptionsComponent(
    modifier: Modifier = Modifier,
    imageBase64: String,
    combinedImage: String? = null,
    pagerState: PagerState,
    isRow: Boolean = true,
    isSingleImage: Boolean= false,
    imageSaveName: String="Image"
) {
    if (isRow) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Scroll and save jobs launched from this scope are cancelled if the component leaves
            // composition.
            val coroutineScope = rememberCoroutineScope()
            val context = LocalContext.current

            if (!isSingleImage) {
                Image(
                    painter = painterResource(id = R.drawable.ic_flip_blue),
                    contentDescription = "flip",
                    modifier = Modifier
                        .size(30.dp)
                        .noRippleClickable {
                            coroutineScope.launch {
                                // Toggle rule: page 0 goes to 1, and any other page goes to 0, so
                                // from page 2 a tap goes to 0, never to 1.
                                pagerState.animateScrollToPage(if (pagerState.currentPage == 0) 1 else 0)
                            }
                        }
                )
            }

            Image(painter = painterResource(id = R.drawable.ic_share_1),
                contentDescription = "share",
                modifier = Modifier
                    .size(30.dp)
                    .noRippleClickable {
                        // Null and empty differ here: combinedImage = "" with a non-empty
                        // imageBase64 shares nothing, because only null falls through to the else
                        // branch.
                        if (combinedImage != null) {
                            if (combinedImage.isNotEmpty()) {
                                // Decoding and sharing run directly in the click handler, unlike
                                // the save below, which is launched in the coroutine scope.
                                shareImageFromBitmap(
                                    combinedImage.base64ToBitmap(context),
                                    context
                                )
                            }
                        } else {
                            if (imageBase64.isNotEmpty()) {
                                shareImageFromBitmap(
                                    imageBase64.base64ToBitmap(context),
                                    context
                                )
                            }
                        }


                    }
            )

            Image(painter = painterResource(id = com.cysaria.common.R.drawable.ic_download),
                contentDescription = "download",
                modifier = Modifier
                    .size(30.dp)
                    .noRippleClickable {
                        // Download ignores combinedImage, so when both are set, share and download
                        // act on different images; an empty imageBase64 makes the tap do nothing.
                        if (imageBase64.isNotEmpty()) {
                            coroutineScope.launch {
                                imageBase64.saveBitmap(
                                    imageSaveName,
                                    context
                                )
                            }
                        }
                    })

        }
    } else {
        // Mirrors the Row branch with vertical 16dp spacing and start alignment; any change to the
        // buttons must be repeated in both branches to keep the layouts alike.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            val coroutineScope = rememberCoroutineScope()
            val context = LocalContext.current
            if (!isSingleImage) {
                Image(
                    painter = painterResource(id = R.drawable.ic_flip_blue),
                    contentDescription = "flip",
                    modifier = Modifier
                        .size(30.dp)
                        .noRippleClickable {
                            coroutineScope.launch {
                                // Same toggle as the row layout: 0 goes to 1, everything else goes
                                // to 0.
                                pagerState.animateScrollToPage(if (pagerState.currentPage == 0) 1 else 0)
                            }
                        }
                )
            }

            Image(painter = painterResource(id = R.drawable.ic_share_1),
                contentDescription = "share",
                modifier = Modifier
                    .size(30.dp)
                    .noRippleClickable {
                        // Same null-versus-empty choice as the row layout: only a null
                        // combinedImage falls back to imageBase64.
                        if (combinedImage != null) {
                            if (combinedImage.isNotEmpty()) {
                                shareImageFromBitmap(
                                    combinedImage.base64ToBitmap(context),
                                    context
                                )
                            }
                        } else {
                            if (imageBase64.isNotEmpty()) {
                                shareImageFromBitmap(
                                    imageBase64.base64ToBitmap(context),
                                    context
                                )
                            }
                        }


                    }
            )

            Image(painter = painterResource(id = com.cysaria.common.R.drawable.ic_download),
                contentDescription = "download",
                modifier = Modifier
                    .size(30.dp)
                    .noRippleClickable {
                        // Same guard as the row layout: no save is launched for an empty string.
                        if (imageBase64.isNotEmpty()) {
                            coroutineScope.launch {
                                imageBase64.saveBitmap(
                                    imageSaveName,
                                    context
                                )
                            }
                        }
                    })

        }
    }
}


@OptIn(ExperimentalPagerApi::class)
@Preview(showBackground = true, widthDp = 500)
@Composable
private fun DocHelperOptionsComponent_Preview1() {
    // Previews the vertical layout with the flip button shown; the empty imageBase64 means share
    // and download taps do nothing here.
    DocHelperOptionsComponent(Modifier, "", pagerState = rememberPagerState(), isRow = false, isSingleImage = false)
}

@OptIn(ExperimentalPagerApi::class)
@Preview(showBackground = true, widthDp = 500)
@Composable
private fun DocHelperOptionsComponent_Preview2() {
    // Previews the horizontal layout with the same empty image and a fresh pager state.
    DocHelperOptionsComponent(Modifier, "", pagerState = rememberPagerState(), isRow = true, isSingleImage = false)
}
