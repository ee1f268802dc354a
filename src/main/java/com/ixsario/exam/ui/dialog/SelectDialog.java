/*
 * Builds a bottom multiple-choice dialog. The adapter owns the chosen positions and the minimum
 * and maximum counts, and the builder reads them back when a button is pressed. Row taps are
 * handled entirely inside the adapter: it toggles a position, refuses additions past the maximum
 * with a toast, and redraws only the tapped row. Confirm checks the minimum first and leaves the
 * dialog open when too few rows are chosen. It then copies each chosen position with its string
 * into a map for the listener. Cancel simply closes the dialog and reports.
 */
package com.ixsario.exam.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.ixsario.exam.R;
import com.ixsario.exam.app.AppAdapter;
import com.ixsario.exam.base.BaseAdapter;
import com.ixsario.exam.base.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 多选对话框
 *
 * A tap toggles a row; no more than the maximum can be chosen. Confirm needs at least the minimum
 * and reports the chosen rows as position → text.
 */
public final class SelectDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private OnListener<String> mListener;

        private final TextView mTitleView;
        private final TextView mCancelView;
        private final TextView mConfirmView;
        private final SelectAdapter mAdapter;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.select_dialog);
            setAnimStyle(R.style.BottomAnimStyle);
            setGravity(Gravity.BOTTOM);

            mTitleView = findViewById(R.id.tv_select_title);
            mCancelView = findViewById(R.id.tv_select_cancel);
            mConfirmView = findViewById(R.id.tv_select_confirm);
            RecyclerView recyclerView = findViewById(R.id.rv_select_list);
            setOnClickListener(mCancelView, mConfirmView);

            mAdapter = new SelectAdapter(context);
            recyclerView.setAdapter(mAdapter);
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }

        public Builder setList(List<String> data) {
            mAdapter.setData(data);
            return this;
        }

        public Builder setMaxSelect(int count) {
            // The maximum is checked only when a row is being added, so rows chosen before a lower
            // limit is set stay chosen.
            mAdapter.mMaxSelect = count;
            return this;
        }

        public Builder setMinSelect(int count) {
            // The default is 1, so confirming with nothing chosen shows the toast unless this is
            // set to 0.
            mAdapter.mMinSelect = count;
            return this;
        }

        public Builder setListener(OnListener<String> listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            if (view == mConfirmView) {
                // Example: with a minimum of 2 and one row chosen, the toast appears and the
                // method returns without dismissing, so the user can keep choosing.
                if (mAdapter.mSelectSet.size() < mAdapter.mMinSelect) {
                    ToastUtils.show("请至少选择 " + mAdapter.mMinSelect + " 项");
                    return;
                }
                // Keys are positions in the list given to setList. HashMap keeps no defined order,
                // so callers that need list order must sort the keys themselves.
                HashMap<Integer, String> data = new HashMap<>();
                for (Integer position : mAdapter.mSelectSet) {
                    data.put(position, mAdapter.getItem(position));
                }
                // Unlike cancel, dismissal here happens only after the minimum check has passed.
                dismiss();
                if (mListener != null) {
                    mListener.onSelected(getDialog(), data);
                }
            } else if (view == mCancelView) {
                dismiss();
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                }
            }
        }
    }

    private static final class SelectAdapter extends AppAdapter<String> {

        /**
         * With these defaults at least one row is required and there is effectively no upper
         * limit.
         */
        private int mMinSelect = 1;
        private int mMaxSelect = Integer.MAX_VALUE;

        /** 选中的位置 */
        private final List<Integer> mSelectSet = new ArrayList<>();

        private SelectAdapter(Context context) {
            super(context);
            setOnItemClickListener(this::onItemClick);
        }

        @Override
        public BaseAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder();
        }

        private void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // A position is added only when it is absent, so each position appears in mSelectSet
            // at most once.
            if (mSelectSet.contains(position)) {
                // The cast selects remove(Object). Without it, remove(int) would treat the
                // position as an index into the list and drop the wrong entry or throw.
                mSelectSet.remove((Integer) position);
            } else if (mSelectSet.size() < mMaxSelect) {
                mSelectSet.add(position);
            } else {
                // At the limit the tap is refused: nothing changes and the row is not redrawn.
                ToastUtils.show("最多只能选择 " + mMaxSelect + " 项");
                return;
            }
            // Redraws just the tapped row so its check box follows the list, which onBindView
            // reads.
            notifyItemChanged(position);
        }

        private final class ViewHolder extends BaseAdapter<?>.ViewHolder {

            private final TextView mTextView;
            private final CheckBox mCheckBox;

            private ViewHolder() {
                super(R.layout.select_item);
                mTextView = findViewById(R.id.tv_select_text);
                mCheckBox = findViewById(R.id.cb_select_check);
            }

            @Override
            public void onBindView(int position) {
                mTextView.setText(getItem(position));
                // The check state is derived from the list on every bind, so recycled rows never
                // keep a stale mark.
                mCheckBox.setChecked(mSelectSet.contains(position));
            }
        }
    }

    public interface OnListener<T> {

        /**
         * 点击确定时回调（位置 → 文本）
         */
        void onSelected(BaseDialog dialog, HashMap<Integer, T> data);

        /**
         * 点击取消时回调
         */
        void onCancel(BaseDialog dialog);
    }
}
