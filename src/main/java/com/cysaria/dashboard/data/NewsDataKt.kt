/*
 * Defines two fixed in-memory lists of NewsData and exposes each through a top-level getter, with
 * @file:JvmName setting the Java-visible class name to NewsDataKt. The first list is a four-card
 * carousel whose order runs 1 to 4 against a totalNews of 4. The second list uses imageAr for
 * caption strings and leaves order and totalNews at 0.
 */
@file:JvmName("NewsDataKt")

package com.cysaria.dashboard.data

import com.cysaria.common.events.DashboardModuleEventKeys
import com.cysaria.dashboard.R

/**
 * Only the first card sets actionName, to the enum constant's name string; the other three fall
 * back to the default empty string.
 */
private val NewsDataList = listOf(
        NewsData(
                image = R.drawable.suggest_route_en,
                imageAr = R.drawable.suggest_route_ar,
                order = 1,
                totalNews = 4,
                actionName = DashboardModuleEventKeys.NavigateToSuggestRoute.name
        ),
        NewsData(
                image = R.drawable.firstone_en,
                imageAr = R.drawable.firstone_ar,
                order = 2,
                totalNews = 4
        ),
        NewsData(
                image = R.drawable.secondone_en,
                imageAr = R.drawable.secondone_ar,
                order = 3,
                totalNews = 4
        ),
        NewsData(
                image = R.drawable.thirdone_en,
                imageAr = R.drawable.thirdone_ar,
                order = 4,
                totalNews = 4
        )
)

// For these entries imageAr holds a string resource (the caption), not an image.
private val LatestInformations = listOf(
        NewsData(
                image = R.drawable.latest1,
                imageAr = R.string.home_pay_park,
                order = 0,
                totalNews = 0
        ),
        NewsData(
                image = R.drawable.latest2,
                imageAr = R.string.home_public_trans_guide,
                order = 0,
                totalNews = 0
        ),
        NewsData(
                image = R.drawable.latest3,
                imageAr = R.string.home_marine,
                order = 0,
                totalNews = 0
        ),
        NewsData(
                image = R.drawable.latest1,
                imageAr = R.string.home_what_new_desc,
                order = 0,
                totalNews = 0
        ), NewsData(
                image = R.drawable.latest2,
                imageAr = R.string.home_public_trans_guide,
                order = 0,
                totalNews = 0
        ),
        NewsData(
                image = R.drawable.latest3,
                imageAr = R.string.home_marine,
                order = 0,
                totalNews = 0
        ),
)

/**
 * Returns the same list instance on each call, typed as a read-only List, so callers cannot add or
 * remove cards through it.
 */
fun getNewsDataList() = NewsDataList

/**
 * Returns six captioned entries whose images cycle latest1 to latest3 twice; entries five and six
 * match entries two and three field for field, so they are equal as data-class values.
 */
fun getLatestInformations() = LatestInformations
