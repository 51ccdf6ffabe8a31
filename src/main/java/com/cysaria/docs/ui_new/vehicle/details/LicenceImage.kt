/*
 * Shows a licence image decoded from a Base64 string. It fills the column at a square aspect ratio
 * and opens the full-image screen when tapped. While the pager is swiped, the graphics layer turns
 * the page offset into a rotation around the Y axis: an offset of 0.5 gives 90 degrees, so the
 * card is seen edge-on.
 */
package com.cysaria.docs.ui_new.vehicle.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.PagerState
import com.cysaria.common.utils.base64ToBitmap

@Composable
fun ColumnScope.LicenceImage(base64Image: String, state: PagerState, onFullImageScreenClicked: () -> Unit) {
	val context = LocalContext.current
	// The Base64 text is first decoded to an Android bitmap, then wrapped as the ImageBitmap that
	// Compose's Image expects.
	val bitmap = base64ToBitmap(base64Image, context).asImageBitmap()
	Image(
		bitmap = bitmap,
		contentDescription = "img_licence",
		modifier = Modifier
			.fillMaxSize()
			.graphicsLayer {
				// Rotate the card around the Y axis while the pager is being swiped
				rotationY = state.currentPageOffset * 180f
				// Inside graphicsLayer, dp values convert to pixels at the current density; the
				// camera distance sets how strong the perspective of the flip looks.
				cameraDistance = 8.dp.toPx()
			}
			.clickable { onFullImageScreenClicked() }
			.aspectRatio(1f)
	)
}
