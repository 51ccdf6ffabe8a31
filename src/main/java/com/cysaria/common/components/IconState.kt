package com.cysaria.common.components

/** What the square icon button shows: the search icon, the edit icon, or a spinner while loading. */
enum class IconState {
    SEARCH,
    EDIT,
    LOADING,
}
