/*
 * Creates item_record rows for a list of String items, each holder caching a title text view and a
 * time text view that are found once, when it is constructed.
 */
package com.ixsario.exam.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppAdapter;
import com.ixsario.exam.base.BaseAdapter;

public class RecordAdapter extends AppAdapter<String> {
    public RecordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so one holder type serves every position.
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder{
        private TextView tvTitle,tvTime;
        private ViewHolder() {
            super(R.layout.item_record);
            tvTitle = findViewById(R.id.tvTitle);
            tvTime = findViewById(R.id.tvTime);
        }
        @Override
        public void onBindView(int position) {
        }
    }
}
