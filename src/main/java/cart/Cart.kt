package cart

import kotlinx.serialization.Serializable

/**
 * Cart represents customer shopping cart.
 */
@Serializable
data class Cart(val uid: String, val currency: String, val items: MutableList<Item>) {


    /**
     * Copies the vararg items into a new mutable list, so later adds and removals never touch the
     * caller's array.
     */
    constructor(uid: String, currency: String, vararg items: Item) : this(uid, currency, items.toMutableList())

    /**
     * Add an item to the cart.
     *
     * @param item item to be added
     * @return [Item] added to the cart
     */
    fun add(item: Item): Item {

        // Items are matched by uid only, so add keeps at most one entry per uid.
        val oldItem = items.firstOrNull { it.uid == item.uid }

        if (oldItem == null) {
            val newItem = item.copy()
            items += newItem
            return newItem
        } else {
            // Merges quantities into a new copy: holding 2 and adding 3 gives one entry of 5.
            val newItem = oldItem.copy(quantity = oldItem.quantity + item.quantity)
            // The merged entry is removed and appended, so it moves to the end of the list.
            items -= oldItem
            items += newItem
            return newItem
        }
    }

    /**
     * Remove the number of quantity of existing item from the cart
     *
     * @param item item to be removed
     * @return [Item] left in the cart, or null if the item was not found or was removed entirely
     */
    fun remove(item: Item): Item? {

        val oldItem = items.firstOrNull { it.uid == item.uid } ?: return null

        // The entry is dropped before the check, so asking to remove all that is held, or more,
        // deletes it and returns null.
        items -= oldItem
        if (oldItem.quantity > item.quantity) {
            val newItem = oldItem.copy(quantity = oldItem.quantity - item.quantity)
            items += newItem
            return newItem;
        }

        return null
    }

    /**
     * Remove an item entirely from the cart
     *
     * @param itemId item uid to be entirely removed
     * @return [Item] removed or null if nothing was removed
     */
    fun eliminate(itemId: String): Item? {
        val oldItem = items.firstOrNull { it.uid == itemId } ?: return null
        items -= oldItem
        return oldItem
    }

    /**
     * An empty cart sums to 0.
     */
    val subTotal: Long
        get() = items.fold(0) { accumulator, item -> accumulator + item.subTotal }

    val discountTotal: Long
        get() = items.fold(0) { accumulator, item -> accumulator + item.discountTotal }

    val grandTotal: Long
        get() = items.fold(0) { accumulator, item -> accumulator + item.grandTotal }
}
