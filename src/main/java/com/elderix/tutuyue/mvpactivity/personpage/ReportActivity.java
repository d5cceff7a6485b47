/*
 * Lets the user pick one reason from a fixed list and send a report about another user over the
 * socket. initView reads the report ID and the reported user's ID from the intent and sets up the
 * adapter, and initData fills the eleven reasons. onItemClick marks only the tapped row as checked
 * and remembers its text in reseaon. The report button sends the report only after a reason has
 * been chosen.
 */
package com.elderix.tutuyue.mvpactivity.personpage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.mvpactivity.adapter.ReportAdapter;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报
 */
public class ReportActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    private List<ReportBean> datas = new ArrayList<>();
    private ReportAdapter mAdapter;

    /**
     * Both IDs come from the launching intent; getStringExtra returns null for a missing extra,
     * which replaces the empty default.
     */
    private String reportId = "";
    private String reportUserId;

    /**
     * Text of the chosen reason; it stays empty until a row is tapped, and an empty value blocks
     * sending.
     */
    private String reseaon = "";

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initData() {
      // mAdapter must already exist here, so initView has to run before initData; every reason
      // starts unchecked.
      ReportBean bean1=  new ReportBean("政治",false);
      ReportBean bean2=  new ReportBean("色情",false);
      ReportBean bean3=  new ReportBean("诈骗",false);
      ReportBean bean4=  new ReportBean("侵权",false);
      ReportBean bean5=  new ReportBean("私自定价",false);
      ReportBean bean6=  new ReportBean("现金交易",false);
      ReportBean bean7=  new ReportBean("侮辱诋毁",false);
      ReportBean bean8=  new ReportBean("广告拉人",false);
      ReportBean bean9=  new ReportBean("使用、宣传外挂",false);
      ReportBean bean10=  new ReportBean("扰乱平台秩序",false);
      ReportBean bean11=  new ReportBean("其它原因",false);
        datas.add(bean1);
        datas.add(bean2);
        datas.add(bean3);
        datas.add(bean4);
        datas.add(bean5);
        datas.add(bean6);
        datas.add(bean7);
        datas.add(bean8);
        datas.add(bean9);
        datas.add(bean10);
        datas.add(bean11);
        mAdapter.setNewData(datas);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            reportId = intent.getStringExtra("reportId");
            reportUserId = intent.getStringExtra("reportUserId");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ReportAdapter(datas);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Unchecking all rows before checking the tapped one gives single selection; e.g. tapping
        // position 2 checks "诈骗" and sets reseaon to it, and a later tap on position 0 moves both
        // to "政治".
        if (datas.size()>0) {
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).setCheck(false);
            }
            datas.get(position).setCheck(true);
            reseaon =  datas.get(position).getReportContent();
            mAdapter.setNewData(datas);
        }
    }

    @OnClick({R.id.tv_report})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.tv_report:
                  // With no reason chosen, a prompt is shown and nothing is sent.
                  if (TextUtils.isEmpty(reseaon)){
                      toast("请选择举报原因");
                      return;
                  }
                  //发送举报
                  SocketApi.sendReport(SpUtils.getString("user_ID",""),reportUserId,reportId,reseaon);
                   // Success is announced and the screen closes as soon as sendReport returns;
                   // this method checks no result from it.
                   toast("举报成功");
                   finish();
                break;
        }

    }

    /**
     * One selectable reason: the text that is shown and sent, and whether its row is currently
     * checked.
     */
    public static class ReportBean{
        private String reportContent;
        private boolean isCheck;

        public ReportBean(String reportContent, boolean isCheck) {
            this.reportContent = reportContent;
            this.isCheck = isCheck;
        }

        public String getReportContent() {
            return reportContent;
        }

        public void setReportContent(String reportContent) {
            this.reportContent = reportContent;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }
}
