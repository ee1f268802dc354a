/*
 * Creates item_patrol_foul rows for a list of String items, each holder caching four text views
 * (room number, set number, number and click) that are looked up once in that layout.
 */
package com.ixsario.exam.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppAdapter;
import com.ixsario.exam.base.BaseAdapter;

public class PatrolFoulAdapter extends AppAdapter<String> {
    public PatrolFoulAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder{
        private TextView tvRoomNumber,tvSetNumber,tvNumber,tvClick;
        /**
         * Layout ids are tied to their fields only here, so renaming an id in item_patrol_foul
         * means changing the matching lookup below.
         */
        private ViewHolder() {
            super(R.layout.item_patrol_foul);
            tvRoomNumber = findViewById(R.id.tvRoomNumber);
            tvSetNumber = findViewById(R.id.tvSetNumber);
            tvNumber = findViewById(R.id.tvNumber);
            tvClick = findViewById(R.id.tvClick);
        }
        @Override
        public void onBindView(int position) {
        }
    }
}
