/*
 * Runs a suspend action in the ViewModel's scope, calling onStart first, onError with the
 * exception message if it fails, and onCompletion in every case once the action ends, cancellation
 * included.
 */
package com.cysaria.vldl.plates.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

inline fun ViewModel.launchCoroutineScope(
    crossinline onStart: () -> Unit = {},
    crossinline onCompletion: () -> Unit = {},
    crossinline onError: (String?) -> Unit = {},
    crossinline action: suspend () -> Unit
) {
    viewModelScope.launch {
        onStart()
        try {
            action()
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the scope is not reported through onError.
            throw e
        } catch (e: Exception) {
            onError(e.message)
        } finally {
            onCompletion()
        }
    }
}
