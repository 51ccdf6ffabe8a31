/*
 * Key function that ignores its item and always returns null.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingInstitute

object ItemsDefaultNullKey : Function1<Any?, Nothing?> {
  override fun invoke(item: Any?): Nothing? = null
}
