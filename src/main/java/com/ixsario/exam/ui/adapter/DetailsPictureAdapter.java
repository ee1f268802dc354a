/*
 * Supplies rows for a list of String items, each built from item_details_picture with a relative
 * layout and an image view that are looked up once per holder. The base adapter keeps the item
 * list, and getItem reads from it by position.
 */
package com.ixsario.exam.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppAdapter;
import com.ixsario.exam.base.BaseAdapter;

public class DetailsPictureAdapter extends AppAdapter<String> {
    public DetailsPictureAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Neither parent nor viewType is read, so every row uses this one holder type.
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder{
        private RelativeLayout mRelativeLayout;
        private ImageView mImageView;
        private ViewHolder() {
            super(R.layout.item_details_picture);
            mRelativeLayout = findViewById(R.id.mRelativeLayout);
            mImageView = findViewById(R.id.mImageView);
        }
        @Override
        public void onBindView(int position) {
            try {
                String item = getItem(position);
            }catch (Exception e){}
        }
    }
}
