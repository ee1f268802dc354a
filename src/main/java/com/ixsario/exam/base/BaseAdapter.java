/*
 * Base RecyclerView adapter whose holders are inner classes. A holder inflates its layout against
 * the RecyclerView the adapter is attached to, and registers click handlers when it is
 * constructed, from the listeners already set on the adapter. onBindViewHolder hands binding to
 * the holder's onBindView(position). All clicks go through one dispatcher, which turns the view
 * into the holder's current adapter position and picks the item or the child listener. The
 * attached RecyclerView is passed to every listener.
 */
package com.ixsario.exam.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 适配器基类
 *
 * Holders inflate their item layout into the attached RecyclerView, binding goes to
 * {@link ViewHolder#onBindView(int)}, and item / child clicks reach the listeners set here.
 */
public abstract class BaseAdapter<VH extends BaseAdapter<?>.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    private final Context mContext;
    /**
     * Set in onAttachedToRecyclerView and cleared on detach. Holders use it as the inflation
     * parent, so they are only made while the adapter is attached.
     */
    private RecyclerView mRecyclerView;

    private OnItemClickListener mItemClickListener;
    /**
     * Keyed by child view id; each holder looks these ids up in its own item view.
     */
    private final SparseArray<OnChildClickListener> mChildClickListeners = new SparseArray<>();

    public BaseAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.onBindView(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // The callers never set a LayoutManager: a vertical list is the default.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = null;
    }

    /**
     * Set it before the holders are created (the callers do so before setAdapter).
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Set it before the holders are created (the callers do so before setAdapter).
     */
    public void setOnChildClickListener(@IdRes int id, OnChildClickListener listener) {
        mChildClickListeners.put(id, listener);
    }

    public abstract class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@LayoutRes int id) {
            // The RecyclerView is given as parent with attachToRoot false, so the root's layout_*
            // parameters apply and RecyclerView attaches the view itself.
            super(LayoutInflater.from(mContext).inflate(id, mRecyclerView, false));
            if (mItemClickListener != null) {
                itemView.setOnClickListener(this::dispatchClick);
            }
            // A child id missing from this layout is skipped, so one adapter-wide listener can
            // name views that only some item layouts have.
            for (int i = 0; i < mChildClickListeners.size(); i++) {
                View childView = findViewById(mChildClickListeners.keyAt(i));
                if (childView != null) {
                    childView.setOnClickListener(this::dispatchClick);
                }
            }
        }

        public abstract void onBindView(int position);

        public View getItemView() {
            return itemView;
        }

        public <V extends View> V findViewById(@IdRes int id) {
            return itemView.findViewById(id);
        }

        private void dispatchClick(View view) {
            // A click is dropped when the holder has no adapter position, e.g. while its item is
            // being removed.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Item and child clicks share this method: the item view is recognised by identity,
            // child views by their id.
            if (view == itemView) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mRecyclerView, view, position);
                }
                return;
            }
            OnChildClickListener listener = mChildClickListeners.get(view.getId());
            if (listener != null) {
                listener.onChildClick(mRecyclerView, view, position);
            }
        }
    }

    /**
     * 条目点击监听器
     */
    public interface OnItemClickListener {

        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    /**
     * 条目子 View 点击监听器
     */
    public interface OnChildClickListener {

        void onChildClick(RecyclerView recyclerView, View childView, int position);
    }
}
