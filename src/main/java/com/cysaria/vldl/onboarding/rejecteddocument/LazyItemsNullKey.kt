package com.cysaria.vldl.onboarding.rejecteddocument

// Default lazy list key: items get no explicit key.
object LazyItemsNullKey : (Any?) -> Nothing? {
    /**
     * Always null, so when used as a key function every item falls back to the list's default
     * position-based key.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
