package com.cysaria.common.states

/**
 * State that every BaseViewModel shares with its screen: whether the loading dialog shows. Changed
 * through build, which copies the state and applies the block's changes.
 */
data class CommonState(
    val loader: Boolean = false
) {
    inline fun build(block: Builder.() -> Unit) = Builder(this).apply(block).build()

    class Builder(state: CommonState) {
        var loader: Boolean = state.loader

        fun build() = CommonState(loader = loader)
    }
}
