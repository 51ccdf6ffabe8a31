/*
 * State update that only logs the current violation sheet flag and changes nothing.
 */
package com.cysaria.vldl.vehiclelicense

import android.util.Log

val CheckExpiredVLLogState : RenewReplaceVehicleState.Builder.() -> Unit = {
    Log.e("showViolationSheet", showViolationSheet.toString())
}
