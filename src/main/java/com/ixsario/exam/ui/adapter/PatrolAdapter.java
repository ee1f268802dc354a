/*
 * Creates item_patrol rows for a list of String items; each holder looks up a name text view and
 * two number text views once, when the holder is built.
 */
package com.ixsario.exam.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppAdapter;
import com.ixsario.exam.base.BaseAdapter;

public class PatrolAdapter extends AppAdapter<String> {
    public PatrolAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One holder type serves all rows because viewType is not read.
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder{
        private TextView tvName,tvNumber1,tvNumber2;
        private ViewHolder() {
            super(R.layout.item_patrol);
            tvName = findViewById(R.id.tvName);
            tvNumber1 = findViewById(R.id.tvNumber1);
            tvNumber2 = findViewById(R.id.tvNumber2);
        }
        @Override
        public void onBindView(int position) {
        }
    }
}
