/*
 * Shows, in a three-column grid, the exam tickets that match one project, subject, venue and room,
 * and records each such query as an upload log. start packs the four ids and four display names
 * into the Intent, and initView reads them back under the same keys. initView also hands allList
 * to the adapter, and initData then calls getData, which refills that same list and notifies the
 * adapter. Tapping a cell opens StudentActivity for the ticket at that position.
 */
package com.ixsario.exam.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.db.DataUtils;
import com.ixsario.exam.db.bean.ExamTicketBean;
import com.ixsario.exam.db.bean.UploadLogBean;
import com.ixsario.exam.ui.adapter.StudentAdapter;
import com.ixsario.exam.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 考生信息-列表
 */

public class StudentListActivity extends AppActivity {

    /**
     * Given allList once in initView; later refreshes change that list in place and call
     * notifyDataSetChanged rather than passing a new list.
     */
    private StudentAdapter adapter;

    private String examProjectId,examSubjectId,examVenueId,examRoomId;
    private String projectName,subjectName,venueName,roomName="";
    /**
     * Shared by the adapter and the click handler: a clicked position indexes straight into this
     * list, so it must stay in step with what the adapter shows.
     */
    private List<ExamTicketBean> allList=new ArrayList<>();
    private RecyclerView mRecyclerView;

    /**
     * Every id travels as a string, so StudentSearchActivity turns an id of 5 into "5" before
     * calling here; these extra keys must match the names initView reads.
     */
    public static void start(Context context,String examProjectId,String examSubjectId,String examVenueId,String examRoomId,
                             String projectName,String subjectName,String venueName,String roomName) {
        Intent intent = new Intent(context, StudentListActivity.class);
        intent.putExtra("examProjectId", examProjectId);
        intent.putExtra("examSubjectId", examSubjectId);
        intent.putExtra("examVenueId", examVenueId);
        intent.putExtra("examRoomId", examRoomId);
        intent.putExtra("projectName", projectName);
        intent.putExtra("subjectName", subjectName);
        intent.putExtra("venueName", venueName);
        intent.putExtra("roomName", roomName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acty_student_list;
    }

    @Override
    protected void initView() {
        examProjectId=getString("examProjectId");
        examSubjectId=getString("examSubjectId");
        examVenueId=getString("examVenueId");
        examRoomId=getString("examRoomId");
        projectName=getString("projectName");
        subjectName=getString("subjectName");
        venueName=getString("venueName");
        roomName=getString("roomName");

        mRecyclerView=findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new StudentAdapter(getContext());
        adapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            // The ticket id is made a string by concatenation, so id 42 is passed as "42",
            // together with the ticket name and the project name.
            StudentActivity.start(this,""+allList.get(position).getId(),allList.get(position).getName(),projectName);
        });

        mRecyclerView.setAdapter(adapter);
        adapter.setData(allList);
    }

    @Override
    protected void initData() {
        getData();
    }


    /**
     * Loads the tickets for the four ids, then writes an upload log of this query. An exception
     * from either step ends the method with a toast, so the log is written only after the list
     * has loaded.
     */
    private void getData(){
        try {
            // Clearing before adding keeps a repeated call from stacking duplicate rows.
            allList.clear();
            allList.addAll(DataUtils.getInstance(this).getExamTicketList(examProjectId,examSubjectId,examVenueId,examRoomId));
            adapter.notifyDataSetChanged();


            // The log body stores the four ids under English keys and the four display names under
            // Chinese keys.
            JSONObject object = new JSONObject();
            object.put("examProjectId",examProjectId);
            object.put("examSubjectId",examSubjectId);
            object.put("examVenueId",examVenueId);
            object.put("examRoomId",examRoomId);
            object.put("考试项目",projectName);
            object.put("考试科目",subjectName);
            object.put("考试考点",venueName);
            object.put("考场号",roomName);
            // The staff id falls back to "0" when no STAFF_ID is stored.
            UploadLogBean uploadLogBean=new UploadLogBean(mmkv.getString("STAFF_ID","0"),AppUtils.getNowDate(),object.toString(),"考生信息查询-列表");
            DataUtils.getInstance(this).saveUploadLog(uploadLogBean);
        }catch (Exception e){
            toast("获取数据失败了");
        }

    }

}
