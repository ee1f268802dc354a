/*
 * Creates item_patrol_abnormal rows for a list of String items, with each holder caching the
 * room-number, set-number and click text views it finds in that layout.
 */
package com.ixsario.exam.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppAdapter;
import com.ixsario.exam.base.BaseAdapter;

public class PatrolAbnormalAdapter extends AppAdapter<String> {
    public PatrolAbnormalAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Neither parent nor viewType is used, so every position gets the same holder type.
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder{
        private TextView tvRoomNumber,tvSetNumber,tvClick;
        private ViewHolder() {
            super(R.layout.item_patrol_abnormal);
            tvRoomNumber = findViewById(R.id.tvRoomNumber);
            tvSetNumber = findViewById(R.id.tvSetNumber);
            tvClick = findViewById(R.id.tvClick);
        }
        @Override
        public void onBindView(int position) {
        }
    }
}
