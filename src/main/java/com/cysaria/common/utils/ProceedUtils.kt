package com.cysaria.common.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState

/**
 * Runs [action] once each time [predicate] becomes true (a screen state flag such as "go to the
 * next step"); the latest action is the one run.
 */
@Composable
fun ProceedIfTrue(predicate: Boolean?, action: () -> Unit) {
    val currentAction by rememberUpdatedState(action)
    LaunchedEffect(predicate) {
        if (predicate == true) currentAction()
    }
}

/** The same, called on the flag. */
@Composable
@JvmName("proceedIfTrueOf")
fun Boolean?.ProceedIfTrue(action: () -> Unit) = ProceedIfTrue(this, action)

/** Runs [action] with the value once each time it turns up (becomes non-null or changes). */
@Composable
fun <T> T?.ProceedIfNotNull(action: (T) -> Unit) {
    val currentAction by rememberUpdatedState(action)
    val value = this
    LaunchedEffect(value) {
        if (value != null) currentAction(value)
    }
}

/** The text itself when it has characters, else null. */
fun String?.takeIfNotEmpty(): String? = this?.takeIf { it.isNotEmpty() }

/** True for no number or zero. */
fun isNullOrZero(value: Number?): Boolean = value == null || value.toDouble() == 0.0

/** True for no text, blank text or a text that reads as zero (a number the backend sends as text). */
fun isNullOrZero(value: String?): Boolean = value.isNullOrBlank() || value.trim().toDoubleOrNull() == 0.0

/** The same test, called on the number. */
@JvmName("isNumberNullOrZero")
fun Number?.isNullOrZero(): Boolean = isNullOrZero(this)

/** The same test, called on the text. */
@JvmName("isTextNullOrZero")
fun String?.isNullOrZero(): Boolean = isNullOrZero(this)
