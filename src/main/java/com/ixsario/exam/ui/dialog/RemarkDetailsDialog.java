/*
 * Builds a dialog showing remark details, with two title lines, the remark text, a four-column
 * grid of pictures and a single button. In the constructor the grid's adapter is given the allList
 * field. setAllList then refills that same list object in place rather than replacing it, and
 * tells the adapter to redraw. The button only dismisses the dialog, and only when auto-dismiss is
 * left on.
 */
package com.ixsario.exam.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsario.exam.R;
import com.ixsario.exam.aop.SingleClick;
import com.ixsario.exam.base.BaseDialog;
import com.ixsario.exam.ui.adapter.DetailsPictureAdapter;
import com.ixsario.exam.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 备注详情
 */
public final class RemarkDetailsDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private final AppCompatButton sbSubmit;
        private final TextView tvTitle,tvTitle1,tvRemark;
        private final RecyclerView mRecyclerView;

        private boolean mAutoDismiss = true;
        /**
         * This list is created once and never reassigned. Its object is the one handed to the
         * adapter.
         */
        private List<String> allList = new ArrayList<>();
        private DetailsPictureAdapter adapter;


        public Builder(Context context) {
            super(context);

            setContentView(R.layout.dialog_remark_details);
            setAnimStyle(R.style.BottomAnimStyle);

            tvTitle = findViewById(R.id.tvTitle);
            tvTitle1 = findViewById(R.id.tvTitle1);
            tvRemark = findViewById(R.id.tvRemark);
            mRecyclerView = findViewById(R.id.mRecyclerView);
            sbSubmit = findViewById(R.id.sbSubmit);

            // Pictures are laid out four per row.
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            adapter =  new DetailsPictureAdapter(getContext());
            mRecyclerView.setAdapter(adapter);
            adapter.setData(allList);

            setOnClickListener(sbSubmit);
        }

        @Override
        public Builder setGravity(int gravity) {
            if (gravity == Gravity.CENTER || gravity == Gravity.CENTER_VERTICAL) {
                // 如果当前是居中对齐，就使用缩放动画
                setAnimStyle(R.style.ScaleAnimStyle);
            }
            return super.setGravity(gravity);
        }
        public Builder setRemark(String strRemark) {
            tvRemark.setText(StringUtils.isEmpty(strRemark) ? "" : strRemark);
            return this;
        }
        public Builder setTitle(String strTitle) {
            // A title that StringUtils reports as empty leaves the current title text as it is.
            // setRemark, by contrast, blanks its view.
            if(!StringUtils.isEmpty(strTitle)){
                tvTitle.setText(StringUtils.isEmpty(strTitle) ? "" : strTitle);
            }
            return this;
        }
        public Builder setTitle1(String strTitle) {
            if(!StringUtils.isEmpty(strTitle)){
                tvTitle1.setText(StringUtils.isEmpty(strTitle) ? "" : strTitle);
            }
            return this;
        }


        /**
         * 设置点击按钮后是否自动关闭对话框
         */
        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        public Builder setAllList(List<String> list){
            // A null list keeps the current pictures, but the adapter is still notified. A
            // non-null list, even an empty one, replaces all of them.
            if(list != null){
                allList.clear();
                allList.addAll(list);
            }
            adapter.notifyDataSetChanged();
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            // With auto-dismiss turned off the button has no effect, since this builder offers no
            // listener.
            if (mAutoDismiss) {
                dismiss();
            }
        }
    }



}
