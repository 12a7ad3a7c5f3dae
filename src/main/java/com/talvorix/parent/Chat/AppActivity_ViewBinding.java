/*
 * Sets AppActivity's five title-bar fields from views found under the given source view and sets
 * them back to null on unbind, in the form ButterKnife's ViewBinding classes use.
 */
package com.talvorix.parent.Chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvorix.parent.R;

public class AppActivity_ViewBinding<T extends AppActivity> implements Unbinder {
    protected T target;

    @UiThread
    public AppActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup requires the view to exist and to have the stated type; otherwise
        // ButterKnife throws, naming the field in its message.
        target.tx_name = Utils.findRequiredViewAsType(source, R.id.base_textView_name, "field 'tx_name'", TextView.class);
        target.tx_zuo = Utils.findRequiredViewAsType(source, R.id.base_textView_zuo, "field 'tx_zuo'", TextView.class);
        target.im_zuo = Utils.findRequiredViewAsType(source, R.id.base_imageView_zuo, "field 'im_zuo'", ImageView.class);
        target.tx_you = Utils.findRequiredViewAsType(source, R.id.base_textView_you, "field 'tx_you'", TextView.class);
        target.tx_classname = Utils.findRequiredViewAsType(source, R.id.base_textView_classname, "field 'tx_classname'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind is an error rather than a silent no-op, because the first call sets
        // target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tx_name = null;
        target.tx_zuo = null;
        target.im_zuo = null;
        target.tx_you = null;
        target.tx_classname = null;

        this.target = null;
    }
}
