/*
 * Connects InteractionReportFragment's view fields to the views of an inflated layout and later
 * clears them. The constructor looks up each id under source and writes the view into the matching
 * field of target; unbind sets the same fields to null and drops target, so it can succeed only
 * once per binding.
 */
package com.talvorix.parent.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.talvorix.parent.R;
import com.talvorix.parent.views.MyListView;

/**
 * The type bound lets the same binder fill the fields of any subclass of the fragment.
 */
public class InteractionReportFragment_ViewBinding<T extends InteractionReportFragment> implements Unbinder {

    /**
     * Holds the fragment until unbind; null here means the bindings were already cleared.
     */
    protected T target;

    @UiThread
    public InteractionReportFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has another type; the quoted field name is used in that message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_interactionreport, "field 'refreshLayout'", SwipeRefreshLayout.class);

        target.tx_fenshu = Utils.findRequiredViewAsType(source, R.id.textView_interactionreport_fragment_fenshu, "field 'tx_fenshu'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar_interactionreport_fragment_jindu, "field 'seekBar'", SeekBar.class);
        target.tx_zqzongtishu = Utils.findRequiredViewAsType(source, R.id.textView_interactionreport_pinggu_zqyzts, "field 'tx_zqzongtishu'", TextView.class);
        target.tx_zql = Utils.findRequiredViewAsType(source, R.id.textView_interactionreport_pinggu_zqlybjpj, "field 'tx_zql'", TextView.class);
        target.tx_yongshi = Utils.findRequiredViewAsType(source, R.id.textView_interactionreport_pinggu_ctlxs, "field 'tx_yongshi'", TextView.class);

        target.myListView_lianxi = Utils.findRequiredViewAsType(source, R.id.myListView_interactionreport_lianxi, "field 'myListView_lianxi'", MyListView.class);
        // The no-data fields are plain View, so findRequiredView is used with no type check.
        target.v_lianxi_nodata = Utils.findRequiredView(source, R.id.view_nodata_lianxi_isok, "field 'v_lianxi_nodata'");

        target.myListView_zhishidian = Utils.findRequiredViewAsType(source, R.id.myListView_interactionreport_zhishidian, "field 'myListView_zhishidian'", MyListView.class);
        target.v_zhishidian_nodata = Utils.findRequiredView(source, R.id.view_nodata_zshjpkshujv_isok, "field 'v_zhishidian_nodata'");

        target.combinedChart = Utils.findRequiredViewAsType(source, R.id.combinedChart_interactionreport_nandu, "field 'combinedChart'", CombinedChart.class);
        target.v_nandu_nodata = Utils.findRequiredView(source, R.id.view_nodata_nandufenxi_isok, "field 'v_nandu_nodata'");

        target.tx_jbzw_tit = Utils.findRequiredViewAsType(source, R.id.textView_interactionreport_fragment_jbzw_tit, "field 'tx_jbzw_tit'", TextView.class);
        target.tx_jbzw_text = Utils.findRequiredViewAsType(source, R.id.textView_interactionreport_jiben, "field 'tx_jbzw_text'", TextView.class);

        target.tx_dtg_tit = Utils.findRequiredViewAsType(source, R.id.textView_interactionreport_fragment_dtg_tit, "field 'tx_dtg_tit'", TextView.class);
        target.tx_dtg_text = Utils.findRequiredViewAsType(source, R.id.textView_interactionreport_daitigao, "field 'tx_dtg_text'", TextView.class);

        target.tx_jy_tit = Utils.findRequiredViewAsType(source, R.id.textView_interactionreport_fragment_jy_tit, "field 'tx_jy_tit'", TextView.class);
        target.tx_jy_text = Utils.findRequiredViewAsType(source, R.id.textView_interactionreport_jianyi, "field 'tx_jy_text'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshLayout = null;

        target.tx_fenshu = null;
        target.seekBar = null;
        target.tx_zqzongtishu = null;
        target.tx_zql = null;
        target.tx_yongshi = null;
        target.myListView_lianxi = null;
        target.v_lianxi_nodata = null;
        target.myListView_zhishidian = null;
        target.v_zhishidian_nodata = null;

        target.combinedChart = null;
        target.v_nandu_nodata = null;
        target.tx_jbzw_tit = null;
        target.tx_jbzw_text = null;
        target.tx_dtg_tit = null;
        target.tx_dtg_text = null;
        target.tx_jy_tit = null;
        target.tx_jy_text = null;

        // Clearing target makes the check above fire on any later call.
        this.target = null;
    }
}
