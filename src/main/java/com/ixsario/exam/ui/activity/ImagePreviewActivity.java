/*
 * Shows a single image through ImagePreviewAdapter in a RecyclerView. start puts the image string
 * into the intent. initView attaches the adapter to the still-empty list, and initData adds the
 * one entry and notifies the adapter.
 */
package com.ixsario.exam.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.ui.adapter.ImagePreviewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图
 */
public final class ImagePreviewActivity extends AppActivity {

    private RecyclerView mRecyclerView;
    private ImagePreviewAdapter adapter;
    private List<String> allList = new ArrayList<>();

    /**
     * The image is a URL or a local file path; Glide loads either.
     */
    public static void start(Context context, String imageUrl) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acty_image_preview;
    }

    @Override
    protected void initView() {
        // No layout manager is set in this code, so the RecyclerView relies on one supplied by the
        // layout file.
        mRecyclerView = findViewById(R.id.mRecyclerView);
        adapter = new ImagePreviewAdapter(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setData(allList);
    }

    @Override
    protected void initData() {
        // The adapter received allList in initView, and notifyDataSetChanged asks it to redraw
        // after the single entry is added.
        allList.add(getString("imageUrl"));
        adapter.notifyDataSetChanged();
    }
}
