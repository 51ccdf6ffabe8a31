/*
 * Renders one country row in a lazy list. Given an index, it reads the country from the captured
 * list and derives its code, name and flag emoji from the two getters and CountryData. It then
 * emits a NationalityRowLayoutComponent whose click hands that same country to the selection
 * callback. Drawing is skipped when the composer reports that nothing relevant changed.
 */
package com.cysaria.common.components.passport.nationality

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.cysaria.common.components.countrypicker.CountryData

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

class NationalityItemContent(
    private val `$items`: List<Any?>,
    private val getCountryCode: Function1<Any?, kotlin.String>,
    private val `$getCountryName`: Function1<Any?, kotlin.String>,
    private val `$isCountryCodeVisible`: Boolean,
    private val `$dirty`: Int,
    private val `$onCountrySelected`: Function1<Any?, kotlin.Unit>,
) : Lambda<kotlin.Unit>(4), Function4<LazyItemScope, Int, Composer, Int, kotlin.Unit> {
    override fun invoke(
        `$this$items`: LazyItemScope,
        index: Int,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        sourceInformation(`$composer`, "C148@6730L22:LazyDsl.kt#428nma")
        var `$dirty` = `$changed`
        // A cleared bit group in $changed means the caller did not say whether the scope changed,
        // so the composer is asked instead; the index check below works the same way.
        if ((`$changed` and 14) == 0) {
            `$dirty` = `$dirty` or if (`$composer`.changed(`$this$items`)) 4 else 2
        }
        if ((`$changed` and 112) == 0) {
            `$dirty` = `$dirty` or if (`$composer`.changed(index)) 32 else 16
        }
        // Skips only when the masked bits equal 146 exactly. With $changed 0 and both arguments
        // unchanged, $dirty becomes 2 or 16, which is 18, so the row is still drawn.
        if ((`$dirty` and 731) == 146 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-632812321, `$dirty`, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
            }
            val country = `$items`[index]
            val code = getCountryCode(country)
            val name = `$getCountryName`(country)
            val emoji = CountryData.getFlagFromCode(code)
            NationalityRowLayoutComponent(
                countryCode = code,
                countryName = name,
                countryEmoji = emoji,
                isCountryCodeVisible = `$isCountryCodeVisible`,
                onClick = CountrySelectAction(`$onCountrySelected`, country),
                `$composer` = `$composer`,
                `$changed` = this.`$dirty` shl 9 and 7168,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
