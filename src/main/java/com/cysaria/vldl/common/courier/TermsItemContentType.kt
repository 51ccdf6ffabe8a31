package com.cysaria.vldl.common.courier

private class TermsItemContentType(
        private val items: MutableList<String>
    ) : (Int) -> Any? {
        // All items share the default (null) content type.
        override fun invoke(index: Int): Any? {
            // Read only for its bounds check: an index outside items still throws.
            items[index]
            return null
        }
    }
