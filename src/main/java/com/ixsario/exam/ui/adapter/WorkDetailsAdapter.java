/*
 * Supplies the detail rows for a RecyclerView of strings. Each holder inflates the work details
 * layout and caches its four text views, and binding writes only the time field.
 */
package com.ixsario.exam.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppAdapter;
import com.ixsario.exam.base.BaseAdapter;

public class WorkDetailsAdapter extends AppAdapter<String> {

    public WorkDetailsAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder {
        private final TextView tvProject;
        private final TextView tvRoomNumber;
        private final TextView tvTime;
        private final TextView tvState;

        /**
         * The views are looked up once here, so binding a row does not search the layout again.
         */
        private ViewHolder() {
            super(R.layout.item_work_details);
            tvProject = findViewById(R.id.tvProject);
            tvRoomNumber = findViewById(R.id.tvRoomNumber);
            tvTime = findViewById(R.id.tvTime);
            tvState = findViewById(R.id.tvState);
        }

        @Override
        public void onBindView(int position) {
            try {
                // The same fixed two-line time text is written for every position, and the row's
                // string data is not read. An exception thrown while setting the text is caught
                // and ignored.
                tvTime.setText("2024-6-5\n16:00—18:00");
            } catch (Exception ignored) {

            }
        }
    }
}
