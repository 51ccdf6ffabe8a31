/*
 * Shows a driver license card with its back face drawn first, a gray spacer over it, and its front
 * face on top, plus an options column in the top-end corner. Each face hands back a snapshot
 * function through its callback. These functions are kept in remembered state and passed to the
 * options component. Choosing Download calls the supplied handler, or, when there is none, takes
 * the snapshots and passes them to combineImagesToBase64AndSaveBitmap in a coroutine. Choosing
 * OpenMyDocs calls the open handler.
 */
package com.cysaria.common.cards.driverLicense

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.docs.DocActionOptionType
import com.cysaria.common.components.docs.DynamicDocOptionsComponent
import com.cysaria.common.dao.vldl.DriverLicenseCardModel
import com.cysaria.common.dao.vldl.driverLicenseCardModelTestData
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.utils.combineImagesToBase64AndSaveBitmap
import kotlinx.coroutines.launch

/**
 * With showDownload left at false, only the OpenMyDocs option is offered.
 */
@Composable
fun DriverLicenseCardInSuccessScreenComponent(
    driverLicenseCardModel: DriverLicenseCardModel,
    showDownload: Boolean = false,
    openMyDocsActionClicked: () -> Unit,
    onDownloadClicked: (() -> Unit)? = null // null means the card images are saved directly
) {
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {

        // Holds a function that produces the bitmap rather than the bitmap itself, so the snapshot
        // is taken only when Download is chosen; it stays null until the front face calls back.
        var frontBitmap by remember {
            mutableStateOf<(() -> (Bitmap))?>(null)
        }
        var backBitmap by remember {
            mutableStateOf<(() -> (Bitmap))?>(null)
        }

        // Drawn first so the spacer and front face, added later to the Box, paint over it, while
        // it still composes and reports its snapshot function.
        DriverLicenseCardBackFace(
            driverLicenseCardModel = driverLicenseCardModel,
            snapshotBitmapCallback = remember {
                { backBitmap = it }
            },
        )

        ///To hide back face from front face
        Spacer(modifier = Modifier
            .background(COLOR_BACKGROUND_GRAY)
            .matchParentSize()
        )

        // The callback is wrapped in remember so the same lambda instance is passed on every
        // recomposition.
        NewDriverLicenseCardFront(
            driverLicenseCardModel = driverLicenseCardModel,
            snapshotBitmapCallback = remember {
                {
                    frontBitmap = it
                }
            }
        )

        // Sits at the top-end corner above both faces, 14dp from the top and 26dp from the end.
        Column(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(
                    start = 0.dp,
                    top = 14.dp,
                    end = 26.dp,
                    bottom = 0.dp
                )
                .wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            //Add options to share
            AddOptionsComponent(
                frontBitmap = frontBitmap,
                backBitmap = backBitmap,
                showDownload = showDownload,
                onDownloadClicked = onDownloadClicked,
                openMyDocsActionClicked = openMyDocsActionClicked
            )
        }
    }
}

@Composable
private fun AddOptionsComponent(
    frontBitmap: (() -> (Bitmap))?,
    backBitmap: (() -> (Bitmap))?,
    showDownload: Boolean,
    onDownloadClicked: (() -> Unit)? = null,
    openMyDocsActionClicked: (() -> Unit)? = null
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Rebuilt on every recomposition, so the option list always follows the current showDownload
    // value.
    val docActionOptions = mutableListOf<DocActionOptionType>(
        DocActionOptionType.OpenMyDocs
    )

    // Inserting at index 0 puts Download before OpenMyDocs, giving the order Download, OpenMyDocs.
    if (showDownload)
        docActionOptions.add(
            0,
            DocActionOptionType.Download
        )

    // Keyed on the snapshot functions, handlers, scope and context, so the handler is rebuilt once
    // a face reports its snapshot and does not keep a stale null.
    val onDocActionCLickedHandler: (DocActionOptionType) -> Unit = remember(
        frontBitmap,
        backBitmap,
        onDownloadClicked,
        openMyDocsActionClicked,
        scope,
        context
    ) {
        {
            when (it) {
                is DocActionOptionType.Download -> {
                    // With no handler, nothing is saved until the front snapshot exists. The back
                    // snapshot may still be null and is passed as it is.
                    if (onDownloadClicked == null) {
                        //no download handler: combine the card faces and save them
                        frontBitmap?.invoke()?.let {
                            val front = it
                            val back = backBitmap?.invoke()

                            // Saving runs in the composition's coroutine scope, so the click
                            // handler returns without waiting for the work.
                            scope.launch {
                                // The name ends in the current time in milliseconds, so saves made
                                // at different moments get different names.
                                combineImagesToBase64AndSaveBitmap(
                                    context,
                                    front,
                                    back,
                                    "DriverLicense-${System.currentTimeMillis()}"
                                )
                            }
                        }
                    } else {
                        onDownloadClicked()
                    }
                }

                is DocActionOptionType.OpenMyDocs -> openMyDocsActionClicked?.invoke()

                // Only Download and OpenMyDocs are offered on this card.
                else -> Unit
            }
        }
    }

    // Each tapped option's type goes to the handler above.
    DynamicDocOptionsComponent(
        modifier = Modifier.wrapContentSize(),
        actions = docActionOptions,
        onOptionItemClick = onDocActionCLickedHandler
    )
}

@Preview
@Composable
private fun Component_Preview() {
    // Both handlers are empty lambdas, so choosing Download in the preview calls the empty handler
    // and saves nothing.
    val vehicleCard = driverLicenseCardModelTestData
    DriverLicenseCardInSuccessScreenComponent(
        driverLicenseCardModel = vehicleCard, showDownload = true,
        openMyDocsActionClicked = {

        },
        onDownloadClicked = {

        }
    )
}
