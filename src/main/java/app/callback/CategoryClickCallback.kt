/*
 * Tap handler for a category, given its position, id and order.
 */
package app.callback

typealias CategoryClickCallback = (position: Int, id: Int, order: Int) -> Unit
