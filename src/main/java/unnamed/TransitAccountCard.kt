package unnamed

import com.elterix.transit.rta.module.transit.TransitCard

data class TransitAccountCard(
    val card: TransitCard
) {
    /**
     * Always null for every instance.
     */
    val account: Account?
        get() = null

    // Two entries are equal when their cards share the same card number.
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        if (other !is TransitAccountCard) {
            return false
        }

        return card.cardNumber == other.card.cardNumber
    }

    /**
     * Built from the card number, matching what equals compares.
     */
    override fun hashCode(): Int {
        return card.cardNumber.hashCode()
    }

}
