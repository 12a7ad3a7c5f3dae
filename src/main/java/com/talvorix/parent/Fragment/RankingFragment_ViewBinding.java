/*
 * Connects RankingFragment's three view fields to the views in its inflated layout and sets them
 * back to null on unbind. findRequiredViewAsType fails if an id is missing or has the wrong view
 * type.
 */
package com.talvorix.parent.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvorix.parent.R;

public class RankingFragment_ViewBinding<T extends RankingFragment> implements Unbinder {
    protected T target;

    @UiThread
    public RankingFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.tx_defen = Utils.findRequiredViewAsType(source, R.id.textView_fragemnt_ranking_defen, "field 'tx_defen'", TextView.class);
        target.tx_time = Utils.findRequiredViewAsType(source, R.id.textView_fragemnt_ranking_time, "field 'tx_time'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_ranking, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tx_defen = null;
        target.tx_time = null;
        target.recyclerView = null;

        this.target = null;
    }
}
