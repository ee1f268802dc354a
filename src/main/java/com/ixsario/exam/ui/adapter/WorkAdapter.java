/*
 * Supplies the rows for a RecyclerView of strings. Each holder inflates the work item layout and
 * looks up its title and name text views once, when the holder is built.
 */
package com.ixsario.exam.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppAdapter;
import com.ixsario.exam.base.BaseAdapter;

public class WorkAdapter extends AppAdapter<String> {

    public WorkAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A new holder is built for every call, so viewType plays no part in choosing a layout.
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder {
        private final TextView tvTitle;
        private final TextView tvName;

        private ViewHolder() {
            super(R.layout.item_work);
            tvTitle = findViewById(R.id.tvTitle);
            tvName = findViewById(R.id.tvName);
        }

        @Override
        public void onBindView(int position) {

        }
    }
}
