/*
 * Runs a search screen. Typing filters saved search-history rows from the local DAO session into a
 * drop-down panel. Enter or the search icon saves a new term to history and sends a signed keyword
 * request. The reply fills a user list and a skill list, and their sections are shown or hidden.
 * initView creates the three adapters that initListener attaches handlers to, so initView has to
 * run before initListener.
 */
package com.elderix.tutuyue.mvpactivity.main;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.annotation.LayoutId;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.SearUser;
import com.elderix.tutuyue.bean.SearchDataList;
import com.elderix.tutuyue.bean.SearchGood;
import com.elderix.tutuyue.bean.SearchHistory;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.adapter.SearchGoodRecyAdapter;
import com.elderix.tutuyue.mvpactivity.adapter.SearchHistoryRecyAdapter;
import com.elderix.tutuyue.mvpactivity.adapter.SearchUserRecyAdapter;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.widget.RecycleViewDivider;
import com.bralaren.gen.SearchHistoryDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@LayoutId(id = R.layout.search_activity)
public class SearchActivity extends BaseActivity {
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.history_recycle_view)
    RecyclerView historyRecycleView;
    @BindView(R.id.recycle_view_user)
    RecyclerView recycleViewUser;
    @BindView(R.id.recycle_view_good)
    RecyclerView recycleViewGood;
    @BindView(R.id.search_history)
    LinearLayout searchHistory;
    /**
     * The history rows on screen. queryData replaces this list with each new query result, and the
     * click handlers index into it by adapter position, so it must match what the history adapter
     * shows.
     */
    List<SearchHistory> searchHistories = new ArrayList<>();
    @BindView(R.id.lin_user)
    LinearLayout linUser;
    @BindView(R.id.lin_goods)
    LinearLayout linGoods;
    SearchHistoryRecyAdapter searchHistoryRecyAdapter;
    SearchUserRecyAdapter searchUserRecyAdapter;
    /**
     * The same list instance is given to the user adapter in initView and refilled in place by
     * search.
     */
    List<SearUser> searUsers = new ArrayList<>();
    SearchGoodRecyAdapter searchGoodRecyAdapter;
    /**
     * The same list instance is given to the goods adapter in initView and refilled in place by
     * search.
     */
    List<SearchGood> searchGoodList = new ArrayList<>();

    @Override
    protected void initListener() {
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit with the full text, so typing "ab" queries LIKE "%ab%".
                // Clearing the field queries "%%", which lists every stored entry.
                String data = editContent.getText().toString();
                queryData(data);
            }
        });
        editContent.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                AppLog.e("onKey" + event.getAction() + "  " + keyCode);
                // Matching only ACTION_DOWN keeps the later ACTION_UP of the same Enter press from
                // searching a second time.
                if (keyCode == 66 && event.getAction() == KeyEvent.ACTION_DOWN) {//判断回车键是否按下
                    search();
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it normally.
                return false;
            }
        });
        searchHistoryRecyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.close) {
                    // Deletes the stored row first, then drops it from the in-memory list and
                    // resubmits the list so the row disappears from the panel.
                    daoSession.getSearchHistoryDao().delete(searchHistories.get(position));
                    searchHistories.remove(position);
                    searchHistoryRecyAdapter.setNewData(searchHistories);
                }
            }
        });
        searchHistoryRecyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setText fires the TextWatcher at once, and queryData may make the panel visible
                // again. The panel is therefore hidden only after the text is set.
                editContent.setText(searchHistories.get(position).getContent());
                searchHistory.setVisibility(View.GONE);
            }
        });
        searchGoodRecyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (CommonUtils.isFastClick()) return;
                Intent intent1 = new Intent(SearchActivity.this, SkillUserDetailActivity.class);
                // The ids are appended to "" so they travel as String extras.
                intent1.putExtra("skill_id", searchGoodList.get(position).getSkill_base_id() + "");
                intent1.putExtra("user_id", searchGoodList.get(position).getUser_all_id() + "");
                startActivity(intent1);
            }
        });
        searchUserRecyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the chosen user's page, passing the user id as a string.
                CommonUtils.goPersonMain(SearchActivity.this, searUsers.get(position).getUserid() + "");
            }
        });
    }

    /**
     * Wrapping the text in % matches history entries that contain it anywhere; for example "ca"
     * matches both "cat" and "pecan". A result with rows shows the panel and an empty result hides
     * it.
     */
    private void queryData(String data) {
        searchHistories.clear();
        searchHistories = daoSession.getSearchHistoryDao().queryBuilder().where(SearchHistoryDao.Properties.Content.like("%" + data + "%")).list();
        if (searchHistories != null) {
            if (searchHistories.size() > 0) {
                searchHistoryRecyAdapter.setNewData(searchHistories);
                searchHistory.setVisibility(View.VISIBLE);
            } else {
                searchHistory.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initView() {
        historyRecycleView.setHasFixedSize(true);
        historyRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a divider between history rows.
        historyRecycleView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, R.color.dark_grayf8f8));
        searchHistoryRecyAdapter = new SearchHistoryRecyAdapter(searchHistories, this);
        historyRecycleView.setAdapter(searchHistoryRecyAdapter);

        recycleViewUser.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recycleViewUser.setLayoutManager(linearLayoutManager1);
        searchUserRecyAdapter = new SearchUserRecyAdapter(searUsers, this);
        recycleViewUser.setAdapter(searchUserRecyAdapter);

        recycleViewGood.setHasFixedSize(true);
        // Skill results scroll horizontally, unlike the vertical user and history lists.
        recycleViewGood.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycleViewGood.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, R.color.dark_grayf8f8));
        searchGoodRecyAdapter = new SearchGoodRecyAdapter(searchGoodList, this);
        recycleViewGood.setAdapter(searchGoodRecyAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        // Reads the layout id from the @LayoutId annotation on this class. Without that annotation
        // getAnnotation returns null and this line throws a NullPointerException.
        return ((LayoutId) getClass().getAnnotation(LayoutId.class)).id();
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    /**
     * One handler serves three buttons. Cancel closes the screen, delete asks before clearing
     * history, and the search icon runs the same search as Enter.
     */
    @OnClick({R.id.tv_cancel, R.id.img_search,R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_delete:
                clearMsg();
                break;
            case R.id.img_search:
                search();
                break;
        }

    }

    /**
     * Empty text does nothing. The history row stores the raw text and the duplicate check uses
     * exact equality, so "cat " and "cat" are saved as two entries. The request sends the trimmed
     * keyword.
     */
    private void search() {
        if (!TextUtils.isEmpty(editContent.getText())) {
            showLoading();
            SearchHistory searchHistory = new SearchHistory();
            searchHistory.setContent(editContent.getText().toString());
            if (daoSession.getSearchHistoryDao().queryBuilder().where(SearchHistoryDao.Properties.Content.eq(searchHistory.getContent())).count() == 0) {
                daoSession.getSearchHistoryDao().insert(searchHistory);
            }
            Map<String, String> map = new HashMap<>();
            map.put("keyWord", editContent.getText().toString().trim());
            // The signature is computed while the map holds only keyWord, so "sign" is not part of
            // its own input.
            map.put("sign", CommonUtils.signAfterMd5(map));
            Http.getHttpService().search(map)
                    .compose(CommonTransformer.compose())
                    .subscribe(new BaseObserver<List<SearchDataList>>(MyApp.getAppContext()) {

                        @Override
                        protected void onSuccess(List<SearchDataList> searchDataLists) {
                            // Both lists are emptied before refilling so results from the previous
                            // search do not remain. The adapters are refreshed at the end even
                            // when nothing was found.
                            searchGoodList.clear();
                            searUsers.clear();
                            if (searchDataLists != null && searchDataLists.size() > 0) {
                                // The first element supplies users and skills. A second element is
                                // read only for its skills.
                                if(searchDataLists.get(0).getUserList()!=null&&searchDataLists.get(0).getUserList().size()>0){
                                    searUsers.addAll(searchDataLists.get(0).getUserList());
                                    linUser.setVisibility(View.VISIBLE);
                                }else {
                                    linUser.setVisibility(View.GONE);
                                }
                                if(searchDataLists.get(0).getSkillList()!=null&&searchDataLists.get(0).getSkillList().size()>0){
                                    searchGoodList.addAll(searchDataLists.get(0).getSkillList());
                                    linGoods.setVisibility(View.VISIBLE);
                                }else {
                                    linGoods.setVisibility(View.GONE);
                                }
                                // When a second element exists, its skills are added and the goods
                                // section stays visible if any skills were found.
                                if(searchDataLists.size()>1){
                                    if(searchDataLists.get(1).getSkillList()!=null&&searchDataLists.get(1).getSkillList().size()>0){
                                        searchGoodList.addAll(searchDataLists.get(1).getSkillList());
                                        linGoods.setVisibility(View.VISIBLE);
                                    }else {
                                        // Leaves the goods section visible when the first element
                                        // already added skills.
                                        linGoods.setVisibility(searchGoodList.isEmpty() ? View.GONE : View.VISIBLE);
                                    }
                                }
                            }else {
                                // Both result lists stay empty here and the sections keep whatever
                                // visibility the previous search left.
                                toast("未搜索到数据");
                            }
                            searchUserRecyAdapter.setNewData(searUsers);
                            searchGoodRecyAdapter.setNewData(searchGoodList);
                        }

                        @Override
                        protected void onError(ApiException e) {

                        }

                        @Override
                        protected void onFinish() {
                            // Hides the loading indicator that search showed before sending the
                            // request.
                            hideLoading();
                        }

                        @Override
                        protected void onFail(int code, String msg) {

                        }
                    });
        }
    }

    /**
     * Asks for confirmation first. Only the OK action deletes every stored history row and hides
     * the panel.
     */
    public void clearMsg() {
        EasyAlertDialogHelper.OnDialogActionListener listener = new EasyAlertDialogHelper.OnDialogActionListener() {

            @Override
            public void doOkAction() {
                daoSession.getSearchHistoryDao().deleteAll();
                searchHistory.setVisibility(View.GONE);
            }

            @Override
            public void doCancelAction() {

            }
        };
        EasyAlertDialogHelper.createOkCancelDiolag(this, null, "确定删除全部历史记录?",
                true, listener).show();
    }
}
