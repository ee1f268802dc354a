/*
 * Lists ExamTicketBean entries in item_student rows. Each row is numbered from its position,
 * alternate rows are shaded, and the bean's name and a shortened ID card number are shown. Binding
 * reads the bean at the position through getItem.
 */
package com.ixsario.exam.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppAdapter;
import com.ixsario.exam.base.BaseAdapter;
import com.ixsario.exam.db.bean.ExamTicketBean;
import com.ixsario.exam.util.StringUtils;
import com.hjq.shape.view.ShapeTextView;

public class StudentAdapter extends AppAdapter<ExamTicketBean> {

    public StudentAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder{
        private ShapeTextView tvNumber;
        private TextView tvName;
        private TextView tvSeatNumber;
        private RelativeLayout mRelativeLayout;

        private ViewHolder() {
            super(R.layout.item_student);
            tvNumber = findViewById(R.id.tvNumber);
            tvName = findViewById(R.id.tvName);
            tvSeatNumber = findViewById(R.id.tvSeatNumber);
            mRelativeLayout = findViewById(R.id.mRelativeLayout);
        }

        @Override
        public void onBindView(int position) {
            try {
                ExamTicketBean item = getItem(position);
                // Rows are numbered from 1 and padded to two digits below 10: position 0 shows
                // "01", and position 9 gives i = 10 and shows "10".
                int i = position + 1;
                if(i<10){
                    tvNumber.setText("0"+i);
                }else {
                    tvNumber.setText(""+i);
                }
                // Even row numbers get the opaque light tint 0xfff1f3ff and odd ones get white, so
                // the first row is white and the second is tinted.
                if(i%2==0){
                    mRelativeLayout.setBackgroundColor(0xfff1f3ff);
                }else {
                    mRelativeLayout.setBackgroundColor(Color.WHITE);//白色
                }
                tvName.setText(item.getName());
                // show only the last four characters of the ID card number
                if(StringUtils.isEmpty(item.getIdCardNo())){
                    tvSeatNumber.setText("");
                }else if(item.getIdCardNo().length()<=4){
                    tvSeatNumber.setText(item.getIdCardNo());
                }else {
                    tvSeatNumber.setText(item.getIdCardNo().substring(item.getIdCardNo().length()-4));
                }
            }catch (Exception e){}
        }
    }
}
