/*
 * Draws a 50 dp image button whose size follows a scale state animated elsewhere. Tapping it asks,
 * through the given launcher, for location, microphone and storage permissions in one request. The
 * result map, keyed by permission name, goes to whatever callback the launcher was registered
 * with.
 */
package com.cysaria.rtadubai

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.noRippleClickable
import com.cysaria.navigation.R

class FabContent(
    private val scale: State<Float>,
    private val launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>
) {

    @Composable
    operator fun invoke() {
        // Reading scale.value during composition subscribes to that state, so each change redraws
        // the image; 1f keeps 50 dp and 0.5f draws it at about 25 dp.
        Image(
            painter = painterResource(id = R.drawable.ic_mahboub),
            contentDescription = "fab",
            modifier = Modifier
                .size(size = 50.dp)
                .scale(scale = scale.value)
                .noRippleClickable {
                    // This is the same permission list that PermissionRequestAction sends, so
                    // change both together.
                    launcher.launch(
                        arrayOf<String>(
                            android.Manifest.permission.ACCESS_COARSE_LOCATION,
                            android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.RECORD_AUDIO,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    )
                },
            contentScale = ContentScale.FillBounds
        )
    }
}
