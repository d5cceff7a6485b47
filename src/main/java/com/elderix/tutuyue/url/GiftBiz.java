/*
 * Refreshes the cached gift catalogue and holds helpers for downloading gift effect files.
 * giftShop sends a userid-signed request and, on a non-empty reply, replaces the gift table with
 * the new list. downloadSvga gathers every non-empty effect URL from each gift's values and hands
 * them to downGiftResource. downGiftResource downloads the list's head and moves on to the next
 * entry when that download completes.
 */
package com.elderix.tutuyue.url;

import android.text.TextUtils;

import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.stopdownload.DownLoadObserver;
import com.elderix.tutuyue.utils.stopdownload.DownloadInfo;
import com.elderix.tutuyue.utils.stopdownload.DownloadManagerNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftBiz {


    public static void giftShop() {
        getSysgiftList();
    }

    private static void getSysgiftList() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SpUtils.getString("user_ID", ""));
        // The sign covers only userid, because it is computed before being put into the map.
        params.put("sign", CommonUtils.signAfterMd5(params));
        Http.getHttpService()
                .sysgiftlist(params)
                .compose(CommonTransformer.<List<Gift>>compose())
                .subscribe(new BaseObserver<List<Gift>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<Gift> datas) {
                        // A null or empty reply keeps the gifts already stored.
                        if (datas != null && datas.size() > 0) {
                            DbHelper.getInstance().getDaoSession().getGiftDao().deleteAll();
                            DbHelper.getInstance().getDaoSession().getGiftDao().insertInTx(datas);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {

                    }

                    @Override
                    protected void onFail(int code, String message) {

                    }


                    @Override
                    protected void onFinish() {

                    }
                });
    }

    private static void downloadSvga(List<Gift> datas) {
        List<String> downUrls = new ArrayList<>();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                Gift item = datas.get(i);
                // Gifts whose value list is null contribute no URLs.
                if (item.getGift_value() != null)
                    for (int j = 0; j < item.getGift_value().size(); j++) {
                        // Only non-empty effect strings are queued. For two gifts with values [a,
                        // ""] and [b], the queue becomes [a, b].
                        if (!TextUtils.isEmpty(item.getGift_value().get(j).getGift_effects())) {
                            String filePath = CommonUtils.md5(item.getGift_value().get(j).getGift_effects());
                            DownloadManagerNew.getFilesDir();
                            String targetFilePath = String.format("%s.svga", CommonUtils.md5(filePath));
                            downUrls.add(item.getGift_value().get(j).getGift_effects());
                        }
                    }
            }
        }

        // With no URLs collected, no download is started.
        if (downUrls.size() > 0)
            downGiftResource(downUrls);

    }

    // downloads the urls one after another, removing each once it completes
    private static void downGiftResource(final List<String> downUrls) {
        // The recursion stops once the list has been emptied.
        if (downUrls != null && downUrls.size() > 0) {
            DownloadManagerNew.getInstance().download(downUrls.get(0), new DownLoadObserver() {
                @Override
                public void onComplete() {
                    // The head is removed and the next download begins only when the observer
                    // holds download info; otherwise the chain ends at this URL.
                    if (downloadInfo != null) {
                        // The passed list is shrunk in place. For [a, b, c], completing a leaves
                        // [b, c] and starts b, and so on until the list is empty.
                        downUrls.remove(0);
                        downGiftResource(downUrls);
                    }
                }

                @Override
                public void onNext(DownloadInfo value) {
                    super.onNext(value);

                }
            });
        }
    }
}
