/*
 * Builds a bottom-anchored dialog that shows a list of strings through a private RecyclerView
 * adapter, with a cancel view below it. The builder's constructor inflates the layout. It routes
 * the cancel view and the adapter's row clicks back into the builder, so the builder is the only
 * place that closes the dialog and calls the listener. Both paths dismiss first. Then, if a
 * listener is set, they pass it the dialog, and for a row also its position and the string at that
 * position.
 */
package com.ixsario.exam.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppAdapter;
import com.ixsario.exam.base.BaseAdapter;
import com.ixsario.exam.base.BaseDialog;

import java.util.List;

/**
 * 菜单选择框
 *
 * A bottom list of texts plus a cancel button. A tap closes it and reports the position in the
 * given list and its text.
 */
public final class MenuDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        /**
         * Optional. With no listener set, taps still close the dialog but nothing is reported.
         */
        private OnListener<String> mListener;

        private final MenuAdapter mAdapter;
        private final TextView mCancelView;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.menu_dialog);
            setAnimStyle(R.style.BottomAnimStyle);
            setGravity(Gravity.BOTTOM);

            RecyclerView recyclerView = findViewById(R.id.rv_menu_list);
            mCancelView = findViewById(R.id.tv_menu_cancel);
            setOnClickListener(mCancelView);

            mAdapter = new MenuAdapter(context);
            // Row taps go to onItemClick below rather than to onClick, which only tells the cancel
            // view apart.
            mAdapter.setOnItemClickListener(this::onItemClick);
            recyclerView.setAdapter(mAdapter);
        }

        public Builder setList(List<String> data) {
            // These strings fill the rows, and onItemClick reads the reported text back from the
            // adapter by the tapped position.
            mAdapter.setData(data);
            return this;
        }

        public Builder setListener(OnListener<String> listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            if (view == mCancelView) {
                dismiss();
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                }
            }
        }

        private void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            dismiss();
            if (mListener != null) {
                // Example: with the list [A, B, C], tapping the second row reports position 1 and
                // the text B.
                mListener.onSelected(getDialog(), position, mAdapter.getItem(position));
            }
        }
    }

    private static final class MenuAdapter extends AppAdapter<String> {

        private MenuAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder();
        }

        private final class ViewHolder extends BaseAdapter<?>.ViewHolder {

            private final TextView mTextView;

            private ViewHolder() {
                super(R.layout.menu_item);
                mTextView = findViewById(R.id.tv_menu_text);
            }

            @Override
            public void onBindView(int position) {
                // Each row's text is the string at its adapter position, so row order is list
                // order.
                mTextView.setText(getItem(position));
            }
        }
    }

    public interface OnListener<T> {

        /**
         * 选择条目时回调
         */
        void onSelected(BaseDialog dialog, int position, T data);

        /**
         * 点击取消时回调
         */
        void onCancel(BaseDialog dialog);
    }
}
