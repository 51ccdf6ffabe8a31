/*
 * Enumerates three fine categories: payable, non-payable and black-point fines.
 */
package com.cysaria.common.dao

enum class FinesTab {
    PayableFine,
    NonPayableFine,
    BlackPointFine
}
