/*
 * Shows the details of one work item. start packs the item id into the launching intent, initView
 * binds the header views and attaches a WorkDetailsAdapter over allList, and initData fills that
 * list. getData appends twelve empty entries and then notifies the adapter, so it depends on the
 * adapter already being created in initView.
 */
package com.ixsario.exam.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.ui.adapter.WorkDetailsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作详情
 */
public class WorkDetailsActivity extends AppActivity {

    private RecyclerView mRecyclerView;
    private WorkDetailsAdapter adapter;
    private List<String> allList = new ArrayList<>();

    private ImageView ivState;
    private TextView tbProject;
    private TextView tbCenter;
    private TextView tbTeacher;
    private TextView tbTime1;
    private TextView tbTime2;
    private String id;

    /**
     * Static entry point. Callers pass the work item id, which is stored under the extra key "id".
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, WorkDetailsActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acty_work_details;
    }

    @Override
    protected void initView() {
        ivState = findViewById(R.id.ivState);
        tbProject = findViewById(R.id.tbProject);
        tbCenter = findViewById(R.id.tbCenter);
        tbTeacher = findViewById(R.id.tbTeacher);
        tbTime1 = findViewById(R.id.tbTime1);
        tbTime2 = findViewById(R.id.tbTime2);
        mRecyclerView = findViewById(R.id.mRecyclerView);

        adapter = new WorkDetailsAdapter(this);
        mRecyclerView.setAdapter(adapter);
        // The adapter receives allList while it is still empty, so getData must call
        // notifyDataSetChanged after filling it.
        adapter.setData(allList);
    }

    @Override
    protected void initData() {
        getData();
    }

    //设置文本值
    private void setValues(){
        ivState.setImageResource(R.mipmap.icon32);
        ivState.setImageResource(R.mipmap.icon33);
        ivState.setImageResource(R.mipmap.icon34);
        tbProject.setText("");
        tbCenter.setText("");
        tbTeacher.setText("");
        tbTime1.setText("");
        tbTime2.setText("");
    }

    //填充占位数据
    private void getData(){
        // Twelve empty entries give the list twelve rows to draw.
        for (int i = 0; i < 12; i++) {
            allList.add("");
        }
        adapter.notifyDataSetChanged();
    }

}
