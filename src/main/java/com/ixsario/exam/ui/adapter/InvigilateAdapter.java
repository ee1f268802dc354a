/*
 * Fills item_invigilate rows for a list of String items, caching a room-number text view and two
 * name text views in each holder; binding writes a room number derived from the row position.
 */
package com.ixsario.exam.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppAdapter;
import com.ixsario.exam.base.BaseAdapter;

public class InvigilateAdapter extends AppAdapter<String> {

    public InvigilateAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder{
        private TextView tvRoomNumber,tvName1,tvName2;

        private ViewHolder() {
            super(R.layout.item_invigilate);
            tvRoomNumber = findViewById(R.id.tvRoomNumber);
            tvName1 = findViewById(R.id.tvName1);
            tvName2 = findViewById(R.id.tvName2);
        }
        @Override
        public void onBindView(int position) {
            try {
                // Numbers start at 100: position 0 shows "100" and position 7 shows "107".
                int number = 100 + position;
                // Appending "" makes the argument a String, so setText(CharSequence) runs instead
                // of setText(int), which would treat the number as a resource id.
                tvRoomNumber.setText(number+"");
            }catch (Exception e){}
        }
    }
}
