package binding

import android.view.View
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.dordarel.wedraw.R

/** The views of fragment_explore (app/nav/ExploreBinder.kt binds them). */
class ExploreBinding(
    val root: ConstraintLayout,
    val categories: ExploreSectionBinding,
    val latest: ExploreSectionBinding,
    val loadingAnimation: LottieAnimationView,
    val popular: ExploreSectionBinding,
    val scrollView2: ScrollView,
)

/** The views of one explore section: its title, its "more" link and its list. */
class ExploreSectionBinding(
    val root: ConstraintLayout,
    val recycler: RecyclerView,
    val sectionMore: AppCompatTextView,
    val title: AppCompatTextView,
    val kind: Int = 0,
) {
    companion object {
        /** Binds an explore_section layout. */
        fun bind(view: View) = ExploreSectionBinding(
            view as ConstraintLayout, view.findViewById(R.id.section_rv), view.findViewById(R.id.section_more),
            view.findViewById(R.id.section_title),
        )
    }
}
