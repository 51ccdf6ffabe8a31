/*
 * Recomputes the visible country list for a search box. Each run reads the current search text and
 * writes either the full list or the matching subset into a shared mutable state that other code
 * reads. The class acts as a coroutine body: invoke builds a fresh copy through create and runs it
 * at once. The work finishes in a single step without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cysaria.common.components.passport.nationality

import androidx.compose.runtime.MutableState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

// Filters the countries by name (case-insensitive) or by country code whenever the search text changes.
internal class NationalitySheetFilterCountries(
    private val `$countriesList`: ImmutableList<Any?>,
    private val `$searchValue$delegate`: MutableState<String>,
    private val `$getCountryName`: Function1<Any?, String>,
    private val `$getCountryCode`: Function1<Any?, String>,
    private val `$finalCountryList$delegate`: MutableState<List<Any?>>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Step counter for the coroutine; nothing here changes it, so every run takes branch 0.
     */
    var label: Int = 0

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                `$result`.getOrThrow()
                // A blank search, including one of spaces only, publishes the original list object
                // itself rather than a copy.
                `$finalCountryList$delegate`.value =
                    if (`$searchValue$delegate`.value.isBlank()) {
                        `$countriesList`
                    } else {
                        // Matches keep the source order. An empty result publishes an empty list
                        // rather than falling back to all countries, and searching "ger" keeps
                        // "Germany" because both sides are lowercased.
                        val destination = ArrayList<Any?>()
                        for (element in `$countriesList`) {
                            // Both the name match and the code match ignore case,
                            // so "ae" matches "AE".
                            val matches =
                                `$getCountryName`.invoke(element).lowercase().contains(`$searchValue$delegate`.value.lowercase()) ||
                                    `$getCountryCode`.invoke(element).lowercase().contains(`$searchValue$delegate`.value.lowercase())
                            if (matches) {
                                destination.add(element)
                            }
                        }
                        destination
                    }
                return Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Copies every captured value into a new instance bound to the given completion; the scope
        // argument is not used.
        return NationalitySheetFilterCountries(
            `$countriesList`,
            `$searchValue$delegate`,
            `$getCountryName`,
            `$getCountryCode`,
            `$finalCountryList$delegate`,
            completion as Continuation<Any?>,
        ) as Continuation<Unit>
    }

    override fun invoke(
        value: CoroutineScope,
        completion: Continuation<Any?>,
    ): Any? = (create(value, completion) as NationalitySheetFilterCountries).invokeSuspend(Result.success(Unit))
}
