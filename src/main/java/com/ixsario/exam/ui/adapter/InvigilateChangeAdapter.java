/*
 * Fills item_invigilate_change rows for a list of String items, caching the room-number text, two
 * name texts, two image views and two linear layouts in each holder. Binding writes a room number
 * derived from the row position.
 */
package com.ixsario.exam.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppAdapter;
import com.ixsario.exam.base.BaseAdapter;

public class InvigilateChangeAdapter extends AppAdapter<String> {

    public InvigilateChangeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder{
        private TextView tvRoomNumber,tvName1,tvName2;
        private ImageView image1,image2;
        private LinearLayout linearLayout1,linearLayout2;

        /**
         * All seven views are looked up once here, so each later bind reuses them instead of
         * searching the row's view tree again.
         */
        private ViewHolder() {
            super(R.layout.item_invigilate_change);
            tvRoomNumber = findViewById(R.id.tvRoomNumber);
            tvName1 = findViewById(R.id.tvName1);
            image1 = findViewById(R.id.image1);
            linearLayout1 = findViewById(R.id.linearLayout1);
            tvName2 = findViewById(R.id.tvName2);
            image2 = findViewById(R.id.image2);
            linearLayout2 = findViewById(R.id.linearLayout2);
        }
        @Override
        public void onBindView(int position) {
            try {
                // Numbering matches the plain invigilate list: position 0 becomes 100 and position
                // 12 becomes 112, and the "" concatenation keeps setText on its CharSequence
                // overload.
                int number = 100 + position;
                tvRoomNumber.setText(number+"");
            }catch (Exception e){}
        }
    }
}
