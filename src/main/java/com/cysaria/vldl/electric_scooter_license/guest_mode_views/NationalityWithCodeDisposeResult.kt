/*
 * A DisposableEffectResult whose dispose releases nothing when the Compose effect is torn down.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.runtime.DisposableEffectResult

class NationalityWithCodeDisposeResult : DisposableEffectResult {
    override fun dispose() {
    }
}
