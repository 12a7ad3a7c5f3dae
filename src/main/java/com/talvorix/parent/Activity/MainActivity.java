/*
 * Hosts the main tabbed screen, where five bottom tab buttons each show one fragment in the same
 * frame; each fragment is created on first use and reused later. A click maps the tab view to that
 * fragment's id, xuanzefragment maps the id to the cached fragment and a tab index, and selectTab
 * repaints the title, icons and text colours. The activity also relays head-image picks from
 * InfoFragment and uploads the chosen bytes with OkGo. Fragments can take over the back key
 * through a callback list and a flag. Static fields share the login type and the current lesson
 * with other screens.
 */
package com.talvorix.parent.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.Chat.ToastUtil;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Fragment.ContactTLSFragment;
import com.talvorix.parent.Fragment.DynamicFragment;
import com.talvorix.parent.Fragment.InfoFragment;
import com.talvorix.parent.Fragment.StudyDetailsFragment;
import com.talvorix.parent.Interactiveteaching.FragmentInteractiveTeachingNew;
import com.talvorix.parent.Interactiveteaching.FragmentMyTeachingNew;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.MD5Utils;
import com.talvorix.parent.model.ServerData;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;
import okio.Okio;

/**
 * The main screen: five bottom tabs, 动态, 消息, 互动教辅, 学习详情 and 我, each hosting its module's
 * fragment. The "type" extra is 0 when the student has institutions, 1 when not.
 */
public class MainActivity extends BaseActivity {
    /** 0: logged in with institutions, 1: without. */
    public static int type;
    /** The lesson the study screens show; reset when logging out. */
    public static String clazzId = "";
    public static String lessonId = "";
    public static String registId = "";
    public static String lessonNum = "1";
    public static String queryDay;
    public static String branchId;

    /** Tag of FragmentMyTeachingNew, whose own id (5) is also ContactTLSFragment's. */
    private static final int MY_TEACHING_TAG = 6;

    @BindView(R.id.activity_base)
    RelativeLayout activity_base;
    @BindView(R.id.relativeLayout_main_menu1)
    View menu_1;
    @BindView(R.id.relativeLayout_main_menu2)
    View menu_2;
    @BindView(R.id.relativeLayout_main_menu4)
    View menu_4;
    @BindView(R.id.relativeLayout_main_menu5)
    View menu_5;
    /**
     * Indexed by tab position 0 to 4, in the same order as tx_v, iconNormal, iconPress and titles;
     * selectTab walks all of them with one index, so they must stay the same length.
     */
    @BindViews({R.id.main_menu_im1, R.id.main_menu_im2, R.id.main_menu_im3, R.id.main_menu_im4, R.id.main_menu_im5})
    ImageView[] im_v;
    @BindViews({R.id.textView_main_menu_im1, R.id.textView_main_menu_im2, R.id.textView_main_menu_im3, R.id.textView_main_menu_im4, R.id.textView_main_menu_im5})
    TextView[] tx_v;

    private final int[] iconNormal = {R.mipmap.icon_tab_dongtai_normal, R.mipmap.icon_tab_xiaoxi_normal,
            R.mipmap.icon_tab_jiaofu_normal, R.mipmap.icon_tab_xuexi_normal, R.mipmap.icon_tab_wo_normal};
    private final int[] iconPress = {R.mipmap.icon_tab_dongtai_press, R.mipmap.icon_tab_xiaoxi_press,
            R.mipmap.icon_tab_jiaofu_press, R.mipmap.icon_tab_xuexi_press, R.mipmap.icon_tab_wo_press};
    private final String[] titles = {"动态", "消息", "互动教辅", "学习详情", "我"};

    /**
     * Each fragment is built on its first show and then kept, so returning to a tab reuses the
     * same instance.
     */
    private DynamicFragment dynamicFragment;
    private ContactTLSFragment contactTLSFragment;
    private FragmentInteractiveTeachingNew interactiveTeachingFragment;
    private FragmentMyTeachingNew myTeachingFragment;
    private StudyDetailsFragment studyDetailsFragment;
    private InfoFragment infoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The value is kept in a static field that outlives this activity; a missing extra gives
        // 0.
        type = getIntent().getIntExtra("type", 0);
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void init() {
        // The screen opens on the first tab.
        xuanzefragment(DynamicFragment.getFragmentId());
    }

    @OnClick({R.id.relativeLayout_main_menu1, R.id.relativeLayout_main_menu2, R.id.relativeLayout_main_menu3,
            R.id.relativeLayout_main_menu4, R.id.relativeLayout_main_menu5})
    void dj(View v) {
        // Each case passes the fragment's own id rather than a tab index; xuanzefragment turns
        // that id into the tab position.
        switch (v.getId()) {
            case R.id.relativeLayout_main_menu1:
                xuanzefragment(DynamicFragment.getFragmentId());
                break;
            case R.id.relativeLayout_main_menu2:
                xuanzefragment(ContactTLSFragment.getFragmentId());
                break;
            case R.id.relativeLayout_main_menu3:
                xuanzefragment(FragmentInteractiveTeachingNew.getFragmentId());
                break;
            case R.id.relativeLayout_main_menu4:
                xuanzefragment(StudyDetailsFragment.getFragmentId());
                break;
            case R.id.relativeLayout_main_menu5:
                xuanzefragment(InfoFragment.getFragmentId());
                break;
            default:
                break;
        }
    }

    /**
     * Shows the tab fragment with the given fragment id (each fragment's getFragmentId()).
     */
    public void xuanzefragment(int fid) {
        // Case labels are fragment ids, not tab positions: id 1 selects tab 3 and id 2 selects tab
        // 4, for example.
        switch (fid) {
            case 0:
                if (dynamicFragment == null) {
                    dynamicFragment = DynamicFragment.newInstance();
                }
                setBaseFragment(R.id.main_frameLayout, dynamicFragment, fid);
                selectTab(0);
                break;
            case 5:
                if (contactTLSFragment == null) {
                    contactTLSFragment = ContactTLSFragment.newInstance();
                }
                setBaseFragment(R.id.main_frameLayout, contactTLSFragment, fid);
                selectTab(1);
                break;
            case 4:
                if (interactiveTeachingFragment == null) {
                    interactiveTeachingFragment = FragmentInteractiveTeachingNew.newInstance();
                }
                setBaseFragment(R.id.main_frameLayout, interactiveTeachingFragment, fid);
                selectTab(2);
                break;
            case 1:
                if (studyDetailsFragment == null) {
                    studyDetailsFragment = StudyDetailsFragment.newInstance();
                }
                setBaseFragment(R.id.main_frameLayout, studyDetailsFragment, fid);
                selectTab(3);
                break;
            case 2:
                if (infoFragment == null) {
                    infoFragment = InfoFragment.newInstance();
                }
                setBaseFragment(R.id.main_frameLayout, infoFragment, fid);
                selectTab(4);
                break;
            // An unknown id changes neither the frame nor the tabs.
            default:
                break;
        }
    }

    /**
     * 我的教辅: shown in the 互动教辅 tab instead of the textbook list.
     */
    public void setMyTeachingFragment() {
        // This fragment is kept and reused in the same way as the tab fragments.
        if (myTeachingFragment == null) {
            myTeachingFragment = FragmentMyTeachingNew.newInstance();
        }
        setBaseFragment(R.id.main_frameLayout, myTeachingFragment, MY_TEACHING_TAG);
        // The 互动教辅 tab stays highlighted even though a different fragment fills the frame.
        selectTab(2);
    }

    private void selectTab(int index) {
        // The title bar shows the name of the selected tab.
        setTitBarName(titles[index], false, false);
        setLiftImageMenu(false);
        // Every tab is repainted, so the old selection is reset without being tracked; for index
        // 2, only the third icon gets its pressed image and color_44a8ff, and the rest get normal
        // icons and color_7d7d7d.
        for (int i = 0; i < im_v.length; i++) {
            im_v[i].setImageResource(i == index ? iconPress[i] : iconNormal[i]);
            tx_v[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.color_44a8ff : R.color.color_7d7d7d));
        }
    }

    /** 从相册选择头像: InfoFragment starts the picker. */
    public void sendImage() {
        // This works only after the 我 tab has been shown, because xuanzefragment is what creates
        // infoFragment.
        infoFragment.sendImage();
    }

    /** 拍照作头像: InfoFragment starts the camera. */
    public void sendPhoto() {
        infoFragment.sendPhoto();
    }

    /**
     * The head image from the album (200) or the camera (100, into the file that InfoFragment handed it) is
     * uploaded for the student; the URL that the server answers is saved and broadcast as "updateImg".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode 200 with data takes the picked content Uri, 100 takes the file Uri
        // InfoFragment prepared, and anything else gives null.
        Uri image = requestCode == 200 && data != null ? data.getData() : requestCode == 100 ? infoFragment.fileUri : null;
        // A cancelled pick or capture also stops here, before any upload.
        if (resultCode != RESULT_OK || image == null) {
            return;
        }
        byte[] bytes;
        // The whole image is read into memory before the upload, and the try-with-resources closes
        // the stream.
        try (InputStream in = getContentResolver().openInputStream(image)) {
            bytes = Okio.buffer(Okio.source(in)).readByteArray();
        } catch (IOException e) {
            ToastUtil.showShortToast(this, "读取图片失败");
            return;
        }
        // The student id goes both into the query string and, as its MD5 digest, into the md5
        // header.
        String studentId = UserInfoUtil.getStudentPassportId();
        // The Uri builder encodes the id as a query value.
        String uploadUrl = Uri.parse(UrlCinfig.UpdateHeadImg).buildUpon()
                .appendQueryParameter("studentPassportId", studentId).build().toString();
        // Tagging the request with the activity groups it under this screen in OkGo.
        OkGo.post(uploadUrl).tag(this)
                .headers("md5", MD5Utils.toMD5Str(studentId))
                .upBytes(bytes)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A successful reply carries the new image address in getData.
                        ServerData result = GsonTools.getPerson(s, ServerData.class);
                        if (result.isSuccess()) {
                            UserInfoUtil.setHeadImgUrl(result.getData());
                            // Receivers of "updateImg" read the new address from the "url" extra.
                            sendBroadcast(new Intent("updateImg").putExtra("url", result.getData()));
                        } else {
                            // When the server refuses, its own message is shown.
                            ToastUtil.showShortToast(MainActivity.this, result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network and HTTP failures show the generic load_failed text.
                        ToastUtil.showShortToast(MainActivity.this, getString(R.string.load_failed));
                    }
                });
    }

    /**
     * These BaseActivity hooks have no work to do on this screen.
     */
    @Override
    protected void lifeOnClick() {
    }

    @Override
    protected void rightOnClick() {
    }

    @Override
    protected String setDialogText() {
        return null;
    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Fragments add callbacks here; all of them run, in insertion order, when back is intercepted.
     */
    private List<KeyDownCallBack> mKeyDownCallBackList = new ArrayList<>();

    /**
     * When true (a fragment's popup is open), the back key runs the callbacks instead of leaving.
     */
    private boolean isCloseBack = false;

    /**
     * The live list is returned, so callers change it directly.
     */
    public List<KeyDownCallBack> getKeyDownCallBackList() {
        return mKeyDownCallBackList;
    }

    /**
     * Callers must set this back to false when their popup closes, or the back key stays
     * swallowed.
     */
    public void setCloseBack(boolean closeBack) {
        isCloseBack = closeBack;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted; other keys, and back with the flag off, take the
        // default path.
        if (isCloseBack && keyCode == KeyEvent.KEYCODE_BACK) {
            for (KeyDownCallBack keyDownCallBack : mKeyDownCallBackList) {
                keyDownCallBack.onKeyDown(keyCode, event);
            }
            // Returning true consumes the event even when the list is empty, in which case back
            // does nothing.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Run for each intercepted back press, with the original key code and event.
     */
    public interface KeyDownCallBack {
        void onKeyDown(int keyCode, KeyEvent event);
    }
}
