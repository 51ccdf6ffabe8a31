/*
 * Defines a closed set of UI event messages that each carry a string key naming the source
 * component, plus a payload that differs by kind: clicks, focus, string or typed value changes,
 * and bottom-sheet picks. Because the class is sealed, a `when` over CommonEvent can be exhaustive
 * without an else branch.
 */
package com.cysaria.common.events

import android.content.Context
import com.cysaria.common.dao.feedback.FeedbackCategoriesResponse
import com.cysaria.common.dao.user.NationalitiesCodeResponse
import com.cysaria.common.dao.user.PlateCategoryResponse
import com.cysaria.common.dao.vldl.eScooter.CountryCodeResponse

sealed class CommonEvent {
    data class ComponentClickedEvent(
        val key: String
    ) : CommonEvent()

    data class ComponentFocusedEvent(
        val key: String,
        val focused: Boolean
    ) : CommonEvent()

    data class ComponentClickedEventWithBoolean(
        val key: String,
        val state: Boolean
    ) : CommonEvent()

    /**
     * The event holds a strong reference to the Context, so that Context stays reachable for as
     * long as the event object is kept.
     */
    data class ComponentClickedEventContext(
        val key: String,
        val context: Context
    ) : CommonEvent()

    data class ComponentChangedEvent(
        val key: String,
        val value: String
    ) : CommonEvent()

    /**
     * T is erased at runtime, so a receiver cannot check the payload type with `is` and must cast
     * value.
     */
    data class ComponentObjectChangedEvent<T>(
        val key: String,
        val value: T
    ) : CommonEvent()

    /**
     * Only key and value are required. The data-class equals includes action, and lambdas compare
     * by identity, so events with separately created lambdas are unequal.
     */
    data class BottomSheetListSelected(
        val key: String,
        val value: String,
        val selectedValueId: Int? = null,
        val action: () -> Unit = {},
        val extraNameValue: String? = null,
        val extraNumberCodeValue: String? = null
    ) : CommonEvent()

    /**
     * Unlike BottomSheetListSelected, both id and value may be null and have no defaults.
     */
    data class TitlesBottomSheetListSelected(
        val key: String,
        val id: Int?,
        val value: String?
    ) : CommonEvent()

    data class NationalityBottomSheetListSelected(
        val key: String,
        val value: NationalitiesCodeResponse
    ) : CommonEvent()

    data class PlateBottomSheetListSelected(
        val key: String,
        val value: PlateCategoryResponse
    ) : CommonEvent()

    data class NationalityBottomSheetListSelectedEScooter(
        val key: String,
        val value: CountryCodeResponse
    ) : CommonEvent()

    data class FeedbackCategoryBottomSheetListSelected(
        val key: String,
        val value: FeedbackCategoriesResponse
    ) : CommonEvent()
}
