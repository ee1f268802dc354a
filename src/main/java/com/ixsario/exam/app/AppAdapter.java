/*
 * Base adapter for flat lists. The item count and getItem read a list the caller owns; setData
 * swaps that list and redraws everything, while addItem appends with a single insert notification.
 */
package com.ixsario.exam.app;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ixsario.exam.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据列表适配器基类
 *
 * The adapter keeps the caller's list object (no copy): callers change that list later and only
 * call notifyDataSetChanged().
 */
public abstract class AppAdapter<T> extends BaseAdapter<BaseAdapter<?>.ViewHolder> {

    private List<T> mDataSet;

    public AppAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    public void setData(List<T> data) {
        mDataSet = data;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Needs setData or addItem first: with no list, or with an index outside it, this throws.
        return mDataSet.get(position);
    }

    public void addItem(T item) {
        if (mDataSet == null) {
            mDataSet = new ArrayList<>();
        }
        mDataSet.add(item);
        // The new item's position is the last index, e.g. 3 once the list has grown to 4.
        notifyItemInserted(mDataSet.size() - 1);
    }
}
