/*
 * Drives a row of text tabs in which one is highlighted by colour and an underline. Taps arrive
 * through the item click listener set in the constructor and go to onTabClick, which moves the
 * selection only when the OnTabListener agrees. setSelectedPosition is public, so callers can also
 * move the selection directly. mSelectedPosition is the only shared state and is read by every
 * bind.
 */
package com.ixsario.exam.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppAdapter;
import com.ixsario.exam.base.BaseAdapter;

/**
 * 标签栏适配器
 *
 * One tab per title; the first tab is selected at first. A tapped tab is asked of the
 * OnTabListener, and becomes the selected one if the listener answers true.
 */
public final class TabAdapter extends AppAdapter<String> {

    /**
     * Not checked against the item count, so with no titles no tab appears selected.
     */
    private int mSelectedPosition = 0;

    private OnTabListener mListener;

    public TabAdapter(Context context) {
        super(context);
        setOnItemClickListener(this::onTabClick);
    }

    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public void setSelectedPosition(int position) {
        if (mSelectedPosition == position) {
            return;
        }
        // The old index has to be notified before the field is overwritten, since the field is the
        // only record of which tab to redraw. Example: moving from 0 to 2 rebinds tab 0 grey
        // without a line and tab 2 in the primary colour with its line.
        notifyItemChanged(mSelectedPosition);
        mSelectedPosition = position;
        notifyItemChanged(position);
    }

    public void setOnTabListener(OnTabListener listener) {
        mListener = listener;
    }

    private void onTabClick(RecyclerView recyclerView, View itemView, int position) {
        if (mSelectedPosition == position) {
            return;
        }
        // With no listener set, a tap never changes the tab. A tap on the current tab returns
        // above without asking the listener.
        if (mListener != null && mListener.onTabSelected(recyclerView, position)) {
            setSelectedPosition(position);
        }
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder {

        private final TextView mTitleView;
        private final View mLineView;

        private ViewHolder() {
            super(R.layout.tab_item);
            mTitleView = findViewById(R.id.tv_tab_title);
            mLineView = findViewById(R.id.v_tab_line);
        }

        @Override
        public void onBindView(int position) {
            boolean selected = mSelectedPosition == position;
            mTitleView.setText(getItem(position));
            mTitleView.setTextColor(ContextCompat.getColor(getContext(),
                    selected ? R.color.colorPrimary : R.color.textSecondary));
            // INVISIBLE, not GONE, keeps the line's space, so a tab's height does not change when
            // the selection moves.
            mLineView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 标签点击监听器
     */
    public interface OnTabListener {

        /**
         * Returning true accepts the switch, and false leaves the current tab selected.
         */
        boolean onTabSelected(RecyclerView recyclerView, int position);
    }
}
