/*
 * A single-choice bottom dialog. Each constructor inflates the layout through initView. setDatas
 * fills a list where tapping marks exactly one item and records its title and id. The confirm
 * button hands those values to OnGetSwitchItem. No items show until setDatas is called, and
 * confirming with nothing chosen shows a toast and keeps the dialog open.
 */
package com.elderix.tutuyue.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.project.model.BottomData;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.mine.adapter.BottomAdapter;

import java.util.List;

/**
 * 对话框
 */
public class BottomDialog extends RxDialog {
    private Context context;
    private RecyclerView recyclerView;
    private BottomAdapter adapter;
    private TextView tv_cancel, tvSure;
    private OnGetSwitchItem onGetSwitchItem;
    /**
     * Hold the title and id of the last tapped item; they stay null until a tap, and setDatas does
     * not reset them.
     */
    private String content, id;

    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    public BottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initView();

    }

    public BottomDialog(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BottomDialog(Activity context) {
        super(context);
        this.context = context;
        initView();
    }

    public BottomDialog(Context context, float dimAmount, int gravity) {
        super(context, dimAmount, gravity);
        this.context = context;
        initView();
    }

    /**
     * Each call replaces the layout manager, adapter and click listener, and the same list object
     * is changed in place when an item is tapped.
     */
    public void setDatas(List<BottomData> datas){
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
         adapter=new BottomAdapter(datas);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Every item is unchecked first and then only the tapped one is checked, so at
                // most one stays checked; setNewData redraws the list.
                for (int i=0;i<datas.size();i++){
                    datas.get(i).setChecked(false);
                }
                datas.get(position).setChecked(true);
                content=datas.get(position).getTitle();
                id=datas.get(position).getId();
                BottomDialog.this.adapter.setNewData(datas);
            }
        });

    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tvSure = view.findViewById(R.id.tv_sure);
        setContentView(view);
        // Widens the dialog to the screen width, using the RxDialog helper.
        setFullScreenWidth();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null title counts as no selection, so the toast shows and the dialog
                // stays open.
                if (ObjectUtils.isEmpty(content)){
                    ToastUtils.showShort("至少选一项哦~");
                    return;
                }
                // Without a listener, confirming neither reports the choice nor dismisses the
                // dialog.
                if (onGetSwitchItem != null) {
                    onGetSwitchItem.getSwitchItem(content, id);
                    dismiss();
                }
            }
        });
    }

    public void setOnGetSwtichItem(OnGetSwitchItem onGetSwitchItem) {
        this.onGetSwitchItem = onGetSwitchItem;
    }


    public interface OnGetSwitchItem {
        void getSwitchItem(String content, String id);
    }


}
