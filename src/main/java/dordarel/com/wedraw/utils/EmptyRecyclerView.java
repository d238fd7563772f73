/*
 * Toggles between the list and an optional placeholder view according to the adapter's item count.
 * setAdapter moves one shared observer from the old adapter to the new one, and that observer and
 * setEmptyView both recompute visibility, so the placeholder follows inserts, removals and full
 * data changes.
 */
package dordarel.com.wedraw.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView
{
    private View mEmptyView;

    /**
     * The same observer instance is registered with only the current adapter; each callback
     * re-evaluates visibility after the base handling.
     */
    final AdapterDataObserver observer = new AdapterDataObserver()
    {
        @Override
        public void onChanged()
        {
            super.onChanged();
            initEmptyView();
        }

        @Override
        public void onItemRangeInserted(final int positionStart, final int itemCount)
        {
            super.onItemRangeInserted(positionStart, itemCount);
            initEmptyView();
        }

        @Override
        public void onItemRangeRemoved(final int positionStart, final int itemCount)
        {
            super.onItemRangeRemoved(positionStart, itemCount);
            initEmptyView();
        }
    };

    public EmptyRecyclerView(Context context)
    {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Does nothing until a placeholder is set; a null adapter or zero items shows the placeholder
     * and hides the list.
     */
    private void initEmptyView()
    {
        if (null != mEmptyView)
        {
            mEmptyView.setVisibility((null != getAdapter() && getAdapter().getItemCount() != 0) ? View.GONE : View.VISIBLE);
            setVisibility((null != getAdapter() && getAdapter().getItemCount() != 0) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter)
    {
        // Read before super replaces it, so the observer can be detached from the adapter no
        // longer shown.
        final Adapter oldAdapter = getAdapter();
        super.setAdapter(adapter);

        if (null != oldAdapter)
        {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }

        if (null != adapter)
        {
            adapter.registerAdapterDataObserver(observer);
        }
    }

    public View getEmptyView()
    {
        return mEmptyView;
    }

    /**
     * Applies visibility at once, so a placeholder set after the adapter still reflects the
     * current item count.
     */
    public void setEmptyView(final View view)
    {
        mEmptyView = view;
        initEmptyView();
    }
}
