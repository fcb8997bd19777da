/*
 * Holds the answer-card views. The activity shows or hides rootView when switching views, and
 * ButterKnife.bind fills barGrid and barBtnSubmit from inside that root.
 */
package com.jalvavik.youcan.barrier.school;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvavik.youcan.R;

//答题卡视图
public class SchoolBarrierAnsView {

    View rootView;
    @BindView(R.id.bar_abcd_grid)
    GridView barGrid;
    @BindView(R.id.bar_abcd_btn_submit)
    Button barBtnSubmit;

    public SchoolBarrierAnsView(Context context, View root) {
        this.rootView = root;
        ButterKnife.bind(this, root);
    }

}
