/*
 * Holds the views of the activity_drawing_preview layout, each looked up once by id so callers
 * reach them as fields. inflate builds the view tree, then passes the root and each view found
 * under it to the constructor. The offline_back and related_drawings views are wrapped in their
 * own bindings through bind rather than passed as plain views.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import binding.ExploreSectionBinding
import com.airbnb.lottie.LottieAnimationView
import com.dordarel.wedraw.R
import com.github.chrisbanes.photoview.PhotoView
import databinding.OfflineBackBinding

/** activity_drawing_preview: the draw screen. */
class ActivityDrawingPreviewBinding(
    val root: View,
    val toolbar: Toolbar,
    val lottieAv: LottieAnimationView,
    val offlineBack: OfflineBackBinding,
    val drawLayout: View,
    val previewIv: PhotoView,
    val previewIvLock: ImageView,
    val infoIv: ImageView,
    val unlockDrawingBt: Button,
    val mainBt: Button,
    val drawCameraBt: Button,
    val drawScreenBt: Button,
    val drawPaperBt: Button,
    val drawControls: View,
    val prevBt: ImageButton,
    val stepsControl: TextView,
    val nextBt: ImageButton,
    val relatedDrawings: ExploreSectionBinding,
    val adviewContainer: FrameLayout,
) {
    companion object {
        /**
         * The layout is inflated with a null parent and attachToRoot false, so the caller must add
         * root to a window or parent itself.
         */
        fun inflate(inflater: LayoutInflater): ActivityDrawingPreviewBinding {
            val v = inflater.inflate(R.layout.activity_drawing_preview, null, false)
            // Arguments are positional and must follow the constructor's parameter order; an id
            // absent from the layout makes construction fail, since every parameter is non-null.
            return ActivityDrawingPreviewBinding(
                v, v.findViewById(R.id.toolbar), v.findViewById(R.id.lottie_av), OfflineBackBinding.bind(v.findViewById(R.id.offline_back)),
                v.findViewById(R.id.draw_layout), v.findViewById(R.id.preview_iv), v.findViewById(R.id.preview_iv_lock),
                v.findViewById(R.id.info_iv), v.findViewById(R.id.unlock_drawing_bt), v.findViewById(R.id.main_bt),
                v.findViewById(R.id.draw_camera_bt), v.findViewById(R.id.draw_screen_bt), v.findViewById(R.id.draw_paper_bt),
                v.findViewById(R.id.draw_controls), v.findViewById(R.id.prev_bt), v.findViewById(R.id.steps_control),
                v.findViewById(R.id.next_bt), ExploreSectionBinding.bind(v.findViewById(R.id.related_drawings)),
                v.findViewById(R.id.adview_container),
            )
        }
    }
}
