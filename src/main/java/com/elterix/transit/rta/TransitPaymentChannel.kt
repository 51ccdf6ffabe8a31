package com.elterix.transit.rta

/**
 * How an order is paid. Only the channel that the app names stands here; responses carry it by name, order
 * requests by number (`channel.value`). The backend's number for a channel is given nowhere in the tree: its
 * position in this list stands for it (E_PAY = 0) until the real code is known.
 */
enum class TransitPaymentChannel {
    E_PAY;

    val value: Int
        get() = ordinal
}
