/*
 * Shows a fullscreen RecyclerView that pages vertically one item at a time, plus a back action and
 * a "more" action sheet. initView applies the fullscreen flag, sets a vertical linear layout, and
 * attaches a PagerSnapHelper. It also turns off change animations, so refreshing an item does not
 * cross-fade. The screen uses no presenter and does no data or listener setup.
 */
package com.elderix.tutuyue.mvpactivity.main;

import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.widget.ActionSheetDialog;
import com.elderix.tutuyue.widget.VerticalRecyclerView;

public class VideoActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    VerticalRecyclerView recyclerView;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.iv_praise_anim)
    RelativeLayout ivPraiseAnim;

    @Override
    protected int getLayoutId() {
        return  R.layout.video_activity;
    }

    @Override
    protected void initView() {
       getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
               WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The snap helper settles every scroll or fling on a single item, which is what gives the
        // list its page-by-page behaviour.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected void initListener() {

    }
    /**
     * The back view closes the activity, and the "more" text opens the action sheet.
     */
    @OnClick({R.id.tv_more, R.id.tv_title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.tv_more://更多
                report();
                break;
        }
    }
    /**
     * Builds a bottom action sheet with two black items, report and block, and shows it.
     */
    private void report() {
        ActionSheetDialog dialog = new ActionSheetDialog(VideoActivity.this).builder();

        dialog.addSheetItem("举报", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {

            }
        }).addSheetItem("拉黑", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {

            }
        });

        dialog.show();

    }
}
