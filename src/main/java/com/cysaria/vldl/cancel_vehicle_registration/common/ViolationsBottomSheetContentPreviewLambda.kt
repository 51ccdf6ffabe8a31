/*
 * Singleton no-op callback taking no arguments, reusable wherever an empty lambda is required.
 */
package com.cysaria.vldl.cancel_vehicle_registration.common

internal object ViolationsBottomSheetContentPreviewLambda : Function0<Unit> {
    override operator fun invoke() {
    }
}
