/*
 * Shows a dialog anchored to the bottom of the screen with five two-column grids of selectable
 * items, one grid per group of an IndexItemBean response, and reports the chosen names when the
 * close control is tapped. The constructor inflates the layout, then initView binds the views and
 * click handlers, and initData attaches a new adapter to each grid. requestDatat posts a list of
 * ids, stores each returned group in a field, passes it to that group's adapter and shows or hides
 * the group's section. The close handler later reads those same fields and each item's isSelect
 * flag, joins the selected names of each group and passes the five strings to the OnSelectListener
 * before dismissing.
 */
package com.example.zloils.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zloils.R;
import com.example.zloils.api.ApiErrorMessage;
import com.example.zloils.api.BaseApiListener;
import com.example.zloils.api.GovernmentApi;
import com.example.zloils.bean.IndexItemBean;
import com.example.zloils.net.RetrofitGovernmentUtils;
import com.example.zloils.ui.adapter.IndexItensAdapter;
import com.example.zloils.ui.adapter.IndexItensCyAdapter;
import com.example.zloils.ui.adapter.IndexItensJcjAdapter;
import com.example.zloils.ui.adapter.IndexItensNsAdapter;
import com.example.zloils.ui.adapter.IndexItensYcqyAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class IndexItemsDialog extends Dialog {

    private Context mContext;
    /**
     * The five groups are kept in parallel: within each run of fields below (grids, adapters,
     * section layouts, select-all labels, data lists) the first entry of one run belongs with the
     * first entry of the others, and so on through the fifth.
     */
    private RecyclerView mOilsList;
    private RecyclerView mDieselList;
    private RecyclerView mUreaList;
    private RecyclerView mAdditiveList;
    private RecyclerView mGasoholList;
    private IndexItensAdapter listAdaper;
    private IndexItensCyAdapter listCyAdaper;
    private IndexItensNsAdapter listNsAdaper;
    private IndexItensJcjAdapter listJcjAdaper;
    private IndexItensYcqyAdapter listYcqyAdapter;
    private LinearLayout mOilsLayou;
    private LinearLayout mDieseLayou;
    private LinearLayout mUreaLayou;
    private LinearLayout mAdditiveLayou;
    private LinearLayout mGasoholLayou;
    private TextView mIndexItemClose;
    /**
     * These stay null until requestDatat gets a response, and a group the response leaves out is
     * set to null again; the close handler treats null as a group with nothing selected.
     */
    List<IndexItemBean.QyDTO> qyList;
    List<IndexItemBean.CyDTO> cyList;
    List<IndexItemBean.CynsDTO> cynsData;
    List<IndexItemBean.TjjDTO> tjjList;
    List<IndexItemBean.YcqyDTO> ycqyList;
    private TextView mOilsListAllChoose;
    private TextView mDieseListAllChoose;
    private TextView mUreaListAllChoose;
    private TextView mAdditiveListAllChoose;
    private TextView mGasoholListAllChoose;
    /**
     * May be null; the close handler then reports nothing but still dismisses the dialog.
     */
    private OnSelectListener selectListener;


    public IndexItemsDialog(@NonNull Context context, OnSelectListener listener) {
        super(context, R.style.BottomDialog);
        mContext = context;
        // The layout is inflated with no parent, so the root's layout parameters from XML are not
        // applied; the explicit LayoutParams passed to setContentView below set the size instead.
        View view = LayoutInflater.from(context).inflate(R.layout.index_item_dialog_layout, null);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        // The content is sized to the default display's full width and height in pixels.
        int w = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int h = getWindow().getWindowManager().getDefaultDisplay().getHeight();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(w, h);
        setContentView(view,layoutParams);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        this.selectListener = listener;
        // initView must run first, because initData calls setLayoutManager and setAdapter on the
        // RecyclerView fields that initView looks up.
        initView();
        initData();
    }

    private void initView() {
        mIndexItemClose = findViewById(R.id.index_item_close);
        mOilsList = findViewById(R.id.oils_list);
        mDieselList = findViewById(R.id.diesel_list);
        mUreaList = findViewById(R.id.urea_list);
        mAdditiveList = findViewById(R.id.additive_list);
        mGasoholList = findViewById(R.id.gasohol_list);
        mOilsLayou = findViewById(R.id.oils_list_layout);
        mDieseLayou = findViewById(R.id.diese_list_layout);
        mUreaLayou = findViewById(R.id.urea_list_layout);
        mAdditiveLayou = findViewById(R.id.additive_list_layout);
        mGasoholLayou = findViewById(R.id.gasohol_list_layout);
        mOilsListAllChoose = findViewById(R.id.oils_list_all_choose);
        mDieseListAllChoose = findViewById(R.id.diese_list_all_choose);
        mUreaListAllChoose = findViewById(R.id.urea_list_all_choose);
        mAdditiveListAllChoose = findViewById(R.id.additive_list_all_choose);
        mGasoholListAllChoose = findViewById(R.id.gasohol_list_all_choose);
        // Collect the selected names of each group as comma-separated lists and report them
        mIndexItemClose.setOnClickListener(v -> {
            // Each selected item adds its name plus a trailing comma; for example, with items A, B
            // and C where A and C are selected, the result is "A,C,".
            String qyName = "";
            if (qyList != null) {
                for (int i = 0; i < qyList.size(); i++) {
                    if (qyList.get(i).isSelect()) {
                        qyName += qyList.get(i).getZwname() + ",";
                    }
                }
            }
            String cyName = "";
            if (cyList != null) {
                for (int i = 0; i < cyList.size(); i++) {
                    if (cyList.get(i).isSelect()) {
                        cyName += cyList.get(i).getZwname() + ",";
                    }
                }
            }
            String cnsName = "";
            if (cynsData != null) {
                for (int i = 0; i < cynsData.size(); i++) {
                    if (cynsData.get(i).isSelect()) {
                        cnsName += cynsData.get(i).getZwname() + ",";
                    }
                }
            }
            String tjjName = "";
            if (tjjList != null) {
                for (int i = 0; i < tjjList.size(); i++) {
                    if (tjjList.get(i).isSelect()) {
                        tjjName += tjjList.get(i).getZwname() + ",";
                    }
                }
            }
            String ycqyName = "";
            if (ycqyList != null) {
                for (int i = 0; i < ycqyList.size(); i++) {
                    if (ycqyList.get(i).isSelect()) {
                        ycqyName += ycqyList.get(i).getZwname() + ",";
                    }
                }
            }
            // The trailing comma is cut only from non-empty strings, so "A,C," becomes "A,C", and
            // a group with no selection or no data is reported as an empty string.
            if (selectListener!=null) {
                if (!TextUtils.isEmpty(qyName)) {
                    qyName = qyName.substring(0, qyName.length() - 1);
                }
                if (!TextUtils.isEmpty(cyName)) {
                    cyName = cyName.substring(0, cyName.length() - 1);
                }
                if (!TextUtils.isEmpty(cnsName)) {
                    cnsName = cnsName.substring(0, cnsName.length() - 1);
                }
                if (!TextUtils.isEmpty(tjjName)) {
                    tjjName = tjjName.substring(0, tjjName.length() - 1);
                }
                if (!TextUtils.isEmpty(ycqyName)) {
                    ycqyName = ycqyName.substring(0, ycqyName.length() - 1);
                }
                selectListener.onSelect(qyName,cyName,cnsName,tjjName,ycqyName);
            }
            // Dismisses whether or not a listener was given.
            IndexItemsDialog.this.dismiss();

        });
        // The label text doubles as the toggle state. While it shows the first label, a tap passes
        // true to the adapter's setData and switches to the second label; any other text passes
        // false and restores the first label. listAdaper is created in initData after this method
        // runs, but the lambda reads it only when tapped.
        mOilsListAllChoose.setOnClickListener(v -> {
            if ("全选".equals(mOilsListAllChoose.getText())) {
                listAdaper.setData(true);
                mOilsListAllChoose.setText("取消全选");
            } else {
                listAdaper.setData(false);
                mOilsListAllChoose.setText("全选");
            }
        });
        // Same toggle for the second group, driving listCyAdaper.
        mDieseListAllChoose.setOnClickListener(v -> {
            if ("全选".equals(mDieseListAllChoose.getText())) {
                listCyAdaper.setData(true);
                mDieseListAllChoose.setText("取消全选");
            } else {
                listCyAdaper.setData(false);
                mDieseListAllChoose.setText("全选");
            }
        });
        // Same toggle for the third group, driving listNsAdaper.
        mUreaListAllChoose.setOnClickListener(v -> {
            if ("全选".equals(mUreaListAllChoose.getText())) {
                listNsAdaper.setData(true);
                mUreaListAllChoose.setText("取消全选");
            } else {
                listNsAdaper.setData(false);
                mUreaListAllChoose.setText("全选");
            }
        });
        // Same toggle for the fourth group, driving listJcjAdaper.
        mAdditiveListAllChoose.setOnClickListener(v -> {
            if ("全选".equals(mAdditiveListAllChoose.getText())) {
                listJcjAdaper.setData(true);
                mAdditiveListAllChoose.setText("取消全选");
            } else {
                listJcjAdaper.setData(false);
                mAdditiveListAllChoose.setText("全选");
            }
        });
        // Same toggle for the fifth group, driving listYcqyAdapter.
        mGasoholListAllChoose.setOnClickListener(v -> {
            if ("全选".equals(mGasoholListAllChoose.getText())) {
                listYcqyAdapter.setData(true);
                mGasoholListAllChoose.setText("取消全选");
            } else {
                listYcqyAdapter.setData(false);
                mGasoholListAllChoose.setText("全选");
            }
        });
    }

    /**
     * Each grid gets its own GridLayoutManager, because a layout manager can be attached to only
     * one RecyclerView at a time. All five grids use two columns laid out vertically and have
     * nested scrolling turned off. The adapters start empty until requestDatat passes them data.
     */
    private void initData() {

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mOilsList.setLayoutManager(layoutManager);
        listAdaper = new IndexItensAdapter(mContext);
        mOilsList.setNestedScrollingEnabled(false);
        mOilsList.setAdapter(listAdaper);

        GridLayoutManager layoutManager2 = new GridLayoutManager(mContext, 2);
        layoutManager2.setOrientation(RecyclerView.VERTICAL);
        mDieselList.setLayoutManager(layoutManager2);
        listCyAdaper = new IndexItensCyAdapter(mContext);
        mDieselList.setNestedScrollingEnabled(false);
        mDieselList.setAdapter(listCyAdaper);

        GridLayoutManager layoutManager3 = new GridLayoutManager(mContext, 2);
        layoutManager3.setOrientation(RecyclerView.VERTICAL);
        mUreaList.setLayoutManager(layoutManager3);
        listNsAdaper = new IndexItensNsAdapter(mContext);
        mUreaList.setNestedScrollingEnabled(false);
        mUreaList.setAdapter(listNsAdaper);

        GridLayoutManager layoutManager4 = new GridLayoutManager(mContext, 2);
        layoutManager4.setOrientation(RecyclerView.VERTICAL);
        mAdditiveList.setLayoutManager(layoutManager4);
        listJcjAdaper = new IndexItensJcjAdapter(mContext);
        mAdditiveList.setNestedScrollingEnabled(false);
        mAdditiveList.setAdapter(listJcjAdaper);

        GridLayoutManager layoutManager5 = new GridLayoutManager(mContext, 2);
        layoutManager5.setOrientation(RecyclerView.VERTICAL);
        mGasoholList.setLayoutManager(layoutManager5);
        listYcqyAdapter = new IndexItensYcqyAdapter(mContext);
        mGasoholList.setNestedScrollingEnabled(false);
        mGasoholList.setAdapter(listYcqyAdapter);


    }

    /**
     * Serializes the ids as a JSON array, so a list of 3 and 7 becomes the body [3,7]. It posts
     * that body through GovernmentApi.getIndexBeanList and handles the reply asynchronously. Until
     * the reply arrives, the data fields stay as they were.
     */
    public void requestDatat(List<Integer> indexIds) {
        Gson gson = new Gson();
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(type, gson.toJson(indexIds));
        RetrofitGovernmentUtils.getInstance().create(GovernmentApi.class)
                .getIndexBeanList(body)
                .enqueue(new BaseApiListener<IndexItemBean>() {
                    @Override
                    protected void onApiSuccess(IndexItemBean indexItemBean) {
                        // A null body leaves all five fields and section layouts unchanged.
                        if (indexItemBean == null) {
                            return;
                        }
                        // A group that is null in the response hides its section. A group that is
                        // present, even if it is empty, is passed to addData and its section is
                        // shown. The field assigned here is the list the close handler later scans
                        // for selected items.
                        qyList = indexItemBean.getQy();
                        if (qyList == null) {
                            mOilsLayou.setVisibility(View.GONE);
                        } else {
                            listAdaper.addData(qyList);
                            mOilsLayou.setVisibility(View.VISIBLE);
                        }

                        cyList = indexItemBean.getCy();
                        if (cyList == null) {
                            mDieseLayou.setVisibility(View.GONE);
                        } else {
                            listCyAdaper.addData(cyList);
                            mDieseLayou.setVisibility(View.VISIBLE);
                        }

                        cynsData = indexItemBean.getCyns();
                        if (cynsData == null) {
                            mUreaLayou.setVisibility(View.GONE);
                        } else {
                            listNsAdaper.addData(cynsData);
                            mUreaLayou.setVisibility(View.VISIBLE);
                        }

                        tjjList = indexItemBean.getTjj();
                        if (tjjList == null) {
                            mAdditiveLayou.setVisibility(View.GONE);
                        } else {
                            listJcjAdaper.addData(tjjList);
                            mAdditiveLayou.setVisibility(View.VISIBLE);
                        }

                        ycqyList = indexItemBean.getYcqy();
                        if (ycqyList == null) {
                            mGasoholLayou.setVisibility(View.GONE);
                        } else {
                            listYcqyAdapter.addData(ycqyList);
                            mGasoholLayou.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onApiFailure(ApiErrorMessage errorMessage) {
                        // On failure only the server's message is shown; the fields and sections
                        // keep their previous state.
                        ToastUtils.s(getContext(),errorMessage.getMsg());
                    }
                });
    }

    /**
     * Receives one string per group, in the same order as the data fields. Each string holds the
     * selected names joined by commas, or is an empty string when nothing in that group is
     * selected.
     */
    public interface OnSelectListener{
        void onSelect(String qyName,String cyName,String cnsName,String tjjName,String ycqyName);
    }
}
