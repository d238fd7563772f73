/*
 * Turns an inflated explore root view into an ExploreBinding by finding each required child by ID.
 * Any missing view throws at once through missingId, naming the resource. The categories and
 * popular sections are built by hand from the section container and its RecyclerView, "more" text
 * and title text. The latest section goes through ExploreSectionBinding.bind instead. The root and
 * each hand-built section container are cast to ConstraintLayout, so those layouts must keep that
 * root type.
 */
package app.nav

import android.view.View
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import binding.ExploreBinding
import binding.ExploreSectionBinding
import com.airbnb.lottie.LottieAnimationView
import com.dordarel.wedraw.R
import com.google.android.material.appbar.AppBarLayout
import util.ViewUtils

/**
 * Binder for [ExploreBinding].
 */
internal object ExploreBinder : (View) -> ExploreBinding by {
    view ->
    val appBarExploreFragment = ViewUtils.findChildViewById<AppBarLayout>(view, R.id.app_bar_explore_fragment)
        ?: view.missingId(R.id.app_bar_explore_fragment)

    /**
     * The section is fetched as a plain View because it only serves as the scope for searching its
     * own children.
     */
    val categories = ViewUtils.findChildViewById<View>(view, R.id.categories)
        ?: view.missingId(R.id.categories)

    /**
     * Children are searched under categories rather than the root, since section_more and
     * section_title recur in every section and a root search could hit another section's copy.
     */
    val categoryRv = ViewUtils.findChildViewById<RecyclerView>(categories, R.id.category_rv) ?: categories
        .missingId(R.id.category_rv)

    val categorySectionMore = ViewUtils.findChildViewById<AppCompatTextView>(categories, R.id.section_more) ?: categories
        .missingId(R.id.section_more)

    val categorySectionTitle = ViewUtils.findChildViewById<AppCompatTextView>(categories, R.id.section_title) ?: categories
        .missingId(R.id.section_title)

    /**
     * The cast throws ClassCastException if the categories container is not a ConstraintLayout.
     */
    val categoriesBinding = ExploreSectionBinding(
        categories as ConstraintLayout,
        categoryRv,
        categorySectionMore,
        categorySectionTitle,
        1,
    )

    val exploreToolbar = ViewUtils.findChildViewById<Toolbar>(view, R.id.explore_toolbar)
        ?: view.missingId(R.id.explore_toolbar)

    val latest = ViewUtils.findChildViewById<View>(view, R.id.latest) ?: view.missingId(R.id.latest)

    /**
     * Latest is bound by the section binding's own bind, unlike the other two sections, which are
     * assembled here.
     */
    val latestBinding = ExploreSectionBinding.bind(latest)

    val loading = ViewUtils.findChildViewById<LottieAnimationView>(view, R.id.loading) ?: view.missingId(R.id.loading)

    val popular = ViewUtils.findChildViewById<View>(view, R.id.popular) ?: view.missingId(R.id.popular)

    /**
     * The same scoped lookup as for categories, so popular gets its own section_more and
     * section_title.
     */
    val popularRv = ViewUtils.findChildViewById<RecyclerView>(popular, R.id.popular_rv) ?: popular
        .missingId(R.id.popular_rv)

    val popularSectionMore = ViewUtils.findChildViewById<AppCompatTextView>(popular, R.id.section_more) ?: popular
        .missingId(R.id.section_more)

    val popularSectionTitle = ViewUtils.findChildViewById<AppCompatTextView>(popular, R.id.section_title) ?: popular
        .missingId(R.id.section_title)

    val popularBinding = ExploreSectionBinding(
        popular as ConstraintLayout,
        popularRv,
        popularSectionMore,
        popularSectionTitle,
        2,
    )

    val scrollView2 = ViewUtils.findChildViewById<ScrollView>(view, R.id.scrollView2) ?: view.missingId(R.id.scrollView2)

    ExploreBinding(
        view as ConstraintLayout,
        categoriesBinding,
        latestBinding,
        loading,
        popularBinding,
        scrollView2,
    )
}

/**
 * Returning Nothing lets this sit on the right of ?: so every lookup above yields a non-null type.
 */
private fun View.missingId(id: Int): Nothing =
    throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
