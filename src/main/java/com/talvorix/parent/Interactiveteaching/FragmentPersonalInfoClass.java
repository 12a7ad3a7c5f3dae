/*
 * Lets the user edit a class name and send it to the server. initView reads the arguments, binds
 * the views and fills the text field from the static FragmentPersonalSetting.classsequenceName.
 * Every keystroke is copied back into that static field, so the settings screen shares the edited
 * value even if it is never submitted. Tapping the right-hand title text passes the passport id
 * and the typed name to the nested presenter. The presenter posts them as JSON and reports back
 * through showError, modifyClasssequenceNameSuccess (which closes the fragment) or
 * modifyClasssequenceNameFailure (which shows a toast).
 */
package com.talvorix.parent.Interactiveteaching;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.talvorix.parent.Chat.BaseLoadDataFragment;
import com.talvorix.parent.Chat.ToastUtil;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Chat.loadingView.LoadingView;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Interactiveteaching.data.StudyInfo;
import com.talvorix.parent.Interactiveteaching.view.ModifyClasssequenceNameView;
import com.talvorix.parent.Interactiveteaching.view.PersonalInfoItemView;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.GsonImpl;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.MD5Utils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FragmentPersonalInfoClass extends BaseLoadDataFragment implements ModifyClasssequenceNameView, PersonalInfoItemView {
    private RecyclerView rlv_region;
    private String id;
    private String name;
    private String list;
    private String selectId;
    PersonalInfoClassAdapter mPersonalInfoClassAdapter;
    /**
     * List handed to each new adapter built in onItemClick; this class never reads it anywhere
     * else.
     */
    private List<StudyInfo.ClassItem> mClassItemList;
    private ImageButton ib_clear;
    private EditText edt_class_name;//班级名
    /**
     * Created once in initView and given this fragment as its view, so the fragment receives every
     * network result.
     */
    private ModifyClasssequenceNamePresenter mModifyClasssequenceNamePresenter;
    private TextView base_textView_you;
    private ImageView base_imageView_zuo;

    /**
     * Stores the four strings in the arguments bundle under the same keys initView reads back;
     * initView calls getArguments() without a null check, so the fragment must be built through
     * this factory.
     */
    public static FragmentPersonalInfoClass newInstance(String id, String name, String list, String selectId) {
        FragmentPersonalInfoClass fragmentPersonalInfoLearningStage = new FragmentPersonalInfoClass();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("name", name);
        args.putString("list", list);
        args.putString("selectId", selectId);
        fragmentPersonalInfoLearningStage.setArguments(args);
        return fragmentPersonalInfoLearningStage;
    }

    /**
     * Runs when the view is created: it reads the arguments, looks up the views, then wires the
     * text watcher and the three click listeners. The list stays hidden until an item is picked.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        id = getArguments().getString("id");
        name = getArguments().getString("name");
        list = getArguments().getString("list");
        selectId = getArguments().getString("selectId");
        base_imageView_zuo = (ImageView) view.findViewById(R.id.base_imageView_zuo);
        loadingView = (LoadingView) view.findViewById(R.id.lv_loading);
        ib_clear = (ImageButton) view.findViewById(R.id.ib_clear);
        rlv_region = (RecyclerView) view.findViewById(R.id.rlv_region);
        edt_class_name = (EditText) view.findViewById(R.id.edt_class_name);
        base_textView_you = (TextView) view.findViewById(R.id.base_textView_you);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Prefilled from the shared static value rather than the "name" argument, so the screen
        // shows the last text typed here or on the settings screen.
        edt_class_name.setText(FragmentPersonalSetting.classsequenceName);
        edt_class_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change, including the one ib_clear makes by setting "", overwrites the
                // shared value. For example, clearing the field leaves classsequenceName as "".
                FragmentPersonalSetting.classsequenceName = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rlv_region.setVisibility(View.GONE);
        mModifyClasssequenceNamePresenter = new ModifyClasssequenceNamePresenter(this);
        base_textView_you.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits the field's current text, which the watcher keeps equal to
                // classsequenceName.
                mModifyClasssequenceNamePresenter.loadData(UserInfoUtil.getStudentPassportId(), edt_class_name.getText().toString());
            }
        });
        ib_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_class_name.setText("");
            }
        });
        base_imageView_zuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFragment();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_personalinfo_class;
    }

    /**
     * Saves the picked id in the shared static field and puts the name in the field, which the
     * watcher also copies. It then builds a fresh adapter from that id and gives it the same list
     * again, so the row marked as selected follows the new pick.
     */
    @Override
    public void onItemClick(String id, String className) {
        FragmentPersonalSetting.classsequenceSelectId = id;
        edt_class_name.setText(className);
        mPersonalInfoClassAdapter = new PersonalInfoClassAdapter(getContext(), this, FragmentPersonalSetting.classsequenceSelectId);
        rlv_region.setAdapter(mPersonalInfoClassAdapter);
        mPersonalInfoClassAdapter.setDatas(mClassItemList);
    }

    @Override
    public void modifyClasssequenceNameSuccess() {
        removeFragment();
    }

    /**
     * Joins code and message with no separator, so code "500" and message "fail" show "500fail".
     */
    @Override
    public void modifyClasssequenceNameFailure(String errors, String msg) {
        ToastUtil.showShortToast(getContext(), errors + msg);

    }

    /**
     * Holds only its view and does no UI work itself; every outcome of a request is passed to
     * baseView.
     */
    public static class ModifyClasssequenceNamePresenter {
        ModifyClasssequenceNameView baseView;

        public ModifyClasssequenceNamePresenter(ModifyClasssequenceNameView practiceAnalysWithStudentIdView) {
            this.baseView = practiceAnalysWithStudentIdView;
        }

        /**
         * Shows the progress view, then sends the request without waiting; the outcome arrives
         * later in the callback.
         */
        public void loadData(String studentPassportId, String classsequenceName) {
            baseView.showProgress();
            ModifyClasssequenceNameRequest
                    mModifyClasssequenceNameRequest = new ModifyClasssequenceNameRequest();
            mModifyClasssequenceNameRequest.setStudentPassportId(studentPassportId);
            mModifyClasssequenceNameRequest.setClasssequenceName(classsequenceName);

            // The "md5" header is MD5Utils applied to the passport id. The body is the Gson JSON
            // of the request object, whose two fields become its two keys.
            PostRequest request = OkGo.post(UrlCinfig.ModifyClasssequenceName)
                    .tag(this).headers("md5", MD5Utils.toMD5Str(studentPassportId))
                    .upJson(GsonImpl.GsonString(mModifyClasssequenceNameRequest));
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(final String s, Call call, Response response) {
                    baseView.hideProgress();

                    Lg.mE(s);
                    // The reply is parsed with the settings screen's response type; a body that
                    // fails to parse leaves termInfo null and is reported like a load failure.
                    FragmentPersonalSetting.StudyInfoInfo termInfo = GsonTools.getPerson(s, FragmentPersonalSetting.StudyInfoInfo.class);
                    if (termInfo == null) {
                        baseView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                        return;
                    }
                    Lg.mE(termInfo.toString());

                    // The reply's own success flag picks the branch; a parsed but unsuccessful
                    // reply passes its code and message on to be shown.
                    if (termInfo.isSuccess()) {
                        baseView.modifyClasssequenceNameSuccess();
                    } else {
                        baseView.modifyClasssequenceNameFailure(termInfo.getCode(), termInfo.getMessage());
                    }

                }

                // A transport or HTTP failure is shown the same way as an unparseable body: code
                // "12" with the load_failed string.
                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    baseView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                }


            });
        }

        /**
         * Request body: Gson turns the two fields into JSON keys with the same names.
         */
        public static class ModifyClasssequenceNameRequest {
            private String studentPassportId;
            private String classsequenceName;

            public String getStudentPassportId() {
                return studentPassportId;
            }

            public void setStudentPassportId(String studentPassportId) {
                this.studentPassportId = studentPassportId;
            }

            public String getClasssequenceName() {
                return classsequenceName;
            }

            public void setClasssequenceName(String classsequenceName) {
                this.classsequenceName = classsequenceName;
            }
        }
    }
}
