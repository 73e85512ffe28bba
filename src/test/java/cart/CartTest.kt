/*
 * Tests pin down Cart behaviour through shared immutable Item fixtures, building a fresh Cart in
 * each test. The checks cover vararg copying, merging on add, partial and over-removal,
 * elimination by uid, totals, and a JSON round trip.
 */
package cart

import kotlinx.serialization.json.Json
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class CartTest {

    private val apple = Item("apple", 100, 2, 10)
    private val pear = Item("pear", 50, 1, 0)
    private val fig = Item("fig", 5, 1, 0)

    @Test
    fun varargCartLeavesCallersArray() {
        val array = arrayOf(apple, pear)
        Cart("c", "EUR", *array).run { add(fig); eliminate("apple") }
        assertEquals(listOf(apple, pear), array.toList())
    }

    @Test
    fun addAppendsOrMergesToEnd() {
        val cart = Cart("c", "EUR", apple, pear)
        assertEquals(fig, cart.add(fig))
        // Apple's held quantity 2 plus 3 gives 5, and the merged line moves after fig.
        assertEquals(apple.copy(quantity = 5), cart.add(apple.copy(quantity = 3)))
        assertEquals(listOf(pear, fig, apple.copy(quantity = 5)), cart.items)
    }

    @Test
    fun removeKeepsRestOrDrops() {
        val cart = Cart("c", "EUR", apple, pear)
        // The held item keeps its price, whatever price the caller names.
        assertEquals(apple.copy(quantity = 1), cart.remove(Item("apple", 0, 1, 0)))
        assertNull(cart.remove(fig))
        assertNull(cart.remove(pear.copy(quantity = 2)))
        assertEquals(listOf(apple.copy(quantity = 1)), cart.items)
    }

    @Test
    fun eliminateDropsByUid() {
        val cart = Cart("c", "EUR", apple, pear)
        assertEquals(apple, cart.eliminate("apple"))
        // The uid is already gone, so the second call returns null.
        assertNull(cart.eliminate("apple"))
        assertEquals(listOf(pear), cart.items)
    }

    @Test
    fun totals() {
        val cart = Cart("c", "EUR", apple, Item("pear", 50, 3, 5))
        // Apple 100×2 plus pear 50×3 gives 350, discounts 10×2 plus 5×3 give 35, leaving 315.
        assertEquals(listOf(350L, 35L, 315L), listOf(cart.subTotal, cart.discountTotal, cart.grandTotal))
        val empty = Cart("e", "EUR")
        assertEquals(listOf(0L, 0L, 0L), listOf(empty.subTotal, empty.discountTotal, empty.grandTotal))
    }

    @Test
    fun jsonRoundTrip() {
        val cart = Cart("c", "EUR", apple, pear)
        assertEquals(cart, Json.decodeFromString<Cart>(Json.encodeToString(cart)))
    }
}
