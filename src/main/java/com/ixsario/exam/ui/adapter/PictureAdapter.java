/*
 * Lists image sources in item_picture rows. A non-empty String is loaded with Glide and paired
 * with a visible delete icon, while an empty String shows icon40 with the delete icon hidden.
 * Items are read by position through the base adapter's getItem.
 */
package com.ixsario.exam.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.ixsario.exam.R;
import com.ixsario.exam.app.AppAdapter;
import com.ixsario.exam.base.BaseAdapter;
import com.ixsario.exam.util.StringUtils;

public class PictureAdapter extends AppAdapter<String> {
    public PictureAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder{
        private RelativeLayout mRelativeLayout;
        private ImageView mImageView;
        private ImageView ivDel;
        private ViewHolder() {
            super(R.layout.item_picture);
            mRelativeLayout = findViewById(R.id.mRelativeLayout);
            mImageView = findViewById(R.id.mImageView);
            ivDel = findViewById(R.id.ivDel);
        }
        @Override
        public void onBindView(int position) {
            try {
                String item = getItem(position);
                // Each branch sets both the delete icon's visibility and the image, since holders
                // are reused and would otherwise carry over the previous row's state.
                if(StringUtils.isEmpty(item)){
                    ivDel.setVisibility(View.GONE);
                    mImageView.setImageResource(R.mipmap.icon40);
                }else {
                    ivDel.setVisibility(View.VISIBLE);
                    // A failed load shows the logo drawable, which differs from the icon40 used
                    // for empty items.
                    Glide.with(getContext()).load(item).centerCrop().error(R.mipmap.logo).into(mImageView);
                }
            }catch (Exception e){}
        }
    }
}
