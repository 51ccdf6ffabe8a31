/*
 * Shows a live camera preview in Compose and runs text recognition on its frames, passing regex
 * matches to a callback. One remembered LifecycleCameraController is rebound and configured
 * whenever lensFacing changes, and it gets an analyzer on the shared executor. The PreviewView is
 * attached to the same controller, and the camera is unbound when the view is released.
 */
package com.cysaria.common.camera

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView

// Shared by every opening of this screen, so the analysis thread is reused rather than a new one
// started each time.
private val analysisExecutor by lazy { ImageAnalyzerUtils.getSingleBackgroundExecutor() }

/**
 * 实时摄像头显示
 *
 * @param modifier 控制预览显示效果
 * @param targetTextRegexList 目标文字正则，注意提供图片语种文字区分
 * @param lensFacing 摄像头朝向，默认是后置摄像头
 * @param debounce 防抖时间，默认 200ms
 * @param stopAnalyzerWhenTargetTextDetected 识别到文字时停止分析，默认否
 * @param onResult 文字正则匹配到的文本与识别到的全部文本
 */
@Composable
fun TextRecognitionCameraScreen(
    modifier: Modifier = Modifier.fillMaxSize(),
    targetTextRegexList: List<String>,
    lensFacing: Int = CameraSelector.LENS_FACING_BACK,
    debounce: Long = 200L,
    stopAnalyzerWhenTargetTextDetected: Boolean = false,
    onResult: (RecognizedText?) -> Unit,
) {

    val owner = LocalLifecycleOwner.current
    val context = LocalContext.current

    val controller = remember {
        LifecycleCameraController(context)
    }

    // Keyed only on lensFacing, so later changes to debounce, the regex list or the stop flag take
    // effect only after the lens changes.
    LaunchedEffect(lensFacing) {
        controller.apply {
            // 先解绑，再重新绑定到生命周期
            unbind()
            bindToLifecycle(owner)
            isTapToFocusEnabled = true
            isPinchToZoomEnabled = false
            cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
            // Frames that arrive while analysis is busy are dropped, so each result comes from the
            // newest frame.
            imageAnalysisBackpressureStrategy = ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST
            setImageAnalysisAnalyzer(
                analysisExecutor,
                ImageAnalyzerUtils.createRegexTextRecognitionImageAnalyzer(debounce, targetTextRegexList) {
                    // A null result never stops analysis; only a non-null one does, and only when
                    // the flag is set.
                    if (it != null && stopAnalyzerWhenTargetTextDetected) {
                        clearImageAnalysisAnalyzer()
                    }
                    // The analyzer runs on analysisExecutor, so onResult is posted to the main
                    // executor for UI work.
                    with(ImageAnalyzerUtils) { context.getMainExecutorCompat() }.execute {
                        onResult(it)
                    }
                }
            )
        }
    }

    // Created once and reused across recompositions.
    val view = remember {
        PreviewView(context).apply {
            scaleType = PreviewView.ScaleType.FILL_CENTER
            implementationMode = PreviewView.ImplementationMode.PERFORMANCE
        }.apply {
            this.controller = controller
        }
    }

    // Releasing the view unbinds the camera from the lifecycle.
    AndroidView(
        factory = { view },
        modifier = modifier,
        onRelease = {
            controller.unbind()
        }
    )
}
