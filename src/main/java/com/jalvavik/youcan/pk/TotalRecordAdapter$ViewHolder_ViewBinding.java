/*
 * Connects a TotalRecordAdapter.ViewHolder to the widgets of one list row and later detaches them.
 * The constructor looks up ten views by id inside the given row view, casts each to its declared
 * widget type and stores it in the matching holder field. unbind drops the stored holder and nulls
 * those same ten fields. Construct first, then call unbind at most once.
 */
package com.jalvavik.youcan.pk;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class TotalRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private TotalRecordAdapter.ViewHolder target;

    @UiThread
    public TotalRecordAdapter$ViewHolder_ViewBinding(TotalRecordAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row layout or the view has another
        // widget type; the quoted text names the field in that error message.
        target.pkDate = Utils.findRequiredViewAsType(source, R.id.pk_total_record_date, "field 'pkDate'", TextView.class);
        target.pkMineAvatar = Utils.findRequiredViewAsType(source, R.id.pk_total_record_mine_avatar, "field 'pkMineAvatar'", ImageView.class);
        target.pkMineName = Utils.findRequiredViewAsType(source, R.id.pk_total_record_mine_name, "field 'pkMineName'", TextView.class);
        target.pkMineCorrect = Utils.findRequiredViewAsType(source, R.id.pk_total_record_mine_correct, "field 'pkMineCorrect'", TextView.class);
        target.pkMatchType = Utils.findRequiredViewAsType(source, R.id.pk_total_record_match_type, "field 'pkMatchType'", TextView.class);
        target.pkMatchResult = Utils.findRequiredViewAsType(source, R.id.pk_total_record_match_result, "field 'pkMatchResult'", TextView.class);
        target.pkOpponentAvatar = Utils.findRequiredViewAsType(source, R.id.pk_total_record_opponent_avatar, "field 'pkOpponentAvatar'", ImageView.class);
        target.pkOpponentName = Utils.findRequiredViewAsType(source, R.id.pk_total_record_opponent_name, "field 'pkOpponentName'", TextView.class);
        target.pkOpponentCorrect = Utils.findRequiredViewAsType(source, R.id.pk_total_record_opponent_correct, "field 'pkOpponentCorrect'", TextView.class);
        target.pkSchool = Utils.findRequiredViewAsType(source, R.id.pk_total_record_school, "field 'pkSchool'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TotalRecordAdapter.ViewHolder target = this.target;
        // A second call finds the holder already cleared and throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pkDate = null;
        target.pkMineAvatar = null;
        target.pkMineName = null;
        target.pkMineCorrect = null;
        target.pkMatchType = null;
        target.pkMatchResult = null;
        target.pkOpponentAvatar = null;
        target.pkOpponentName = null;
        target.pkOpponentCorrect = null;
        target.pkSchool = null;
    }
}
