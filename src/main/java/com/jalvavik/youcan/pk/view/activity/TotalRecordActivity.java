/*
 * Shows the user's total PK record: a header with win, loss and draw counts above a list of single
 * records. afterCreate builds the list and the presenter, then requests word or grammar records
 * depending on the stored textbook type. The presenter answers through the PkRecordView callbacks.
 * showPKRecord replaces the list contents, showTotalRecord supplies the header, and the loading
 * methods show and hide a blocking dialog. The presenter is started in afterCreate and stopped in
 * onDestroy.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.pk.contract.PkRecordContract;
import com.jalvavik.youcan.pk.presenter.PkRecordPresenterImpl;
import com.jalvavik.youcan.pk.view.adapter.TotalRecordAdapter;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.PkRecord;

import java.util.ArrayList;
import java.util.List;

public class TotalRecordActivity extends BaseActivity implements PkRecordContract.PkRecordView {

    @BindView(R.id.common_toolbar_title)
    TextView common_toolbar_title;
    @BindView(R.id.common_toolbar_back)
    FrameLayout common_toolbar_back;
    @BindView(R.id.rv_pk_total_record)
    RecyclerView rv_pk_total_record;
    private PkRecordContract.PkRecordPresenter pkRecordPresenter;
    /**
     * The adapter is built over this same list object, so showPKRecord changes it in place rather
     * than assigning a new list.
     */
    private List<PkRecord> recordList;
    private TotalRecordAdapter pkAdapter;
    private TotalRecordActivity mContext;
    private RxDialogLoading rxDialogLoading;

    @Override
    protected int getChildContentViewId() {
        setWhiteStatusBar();
        return R.layout.pk_activity_total_record;
    }

    @Override
    protected void afterCreate() {
        common_toolbar_back.setVisibility(View.VISIBLE);
        common_toolbar_back.setOnClickListener(v -> finish());
        common_toolbar_title.setText("总战绩");
        mContext = this;
        pkRecordPresenter = new PkRecordPresenterImpl(this);
        pkRecordPresenter.onStart();
        // The list and adapter are created before any record request is made, because showPKRecord
        // and showTotalRecord use them.
        initRecycleView();
        // Type 0 selects word records; any other value selects grammar records.
        if (MMKVUtil.INSTANCE.getCurrentTextbookType() == 0) {
            pkRecordPresenter.getWordRecord();
        } else {
            pkRecordPresenter.getGrammarRecord();
        }
    }

    private void initRecycleView() {
        recordList =new ArrayList<>();
        // Tells RecyclerView that content changes do not alter its own size, so it can skip
        // re-measuring itself on updates.
        rv_pk_total_record.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        rv_pk_total_record.setLayoutManager(mLayoutManager);
        pkAdapter = new TotalRecordAdapter(recordList);
        rv_pk_total_record.setAdapter(pkAdapter);
    }


    private View getTotalRecordTopView(LinkedTreeMap totalRecord){
        // Inflates with the RecyclerView's parent as the layout parent but attachToRoot false, so
        // the header gets that parent's layout params without being added to it.
        View topView = getLayoutInflater().inflate(R.layout.pk_top_total_record,
                (ViewGroup) rv_pk_total_record.getParent(), false);
        TextView pk_total_win_count = topView.findViewById(R.id.pk_total_win_count);
        TextView pk_total_lose_count = topView.findViewById(R.id.pk_total_lose_count);
        TextView pk_total_flat_count = topView.findViewById(R.id.pk_total_flat_count);
        // Gson's LinkedTreeMap holds untyped JSON numbers as Double, so each value is parsed and
        // truncated: 3.0 becomes "3". The keys win, fail and draw must be present, since toString
        // is called on each looked-up value.
        pk_total_win_count.setText(Double.valueOf(totalRecord.get("win").toString()).intValue()+"");
        pk_total_lose_count.setText(Double.valueOf(totalRecord.get("fail").toString()).intValue()+"");
        pk_total_flat_count.setText(Double.valueOf(totalRecord.get("draw").toString()).intValue()+"");
        Log.i("noodles---","------"+totalRecord.toString());
        return topView;
    }

    @Override
    public void onError(String msg) {
        StaticMethod.showErrorToast(msg);
    }

    @Override
    public void success() {

    }

    @Override
    public void showPKRecord(List<PkRecord> pkRecords) {
        // Clearing and then refilling keeps the adapter's list reference; a null result leaves the
        // list empty and still refreshes the view.
        recordList.clear();
        if (pkRecords!=null){
            recordList.addAll(pkRecords);
        }
        pkAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTotalRecord(LinkedTreeMap totalRecord) {
        // A fresh header view is inflated from the map on every call and handed to the adapter.
        pkAdapter.addHeaderView(getTotalRecordTopView(totalRecord));
    }

    @Override
    public void showLoadingProgress() {
        // A new dialog is created on every call and only the latest one is kept in the field, so
        // hideLoadingProgress can dismiss only that one.
        rxDialogLoading = new RxDialogLoading(TotalRecordActivity.this);
        // Not cancelable, so the back key does not close it while records load.
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_commit_loading_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        // The null check covers hide being called before any show; isShowing skips a dialog that
        // is already dismissed.
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if afterCreate never ran; onStop pairs with the onStart call made in afterCreate.
        if (pkRecordPresenter != null) {
            pkRecordPresenter.onStop();
        }
    }
}
