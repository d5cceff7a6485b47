/*
 * Shows a gift picker that fills the screen width at the bottom of the screen. The outer
 * DialogFragment hosts one inner fragment that turns gift categories into tabs and shows each
 * category's gifts eight per page, in a ViewPager of four-column grids. The user picks a recipient
 * and a count, and the send is handed to a listener. The gift catalogue comes from a local
 * greenDAO table, with a network fetch when that table is empty. The bag tab reads a cached bag
 * table, which is reloaded from the server when the inner fragment sets up its widgets and is
 * patched by BagChange events. The listener and the mic list must be set before the dialog creates
 * its view, because they are copied into the inner fragment there.
 */
package com.elderix.tutuyue.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexboxLayout;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.BegResponse;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.RoomUser;
import com.elderix.tutuyue.bean.baseKey.GiftExpBean;
import com.elderix.tutuyue.bean.eventbus.BagChange;
import com.elderix.tutuyue.bean.eventbus.CoinChange;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.adapter.BaseFragmentPagerAdapter;
import com.elderix.tutuyue.mvpactivity.adapter.GiftCountListAdapter;
import com.elderix.tutuyue.mvpactivity.adapter.GiftListAdapter;
import com.elderix.tutuyue.mvpactivity.adapter.MiclineUserAdapter;
import com.elderix.tutuyue.mvpactivity.main.ChatRoomUsersActivity;
import com.elderix.tutuyue.mvpactivity.mine.DiaExGoldCoinActivity;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.UiUtil;
import com.viewpagerindicator.CirclePageIndicator;
import com.bralaren.gen.BegResponseDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftShopDialog extends DialogFragment {
  /**
   * May be null; the inner fragment and the show and dismiss hooks each check it before use.
   */
  private GiftDialogListener mGiftDialogListener;

  /**
   * Only handed to the inner fragment in onCreateView, so it must be set before the dialog is
   * shown.
   */
  private List<Micinfo> micinfos;

  public void setGiftDialogListener(GiftDialogListener giftDialogListener) {
    this.mGiftDialogListener = giftDialogListener;
  }

  /**
   * The list is stored, not copied; the inner fragment later resets the select flags of its
   * occupied entries.
   */
  public void setMicList(List<Micinfo> micinfos) {
    this.micinfos = micinfos;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Dialog dialog = getDialog();
    // 是否可取消dialog
    dialog.setCanceledOnTouchOutside(true);
    Window window = dialog.getWindow();
    if (window != null) {
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
      layoutParams.gravity = Gravity.BOTTOM;
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // STYLE_NO_FRAME removes the default dialog frame; theme 0 keeps the default theme for that
    // style.
    setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    Bundle arguments = getArguments();
    // Without arguments, the two strings stay null and both flags stay false, so the inner
    // fragment takes its plain, non-live path.
    if (null != arguments) {
      head_url = arguments.getString("head_url", "");
      nick_name = arguments.getString("nick_name", "");
      isHaiTalk = arguments.getBoolean("is_hai_talk", false);
      isLive = arguments.getBoolean("is_live", false);
    }
  }

  private String head_url;
  private String nick_name;
  private boolean isHaiTalk;
  private boolean isLive;

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.framelayout_container, container, false);
    // A new inner fragment is built on each onCreateView and replaces whatever the container held,
    // taking the current listener and mic list.
    giftShopFragment = GiftShopFragment.getInstance(head_url, nick_name, isHaiTalk, isLive, micinfos);
    giftShopFragment.setOnGiftSendClickListener(mGiftDialogListener);
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    transaction.replace(R.id.container, giftShopFragment);
    // commitAllowingStateLoss lets the replace go through even after state is saved; such a
    // transaction is not restored afterwards.
    transaction.commitAllowingStateLoss();
    return view;
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    // onShowDialog fires right after the show transaction is committed, which may be before the
    // dialog's view exists.
    super.show(manager, tag);
    if (mGiftDialogListener != null) {
      mGiftDialogListener.onShowDialog();
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    if (mGiftDialogListener != null) {
      mGiftDialogListener.onGiftDisMiss();
    }
  }

  /**
   * Set in onCreateView and null until then, which reFreshMoney checks.
   */
  private GiftShopFragment giftShopFragment;

  /**
   * Lets the host push a balance change directly. The inner handler rereads goldTotal from
   * preferences and does not read coinChange.
   */
  public void reFreshMoney(CoinChange coinChange){
    if(giftShopFragment!=null) giftShopFragment.onReceiveVersionEvent(coinChange);
  }

  /**
   * Reloads the cached bag table from the server. The request carries the user id and a signature;
   * on success every cached row is deleted and the server's list is inserted in one transaction. A
   * failed request leaves the old rows, and database exceptions are swallowed.
   */
  private static void loadBagDataFromNet() {
    Map<String, String> hashMap = new HashMap<>();
    hashMap.put("userid", SpUtils.getString("user_ID", ""));
    // The signature is computed from the map while it holds only userid, and is then added beside
    // it.
    hashMap.put("sign", CommonUtils.signAfterMd5(hashMap));
    Http.getHttpService()
        .userbaglist(hashMap)
        .compose(CommonTransformer.<List<BegResponse>>compose())
        .subscribe(new BaseObserver<List<BegResponse>>(MyApp.getAppContext()) {
          @Override protected void onSuccess(List<BegResponse> begResponseList) {
            try {
              // The delete runs before the insert, so after success the table holds exactly the
              // server's list.
              DbHelper.getInstance().getDaoSession().getBegResponseDao().deleteAll();
              DbHelper.getInstance().getDaoSession().getBegResponseDao().insertInTx(begResponseList);
            } catch (Exception e) {
            }
          }

          @Override protected void onFinish() {
          }

          @Override protected void onError(ApiException ex) {
          }

          @Override protected void onFail(int code, String msg) {
          }
        });
  }

  /**
   * 包含ViewPager的一个礼物打赏列表Fragment
   */
  public static class GiftShopFragment extends BaseFragment {

    /**
     * Gifts per pager page; with SPAN_COUNT 4 this is two grid rows. For example, 19 gifts become
     * pages of 8, 8 and 3.
     */
    private static final int GIFT_NUM_PER_PAGE = 8;
    public static boolean isShowHelpTip = true;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.tv_rest_money)
    TextView tvRestMoney;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private GiftPagerAdapter mPagerAdapter;
    private GiftDialogListener mGiftDialogListener;
    /**
     * Null after each tab switch until a grid cell is tapped; btn_send refuses to send while it is
     * null.
     */
    private Gift.GiftValueBean mSelectedGift;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.flex_box)
    FlexboxLayout flexBox;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.lin_count)
    LinearLayout linCount;
    @BindView(R.id.recycle_view_giftcount)
    RecyclerView recycleViewGiftcount;
    @BindView(R.id.lin_gift_count)
    LinearLayout lin_gift_count;
    @BindView(R.id.img_gift_count)
    ImageView imgGiftCount;
    @BindView(R.id.anchor_rv_avatar)
    RecyclerView anchor_rv_avatar;
    @BindView(R.id.lin_get_users)
    LinearLayout lin_get_users;

    /**
     * Used only when isLive. It is set from the mic avatar list, where the "all" entry stands for
     * every occupied mic.
     */
    private Micinfo selectMicInfo;

    GiftCountListAdapter giftCountListAdapter;

    private List<Micinfo> micinfos;

    /**
     * True while the bag tab is showing. It is passed along with each send and decides whether a
     * BagChange event reloads the pager.
     */
    private boolean isBagShow = false;
    /**
     * Recipient id from the latest RoomUser event. It stays empty until one arrives, and a
     * non-live send passes whatever it holds.
     */
    private String sendUserId = "";

    private String head_url;
    private String nick_name;
    private boolean isHaiTalk;
    private boolean isLive;

    public static GiftShopFragment getInstance(String head_url, String nick_name, boolean isHaiTalk,
        boolean isLive, List<Micinfo> micinfos) {
      GiftShopFragment giftShopFragment = new GiftShopFragment();
      giftShopFragment.head_url = head_url;
      giftShopFragment.nick_name = nick_name;
      giftShopFragment.isHaiTalk = isHaiTalk;
      giftShopFragment.isLive = isLive;
      giftShopFragment.micinfos = micinfos;
      return giftShopFragment;
    }

    public void setOnGiftSendClickListener(GiftDialogListener listener) {
      this.mGiftDialogListener = listener;
    }

    private Gift.GiftValueBean getSelectedGift() {
      return mSelectedGift;
    }

    /**
     * Shows the gift's description as a centred toast, stores the gift, then clears the highlight
     * on every page except the current one, so only the tapped page keeps a marked cell. Any
     * exception in here is swallowed.
     */
    public void setSelectedGift(Gift.GiftValueBean selectedGift) {
      try {
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(selectedGift.getGift_describe());
        mSelectedGift = selectedGift;
        if (mSelectedGift == null) {
          return;
        }
        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
          if (i == pager.getCurrentItem()) {
            continue;
          }
          GiftPagerFragment fragment = (GiftPagerFragment) mPagerAdapter.getItem(i);
          fragment.clearSelectedPosition();
        }
      } catch (Exception e) {

      }
    }

    @Override public void onDestroy() {
      super.onDestroy();
      EventBus.getDefault().unregister(this);
    }

    @Override protected void initWidget(View rootView) {
      // Subscribes to CoinChange, BagChange and RoomUser events, all delivered on the main thread;
      // onDestroy unregisters.
      EventBus.getDefault().register(this);
      mPagerAdapter = new GiftPagerAdapter();
      pager.setAdapter(mPagerAdapter);
      indicator.setViewPager(pager);
      // goldTotal is a preference string; "0" is shown when nothing is stored.
      tvRestMoney.setText(SpUtils.getString("goldTotal", "0"));
      // Runs without waiting, so the bag tab shows whatever the cache holds at the moment it is
      // tapped.
      loadBagDataFromNet();

      // Live rooms choose the recipient from the mic list; other rooms use the single recipient
      // row.
      if(isLive){//直播间开发全麦的问题
        if(micinfos != null){
          List<Micinfo> tempArray = new ArrayList<>();
          for (int i = 0 ; i < micinfos.size(); i++){
            // Only mics in state "1" are listed. Their select flags are reset, because these
            // objects are shared with the caller.
            if(micinfos.get(i).getState().equals("1")){//没人的麦位就不显示了
              micinfos.get(i).setSelect(false);
              tempArray.add(micinfos.get(i));
            }
          }

          //在数组的开头加上全麦这个人
          if(tempArray.size()>0){
            // The "all" entry is added at the front only when at least one mic is occupied. For
            // example, occupied mics A and B give the list [all, A, B].
            Micinfo micinfo = new Micinfo();
            micinfo.setUsernmae("全麦");
            micinfo.setWeizi("-1");
            micinfo.setUserid("all");
            micinfo.setSelect(false);
            tempArray.add(0,micinfo);
          }

          LinearLayoutManager linearLayoutManager =new LinearLayoutManager(getContext());//设置头像列表水平显示
          linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
          anchor_rv_avatar.setLayoutManager(linearLayoutManager);

          MiclineUserAdapter miclineUserAdapter = new MiclineUserAdapter(tempArray,getContext());
          anchor_rv_avatar.setAdapter(miclineUserAdapter);

          miclineUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
              // Tapping "all" marks every entry; tapping one person clears every mark, and the
              // line below marks just that one. In both cases selectMicInfo becomes the tapped
              // entry.
              if(tempArray.get(position).getUserid().equals("all")){
                for (Micinfo micinfo: tempArray) {
                  micinfo.setSelect(true);
                }
              }else{
                for (Micinfo micinfo: tempArray) {
                  micinfo.setSelect(false);
                }
              }

              tempArray.get(position).setSelect(true);
              selectMicInfo = tempArray.get(position);
              // Handing the same list back makes the adapter redraw the changed flags.
              adapter.setNewData(tempArray);
            }
          });

        }
        // Also runs when micinfos is null. The avatar list then stays empty, selectMicInfo stays
        // null, and every live send is refused.
        anchor_rv_avatar.setVisibility(View.VISIBLE);
        lin_get_users.setVisibility(View.GONE);
      }else{
        anchor_rv_avatar.setVisibility(View.GONE);
        lin_get_users.setVisibility(View.VISIBLE);
        // Outside hai-talk the recipient is fixed by the arguments. In hai-talk the user picks one
        // through ChatRoomUsersActivity, and a RoomUser event fills the row in.
        if(!isHaiTalk) {
          tvName.setText(nick_name);
          ImageLoader.displayImg(getContext(), head_url, imgHead, R.drawable.ic_default_head, R.drawable.ic_default_head);
        }else{
          tvName.setText("请选择收礼人");
        }
      }

      // Count presets come from the local table. Tapping one writes its draw number into tvNum,
      // which a send passes as the quantity, and closes the preset list.
      List<GiftExpBean> giftExpBeanList = DbHelper.getInstance().getDaoSession().getGiftExpBeanDao().loadAll();
      recycleViewGiftcount.setLayoutManager(new LinearLayoutManager(getContext()));
      giftCountListAdapter = new GiftCountListAdapter(giftExpBeanList);
      recycleViewGiftcount.setAdapter(giftCountListAdapter);
      giftCountListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          GiftExpBean giftExpBean = giftExpBeanList.get(position);
          tvNum.setText(giftExpBean.getDraw_number());
          lin_gift_count.setVisibility(View.GONE);
          imgGiftCount.setImageResource(R.drawable.arr_down);
        }
      });
      // The catalogue is loaded only while the fragment is attached, because building the tabs
      // reads resources and the context.
      if (isAdded()) {
        loadData();
      }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveVersionEvent(CoinChange coinChange) {
      AppLog.e("zs", "金币发生变化");
      // The null check covers events that arrive after unbind has cleared the view fields.
      if(tvRestMoney!=null) tvRestMoney.setText(SpUtils.getString("goldTotal", "0"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveVersionEvent(BagChange bagChange) {
      AppLog.e("zs", "背包发生变化");
      // Only type 2 events change the bag; other types are ignored.
      if (bagChange.getType() == 2) {
        // greenDAO's unique returns null when no row matches and throws when more than one row
        // matches.
        BegResponse begResponse =
            DbHelper.getInstance()
                .getDaoSession()
                .getBegResponseDao()
                .queryBuilder()
                .where(BegResponseDao.Properties.Gift_id.eq(bagChange.getGiftId()))
                .unique();
        if (begResponse != null) {
          // Counts are strings: "0" removes the bag row, and any other value overwrites its count.
          if (bagChange.getNum().equals("0")) {
            DbHelper.getInstance().getDaoSession().getBegResponseDao().delete(begResponse);
          } else {
            begResponse.setPrice_number(bagChange.getNum());
            DbHelper.getInstance().getDaoSession().getBegResponseDao().update(begResponse);
          }
        } else if (!bagChange.getNum().equals("0")) {
          // A gift not yet in the bag but with a nonzero count becomes a new row, with fields
          // copied from the cached catalogue entry whose id matches the event's gift id.
          List<Gift> giftList = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
          BegResponse crashGift = new BegResponse();
          for (Gift gift : giftList) {
            for (Gift.GiftValueBean giftValueBean : gift.getGift_value()) {
              if (
                  (giftValueBean.getId() + "").equals(bagChange.getGiftId())
              ) {
                crashGift.setGift_id(giftValueBean.getGift_id());
                crashGift.setPrice_number(bagChange.getNum());
                crashGift.setGfit_pic(giftValueBean.getGfit_pic());
                crashGift.setGift_effects(giftValueBean.getGift_effects());
                crashGift.setGift_iocn(giftValueBean.getGift_iocn());
                // The catalogue stores the price as a string; parseInt throws
                // NumberFormatException if it is not numeric.
                crashGift.setGift_money(Integer.parseInt(giftValueBean.getGift_money()));
                crashGift.setGift_name(giftValueBean.getGift_name());
                DbHelper.getInstance().getDaoSession().getBegResponseDao().insert(crashGift);
                break;
              }
            }
          }
        }
        // The pager is rebuilt from the table only while the bag tab is showing; otherwise only
        // the table changes.
        if (isBagShow) {
          loadBagData();
        }
      }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveRoomUserlistEvent(RoomUser roomUser) {
      // Sets the recipient that a non-live send uses, both its id and the displayed name.
      tvName.setText(roomUser.getNickName());
      sendUserId = roomUser.getUserId();
      ImageLoader.displayImg(getContext(), roomUser.getHeadUrl(), imgHead, R.drawable.ic_default_head, R.drawable.ic_default_head);
    }

    /**
     * Every click from the view binding lands here; tv_rest_money and tv_recharge both ask the
     * listener to charge.
     */
    @OnClick({R.id.tv_rest_money, R.id.tv_recharge, R.id.btn_send, R.id.lin_get_users, R.id.tv_duihuan, R.id.tv_name, R.id.lin_count})
    public void onViewClicked(View view) {
      switch (view.getId()) {
        case R.id.tv_rest_money:
        case R.id.tv_recharge:
          if (mGiftDialogListener != null) {
            mGiftDialogListener.charge();
          }
          break;
        case R.id.btn_send:
          // A send needs the hosting GiftShopDialog, which is handed to the listener. The checks
          // run in this order: a gift is chosen, then (in live rooms) a recipient is chosen, then
          // a gift with base_number 1 is not going to "all".
          GiftShopDialog parentFragment = (GiftShopDialog) getParentFragment();
          if (parentFragment != null) {
            if (mSelectedGift == null) {
              ToastUtils.showShort("请选择礼物~");
              return;
            }
            if (mGiftDialogListener != null) {
              if(isLive && selectMicInfo == null){
                ToastUtils.showShort("请选择送礼物对象~");
                return;
              }
              // Example: a gift with base_number 1 and "all" selected is refused; the same gift
              // sent to one mic user passes.
              if(isLive && mSelectedGift.getBase_number() == 1 && "all".equals(selectMicInfo.getUserid())){
                ToastUtils.showShort("该礼物只能赠送一个人~");
                return;
              }
              if(isLive){
                // The quantity is tvNum's text as shown, not parsed. Live sends use the chosen
                // mic's id and name; other sends use sendUserId and the displayed name.
                mGiftDialogListener.onGiftSendClicked(
                        parentFragment, mSelectedGift, tvNum.getText().toString(), selectMicInfo.getUserid(), selectMicInfo.getUsernmae(), isBagShow);
              }else{
                mGiftDialogListener.onGiftSendClicked(
                        parentFragment, mSelectedGift, tvNum.getText().toString(), sendUserId, tvName.getText().toString(), isBagShow);
              }
            }
          }
          break;
        case R.id.lin_get_users:
          // Outside hai-talk, tapping the recipient row or name does nothing.
          if(isHaiTalk){
            startActivity(new Intent(getActivity(), ChatRoomUsersActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
          }
          break;
        case R.id.tv_name:
          if(isHaiTalk){
            startActivity(new Intent(getActivity(), ChatRoomUsersActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
          }
          break;
        case R.id.lin_count:
          // Toggles the preset count list and flips the arrow to match.
          if(lin_gift_count.getVisibility()==View.VISIBLE){//展开就收缩
            lin_gift_count.setVisibility(View.GONE);
            imgGiftCount.setImageResource(R.drawable.arr_down);
          }else{
            lin_gift_count.setVisibility(View.VISIBLE);
            imgGiftCount.setImageResource(R.drawable.arr_up);
          }
          break;
        case R.id.tv_duihuan:
          goActivity(DiaExGoldCoinActivity.class);
          break;
        default:
          break;
      }
    }

    @Override
    protected int getLayoutId() {
      return R.layout.fragment_gift_shop;
    }

    /**
     * Builds the category tabs: at most the first three categories get a tab, followed by a final
     * bag tab. The first tab starts highlighted, and the pager starts on category 0. The list must
     * be non-empty, because index 0 is read below. For example, five categories give tabs at
     * indexes 0, 1 and 2, with the bag at index 3.
     */
    private void refershDatas(List<Gift> indexDataResponseList) {
      List<TextView> list = new ArrayList<>();
      for (int i = 0; i < indexDataResponseList.size(); i++) {
        // Categories after index 2 get no tab and cannot be shown.
        if (i <= 2) {
          TextView textView = new TextView(getContext());
          if (i == 0) {
            textView.setTextColor(getResources().getColor(R.color.color_38A6FF));
          } else {
            textView.setTextColor(getResources().getColor(R.color.white));
          }
          textView.setTextSize(14);
          // Each tab is a quarter of the screen width, so four tabs fill one row.
          textView.setWidth(UiUtil.getScreenWidth() / 4);
          textView.setGravity(Gravity.CENTER);
          textView.setPadding(15, 0, 15, 0);
          textView.setText(indexDataResponseList.get(i).getGift_type_name());//礼物分类
          flexBox.addView(textView);
          list.add(textView);
        }
      }
      TextView textView = new TextView(getContext());
      textView.setTextSize(14);
      textView.setTextColor(getResources().getColor(R.color.white));
      textView.setText("我的背包");
      textView.setWidth(UiUtil.getScreenWidth() / 4);
      textView.setGravity(Gravity.CENTER);
      flexBox.addView(textView);
      list.add(textView);
      for (int i = 0; i < list.size(); i++) {
        TextView tv = list.get(i);
        int finalI = i;
        // finalI keeps the tab index for the click; the last index is always the bag tab.
        tv.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            for (int i = 0; i < list.size(); i++) {
              TextView tv = list.get(i);
              tv.setTextColor(getResources().getColor(R.color.white));
            }
            tv.setTextColor(getResources().getColor(R.color.blue));

            // A tab switch drops the current gift, so a gift from pages no longer shown cannot be
            // sent.
            mSelectedGift = null;
            if(finalI == list.size()-1){//这个说明点击的是我的背包
              loadBagData();
              isBagShow = true;
            }else{
              isBagShow = false;

              List<Gift.GiftValueBean> indexDataResponses =indexDataResponseList.get(finalI).getGift_value();
              if (ObjectUtils.isNotEmpty(indexDataResponses) && !SPUtils.getInstance().getBoolean(
                      "show_baiobai_gift", true)) {
                // When the show_baiobai_gift preference is false, gifts with base_number 1 are
                // removed from the category's own list, walking backwards so that each removal
                // does not shift entries not yet visited.
                for (int i = indexDataResponses.size() - 1; i >= 0; i--) {
                  if (indexDataResponses.get(i).getBase_number() == 1) {
                    indexDataResponses.remove(i);
                  }
                }
              }

              // Splits the list into pages of at most eight, as subList views of it. For example,
              // 19 gifts give [0,8), [8,16) and [16,19); an empty list gives no pages.
              List<List<Gift.GiftValueBean>> dataLists = new ArrayList<>();
              int startIndex = 0;
              while (startIndex < indexDataResponses.size()) {
                int endIndex = startIndex + GIFT_NUM_PER_PAGE;
                dataLists.add(
                        indexDataResponses.subList(startIndex,
                                endIndex >= indexDataResponses.size() ? indexDataResponses.size() : endIndex));
                startIndex = endIndex;
              }

              mPagerAdapter.setData(dataLists);
              mPagerAdapter.notifyDataSetChanged();
              if(pager == null)
                return;

              // Setting the adapter again makes the ViewPager rebuild its pages; the indicator
              // then recounts them.
              pager.setAdapter(mPagerAdapter);
              indicator.notifyDataSetChanged();
            }

          }
        });
      }

      // Fills the first view with category 0, using the same filtering and paging as a tab click.
      List<Gift.GiftValueBean> datas =indexDataResponseList.get(0).getGift_value();
      if (ObjectUtils.isNotEmpty(datas) && !SPUtils.getInstance().getBoolean(
          "show_baiobai_gift", true)) {
        for (int i = datas.size() - 1; i >= 0; i--) {
          if (datas.get(i).getBase_number() == 1) {
            datas.remove(i);
          }
        }
      }

      List<List<Gift.GiftValueBean>> dataLists = new ArrayList<>();
      int startIndex = 0;
      while (startIndex < datas.size()) {
        int endIndex = startIndex + GIFT_NUM_PER_PAGE;
        dataLists.add(
            datas.subList(startIndex,
                endIndex >= datas.size() ? datas.size() : endIndex));
        startIndex = endIndex;
      }

      mPagerAdapter.setData(dataLists);
      mPagerAdapter.notifyDataSetChanged();
      if(pager == null)
        return;

      pager.setAdapter(mPagerAdapter);
      indicator.notifyDataSetChanged();
    }

    /**
     * Rebuilds the pager from the cached bag rows, which are turned into gift entries with the
     * help of the catalogue. An empty or missing table gives an empty page list.
     */
    private void loadBagData() {
      List<Gift> giftList =
          DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();

      List<BegResponse> begResponsesInCrash = DbHelper.getInstance()
          .getDaoSession()
          .getBegResponseDao()
          .queryBuilder()
          .list();

      List<List<Gift.GiftValueBean>> finalDataLists = new ArrayList<>();

      if (begResponsesInCrash != null && begResponsesInCrash.size() > 0) {
        List<Gift.GiftValueBean> datas = CommonUtils.begDataToGiftData(begResponsesInCrash, giftList);
        int startIndex = 0;
        while (startIndex < datas.size()) {
          int endIndex = startIndex + GIFT_NUM_PER_PAGE;
          finalDataLists.add(
              datas.subList(startIndex, endIndex >= datas.size() ? datas.size() : endIndex));
          startIndex = endIndex;
        }
        // Events can arrive after unbind, so the pager is touched only while the adapter and the
        // bound views exist.
        if (mPagerAdapter != null && pager != null && indicator != null) {
          mPagerAdapter.setData(finalDataLists);
          mPagerAdapter.notifyDataSetChanged();
          if(pager == null)
            return;

          pager.setAdapter(mPagerAdapter);
          indicator.notifyDataSetChanged();
        }
      } else {
        if (mPagerAdapter != null && pager != null && indicator != null) {
          mPagerAdapter.setData(finalDataLists);
          mPagerAdapter.notifyDataSetChanged();
          if(pager == null)
            return;

          pager.setAdapter(mPagerAdapter);
          indicator.notifyDataSetChanged();
        }
      }
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * Uses the cache first: a non-empty catalogue table is shown at once with no request.
     * Otherwise the catalogue is fetched, shown if the fragment is still attached, and written to
     * the cache.
     */
    private void loadData() {
      List<Gift> giftList =
          DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
      if (giftList != null && giftList.size() > 0) {
        refershDatas(giftList);
        return;
      } else {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("userid", SpUtils.getString("user_ID", ""));
        hashMap.put("sign", CommonUtils.signAfterMd5(hashMap));
        Http.getHttpService()
            .sysgiftlist(hashMap)
            .compose(CommonTransformer.<List<Gift>>compose())
            .subscribe(new BaseObserver<List<Gift>>(MyApp.getAppContext()) {
              @Override protected void onSuccess(List<Gift> giftList) {
                if (giftList != null && giftList.size() > 0) {
                  // The response can arrive after the view is gone, with flexBox null; the list is
                  // still cached for the next open.
                  if (isAdded() && flexBox != null) {
                    refershDatas(giftList);
                  }
                  DbHelper.getInstance().getDaoSession().getGiftDao().insertInTx(giftList);
                }
              }

              @Override protected void onFinish() {
              }

              @Override protected void onError(ApiException ex) {
              }

              @Override protected void onFail(int code, String msg) {
              }
            });
      }
    }

    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
      View view = super.onCreateView(inflater, container, savedInstanceState);
      // Binds the fields to the view returned by the base class; the unbinder is kept for
      // onDestroyView.
      unbinder = ButterKnife.bind(this, view);
      return view;
    }

    @Override protected View getContentView() {
      return null;
    }

    @Override public void onDestroyView() {
      super.onDestroyView();
      // Clears the view fields and the listeners; a second unbind would throw.
      unbinder.unbind();
    }

    /**
     * Each pager item is one list of at most eight gifts, which generateFragment wraps in a
     * GiftPagerFragment.
     */
    private class GiftPagerAdapter extends BaseFragmentPagerAdapter<List<Gift.GiftValueBean>> {

      GiftPagerAdapter() {
        // Pages are child fragments of GiftShopFragment, so getParentFragment inside a page
        // returns it.
        super(GiftShopFragment.this.getActivity(), GiftShopFragment.this.getChildFragmentManager());
      }

      @Override
      public Fragment generateFragment(int position, List<Gift.GiftValueBean> item) {
        GiftPagerFragment giftPagerFragment = GiftPagerFragment.newInstance();
        giftPagerFragment.setData(item);
        return giftPagerFragment;
      }

      @Override
      public CharSequence getPageTitle(int position, List<Gift.GiftValueBean> item) {
        return null;
      }
    }

    /**
     * 用于显示ViewPager里每一页礼物网格的Fragment
     */
    public static class GiftPagerFragment extends BaseFragment {
      /**
       * Number of grid columns on each page.
       */
      private static final int SPAN_COUNT = 4;
      private List<Gift.GiftValueBean> mGifts;
      private GiftListAdapter mAdapter;
      private RecyclerView recyclerView;

      public static GiftPagerFragment newInstance() {
        return new GiftPagerFragment();
      }

      /**
       * Builds the page grid in code, and gives the adapter whatever gifts setData stored
       * beforehand.
       */
      @Override
      protected View getContentView() {
        mAdapter = new GiftListAdapter(this);
        recyclerView = new RecyclerView(getActivity());
        recyclerView.setClipToPadding(false);
        // Converts 1dp to pixels for the screen density; for example, a density of 3.0 gives 3 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
            getResources().getDisplayMetrics());
        recyclerView.setPadding(padding, padding, padding, padding);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), SPAN_COUNT));
        mAdapter.setNewData(mGifts);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
          @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

              // Marks the tapped cell on this page, then tells the parent, which clears the marks
              // on the other pages.
              setSelectedPosition(position);
              GiftShopFragment parentFragment = (GiftShopFragment) getParentFragment();
              if (parentFragment != null) {
                parentFragment.setSelectedGift((Gift.GiftValueBean)mAdapter.getItem(position));
              }
          }
        });
        return recyclerView;
      }

      /**
       * May be called before the view exists; the stored list is then picked up when
       * getContentView creates the adapter.
       */
      public void setData(List<Gift.GiftValueBean> gifts) {
        mGifts = gifts;
        if (mAdapter != null) {
          mAdapter.setNewData(mGifts);
        }
      }

      public void setSelectedPosition(int selectedPosition) {
        if (mAdapter != null) {
          mAdapter.setSelectedPosition(selectedPosition);
          mAdapter.notifyDataSetChanged();
        }
      }

      /**
       * Position -1 means no cell is marked.
       */
      public void clearSelectedPosition() {
        if (mAdapter != null) {
          mAdapter.setSelectedPosition(-1);
          mAdapter.notifyDataSetChanged();
        }
      }

      @Override
      protected int getLayoutId() {
        return 0;
      }

      @Override
      protected void initWidget(View rootView) {

      }

      @Override
      protected void lazyLoad() {

      }
    }
  }

  /**
   * Callbacks to the host. onGiftSendClicked receives the dialog, the gift, the count text, the
   * recipient's id and name, and whether the bag tab was showing.
   */
  public interface GiftDialogListener {
    /**
     * 点击赠送礼物
     */
    void onGiftSendClicked(GiftShopDialog dialog, Gift.GiftValueBean gift, String num, String userId, String userName, boolean showBag);

    /**
     * 显示Dialog
     */
    void onShowDialog();

    /**
     * 关闭Dialog
     */
    void onGiftDisMiss();

    void charge();
  }
}
