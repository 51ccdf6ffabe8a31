/*
 * Declares a no-argument callback object whose invoke does nothing.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.success

private object PayerDetailsInfoCardCallback : () -> Unit {
  override fun invoke() {
  }
}
