/*
 * Lists the user's owned cars in a three-column grid and lets the user pick one, then equip or
 * unequip it through socket requests. initWidget loads the shop entries from the database, sets up
 * the grid, shows a loading state and asks for all cars. Socket results come back through the
 * recevice methods. receviceAllCar fills dataList and, if it has items, asks for the current car.
 * receviceCurrentCar marks the equipped car and pre-checks the first item. onItemClick moves the
 * check mark, and tvCheck sends an equip or unequip request whose result updates the selected
 * flags. dataList, carId and isSelect are shared by all of these steps.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.bean.MyCarResponse;
import com.elderix.tutuyue.bean.ShopUserResponse;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.mine.adapter.MyCarAdapter;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SocketApi;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyCarFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {


  @BindView(R.id.recycle_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.rl)
  RelativeLayout relativeLayout;
  @BindView(R.id.tv_check)
  TextView tvCheck;

  private MyCarAdapter mAdapter;
  /**
   * True when the checked item is the equipped one; this decides whether tvCheck sends a delete or
   * an update.
   */
  private boolean isSelect=false;
  /**
   * The same list instance is handed to the adapter and changed in place by every callback.
   */
  private List<MyCarResponse> dataList=new ArrayList<>();
  /**
   * Have_base_id of the checked item. While it stays empty, a tap on tvCheck only shows a toast.
   */
  private String carId="";
  /**
   * Lookup table used to attach a frame URL and name to each car by id.
   */
  private List<ShopUserResponse> shopUserResponses;
  /**
   * Returns a new fragment with an empty arguments Bundle; no parameters are passed in.
   */
  public static Fragment getInstance() {
    MyCarFragment fragment = new MyCarFragment();
    Bundle bundle = new Bundle();
    fragment.setArguments(bundle);
    return fragment;

  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_my_head_frame;
  }

  @Override
  protected View getContentView() {
    return null;
  }

  @Override
  protected void initWidget(View view) {
    // Loaded before the request is sent so the table is ready when receviceAllCar joins cars
    // against it.
    shopUserResponses = DbHelper.getInstance().getDaoSession().getShopUserResponseDao().loadAll();
    mRecyclerView.setHasFixedSize(true);

    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    // Spacing of 3 dp, converted to pixels for the current screen.
    mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3,
            ScreenUtils.dip2px(getContext(), 3), false));
    mAdapter = new MyCarAdapter(dataList);
    mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_empty1, null));
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(this);
    // Matched by hideLoading at the start of receviceAllCar. If no response ever arrives, the
    // loading state stays on screen.
    showLoading();
    SocketApi.getAllCar();
  }

  @Override
  protected void lazyLoad() {

  }
  /**
   * The status code has the form "code-payload". The limit of 2 keeps any hyphens inside the JSON
   * in the payload: "200-[{\"a\":\"x-y\"}]" splits into "200" and the whole array. Items are
   * appended to dataList, not swapped in.
   */
  public void receviceAllCar(SocketEvent socketEvent) {
    try {
      hideLoading();
      String[] socketMessage = socketEvent.getStatusCode().split("-", 2);
      if (socketMessage[0].equals("200")){
        String json=socketMessage[1];
        AppLog.e("json = " + json);
        Type listType=new TypeToken<List<MyCarResponse>>(){}.getType();
        List<MyCarResponse> list=new Gson().fromJson(json, listType);
        dataList.addAll(list);
        // For each car, every shop entry whose id equals its Have_base_id copies in its frame URL
        // and name; if several match, the last one wins. A null Have_base_id throws here and lands
        // in the catch.
        for (int i = 0; i < dataList.size(); i++) {
          for (int j = 0; j < shopUserResponses.size(); j++) {
            if (dataList.get(i).getHave_base_id().equals(shopUserResponses.get(j).getId())) {
              dataList.get(i).setFrameUrl(shopUserResponses.get(j).getGroup_values());
              dataList.get(i).setFrameName(shopUserResponses.get(j).getGroup_name());
            }
          }
        }
        // The current car is requested only when there is data, because receviceCurrentCar reads
        // dataList.get(0).
        if (dataList.size() > 0) SocketApi.getCurrentCar();
        mAdapter.setNewData(dataList);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Tapping tvCheck with no item picked shows a "please select an item" toast. Otherwise, after a
   * fast-click check that drops quick repeats, it asks to unequip carId if that car is equipped,
   * or to equip it if not. The answer arrives in receviceDeleteCar or receviceUpdateCar.
   */
  @OnClick({R.id.tv_check})
  public void onClickViewed(View view) {
    switch (view.getId()) {
      case R.id.tv_check:
        if (TextUtils.isEmpty(carId)){
          ToastUtils.showShort("请选择要操作的物品");
          return;
        }
        if (isSelect){
          if (CommonUtils.isFastClick()) return;
          SocketApi.deleteCurrentCar(carId);
        }else{
          if (CommonUtils.isFastClick()) return;
          SocketApi.updateCurrentCar(carId);
        }
        break;
    }
  }
  /**
   * Keeps a single check mark: it clears every item, then checks the tapped position. The button
   * text, isSelect and carId then follow the tapped car's equipped state. Any exception is
   * swallowed.
   */
  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    try {
      if (dataList != null && dataList.size() > 0) {
        for (int i = 0; i < dataList.size(); i++) {
          dataList.get(i).setChecked(false);
        }
        dataList.get(position).setChecked(true);
        if (dataList.get(position).isSelected()){
          tvCheck.setText("取消装扮");
          isSelect=true;
        }else{
          tvCheck.setText("装扮");
          isSelect=false;
        }
        carId=dataList.get(position).getHave_base_id();
        mAdapter.setNewData(dataList);
      }
    } catch (Exception e) {

    }
  }
  /**
   * Splits on every hyphen; a payload of "0" means nothing is equipped, so the selected flags are
   * left as they were. For "200-5", the car whose Have_base_id is "5" becomes selected and all
   * others are cleared. The first item is then checked by default. The bottom bar is made visible
   * only here, so with an empty list get(0) throws, the exception is swallowed, and the bar stays
   * hidden.
   */
  public void receviceCurrentCar(SocketEvent socketEvent) {
    try {
      String[] socketMessage = socketEvent.getStatusCode().split("-");
      if (socketMessage[0].equals("200")) {
        if (!socketMessage[1].equals("0")) {
          for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getHave_base_id().equals(socketMessage[1])) {
              dataList.get(i).setSelected(true);
            }else{
              dataList.get(i).setSelected(false);
            }
          }
        }
        dataList.get(0).setChecked(true);
        if (dataList.get(0).isSelected()){
          tvCheck.setText("取消装扮");
          isSelect=true;
        }else{
          tvCheck.setText("装扮");
          isSelect=false;
        }
        carId=dataList.get(0).getHave_base_id();
        relativeLayout.setVisibility(View.VISIBLE);
        mAdapter.setNewData(dataList);
      }
    } catch (Exception e) {
    }
  }
  /**
   * The whole status code is compared here, with no payload. On 200, only the car matching carId
   * is marked equipped and the button switches to its "cancel" state. 201 and 202 show failure
   * toasts, and any other code is ignored.
   */
  public void receviceUpdateCar(SocketEvent socketEvent) {
    if (socketEvent.getStatusCode().equals("200")) {
      for (int i = 0; i < dataList.size(); i++) {
        if (carId.equals(dataList.get(i).getHave_base_id())) {
          dataList.get(i).setSelected(true);
        }else{
          dataList.get(i).setSelected(false);
        }
      }
      tvCheck.setText("取消装扮");
      isSelect=true;
      mAdapter.setNewData(dataList);
    } else if (socketEvent.getStatusCode().equals("201")) {
      ToastUtils.showShort("修改失败");
    } else if (socketEvent.getStatusCode().equals("202")) {
      ToastUtils.showShort("修改失败，头像框不存在");
    }
  }

  /**
   * On 200, no car is equipped any more, so every selected flag is cleared and the button goes
   * back to its "equip" text. Failure codes are handled the same way as in receviceUpdateCar.
   */
  public void receviceDeleteCar(SocketEvent socketEvent) {
    if (socketEvent.getStatusCode().equals("200")) {
      for (int i = 0; i < dataList.size(); i++) {
        dataList.get(i).setSelected(false);
      }
      tvCheck.setText("装扮");
      isSelect=false;
      mAdapter.setNewData(dataList);
    } else if (socketEvent.getStatusCode().equals("201")) {
      ToastUtils.showShort("修改失败");
    } else if (socketEvent.getStatusCode().equals("202")) {
      ToastUtils.showShort("修改失败，头像框不存在");
    }
  }

}
