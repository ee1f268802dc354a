/*
 * Binds each String item to a PhotoView row by passing it to Glide as the image source, and
 * creates the same holder type for every position.
 */
package com.ixsario.exam.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.ixsario.exam.R;
import com.ixsario.exam.app.AppAdapter;
import com.ixsario.exam.base.BaseAdapter;
import com.github.chrisbanes.photoview.PhotoView;

public final class ImagePreviewAdapter extends AppAdapter<String> {

    public ImagePreviewAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder {

        private final PhotoView mPhotoView;

        private ViewHolder() {
            super(R.layout.image_preview_item);
            // The cast requires the root of image_preview_item to be a PhotoView; any other root
            // type throws ClassCastException when the holder is built.
            mPhotoView = (PhotoView) getItemView();
        }

        @Override
        public void onBindView(int position) {
            Glide.with(getContext()).load(getItem(position)).into(mPhotoView);
        }
    }
}
