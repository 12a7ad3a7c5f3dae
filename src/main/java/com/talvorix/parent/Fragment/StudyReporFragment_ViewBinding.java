/*
 * Looks up the study report screen's views under a given root view, stores each in the matching
 * field of the target fragment, and connects three text views to the fragment's click handlers.
 * The constructor must be given a view whose layout holds every listed id. A missing id or a view
 * of the wrong type ends binding with an exception whose message carries the quoted field
 * description. unbind() undoes the work: it nulls every field, detaches the three listeners and
 * clears the target, so it can succeed only once per binding.
 */
package com.talvorix.parent.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.talvorix.parent.R;
import com.talvorix.parent.views.MyListView;

/**
 * Binds any StudyReporFragment subtype; target is held until unbind() clears it.
 */
public class StudyReporFragment_ViewBinding<T extends StudyReporFragment> implements Unbinder {
    protected T target;

    /**
     * Only the three clickable views are kept, so that unbind() can remove their listeners.
     */
    private View banjiClickView;
    private View kecjiClickView;
    private View paimingClickView;

    @UiThread
    public StudyReporFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Looks up the view and casts it to the requested class in one call.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_studyrepor, "field 'refreshLayout'", SwipeRefreshLayout.class);

        View view;
        // The untyped view is looked up first because it is needed twice: cast for the field and
        // used as is for the listener. The description names both the field and the method so a
        // failure message points at either.
        view = Utils.findRequiredView(source, R.id.textView_studyrepor_xuanzebanji, "field 'tx_banji' and method 'xzclass'");
        target.tx_banji = Utils.castView(view, R.id.textView_studyrepor_xuanzebanji, "field 'tx_banji'", TextView.class);
        banjiClickView = view;
        // A debouncing listener drops further clicks that arrive in quick succession, so xzclass
        // is not run twice for one rapid double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.xzclass(v);
            }
        });
        // Same pattern as the class selector: cast into tx_keci, kept for unbind(), clicks go to
        // xzkeci.
        view = Utils.findRequiredView(source, R.id.textView_studyrepor_xuanzekeci, "field 'tx_keci' and method 'xzkeci'");
        target.tx_keci = Utils.castView(view, R.id.textView_studyrepor_xuanzekeci, "field 'tx_keci'", TextView.class);
        kecjiClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.xzkeci(v);
            }
        });

        target.tx_pg_zongti = Utils.findRequiredViewAsType(source, R.id.textView_studyrepor_pinggu_zqyzts, "field 'tx_pg_zongti'", TextView.class);
        target.tx_pg_zhengquelv = Utils.findRequiredViewAsType(source, R.id.textView_studyrepor_pinggu_zqlybjpj, "field 'tx_pg_zhengquelv'", TextView.class);
        target.tx_pg_cuoti = Utils.findRequiredViewAsType(source, R.id.textView_studyrepor_pinggu_ctlxs, "field 'tx_pg_cuoti'", TextView.class);
        target.combinedChart = Utils.findRequiredViewAsType(source, R.id.combinedChart_studyrepor_huanjie, "field 'combinedChart'", CombinedChart.class);
        target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart_studyrepor_lianxi, "field 'barChart'", BarChart.class);
        target.tx_zongjie = Utils.findRequiredViewAsType(source, R.id.textView_studyrepor_zongjie, "field 'tx_zongjie'", TextView.class);
        target.tx_zhangwo_tit = Utils.findRequiredViewAsType(source, R.id.textView_studyrepor_jiben_tit, "field 'tx_zhangwo_tit'", TextView.class);
        target.tx_zhangwo = Utils.findRequiredViewAsType(source, R.id.textView_studyrepor_jiben, "field 'tx_zhangwo'", TextView.class);
        target.tx_daitigao_tit = Utils.findRequiredViewAsType(source, R.id.textView_studyrepor_daitigao_tit, "field 'tx_daitigao_tit'", TextView.class);
        target.tx_daitigao = Utils.findRequiredViewAsType(source, R.id.textView_studyrepor_daitigao, "field 'tx_daitigao'", TextView.class);
        target.im_tu1_bg = Utils.findRequiredViewAsType(source, R.id.imageView_studyrepor_huanxingbeijing, "field 'im_tu1_bg'", ImageView.class);
        target.myListView = Utils.findRequiredViewAsType(source, R.id.myListView_studyrepor_zhishidian, "field 'myListView'", MyListView.class);
        // Third clickable view, whose clicks go to ckpaiming.
        view = Utils.findRequiredView(source, R.id.textView_studyrepor_chakanpaiming, "field 'tx_paiming' and method 'ckpaiming'");
        target.tx_paiming = Utils.castView(view, R.id.textView_studyrepor_chakanpaiming, "field 'tx_paiming'", TextView.class);
        paimingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ckpaiming(v);
            }
        });
        target.tx_fenshu = Utils.findRequiredViewAsType(source, R.id.textView_studyrepor_fragment_fenshu, "field 'tx_fenshu'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar_studyrepor_fragment_jindu, "field 'seekBar'", SeekBar.class);
        // These three fields are plain View, so no cast is done and any view type under the id is
        // accepted.
        target.v_xxhjpg = Utils.findRequiredView(source, R.id.textView_xxhjpg_isok, "field 'v_xxhjpg'");
        target.v_lxxq = Utils.findRequiredView(source, R.id.textView_lxxq_isok, "field 'v_lxxq'");
        target.v_zshjpg_isokshujv = Utils.findRequiredView(source, R.id.textView_zshjpkshujv_isok, "field 'v_zshjpg_isokshujv'");
        // The view under this id must be a RecyclerView, or the cast fails.
        target.keci_recyclerView = Utils.findRequiredViewAsType(source, R.id.myGridView_studyrepor_keci, "field 'keci_recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The binding clears target at its end, so a second call lands here and throws instead of
        // failing on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshLayout = null;
        target.tx_banji = null;
        target.tx_keci = null;
        target.tx_pg_zongti = null;
        target.tx_pg_zhengquelv = null;
        target.tx_pg_cuoti = null;
        target.combinedChart = null;
        target.barChart = null;
        target.tx_zongjie = null;
        target.tx_zhangwo_tit = null;
        target.tx_zhangwo = null;
        target.tx_daitigao_tit = null;
        target.tx_daitigao = null;
        target.im_tu1_bg = null;
        target.myListView = null;
        target.tx_paiming = null;
        target.tx_fenshu = null;
        target.seekBar = null;
        target.v_xxhjpg = null;
        target.v_lxxq = null;
        target.v_zshjpg_isokshujv = null;
        target.keci_recyclerView = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the target fragment.
        banjiClickView.setOnClickListener(null);
        banjiClickView = null;
        kecjiClickView.setOnClickListener(null);
        kecjiClickView = null;
        paimingClickView.setOnClickListener(null);
        paimingClickView = null;

        // Cleared last, so the null check above catches any later call.
        this.target = null;
    }
}
