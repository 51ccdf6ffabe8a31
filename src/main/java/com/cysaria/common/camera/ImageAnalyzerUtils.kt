/*
 * Builds CameraX image analyzers that run ML Kit Latin text recognition on one shared background
 * thread and pass the results to callbacks. The regex analyzer wraps the plain one. It searches
 * each recognized frame with every pattern, line by line, and reports a hit only once a later
 * frame confirms it.
 */
package com.cysaria.common.camera

import android.content.Context
import android.os.SystemClock
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageAnalysis.COORDINATE_SYSTEM_VIEW_REFERENCED
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.core.content.ContextCompat
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object ImageAnalyzerUtils {

    /**
     * Gets the main-thread executor through ContextCompat, which also covers API levels below 28.
     */
    fun Context.getMainExecutorCompat(): Executor = ContextCompat.getMainExecutor(this)

    /**
     * Each call creates a new thread, so the lazy field below keeps one executor for reuse.
     */
    fun getSingleBackgroundExecutor(): Executor = Executors.newSingleThreadExecutor()

    // Shared by all text recognition analyzers so that opening the camera screen again reuses
    // the same analysis thread.
    private val textAnalysisExecutor: Executor by lazy { getSingleBackgroundExecutor() }

    /**
     * The callback runs on textAnalysisExecutor, not the main thread, and only for frames where
     * the recognizer produced a value. After it returns, the thread sleeps for debounce
     * milliseconds (200 by default), which delays analysis of later frames.
     */
    fun createTextRecognitionImageAnalyzer(
        debounce: Long = 200,
        onResult: (text: Text) -> Unit
    ): ImageAnalysis.Analyzer {
        // Each analyzer gets its own recognizer client, which also serves as the key for reading
        // its result below.
        val textRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        return MlKitAnalyzer(
            listOf(textRecognizer),
            COORDINATE_SYSTEM_VIEW_REFERENCED,
            textAnalysisExecutor
        ) { result: MlKitAnalyzer.Result ->
            // Results without recognized text are ignored
            result.getValue(textRecognizer)?.let { text ->
                onResult(text)
                SystemClock.sleep(debounce)
            }
        }
    }

    /**
     * onResult receives null when no pattern matches a frame. Patterns are tried in list order, so
     * an earlier pattern wins when several match.
     */
    fun createRegexTextRecognitionImageAnalyzer(
        debounce: Long,
        targetTextRegexList: List<String>,
        onResult: (text: RecognizedText?) -> Unit
    ): ImageAnalysis.Analyzer {
        // This state lives for the life of the returned analyzer. It changes only when a different
        // match appears and is never cleared on frames without a match.
        var currentTargetText: String? = null

        val targetCardNumberRegexList = targetTextRegexList.map { regexString -> Regex(regexString) }

        return createTextRecognitionImageAnalyzer(
            debounce = debounce
        ) { text: Text ->
            val recognizedText: RecognizedText? = targetCardNumberRegexList.firstNotNullOfOrNull {
                targetCardNumberRegex -> text.findTargetText(targetCardNumberRegex)
            }

            // A match is reported only once the same text has been recognized twice in a row
            when {
                recognizedText != null -> {
                    // Example: matches A, A, B, B report A on the second frame and B on the
                    // fourth. The sequence A, no match, A reports null and then A, because the
                    // stored text survives the miss.
                    when {
                        currentTargetText != recognizedText.text -> currentTargetText =
                            recognizedText.text

                        else -> onResult(recognizedText)
                    }
                }
                else -> onResult(null)
            }
        }
    }

    /**
     * Walks blocks and then lines in recognition order and returns the first line containing a
     * match, with that line's box rather than the match's own.
     */
    private fun Text.findTargetText(pattern: Regex): RecognizedText? {
        textBlocks.forEach { textBlock: Text.TextBlock ->
            textBlock.lines.forEach { line: Text.Line ->
                val matchedText = pattern.findAll(line.text).firstOrNull()?.value
                if (matchedText != null) {
                    return RecognizedText(matchedText, line.boundingBox)
                }
            }
        }
        return null
    }
}
