/*
 * Shows a list of image sources in item_paper_picture rows. Each non-empty String is loaded with
 * Glide, and the logo1 drawable is used when the String is empty or the load fails.
 */
package com.ixsario.exam.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.ixsario.exam.R;
import com.ixsario.exam.app.AppAdapter;
import com.ixsario.exam.base.BaseAdapter;
import com.ixsario.exam.util.StringUtils;

public class PaperPictureAdapter extends AppAdapter<String> {
    public PaperPictureAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder{
        private RelativeLayout mRelativeLayout;
        private ImageView mImageView;
        private ViewHolder() {
            super(R.layout.item_paper_picture);
            mRelativeLayout = findViewById(R.id.mRelativeLayout);
            mImageView = findViewById(R.id.mImageView);
        }
        @Override
        public void onBindView(int position) {
            try {
                String item = getItem(position);
                // Both branches set the image, so a recycled row does not keep the picture of the
                // item it showed before.
                if(StringUtils.isEmpty(item)){
                    mImageView.setImageResource(R.mipmap.logo1);
                }else {
                    // centerCrop scales the picture to fill the view and crops the overflow; error
                    // swaps in logo1 if the source cannot be loaded.
                    Glide.with(getContext()).load(item).centerCrop().error(R.mipmap.logo1).into(mImageView);
                }
            }catch (Exception e){}
        }
    }
}
