package cart

import kotlinx.serialization.Serializable

/**
 * Item represents a line of the cart: unit price and unit discount in the cart's currency.
 */
@Serializable
data class Item(val uid: String, val price: Long, val quantity: Int, val discount: Long) {

    /**
     * With price 100 and quantity 2 this gives 200; a Long product that overflows wraps without
     * error.
     */
    val subTotal: Long
        get() = price * quantity

    val discountTotal: Long
        get() = discount * quantity

    val grandTotal: Long
        get() = subTotal - discountTotal
}
