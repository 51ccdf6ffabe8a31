/*
 * Adapts an (index, text) key function to an index-only key over the terms list.
 */
package com.cysaria.vldl.common.courier

private class TermsItemKey(
        private val key: (Int, String) -> Any,
        private val items: MutableList<String>
    ) : (Int) -> Any {
        override fun invoke(index: Int): Any = key(index, items[index])
    }
