/*
 * Maps a list index to the key of the item stored there.
 */
package com.valvirex.v2.ui.business

class ContactsByCategoryTabItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int) = key(items[index])
}
