/*
 * Maps a list index to the content type of the item stored there.
 */
package com.valvirex.v2.ui.business

class ContactsByCategoryTabItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int) = contentType(items[index])
}
