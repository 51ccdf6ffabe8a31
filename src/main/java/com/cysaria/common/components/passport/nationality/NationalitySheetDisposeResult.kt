/*
 * Result for a disposable effect whose cleanup step does nothing.
 */
package com.cysaria.common.components.passport.nationality

import androidx.compose.runtime.DisposableEffectResult

class NationalitySheetDisposeResult : DisposableEffectResult {
    override fun dispose() {}
}
