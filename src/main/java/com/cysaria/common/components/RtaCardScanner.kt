/*
 * Runs the camera-permission flow for a card scanner screen: on entering composition it asks the
 * system for camera access, keeps the answer in Compose state and shows the inner content only
 * once access is granted. A suspend extension turns the CameraX provider future into a coroutine
 * result.
 */
package com.cysaria.common.components

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

const val cameraPermission = Manifest.permission.CAMERA

/**
 * Created only on first access; a single thread runs submitted tasks one at a time in order.
 */
private val cameraExecutor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

/**
 * Reads the current grant without showing any dialog.
 */
fun hasPermission(context: Context, permission: String): Boolean =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

@Composable
fun requestPermission(
    context: Context,
    callback: (Boolean) -> Unit
): ManagedActivityResultLauncher<String, Boolean> =
    rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            callback(true)
        } else {
            // On denial a short toast appears before false is reported.
            Toast.makeText(context, "Permissions required", Toast.LENGTH_SHORT).show()
            callback(false)
        }
    }

@Composable
fun RTACardScanner(
    onBackPressed: () -> Unit,
    onProductScanned: (String) -> Unit
) {
    val context: Context = LocalContext.current
    // Starts from the current grant, so already-permitted users see the content before the dialog
    // answers.
    val hasPermission = remember { mutableStateOf<Boolean>(hasPermission(context, cameraPermission)) }
    val camera = remember { mutableStateOf<Camera?>(null) }
    val isScanning = remember { mutableStateOf(false) }

    // Writing the result into state triggers recomposition, which shows or hides the content.
    val launcher = requestPermission(context) { hasPermission.value = it }

    // The constant key means this runs once per entry into composition, even when permission is
    // already held.
    LaunchedEffect(true) {
        launcher.launch(cameraPermission)
    }

    Box(modifier = Modifier) {
        if (hasPermission.value) {
            Box(
                modifier = Modifier,
            ) {
            }
        }
    }
}

suspend fun android.content.Context.getCameraProvider(): ProcessCameraProvider =
    suspendCoroutine { continuation ->
        val future = ProcessCameraProvider.getInstance(this)
        future.addListener({
            // runCatching makes a failed get() resume the caller with that exception instead of
            // throwing on the main thread.
            continuation.resumeWith(runCatching { future.get() })
        }, ContextCompat.getMainExecutor(this))
    }
