/*
 * Lets the user pick an exam project, subject, venue and room from cascading menus filled from the
 * local database, then opens StudentListActivity for that choice. Each pick stores an int id and a
 * display name in paired fields, and an id of 0 means nothing is chosen. Projects load once in
 * initData. Choosing a new project reloads the subject and venue lists, and choosing a new venue
 * reloads the room list, while the changed level's children are reset to 0 and their labels
 * cleared. Each menu maps the picked position back into the bean list built alongside its name
 * list.
 */
package com.ixsario.exam.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.ixsario.exam.R;
import com.ixsario.exam.aop.SingleClick;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.base.BaseDialog;
import com.ixsario.exam.db.DataUtils;
import com.ixsario.exam.db.bean.ExamProjectBean;
import com.ixsario.exam.db.bean.ExamRoomBean;
import com.ixsario.exam.db.bean.ExamSubjectBean;
import com.ixsario.exam.db.bean.ExamVenueBean;
import com.ixsario.exam.ui.dialog.MenuDialog;
import com.ixsario.exam.util.ClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 考生信息検索
 */

public class StudentSearchActivity extends AppActivity {

    /**
     * Selector labels; a child label is cleared whenever its parent choice changes, so it never
     * shows a choice that no longer applies.
     */
    private TextView tbProject,tbSubject,tbExamCenter,tbExamRoomNumber;

    /**
     * Each bean list runs parallel to the name list of the same kind, so menu item i is bean i.
     */
    private List<ExamProjectBean> projectBeans;
    private List<ExamSubjectBean> subjectBeans;
    private List<ExamVenueBean> venueBeans;
    private List<ExamRoomBean> roomBeans;

    /**
     * Each list is created on its first load and cleared, not replaced, on later loads.
     */
    private List<String> projectNameList,subjectNameList,venueNameList,roomNameList;

    /**
     * 0 marks an unset choice, and the search and the child menus treat any value <= 0 as unset.
     */
    private int paramProjectId=0,paramSubjectId=0,paramVenueId=0,paramRoomId=0;
    /**
     * Sent with the ids to StudentListActivity; roomName holds the room code shown in the room
     * menu.
     */
    private String projectName="",subjectName="",venueName="",roomName="";

    @Override
    protected int getLayoutId() {
        return R.layout.acty_student_search;
    }


    @Override
    protected void initView() {
        tbProject=findViewById(R.id.tbProject);
        tbSubject=findViewById(R.id.tbSubject);
        tbExamCenter=findViewById(R.id.tbExamCenter);
        tbExamRoomNumber=findViewById(R.id.tbExamRoomNumber);
        setOnClickListener(R.id.tbProject,R.id.tbSubject,R.id.tbExamCenter,R.id.tbExamRoomNumber,R.id.clickSearch);
    }

    @Override
    protected void initData() {
        getExamProjectList();

    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // A tap that ClickUtils reports as a fast double click is dropped here, in addition to the
        // SingleClick annotation.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.clickSearch://搜索
                // The checks run from parent to child, so the toast names the first missing
                // choice; with a project set but no subject, the subject prompt shows.
                if(paramProjectId<=0){
                    toast("请选择考试项目");
                    return;
                }
                if(paramSubjectId<=0){
                    toast("请选择考试科目");
                    return;
                }
                if(paramVenueId<=0){
                    toast("请选择考试考点");
                    return;
                }
                if(paramRoomId<=0){
                    toast("请选择考场号");
                    return;
                }

                // Ids are passed as strings, so 12 becomes "12".
                StudentListActivity.start(StudentSearchActivity.this
                        ,""+paramProjectId,""+paramSubjectId,""+paramVenueId,""+paramRoomId
                        ,projectName,subjectName,venueName,roomName);

                break;
            case R.id.tbExamCenter://考试考点
                if(paramProjectId<=0){
                    toast("请选择考试科目");
                    return;
                }
                // venueNameList was built when the project was picked, so it lists only that
                // project's venues.
                new MenuDialog.Builder(this)
                        .setList(venueNameList)
                        .setListener(new MenuDialog.OnListener<String>() {
                            @Override
                            public void onSelected(BaseDialog dialog, int position, String data) {

                                // Picking the current venue again does nothing and keeps the room;
                                // a different venue clears the room and reloads rooms for the new
                                // venue.
                                if(paramVenueId!=venueBeans.get(position).getId()) {
                                    tbExamCenter.setText(data);
                                    paramVenueId = venueBeans.get(position).getId();
                                    venueName=data;
                                    tbExamRoomNumber.setText("");
                                    paramRoomId=0;
                                    loadExamRoomList();
                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
            case R.id.tbExamRoomNumber://考场号
                if(paramVenueId<=0){
                    toast("请选择考试考点");
                    return;
                }
                // Room items are room codes. With no equality check, picking the same room again
                // just rewrites the same values.
                new MenuDialog.Builder(this)
                        .setList(roomNameList)
                        .setListener(new MenuDialog.OnListener<String>() {
                            @Override
                            public void onSelected(BaseDialog dialog, int position, String data) {

                                tbExamRoomNumber.setText(data);
                                // position indexes roomBeans, which loadExamRoomList fills in the
                                // same order as roomNameList.
                                paramRoomId=roomBeans.get(position).getId();
                                roomName=data;
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
            case R.id.tbProject://考试项目
                // The project menu needs no earlier choice because initData has already filled
                // projectNameList.
                new MenuDialog.Builder(this)
                        .setList(projectNameList)
                        .setListener(new MenuDialog.OnListener<String>() {
                            @Override
                            public void onSelected(BaseDialog dialog, int position, String data) {

                                // Only a different project resets the chain; switching from
                                // project 3 to project 7 sets the subject and venue to 0 and
                                // reloads both lists for 7.
                                if(paramProjectId!=projectBeans.get(position).getId()) {
                                    tbProject.setText(data);
                                    paramProjectId = projectBeans.get(position).getId();
                                    projectName=data;
                                    tbSubject.setText("");
                                    paramSubjectId=0;
                                    loadExamSubjectList();

                                    //清除考试考点等
                                    tbExamCenter.setText("");
                                    // The room choice is left as it is here. Because the venue is
                                    // now 0, search stops at the venue check, and picking a venue
                                    // later resets the room.
                                    paramVenueId=0;
                                    loadExamVenueList();
                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
            case R.id.tbSubject://考试科目
                // Subjects exist only after a project is chosen, since loadExamSubjectList runs on
                // a project change.
                if(paramProjectId<=0){
                    toast("请选择考试科目");
                    return;
                }
                new MenuDialog.Builder(this)
                        .setList(subjectNameList)
                        .setListener(new MenuDialog.OnListener<String>() {
                            @Override
                            public void onSelected(BaseDialog dialog, int position, String data) {

                                // Picking the current subject again changes nothing; no list
                                // depends on the subject, so nothing else is reset.
                                if(paramSubjectId!=subjectBeans.get(position).getId()) {
                                    tbSubject.setText(data);
                                    paramSubjectId = subjectBeans.get(position).getId();
                                    subjectName=data;
                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }


    /**
     * Builds projectNameList in the same order as projectBeans, which the project menu relies on.
     */
    private void getExamProjectList(){
        projectBeans= DataUtils.getInstance(this).getExamProjectList();
        if(projectNameList==null){
            projectNameList=new ArrayList<>();
        }else{
            projectNameList.clear();
        }
        for (ExamProjectBean bean:projectBeans) {
            projectNameList.add(bean.getName());
        }
    }

    /**
     * Reads paramProjectId, so the caller must set that field first.
     */
    private void loadExamSubjectList(){
        subjectBeans= DataUtils.getInstance(this).getExamSubjectList(paramProjectId);
        if(subjectNameList==null){
            subjectNameList=new ArrayList<>();
        }else{
            subjectNameList.clear();
        }
        for (ExamSubjectBean bean:subjectBeans) {
            subjectNameList.add(bean.getName());
        }
    }

    private void loadExamVenueList(){
        // Venues are looked up by project id, not subject id, so they reload on a project change
        // and stay the same when only the subject changes.
        venueBeans= DataUtils.getInstance(this).getExamVenueList(paramProjectId);
        if(venueNameList==null){
            venueNameList=new ArrayList<>();
        }else{
            venueNameList.clear();
        }
        for (ExamVenueBean bean:venueBeans) {
            venueNameList.add(bean.getName());
        }
    }

    private void loadExamRoomList(){
        // Rooms are looked up by venue id, and the menu shows each room's code rather than a name.
        roomBeans= DataUtils.getInstance(this).getExamRoomList(paramVenueId);
        if(roomNameList==null){
            roomNameList=new ArrayList<>();
        }else{
            roomNameList.clear();
        }
        for (ExamRoomBean bean:roomBeans) {
            roomNameList.add(bean.getCode());
        }
    }

}
