/*
 * Resource ids for one channel card, plus the channel action it carries.
 */
package com.cysaria.dashboard.data.suggestion_community

data class MoreChannelCardData(
    val icon: Int,
    val titleRes : Int,
    val descriptionRes : Int,
    val actionType: MoreChannelType,
)
