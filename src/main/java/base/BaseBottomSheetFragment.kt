package base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet of the app's menus. */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    /** The sheet's look, set before it is created. */
    fun init() = setStyle(STYLE_NORMAL, 0)
}
