/*
 * Binds this activity's login container and account field to their layout views by id, after the
 * base activity's bindings are set up, and clears both references on unbind.
 */
package com.talvorix.parent.Activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.talvorix.parent.Base.BaseActivity_ViewBinding;
import com.talvorix.parent.R;
import com.talvorix.parent.views.LoginServerView;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public LoginActivity_ViewBinding(T target, View source) {
        super(target, source);

        // A required lookup fails with an exception naming the field if the view is missing or of
        // the wrong type, rather than leaving a null field.
        target.loginServerView = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'loginServerView'", LoginServerView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.edtTxt_account, "field 'username'", EditText.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() so its fields can still be cleared
        // after the base unbind.
        T target = this.target;
        super.unbind();

        target.loginServerView = null;
        target.username = null;
    }
}
