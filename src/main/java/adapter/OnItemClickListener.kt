/*
 * Single-method callback that receives the tapped row's InfoItem.
 */
package adapter

import app.bottomsheet.InfoItem

fun interface OnItemClickListener {
    fun onItemClick(infoItem: InfoItem)
}
