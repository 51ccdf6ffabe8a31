/*
 * Draws one row of a lazy country-code list for the e-scooter variant. It reads the entry at the
 * given index from the captured items and draws it with NationalityCountryCodeItemESooter, passing
 * the captured callbacks, picker data, visibility flag and selectedCountry handler. The captured
 * `dirty` carries change flags for those values. The row's own scope and index are compared with
 * the composer's stored values before the row decides whether to compose or skip.
 */
package com.cysaria.common.bottomsheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.cysaria.common.components.countrypicker.NationalityCountryCode
import com.cysaria.common.components.data.CountryPickerData
import com.cysaria.common.events.CommonEvent

class LazyColumnNationalityCodeItemEScooterContent(
    private val items: List<Any?>,
    private val closeSheet: () -> Unit,
    private val event: (CommonEvent) -> Unit,
    private val countryPickerData: CountryPickerData,
    private val isVisibleFromModelSheet: Boolean,
    private val onDismiss: () -> Unit,
    private val selectedCountry: (NationalityCountryCode) -> Unit,
    private val `dirty`: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
  override fun invoke(
    scope: LazyItemScope,
    index: Int,
    composer: Composer,
    changed: Int,
  ) {
    sourceInformation(composer, "C183@8439L26:LazyDsl.kt#428nma")
    var `$dirty1` = changed
    // The scope is compared only when the caller left its flag bits at zero; it then gets 0b0100
    // if it changed and 0b0010 if it did not.
    if (changed and 0b1110 == 0) {
      `$dirty1` = `$dirty1` or if (composer.changed(scope)) 0b0100 else 0b0010
    }
    // The index is checked the same way in the following three-bit group.
    if (changed and 0b01110000 == 0) {
      `$dirty1` = `$dirty1` or if (composer.changed(index)) 0b00100000 else 0b00010000
    }
    // The row is skipped only if the masked flags equal 0b10010010 exactly and the composer is
    // skipping; otherwise it is composed.
    if (`$dirty1` and 0b1011011011 xor 0b10010010 != 0 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-1091073711, `$dirty1`, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)")
      }
      // A null entry, an entry of another type or an index outside the list makes this line throw.
      val item = items[index] as NationalityCountryCode
      // Forward the captured parameter change flags to the item composable.
      NationalityCountryCodeItemESooter(item, closeSheet, event, countryPickerData,
          isVisibleFromModelSheet, onDismiss, selectedCountry, composer, (dirty and 0x70) or (dirty and 0x380) or (dirty and 0x1c00) or (dirty and 0xe000) or (dirty and 0x70000) or (dirty and 0x380000), 0) 
      // Ends the trace section started above; it runs only while tracing is active.
      if (isTraceInProgress()) {
        traceEventEnd() 
      }
    } else {
      // Keeps the row's earlier output unchanged.
      composer.skipToGroupEnd() 
    }
  }
}
