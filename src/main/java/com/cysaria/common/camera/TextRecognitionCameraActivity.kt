/*
 * Runs a camera screen that recognizes text and returns the recognized string to the caller as an
 * activity result. The caller gets a launcher from the companion's
 * rememberLauncherForActivityResult during composition, then passes it to startActivity with a
 * serializable extra. The activity reads that extra on first use, asks for camera permission if it
 * is not already granted, and shows TextRecognitionCameraScreen with the extra's regex list. The
 * first non-null recognition is put into the result intent with RESULT_OK, and the activity
 * finishes. Each lifecycle and touch override reports to InstrumentationCallbacks before calling
 * super.
 */
package com.cysaria.common.camera

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.cysaria.common.R
import com.cysaria.common.utils.ToastUtils
import com.cysaria.common.utils.findActivity
import com.cysaria.common.utils.permissions.PermissionsHelper
import com.cysaria.common.utils.toPx

class TextRecognitionCameraActivity : AppCompatActivity() {

    /**
     * Lazy, so the intent is read on first access during composition, not in onCreate. If the
     * extra is missing, either branch throws at that access instead of returning null.
     */
    private val screenExtras: TextRecognitionCameraExtra by lazy {
        (
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> intent.getSerializableExtra(
                    SCREEN_EXTRA,
                    TextRecognitionCameraExtra::class.java,
                )

                else -> @Suppress("DEPRECATION") (intent.getSerializableExtra(SCREEN_EXTRA) as TextRecognitionCameraExtra)
            }
            )!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        InstrumentationCallbacks.onCreateCalled(this, savedInstanceState)
        super.onCreate(savedInstanceState)
        // Passing true keeps the Compose content laid out inside the system bars instead of
        // drawing behind them.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        setContent {
            CameraScreen()
        }
    }

    @Composable
    private fun CameraScreen() {
        val context = LocalContext.current
        CheckPermissionsThenBindView(
            onPermissionsDenied = {
                with(ToastUtils) {
                    context.showToast(context.getString(R.string.error_msg_camera_permission_denied))
                }
                context.findActivity()?.finish()
            },
            content = {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    // Remembered across recompositions and starts as null, so no frame is drawn
                    // until a Rect is stored here.
                    val roundingBoxData = remember { mutableStateOf<Rect?>(null) }
                    TextRecognitionCameraScreen(
                        targetTextRegexList = screenExtras.targetTextRegexList,
                        onResult = { text -> if (text != null) setActivityResultAndFinish(context.findActivity(), text.text) },
                    )
                    // Declared after the camera screen inside the Box, so the frame paints on top
                    // of the preview.
                    HandleRoundingBoxData(roundingBoxData.value)
                }
            },
        )
    }

    // Draws a red frame, slightly enlarged, around the given box
    @Composable
    private fun BoxScope.HandleRoundingBoxData(rect: Rect?) {
        if (rect == null) return
        // The margin is added on every side. If it comes to 8 px, a rect at (10,20) sized 100x50
        // is drawn from (2,12) with size 116x66.
        val margin = 4.dp.toPx()
        Canvas(modifier = Modifier.matchParentSize()) {
            drawRect(
                color = Color.Red,
                topLeft = Offset(rect.left - margin, rect.top - margin),
                size = Size(
                    rect.width() + 2 * margin,
                    rect.height() + 2 * margin,
                ),
                style = Stroke(width = 2.dp.toPx()),
            )
        }
    }

    @Composable
    private fun CheckPermissionsThenBindView(
        onPermissionsDenied: () -> Unit = {},
        content: @Composable () -> Unit,
    ) {
        // The permission callback can outlive the composition that created it, so it reads the
        // latest lambda through this state instead of capturing the first one.
        val currentOnPermissionsDenied by rememberUpdatedState(onPermissionsDenied)
        val context = LocalContext.current
        // Checked once when this composable enters composition. Later grants arrive only through
        // the launcher callback below.
        var isCameraPermissionGranted by remember {
            mutableStateOf(PermissionsHelper.isPermissionsGranted(context, NEEDED_PERMISSIONS))
        }
        if (isCameraPermissionGranted) {
            content()
        } else {
            val launcher =
                PermissionsHelper.rememberPermissionLauncherForActivityResult { allGranted ->
                    if (allGranted) {
                        // Setting this state recomposes the composable into the content branch,
                        // which drops the launcher branch.
                        isCameraPermissionGranted = true
                    } else {
                        currentOnPermissionsDenied()
                    }
                }

            // SideEffect runs after each successful composition of this branch. The request
            // therefore starts after the launcher is remembered, and it is made again on any
            // recomposition while permission is still missing.
            SideEffect {
                launcher.launch(permissions = NEEDED_PERMISSIONS)
            }
        }
    }

    private fun setActivityResultAndFinish(activity: Activity?, targetText: String?) {
        // If findActivity found no activity, no result is set and nothing finishes.
        if (activity == null) return
        val data = Intent()
        data.putExtra(RESULT_EXTRA_RECOGNIZED_TEXT, targetText)
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }

    /**
     * Every touch is reported to the instrumentation first, then dispatched normally, and the
     * super result is returned unchanged.
     */
    public override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        InstrumentationCallbacks.dispatchTouchEventCalled(this, event)
        return super.dispatchTouchEvent(event)
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        InstrumentationCallbacks.onConfigurationChangedCalled(this, newConfig)
        super.onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        InstrumentationCallbacks.onDestroyCalled(this)
        super.onDestroy()
    }

    override fun onPause() {
        InstrumentationCallbacks.onPauseCalled(this)
        super.onPause()
    }

    override fun onRestart() {
        InstrumentationCallbacks.onRestartCalled(this)
        super.onRestart()
    }

    override fun onResume() {
        InstrumentationCallbacks.onResumeCalled(this)
        super.onResume()
    }

    override fun onStart() {
        InstrumentationCallbacks.onStartCalled(this)
        super.onStart()
    }

    override fun onStop() {
        InstrumentationCallbacks.onStopCalled(this)
        super.onStop()
    }

    companion object {
        private const val ENABLE_TEST_MODE = false
        private const val SCREEN_EXTRA = "screen_extras"
        private const val RESULT_EXTRA_RECOGNIZED_TEXT = "result_extra_recognized_text"
        /**
         * The same array drives the initial check and the launched request, so both always cover
         * the same permissions.
         */
        private val NEEDED_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

        /**
         * Must be called during composition, and the returned launcher is the one to pass to
         * startActivity. The callback fires only when getResult yields a non-null string.
         */
        @Composable
        fun rememberLauncherForActivityResult(onResult: (String) -> Unit): ActivityResultLauncher<Intent> {
            return rememberLauncherForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                onResult = { result -> getResult(result)?.let { onResult(it) } },
            )
        }

        fun startActivity(
            context: Context,
            extra: TextRecognitionCameraExtra,
            activityResultLauncher: ActivityResultLauncher<Intent>,
        ) {
            // The extra is serialized into the intent under SCREEN_EXTRA, which is the key
            // screenExtras reads back.
            activityResultLauncher.launch(
                /* input = */
                Intent(context, TextRecognitionCameraActivity::class.java).apply {
                    putExtra(SCREEN_EXTRA, extra)
                },
            )
        }

        private fun getResult(result: ActivityResult): String? {
            val data = result.data
            val recognizedText = data?.getStringExtra(RESULT_EXTRA_RECOGNIZED_TEXT)
            // The text counts only with RESULT_OK. A back press gives RESULT_CANCELED and no data,
            // so null is returned and the caller's callback is skipped.
            return recognizedText.takeIf { result.resultCode == Activity.RESULT_OK }
        }
    }
}
