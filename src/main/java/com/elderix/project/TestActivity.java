/*
 * Shows two vertical lists built from the same row layout, and shows a toast when a text view in a
 * row of the first list is tapped. initView dereferences recyclerView1 and recyclerView2, so both
 * must already be bound before it runs. It then builds one TestData list per RecyclerView and
 * wraps each list in its own TestAdapter. TestAdapter.convert fills each row's tv1 and tv2 from
 * the TestData item and registers both as clickable children, which routes their taps to the
 * item-child listener set in initView. getLayout supplies the screen's layout resource.
 */
package com.elderix.project;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.bixin.R;
import com.elderix.libbase.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseActivity {

    /**
     * These fields are package-private rather than private because TestActivity_ViewBinding
     * assigns them directly, and that binding throws if no view has this id.
     */
    @BindView(R.id.recycle_view1)
    RecyclerView recyclerView1;
    @BindView(R.id.recycle_view2)
    RecyclerView recyclerView2;

    @Override
    protected void initView() {
        // Twenty rows with only text1 set, so tv2 shows an empty string in every row of the first
        // list.
        List<TestData> list1=new ArrayList<>();
        list1.add(new TestData("我是Text1",""));
        list1.add(new TestData("我是Text1",""));
        list1.add(new TestData("我是Text1",""));
        list1.add(new TestData("我是Text1",""));
        list1.add(new TestData("我是Text1",""));
        list1.add(new TestData("我是Text1",""));
        list1.add(new TestData("我是Text1",""));
        list1.add(new TestData("我是Text1",""));
        list1.add(new TestData("我是Text1",""));
        list1.add(new TestData("我是Text1",""));
        list1.add(new TestData("我是Text1",""));
        list1.add(new TestData("我是Text1",""));
        list1.add(new TestData("我是Text1",""));
        list1.add(new TestData("我是Text1",""));
        list1.add(new TestData("我是Text1",""));
        list1.add(new TestData("我是Text1",""));
        list1.add(new TestData("我是Text1",""));
        list1.add(new TestData("我是Text1",""));
        list1.add(new TestData("我是Text1",""));
        list1.add(new TestData("我是Text1",""));

        // Twenty-four rows with only text2 set, the mirror of list1, so tv1 is empty in every row
        // of the second list.
        List<TestData> list2=new ArrayList<>();
        list2.add(new TestData("","我是Text2"));
        list2.add(new TestData("","我是Text2"));
        list2.add(new TestData("","我是Text2"));
        list2.add(new TestData("","我是Text2"));
        list2.add(new TestData("","我是Text2"));
        list2.add(new TestData("","我是Text2"));
        list2.add(new TestData("","我是Text2"));
        list2.add(new TestData("","我是Text2"));
        list2.add(new TestData("","我是Text2"));
        list2.add(new TestData("","我是Text2"));
        list2.add(new TestData("","我是Text2"));
        list2.add(new TestData("","我是Text2"));
        list2.add(new TestData("","我是Text2"));
        list2.add(new TestData("","我是Text2"));
        list2.add(new TestData("","我是Text2"));
        list2.add(new TestData("","我是Text2"));
        list2.add(new TestData("","我是Text2"));
        list2.add(new TestData("","我是Text2"));
        list2.add(new TestData("","我是Text2"));
        list2.add(new TestData("","我是Text2"));
        list2.add(new TestData("","我是Text2"));
        list2.add(new TestData("","我是Text2"));
        list2.add(new TestData("","我是Text2"));
        list2.add(new TestData("","我是Text2"));


        // Declares that changes to adapter content do not resize the RecyclerView itself, which
        // lets it skip a full relayout of its parent on such changes.
        recyclerView1.setHasFixedSize(true);
        recyclerView2.setHasFixedSize(true);

        // The context-only LinearLayoutManager constructor lays rows out vertically; each
        // RecyclerView gets its own instance because one manager cannot be attached to two views.
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));

        // Only this adapter is kept in a variable because it alone receives the child-click
        // listener; taps in rows of recyclerView2 reach no listener and show no toast.
        TestAdapter adapter=new TestAdapter(list1);
        recyclerView1.setAdapter(adapter);
        recyclerView2.setAdapter(new TestAdapter(list2));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Branches on the tapped view's id only, and position is ignored, so every row
                // gives the same toast for the same view; any other id falls through with no
                // action.
                switch (view.getId()){
                    case R.id.tv1:
                        ToastUtils.showShort("点击text1");
                        break;
                    case R.id.tv2:
                        ToastUtils.showShort("点击text2");
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_test1;
    }

    /**
     * A plain holder for the two strings a row shows, where either string may be empty, as the
     * lists in initView are.
     */
    static class TestData{
        private String text1;
        private String text2;

        public TestData(String text1, String text2) {
            this.text1 = text1;
            this.text2 = text2;
        }

        public String getText1() {
            return text1;
        }

        public void setText1(String text1) {
            this.text1 = text1;
        }

        public String getText2() {
            return text2;
        }

        public void setText2(String text2) {
            this.text2 = text2;
        }
    }

    static class TestAdapter extends BaseQuickAdapter<TestData, BaseViewHolder> {

        public TestAdapter(@Nullable List<TestData> data) {
            super(R.layout.item_test, data);
        }

        /**
         * Called for each bound row; both texts are set every time, so a recycled holder never
         * shows the text of the row it held before.
         */
        @Override
        protected void convert(BaseViewHolder helper, TestData item) {
            helper.setText(R.id.tv1,item.getText1());
            helper.setText(R.id.tv2,item.getText2());
            // Without these registrations, clicks on tv1 or tv2 would not be forwarded to the
            // OnItemChildClickListener set in initView.
            helper.addOnClickListener(R.id.tv1);
            helper.addOnClickListener(R.id.tv2);
        }
    }
}
