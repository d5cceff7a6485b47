/*
 * The home screen: a tab strip and pager built from locally stored groups, plus a ViewFlipper
 * ticker fed by socket messages. initWidget loads the top, type and ad rows from the greenDAO
 * session and, if any groups exist, builds one page per group. Three public receivers (admin, Y2
 * and Y8 messages) turn incoming data into MsgBean entries, keep them in msgBeans and add one
 * ticker row each, built by CreateView. Views are bound in onCreateView and unbound in
 * onDestroyView, and that decides when viewFlipper may be null.
 */
package com.elderix.tutuyue.mvpactivity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.bean.AdBean;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.TopBean;
import com.elderix.tutuyue.bean.TypeBean;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.web.LotteryActivity;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.discovery_marqueeView)
    ViewFlipper viewFlipper;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private ArrayList<TopBean> topBean = new ArrayList<>();
    private ArrayList<TypeBean> typeBean = new ArrayList<>();
    private ArrayList<AdBean> adBean = new ArrayList<>();
    /**
     * Every message that reached a receiver, in arrival order. Nothing in this class removes
     * entries.
     */
    private List<MsgBean> msgBeans = new ArrayList<>();


    @Override
    protected void initWidget(View root) {
        Bundle bundle = getArguments();

        // The lists are appended to, not replaced, so each run of initWidget adds whole tables
        // again.
        topBean.addAll(DbHelper.getInstance().getDaoSession().getTopBeanDao().loadAll());
        typeBean.addAll(DbHelper.getInstance().getDaoSession().getTypeBeanDao().loadAll());
        adBean.addAll(DbHelper.getInstance().getDaoSession().getAdBeanDao().loadAll());

        // topBean is never null. An empty table leaves the pager without an adapter and the tab
        // strip empty.
        if (this.topBean != null && this.topBean.size() > 0) {
            viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    // The page type is chosen by group key: "嗨聊" gets HappyChatFragment, and any
                    // other key gets a HotFragment given all three lists and its own position.
                    if (topBean.get(position).getGroup_key().equals("嗨聊")) {
                        return HappyChatFragment.getInstance();
                    } else {
                        return HotFragment.getInstance(typeBean, adBean, topBean, position);
                    }
                }

                @Override
                public int getCount() {
                    // One page per group, titled with its group key, so tab labels equal the
                    // stored keys.
                    return topBean.size();
                }

                @Nullable
                @Override
                public CharSequence getPageTitle(int position) {
                    return topBean.get(position).getGroup_key();
                }
            });
            // Creates one tab per page, using getPageTitle as the label.
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds to the view the base class created, so the base must inflate the layout that holds
        // these ids.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is why the admin and Y2 receivers check
        // viewFlipper for null.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Nullable
    @Override
    protected View getContentView() {
        return null;
    }


    @Override
    protected void lazyLoad() {
    }

    @OnClick({R.id.iv_rank, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_rank:
                // The rank page URL takes the stored user id as its userid query value. It opens
                // in LotteryActivity with a title bar shown.
                String redurl = "http://api.example:8001/Api/Rank/index.html?userid=" + SpUtils.getString("user_ID", "");
                Bundle bundle = new Bundle();
                bundle.putString("web_url", redurl);
                bundle.putBoolean("showTitle", true);
                goActivity(LotteryActivity.class, bundle);
                break;
            case R.id.iv_search:
                startActivity(new Intent(mActivity, SearchActivity.class));
                break;
        }
    }

    /*判断是否收到 系统消息*/
    public void recviceAdminMsgResponce(SocketEvent socketEvent) {
        // A null result means the event is not a displayable message, and it is dropped.
        MsgBean msgBean = CommonUtils.Y2ToBean(socketEvent);
        if (msgBean != null) {
            msgBeans.add(msgBean);
            if (viewFlipper != null) {
                // CreateView runs twice here: the first view only serves as a null test and is
                // discarded, and a new one is added.
                if (CreateView(msgBean) != null) {
                    viewFlipper.addView(CreateView(msgBean));
                }
            }
        }
    }

    /*os: 判断是否收到 系统消息*/

    /*Y2消息*/
    public void recviceY2MsgResponce(SocketEvent socketEvent) {
        try {
            // Each comma-separated segment is one entry. Trace for the first segment
            // "Ann[u1]<Bob>[u2]hi": nickName "Ann", nickName_2 "<Bob>", headUrl "u2", content
            // "hi", so userName becomes "Ann<Bob>". A segment without brackets makes substring
            // throw, and the catch skips it and all later segments, while earlier ones stay added.
            String[] str = socketEvent.getMsg().split(",");
            for (int i = 0; i < str.length; i++) {
                MsgBean msgBean;
                String data = str[i];
                String headUrl_1 = data.substring(data.indexOf("[") + 1, data.indexOf("]"));//获取第一个[]内的头像
                String headUrl = data.substring(data.lastIndexOf("[") + 1, data.lastIndexOf("]"));//获取最后[]内的头像
                if (i == 0) {
                    String nickName = data.substring(0, data.indexOf("["));
                    String nickName_2 = data.substring(data.indexOf("]") + 1, data.lastIndexOf(">") + 1);
                    String headUrl_2 = "";
                    // If the second name carries its own [..] part, that part becomes the
                    // receiver's head URL and is cut from the name.
                    if (nickName_2.contains("[") && nickName_2.contains("]")) {
                        headUrl_2 = nickName_2.substring(nickName_2.indexOf("[") + 1, nickName_2.indexOf("]"));
                        nickName_2 = nickName_2.substring(0, nickName_2.indexOf("["));
                    }
                    String content = data.substring(data.lastIndexOf("]") + 1);
                    msgBean = new MsgBean();
                    msgBean.setUserName(nickName + nickName_2);
                    msgBean.setHeadUrl(headUrl);
                    msgBean.setContent(content);
                    // Type 5 falls into CreateView's last branch: the gift image comes from
                    // headUrl, the name from userName and the text from content.
                    msgBean.setNewsType(5);
                    msgBean.setRecHeadUrl(headUrl_2);
                } else {
                    // Later segments take their name up to and including the first '>', e.g.
                    // "<Cy>[u3]ok" gives "<Cy>", "u3" and "ok".
                    String nickName = data.substring(0, data.indexOf(">") + 1);
                    String content = data.substring(data.lastIndexOf("]") + 1);
                    msgBean = new MsgBean();
                    msgBean.setUserName(nickName);
                    msgBean.setHeadUrl(headUrl);
                    msgBean.setContent(content);
                    msgBean.setNewsType(5);
                    msgBean.setRecHeadUrl("");
                }
                msgBeans.add(msgBean);
                if (viewFlipper != null) {
                    if (CreateView(msgBean) != null) {
                        viewFlipper.addView(CreateView(msgBean));
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /*os: Y2消息*/


    /*Y8消息*/
    public void recviceY8ToOthersAllMsgResponce(MsgBean msgBean) {
        if (msgBean != null) {
                // viewFlipper is not null-checked here. After unbind, addView throws and the catch
                // hides it, but the message is already in msgBeans.
                try {
                    msgBeans.add(msgBean);
                    if (CreateView(msgBean) != null) {
                        viewFlipper.addView(CreateView(msgBean));
                    }
                }catch (Exception e){

                }

        }
    }
/*0s: Y8消息*/


    private View CreateView(MsgBean bean){
        // Builds one ticker row, or returns null if inflating or filling it throws.
        try {
            View view = View.inflate(getActivity(), R.layout.flipper_layout, null);
            TextView second = view.findViewById(R.id.second);
            TextView third = view.findViewById(R.id.third);
            ImageView img_gift = view.findViewById(R.id.img_gift);
            String content = bean.getContent();
            // Text inside '<' and '>' is drawn in red. '>' is swapped for '%' first because the
            // font tag inserted for '<' itself ends in '>'. Example: "<Ann> joined" becomes "<font
            // color='#F56464'>Ann</font> joined". A literal '%' in the text also turns into a
            // closing tag.
            if (bean.getNewsType() == 0) {//系统消息
                third.setVisibility(View.GONE);
                img_gift.setVisibility(View.GONE);
                second.setText(Html.fromHtml(content
                        .replaceAll(">", "%")
                        .replaceAll("<", "<font color='#F56464'>")
                        .replaceAll("%", "</font>"))
                );

            } else if (bean.getNewsType() == 8) {//纯文本消息
                // Type 8 shows the raw content with no markup and no image.
                third.setVisibility(View.GONE);
                img_gift.setVisibility(View.GONE);
                second.setText(bean.getContent());
            } else {//其他（一般是送礼消息）
                // Any other type shows the gift image from headUrl, the name on the second line
                // and the content on the third, each with the same red highlighting.
                third.setVisibility(View.VISIBLE);
                img_gift.setVisibility(View.VISIBLE);
                ImageLoader.displayImg(getContext(), bean.getHeadUrl(), img_gift);

                third.setText(Html.fromHtml(content
                        .replaceAll(">", "%")
                        .replaceAll("<", "<font color='" + "#F56464" + "'>")
                        .replaceAll("%", "</font>"))
                );
                second.setText(Html.fromHtml(bean.getUserName()
                        .replaceAll(">", "%")
                        .replaceAll("<", "<font color='" + "#F56464" + "'>")
                        .replaceAll("%", "</font>")));
            }
            return view;
        }catch (Exception e){

            return null;
        }

    }

}
