/*
 * Describes one bottom sheet row; only title is required, the rest default to null or false.
 */
package app.bottomsheet

data class InfoItem(
    val title: Int,
    val subtitle: Int? = null,
    val leftIcon: Int? = null,
    val rightIcon: Int? = null,
    val disabled: Boolean = false,
    val tintDownloaded: Boolean = false,
) : BottomSheetItem
