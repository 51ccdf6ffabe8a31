package com.cysaria.common.states

/** Paging state of a list: IDLE while no page is loading, PAGINATING while the next page loads. */
enum class ListState {
    IDLE,
    PAGINATING
}
