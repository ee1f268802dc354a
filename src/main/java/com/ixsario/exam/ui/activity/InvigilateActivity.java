/*
 * Shows an invigilation screen where three text fields each open a pick-list dialog, and the
 * chosen entry replaces that field's text, while a list view shows a fixed roster of names held in
 * memory. initView builds the views and the adapter, then initData fills the shared allList and
 * tells the adapter to redraw, so initView must run first. The three buttons open a change screen,
 * show a success toast, or show a toast and close the screen.
 */
package com.ixsario.exam.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.base.BaseDialog;
import com.ixsario.exam.ui.adapter.InvigilateAdapter;
import com.ixsario.exam.ui.dialog.MenuDialog;
import com.hjq.shape.view.ShapeButton;

import java.util.ArrayList;
import java.util.List;

public class InvigilateActivity extends AppActivity {

  /**
   * Roster list handed to the adapter; it starts empty and only getData fills it, so each extra
   * getData call would append another copy of the names.
   */
  private List<String> allList = new ArrayList<>();
  private TextView tvProject;
  private TextView tvSubject;
  private TextView tvCenter;
  private TextView tvNumber1;
  private TextView tvNumber2;
  private RecyclerView mRecyclerView;
  private ShapeButton clickChange;
  private ShapeButton clickRest;
  private ShapeButton clickSubmit;
  private InvigilateAdapter adapter;

  /** 布局 **/
  @Override
  protected int getLayoutId() {
    return R.layout.acty_invigilate;
  }

  /** 视图 **/
  @Override
  protected void initView() {
    tvProject = findViewById(R.id.tvProject);
    tvSubject = findViewById(R.id.tvSubject);
    tvCenter = findViewById(R.id.tvCenter);
    tvNumber1 = findViewById(R.id.tvNumber1);
    tvNumber2 = findViewById(R.id.tvNumber2);
    mRecyclerView = findViewById(R.id.mRecyclerView);
    clickChange = findViewById(R.id.clickChange);
    clickRest = findViewById(R.id.clickRest);
    clickSubmit = findViewById(R.id.clickSubmit);
    // Registers the three text fields and three buttons so that their taps all reach onClick.
    setOnClickListener(R.id.tvProject, R.id.tvSubject, R.id.tvCenter, R.id.clickChange, R.id.clickRest, R.id.clickSubmit);

    // Must exist before initData runs, because getData calls notifyDataSetChanged on it.
    adapter = new InvigilateAdapter(this);
    mRecyclerView.setAdapter(adapter);

    // The list is still empty at this point; rows appear only after getData adds names and
    // notifies the adapter.
    adapter.setData(allList);
  }

  /** 数据 **/
  @Override
  protected void initData() {
    getData();
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tvProject:
        List<String> list1 = new ArrayList<>();
        list1.add("大数据导入测试");
        list1.add("实景测试");
        list1.add("北京考试项目");
        list1.add("真人脸项目");
        list1.add("四千人考试");
        // Picking an entry copies its text into tvProject; cancelling leaves the field as it was.
        new MenuDialog.Builder(this).setList(list1).setListener(new MenuDialog.OnListener<String>() {
          @Override
          public void onSelected(BaseDialog dialog, int position, String string) {
            tvProject.setText(string);
          }

          @Override
          public void onCancel(BaseDialog dialog) {

          }
        }).show();
        break;
      case R.id.tvSubject:
        List<String> list2 = new ArrayList<>();
        list2.add("图书资料基础理论");
        list2.add("图书资料基础实践");
        list2.add("档案工作理论");
        list2.add("档案工作实务");
        list2.add("档案事业概论");
        list2.add("文物博物基础理论");
        new MenuDialog.Builder(this).setList(list2).setListener(new MenuDialog.OnListener<String>() {
          @Override
          public void onSelected(BaseDialog dialog, int position, String string) {
            tvSubject.setText(string);
          }

          @Override
          public void onCancel(BaseDialog dialog) {

          }
        }).show();
        break;
      case R.id.tvCenter:
        List<String> list3 = new ArrayList<>();
        list3.add("成都电子科技大学（清水河校区）");
        list3.add("四川大学");
        list3.add("西南石油大学");
        list3.add("四川音乐学院");
        list3.add("成都体育学院");
        list3.add("成都理工大学");
        new MenuDialog.Builder(this).setList(list3).setListener(new MenuDialog.OnListener<String>() {
          @Override
          public void onSelected(BaseDialog dialog, int position, String string) {
            tvCenter.setText(string);
          }

          @Override
          public void onCancel(BaseDialog dialog) {

          }
        }).show();
        break;
      case R.id.clickChange:
        startActivity(InvigilateChangeActivity.class);
        break;
      // Only shows a toast; nothing else on the screen changes.
      case R.id.clickRest:
        toast("操作成功");
        break;
      // Shows the toast, then finish closes this screen without saving the chosen project, subject
      // or center.
      case R.id.clickSubmit:
        toast("操作成功");
        finish();
        break;
    }
  }

  /**
   * Appends eleven fixed names to allList in place, then asks the adapter to redraw all rows.
   */
  private void getData() {
    allList.add("张小青");
    allList.add("刘小红");
    allList.add("黄小白");
    allList.add("张楚生");
    allList.add("李梦雅");
    allList.add("王大富");
    allList.add("李雪松");
    allList.add("陈度人");
    allList.add("杜伟");
    allList.add("陈麒麟");
    allList.add("杨飞");
    adapter.notifyDataSetChanged();
  }
}
