/*
 * Fills a profile panel inside this LinearLayout from a PersonInfoBean: text rows, a tag strip,
 * and a four-column grid of decorations. The constructor runs initView, which binds the views and
 * creates the decoration adapter; refeshDatas depends on both. refeshDatas loads all medals from
 * the local database, marks those the user holds, and hands the list to the adapter. Tapping a
 * decoration shows a toast through onItemClick.
 */
package com.elderix.tutuyue.mvpactivity.personpage;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.PersonInfoBean;
import com.elderix.tutuyue.bean.baseKey.UserMedalBean;
import com.elderix.tutuyue.mvpactivity.adapter.PerDecorateRecyAdapter;
import com.elderix.tutuyue.mvpactivity.adapter.PergiftRecyAdapter;
import com.elderix.tutuyue.widget.BiaoqianView2;

import java.util.ArrayList;
import java.util.List;

public class PersonView extends LinearLayout implements BaseQuickAdapter.OnItemClickListener {
    private Activity activity;
    @BindView(R.id.tv_order_lv)
    TextView tvOrderLv;
    @BindView(R.id.tv_hobbit)
    TextView tvHobbit;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.gift_recycle_view)
    RecyclerView giftRecycleView;
    @BindView(R.id.decoration_recycle_view)
    RecyclerView decorationRecycleView;
    @BindView(R.id.flex_box)
    FlexboxLayout flexBox;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.tv_work)
    TextView tvWork;
    @BindView(R.id.tv_state)
    TextView tvState;

    List<PersonInfoBean.UserGiftBean> pergifts = new ArrayList<>();
    PergiftRecyAdapter pergiftRecyAdapter;
    /**
     * Starts empty as the decoration adapter's initial list. refeshDatas later swaps in the
     * database list through setNewData.
     */
    List<UserMedalBean> decorBeans = new ArrayList<>();
    PerDecorateRecyAdapter perDecorateRecyAdapter;


    public PersonView(@NonNull Activity context) {
        super(context);
        this.activity = context;
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout and returns this. So both arguments
        // to bind are the same view, which serves as target and search root.
        View view = LayoutInflater.from(activity).inflate(R.layout.person_view, this);
        ButterKnife.bind(view, this);

        //礼物
        giftRecycleView.setHasFixedSize(true);
        // Turning off vertical scrolling keeps the grid from scrolling on its own. Items flow four
        // per row.
        GridLayoutManager manager = new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        giftRecycleView.setLayoutManager(manager);
        giftRecycleView.setAdapter(pergiftRecyAdapter);

        //装扮
        decorationRecycleView.setHasFixedSize(true);
        GridLayoutManager manager2 = new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        decorationRecycleView.setLayoutManager(manager2);
        perDecorateRecyAdapter = new PerDecorateRecyAdapter(decorBeans, activity);
        decorationRecycleView.setAdapter(perDecorateRecyAdapter);
        // Taps on decoration items come back to onItemClick on this view.
        perDecorateRecyAdapter.setOnItemClickListener(this);
    }

    public void refeshDatas(PersonInfoBean bean) {
        int lvRate;
        // Guards the division: with no orders the rate shows 0% instead of throwing
        // ArithmeticException. Integer math truncates, so 7 completed out of 9 gives 700 / 9 = 77,
        // shown as 77%.
        if (bean.getOrder_all() == 0) {
            lvRate = 0;
        } else {
            lvRate = bean.getOrder_wc() * 100 / bean.getOrder_all();
        }
        tvOrderLv.setText("接单率：" + lvRate + "%");
        //在线状态，星座，职业，兴趣
        tvState.setText("在线状态：" + bean.getUser_login_state());
        tvStar.setText("星座：" + bean.getUser_constellation());
        tvWork.setText("职业：" + bean.getUser_job());
        tvHobbit.setText("兴趣：" + bean.getUser_interest());
        tvSign.setText("签名：" +  bean.getUser_Signature());
        //标签
        List<PersonInfoBean.TagAllBean> tagAllBeans = bean.getTag_all();
        // Old tags are removed first so repeated refreshes don't stack duplicates. getTag_all must
        // not return null, or the loop throws.
        flexBox.removeAllViews();
        for (PersonInfoBean.TagAllBean tagAllBean : tagAllBeans) {
            BiaoqianView2 biaoqianView = new BiaoqianView2(activity, tagAllBean.getTag_url(), tagAllBean.getTag_number());
            flexBox.addView(biaoqianView);
        }
        //礼物
        if (bean.getUser_gift() != null) {
            bean.getUser_gift().size();
        }
        //装扮
        List<UserMedalBean> userMedalBeans = DbHelper.getInstance().getDaoSession().getUserMedalBeanDao().loadAll();
        if (userMedalBeans != null && userMedalBeans.size() > 0) {
            if (bean.getUser_medal() != null && bean.getUser_medal().size() > 0) {
                // For each stored medal, the inner loop ends on true at the first xu_id equal to
                // the medal id as text. If nothing matches it ends on false, since each mismatch
                // writes false. For example, id 5 against xu_ids "3" and "5" gives false, then
                // true. With no user medals, the flags keep their loaded values.
                for (int i = 0; i < userMedalBeans.size(); i++) {
                    for (int k = 0; k < bean.getUser_medal().size(); k++) {
                        if (String.valueOf(userMedalBeans.get(i).getId()).equals(bean.getUser_medal().get(k).getXu_id())) {
                            userMedalBeans.get(i).setHave(true);
                            break;
                        } else {
                            userMedalBeans.get(i).setHave(false);
                        }
                    }
                }
            }
            // The adapter is replaced only when the database returned medals. Otherwise the
            // previous list stays on screen.
            perDecorateRecyAdapter.setNewData(userMedalBeans);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            ToastUtils.showShort(((UserMedalBean)(adapter.getData().get(position))).getCreate_sys());
        } catch (Exception e) {

        }
    }
}
