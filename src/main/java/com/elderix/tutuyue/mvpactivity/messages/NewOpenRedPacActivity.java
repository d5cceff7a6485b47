/*
 * Asks the socket API to open one red packet, then fills a header and a list from three socket
 * callbacks that arrive in turn. initData sends the open request. receviceChaiRedPkgResult reports
 * its status and then asks for the send detail and the receive detail. receviceRedSendPkgDetail
 * and receviceRedPkgDetail then fill the header and the list. The packet id read in initView is
 * shared by every step, and the header callback uses it to drop details that belong to other
 * packets.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.AllPacketBean;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.RedSendPacDetail;
import com.elderix.tutuyue.mvpactivity.adapter.PacketDetailAdapter;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.widget.ActivityTitle;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the chat red packet whose id comes as "allRecCount" (E1), then shows the packet (E3) and
 * who took what (E4).
 */
public class NewOpenRedPacActivity extends BaseActivity {

    /**
     * Packet id taken from the intent; when it is null or empty, initData closes the screen before
     * any request is sent.
     */
    private String redId;
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvDesc;
    private TextView tvMoney;
    private TextView tvCount;
    private PacketDetailAdapter mAdapter;
    /**
     * Backing list handed to the adapter once in initView; the receive callback refills this same
     * instance instead of replacing it.
     */
    private final List<AllPacketBean> packets = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_red_pac_b;
    }

    @Override
    protected void initView() {
        redId = getIntent().getStringExtra("allRecCount");
        ActivityTitle title = findViewById(R.id.red_pac_title);
        title.setTitle("红包");
        ivHead = findViewById(R.id.img_head);
        tvName = findViewById(R.id.tv_name);
        tvDesc = findViewById(R.id.tv_desc);
        tvMoney = findViewById(R.id.tv_money);
        tvCount = findViewById(R.id.tv_count);
        RecyclerView rv = findViewById(R.id.rv_packet);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PacketDetailAdapter(packets);
        rv.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Returns before showLoading, so no open request is ever sent for a missing id.
        if (TextUtils.isEmpty(redId)) {
            toast("红包不存在");
            finish();
            return;
        }
        showLoading();
        // The reply comes in receviceChaiRedPkgResult, which also hides the loading shown above.
        SocketApi.getRedPkg("0", redId);
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    public void receviceChaiRedPkgResult(SocketEvent event) {
        super.receviceChaiRedPkgResult(event);
        hideLoading();
        String code = event.getStatusCode();
        // Only the three known codes show a toast; any other code passes without a message.
        if ("200".equals(code)) {
            toast("领取成功");
        } else if ("201".equals(code)) {
            toast("格式错误");
        } else if ("202".equals(code)) {
            toast("红包已过期");
        }
        // Both detail requests go out whatever the status, so the header and list are filled even
        // when the status is not 200.
        SocketApi.getRedPkgSendDetail(redId);
        SocketApi.getRedPkgRecDetail(redId);
    }

    @Override
    public void receviceRedSendPkgDetail(SocketEvent event) {
        super.receviceRedSendPkgDetail(event);
        String msg = event.getMsg();
        // A null message, or one of six characters or fewer, is skipped without parsing.
        if (msg == null || msg.length() <= 6) {
            return;
        }
        try {
            RedSendPacDetail detail = new Gson().fromJson(msg, RedSendPacDetail.class);
            // A detail whose red_id differs from this screen's id is dropped, so only this packet
            // fills the header.
            if (detail == null || !redId.equals(detail.getRed_id())) {
                return;
            }
            ImageLoader.displayImg(this, detail.getSenduser_pic(), ivHead);
            tvName.setText(detail.getSendusername() + "的红包");
            tvDesc.setText(detail.getRed_bag_exp());
            tvMoney.setText(String.valueOf(detail.getMoney_all()));
            tvCount.setText("共" + detail.getBag_number() + "个");
        } catch (Exception e) {
            // A parse failure is only logged, and the header keeps what it showed before.
            Log.e("NewOpenRedPacActivity", "parse red packet send detail failed", e);
        }
    }

    @Override
    public void receviceRedPkgDetail(SocketEvent event) {
        super.receviceRedPkgDetail(event);
        String msg = event.getMsg();
        // Only text that starts with "[" after trimming is parsed as a list; anything else leaves
        // the current rows untouched.
        if (msg == null || !msg.trim().startsWith("[")) {
            return;
        }
        try {
            List<AllPacketBean> list = new Gson().fromJson(msg, new TypeToken<List<AllPacketBean>>() {
            }.getType());
            // Clearing comes after a successful parse, so a malformed array throws first and the
            // old rows stay; a null result empties the list.
            packets.clear();
            if (list != null) {
                packets.addAll(list);
            }
            mAdapter.setNewData(packets);
        } catch (Exception e) {
            Log.e("NewOpenRedPacActivity", "parse red packet receive detail failed", e);
        }
    }
}
