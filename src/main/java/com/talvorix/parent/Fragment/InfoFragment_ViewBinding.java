/*
 * Looks up InfoFragment's views in a source view by id, stores them in the fragment's fields and
 * routes clicks on ten of them to the fragment's onclik method. Every lookup is required, so a
 * missing id or a view of the wrong type fails during construction with a message naming the field
 * or method. The clickable views are also kept in this object's own fields so that unbind can
 * detach their listeners later. unbind clears the fragment's fields and the listeners, and may be
 * called only once.
 */
package com.talvorix.parent.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvorix.parent.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InfoFragment_ViewBinding<T extends InfoFragment> implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which is also how a second unbind call is
     * detected.
     */
    protected T target;

    /**
     * Ten clickable views held only so unbind can remove their listeners; four of them
     * (viewJiangli, viewTuichu, viewAbiytAs, viewSecretAlert) have no matching field on the
     * fragment.
     */
    private View viewXiaoxi;
    private View viewQiehuanjigou;
    private View viewYewubanli;
    private View viewVersion;
    private View viewGerenshezhi;
    private View viewChangepwd;
    private View viewJiangli;
    private View viewTuichu;
    private View viewAbiytAs;
    private View viewSecretAlert;


    @UiThread
    public InfoFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view: found, assigned to the fragment and to this object's
        // field, then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.linearLayout_info_xiaoxi, "field 'view_xiaoxi' and method 'onclik'");
        target.view_xiaoxi = view;
        viewXiaoxi = view;
        // DebouncingOnClickListener drops quick repeat clicks before calling doClick. Every
        // handler forwards the tapped view, so onclik receives the view that was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclik(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linearLayout_info_qiehuanjigou, "field 'view_jigou' and method 'onclik'");
        target.view_jigou = view;
        viewQiehuanjigou = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclik(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linearLayout_info_yewubanli, "field 'view_yewu' and method 'onclik'");
        target.view_yewu = view;
        viewYewubanli = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclik(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linearLayout_info_version, "field 'view_version' and method 'onclik'");
        target.view_version = view;
        viewVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclik(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linearLayout_info_gerenshezhi, "field 'linearLayout_info_gerenshezhi' and method 'onclik'");
        target.linearLayout_info_gerenshezhi = view;
        viewGerenshezhi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclik(v);
            }
        });
        // These views are only assigned to the fragment, cast to the given class, and get no click
        // handler.
        target.tv_versionoName = Utils.findRequiredViewAsType(source, R.id.tv_versionoName, "field 'tv_versionoName'", TextView.class);
        target.rl_newversion = Utils.findRequiredViewAsType(source, R.id.rl_newversion, "field 'rl_newversion'", RelativeLayout.class);
        target.tv_newversion = Utils.findRequiredViewAsType(source, R.id.tv_newversion, "field 'tv_newversion'", TextView.class);
        target.iv_new = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'iv_new'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.linearLayout_info_changepwd, "field 'view_changepwd' and method 'onclik'");
        target.view_changepwd = view;
        viewChangepwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclik(v);
            }
        });
        target.tv_token = Utils.findRequiredViewAsType(source, R.id.tv_token, "field 'tv_token'", TextView.class);
        target.tv_donequestion = Utils.findRequiredViewAsType(source, R.id.tv_donequestion, "field 'tv_donequestion'", TextView.class);
        target.tv_questiontime = Utils.findRequiredViewAsType(source, R.id.tv_questiontime, "field 'tv_questiontime'", TextView.class);
        target.tv_average = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'tv_average'", TextView.class);
        target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
        target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
        target.tv_studentName = Utils.findRequiredViewAsType(source, R.id.tv_studentName, "field 'tv_studentName'", TextView.class);
        target.tv_teachingmaterial = Utils.findRequiredViewAsType(source, R.id.tv_teachingmaterial, "field 'tv_teachingmaterial'", TextView.class);
        target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        // Looked up only to attach a click handler; the fragment keeps no field for it.
        view = Utils.findRequiredView(source, R.id.linearLayout_info_jiangli, "method 'onclik'");
        viewJiangli = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclik(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linearLayout_info_tuichu, "method 'onclik'");
        viewTuichu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclik(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linearLayout_info_abiyt_as, "method 'onclik'");
        viewAbiytAs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclik(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.secret_alert, "method 'onclik'");
        viewSecretAlert = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclik(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local and checking it first makes a second call fail with
        // IllegalStateException before any field is touched.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // All 19 view fields assigned in the constructor are nulled, so the fragment holds no
        // views after unbinding.
        target.view_xiaoxi = null;
        target.view_jigou = null;
        target.view_yewu = null;
        target.view_version = null;
        target.linearLayout_info_gerenshezhi = null;
        target.tv_versionoName = null;
        target.rl_newversion = null;
        target.tv_newversion = null;
        target.iv_new = null;
        target.view_changepwd = null;
        target.tv_token = null;
        target.tv_donequestion = null;
        target.tv_questiontime = null;
        target.tv_average = null;
        target.tv_level = null;
        target.profile_image = null;
        target.tv_studentName = null;
        target.tv_teachingmaterial = null;
        target.tv_info = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the fragment.
        viewXiaoxi.setOnClickListener(null);
        viewXiaoxi = null;
        viewQiehuanjigou.setOnClickListener(null);
        viewQiehuanjigou = null;
        viewYewubanli.setOnClickListener(null);
        viewYewubanli = null;
        viewVersion.setOnClickListener(null);
        viewVersion = null;
        viewGerenshezhi.setOnClickListener(null);
        viewGerenshezhi = null;
        viewChangepwd.setOnClickListener(null);
        viewChangepwd = null;
        viewJiangli.setOnClickListener(null);
        viewJiangli = null;
        viewTuichu.setOnClickListener(null);
        viewTuichu = null;
        viewAbiytAs.setOnClickListener(null);
        viewAbiytAs = null;
        viewSecretAlert.setOnClickListener(null);
        viewSecretAlert = null;

        // Cleared last; from here any further unbind throws.
        this.target = null;
    }
}
