/*
 * A private callback that receives a NationalityCountryCode and discards it with no effect.
 */
package com.cysaria.common.bottomsheet

import com.cysaria.common.components.countrypicker.NationalityCountryCode

private object NationalityCountryCodeItemESooterCodeHandler : (NationalityCountryCode) -> Unit {
  override fun invoke(it: NationalityCountryCode) {
  }
}
