/*
 * Shows the newest message in the single-chat screen, then two seconds later marks every listed
 * message and every stored MsgBean row as shown. It works directly on the activity's adapter,
 * datas list, list view and handler, so the message must already be in datas when accept runs.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import com.blankj.utilcode.util.ObjectUtils;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.bean.MsgBean;

import io.reactivex.functions.Consumer;

import java.util.List;

class NewMessageConsumer implements Consumer<Integer> {

  final SingleMessageActivity activity;


  NewMessageConsumer(SingleMessageActivity activity) {
    this.activity = activity;
  }

  @Override public void accept(Integer event) throws Exception {
    // The event value is never read; the new message is taken to be the last item in datas, at
    // index size-1.
    activity.adapter.notifyItemInserted(activity.datas.size()-1);
    activity.messageListView.smoothScrollToPosition(activity.adapter.getItemCount() - 1);
    // After the 2000 ms delay the list may have changed, so it is checked again for null or empty
    // before use.
    activity.handler.postDelayed(() -> {
      //消息显示后执行，将数据库缓存的消息更新为显示
      if (activity.datas!=null&&activity.datas.size()>0) {
        //把未显示的消息修改成已显示状态
        for (int i = 0;i < activity.datas.size();i++) {
          activity.datas.get(i).setIsShow(true);
        }
        // Loads every stored MsgBean row, not just this conversation's, so all of them are flagged
        // as shown.
        List<MsgBean> msgList = DbHelper.getInstance().getDaoSession().getMsgBeanDao().loadAll();
        if (ObjectUtils.isNotEmpty(msgList)) {
          for (int i = 0;i < msgList.size();i++) {
            msgList.get(i).setIsShow(true);
          }
          DbHelper.getInstance().getDaoSession().getMsgBeanDao().updateInTx(msgList);
        }
        //刷新列表显示内容
        activity.adapter.setNewData(activity.datas);
      }
    }, 2000);
  }
}
