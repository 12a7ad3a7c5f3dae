/*
 * Runs at startup: it asks the server whether a newer parent-side build exists, then either offers
 * an update or sends the user on to the next screen. init() stores the package manager and calls
 * panduan(). If the response reports success with a higher versionCode than getVersion(), the
 * update dialog is shown; every other outcome, including failed flag, same or older version, bad
 * JSON or network error, calls jump(). jump() reads the "user" preferences and either starts an
 * automatic login, whose loginCallBack opens MainActivity, or opens LoginActivity. All requests
 * use tag(this), so onDestroy() cancels them together.
 */
package com.talvorix.parent.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.talvorix.parent.AndroidApplication;
import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Entity.HttpMsg;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.AppUtils;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.Logining;
import com.talvorix.parent.Utils.MD5Utils;
import com.talvorix.parent.Utils.MarketUtils;
import com.talvorix.parent.Utils.SDUtil;
import com.talvorix.parent.views.NumberProgressBar;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoActivity extends BaseActivity {
    @BindView(R.id.btn_exit)
    protected Button btn_exit;//退出更新
    /**
     * Starts false, so dismissing the update dialog normally goes on to jump() rather than
     * finishing the activity.
     */
    boolean qzupdata=false;//true:强制更新,false:不强制更新
    @BindView(R.id.tv_progress)
    protected TextView tv_progress;
    // 显示进度条
    @BindView(R.id.pb_show)
    protected NumberProgressBar pb_show;
    protected boolean isExit;
    @BindView(R.id.rl_forceupdate)
    protected RelativeLayout rl_forceupdate;
    // 用于读取版本号
    private PackageManager pm;
    //自动登录回调
    Logining.LoginCallBack loginCallBack=new Logining.LoginCallBack() {
        // Full login result: OkGo is configured with all three ids before MainActivity starts with
        // type 0. finish() removes this screen from the back stack. Logining.user must already
        // hold data when this runs, because getData() is read without a null check.
        @Override
        public void isok(String msg) {
            Lg.mE("登录成功！");
            String part = Logining.user.getData().getStudentPassportId();//部分
            String stu = UserInfoUtil.getStudentIdInMerchant();//完整
            String mei = UserInfoUtil.getInstance().getMerchantId();//商家id
            AndroidApplication.setOkGoPeiZhi(part,stu,mei);
            Intent intent = new Intent(LogoActivity.this, MainActivity.class);
            intent.putExtra("type", 0);
            startActivity(intent);//跳转页面
            finish();

        }

        // Partial login: only the passport id is passed and the other two ids are null, and
        // MainActivity starts with type 1 so it can tell the two cases apart.
        @Override
        public void halfok(String msg) {
            String part = Logining.user.getData().getStudentPassportId();
            AndroidApplication.setOkGoPeiZhi(part,null,null);//只设置了id的
            Intent intent = new Intent(LogoActivity.this, MainActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);//跳转页面
            finish();
        }

        // A null HttpMsg gets the generic network toast instead of a server message. Both branches
        // then fall back to the manual LoginActivity.
        @Override
        public void onError(HttpMsg msg) {
            if (msg != null) {
                Toast.makeText(LogoActivity.this, msg.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(LogoActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
            startActivity(new Intent(LogoActivity.this, LoginActivity.class));
            finish();
        }
    };

    /************ 下载APK *********************/
    public static boolean ISUPDATE=false;//检测到新版本
    /**
     * Static, so both values outlive this activity once a newer version is found. The success
     * handler in panduan() sets both fields, setting this URL before the dialog opens.
     */
    public static String CHANNEL;
    /**
     * The APK is saved as "zhikaojzd.apk" in the directory returned by SDUtil.creatpath. Each
     * callback writes its status into tv_progress, so the views must still be bound when callbacks
     * arrive; onDestroy cancels the tag for that reason.
     */
    FileCallback downloadCallback = new FileCallback(SDUtil.creatpath("/zhikao/apk/"), "zhikaojzd.apk") {
        @Override
        public void onBefore(BaseRequest request) {
            System.out.println("正在下载中");
            tv_progress.setText("正在下载中");
        }

        @Override
        public void onSuccess(File file, Call call, Response response) {
            // file 即为文件数据，文件保存在指定目录
            System.out.println("下载完成");
            tv_progress.setText("下载完成");
            //文件下载完成，打开文件
            openFile(file);
            LogoActivity.this.finish();
        }

        @Override
        public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
            // 下载进度回调
            System.out.println("downloadProgress -- " + totalSize + "  " + currentSize + "  " + progress + "  " + networkSpeed);
            String readableFileSize1 = Formatter.formatFileSize(getApplicationContext(), currentSize);
            String readableFileSize2 = Formatter.formatFileSize(getApplicationContext(), totalSize);
            String readableFileSize3 = Formatter.formatFileSize(getApplicationContext(), networkSpeed);
            // progress is a fraction from 0 to 1, shown as a percent with two decimals. For
            // example, 0.12345 gives 1234.5, which Math.round turns into 1235, and dividing by
            // 100f gives 12.35%.
            tv_progress.setText("正在更新数据" + " (" + (Math.round(progress * 100 * 100) / 100f)  + "%)");
            pb_show.setMax(100);
            // With max 100, the cast truncates, so 0.12345 shows as 12.
            pb_show.setProgress((int) (progress * 100));//当前的进度

        }
        @Override
        public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(call, response, e);
            // Only the status text changes. Nothing retries or navigates, so the screen stays on
            // the error message.
            tv_progress.setText("下载出错");
            System.out.println("下载出错");
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);

        initSystemBarTint();
    }
    // 设置沉浸式状态栏
    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    /**
     * 检测是否有新版本
     */
    boolean bool=true;
    /**
     * Milliseconds (1000 = one second) that mHandler waits before opening the market page or URL,
     * so jump() gets posted first. bool, above, is cleared by the confirm button so the dismiss
     * listener does not run jump() a second time.
     */
    int delayTime=1000;
    private void panduan() {
        // POST with appType "2" and a fixed channel value. The md5 header is built by MD5Utils
        // over the string literal passed here.
        OkGo.<String>post(UrlCinfig.SJ_updat)
                .tag(this)
                .headers("md5", MD5Utils.toMD5Str(""))
                .params("appType", "2")//appType：2为家长端
                .params("channel", "yingyongbao")//apk下载类型
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        System.out.println("成功：" + s);
                        Lg.mE("成功：" + s);
                        try {
                            JSONObject js = new JSONObject(s);
                            // getBoolean throws JSONException if "success" is missing or not a
                            // boolean, which the catch below turns into jump().
                            if (js.getBoolean("success") == true) {
                                JSONObject j = js.getJSONObject("data");
                                Lg.mE("xx:" + j);
                                int versionCode = j.getInt("versionCode");//接口版本
                                int version = getVersion();//当前版本
                                // Only a strictly higher server code counts: server 12 against
                                // installed 11 shows the dialog, while 11 against 11 goes straight
                                // to jump().
                                if (versionCode > version) {
                                    ISUPDATE=true;
                                    CHANNEL=j.getString("channelUrl");
                                    showDialog(j.getString("channelUrl"));
                                } else {
                                    jump();
                                }
                            } else {

                                jump();

                            }
                        } catch (JSONException e) {
                            // A malformed body is treated like "no update", so the user is not
                            // left on this screen.
                            jump();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Lg.mE("===============错误=============");
                        super.onError(call, response, e);
                        Toast.makeText(LogoActivity.this, "网络连接失败。", Toast.LENGTH_SHORT).show();
                        // Network failure also continues to jump() after the toast, so startup
                        // proceeds offline.
                        jump();
                        Lg.mE("===============错误=============");
                    }
                });
    }
    /**
     * 获取版本号
     */
    private int getVersion() {
        PackageInfo packinfo = null;
        // Stays 0 if the package lookup fails, so any positive server versionCode would then count
        // as newer.
        int versionCode = 0;
        try {
            // pm is only assigned in init(), so this method relies on init() having run first.
            // Both of its callers, init() and panduan()'s callback, satisfy that.
            packinfo = pm.getPackageInfo(getPackageName(), 0);
            String versionName = packinfo.versionName;
            versionCode = packinfo.versionCode;
            System.out.println(versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    /**
     * 下载新版本
     */
    private void updata(String str) {
        // Downloads the file at the given URL with downloadCallback, tagged like the version check
        // so onDestroy cancels it too.
        OkGo.<File>get(str)
                .tag(this)
                .execute(downloadCallback);
    }
    @Override
    protected void init() {

        // Must come before getVersion() and panduan(), which both read pm.
        pm = getPackageManager();
        Log.e("song", getVersion() + "");

        panduan();

    }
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
//取消下载程序
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the version check and any download together, because both were tagged with this
        // activity. This stops their callbacks from touching views after destroy.
        OkGo.getInstance().cancelTag(this);
    }

    // 打开APK程序代码
    private void openFile(File file) {
        Log.e("OpenFile", file.getName());
        if (Build.VERSION.SDK_INT >= 24){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断版本大于等于7.0
                // 生成文件的uri，而不是使用file://xxx.apk
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The FileProvider authority must match the provider declared for the app. The
                // read grant set above lets the installer open this content URI.
                Uri contentUri = FileProvider.getUriForFile(this, "com.talvorix.parent.fileProvider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Starts the intent only when some activity can handle it, which avoids
            // ActivityNotFoundException on devices without an installer for this type.
            if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                startActivity(intent);
            }
        } else {
            // Below API 24, installation is handed to AppUtils.installApp with the plain file.
            AppUtils.installApp(this, file);
        }
    }

    private void jump() {
        //创建子线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The work is posted back to the UI thread because it starts activities and calls
                // finish().
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //跳转页面
                        SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
                        // Defaults to false, so a device with no saved login always goes to
                        // LoginActivity.
                        boolean b = preferences.getBoolean("isok", false);
                        if (b){
                            Lg.mE("进入自动登录！！！");
                            String name = preferences.getString("name", "");
                            String word = preferences.getString("word", "");
                            // With "isok" true but an empty saved name, neither a login nor a
                            // navigation starts, and the activity stays on screen.
                            if (!"".equals(name)){
                                Logining.httplogin(name,word,loginCallBack);
                            }
                        }else {
                            startActivity(new Intent(LogoActivity.this, LoginActivity.class));
                            finish();
                        }
                    }
                });
            }
        }).start();

    }
    /**
     * 对话框
     */
    private void showDialog(final String channelUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // This runs on every dismissal, whether by cancel, back or confirm. bool tells a confirm
        // apart so that only cancel-style dismissals continue to jump() or finish().
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Lg.mE("取消了put_dialog");
                if (bool) {
                    if (qzupdata){
                        finish();
                    }else{
                        jump();
                    }
                }
            }
        });
        builder.setMessage("检测到新版本是否更新？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {

                dialog.dismiss();//结束对话框

            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                // Cleared before dismiss() so the dismiss listener sees false and skips its own
                // jump().
                bool=false;
                dialog.dismiss();//结束对话框
                rl_forceupdate.setVisibility(View.GONE);//遮罩层隐藏
                btn_exit.setVisibility(View.GONE);//取消按钮隐藏
                // The message code picks the route: 0 opens the market app's detail page if that
                // package is installed, and 1 opens channelUrl directly. In both cases jump() runs
                // at once and the page opens delayTime ms later.
                if(MarketUtils.isAvilible(SampleApplicationLike.getInstance().getApplication(),"com.tencent.android.qqdownloader")){
                    jump();
                    Message message=new Message();
                    message.what=0;
                    message.obj=channelUrl;
                    mHandler.sendMessageDelayed(message,delayTime);
                }else{
                    jump();
                    Message message=new Message();
                    message.what=1;
                    message.obj=channelUrl;
                    mHandler.sendMessageDelayed(message,delayTime);
                }

            }
        });
        builder.show();

    }
//    当点击X关闭按钮
    @OnClick(R.id.btn_exit) void guanbi(View view){
        finish();
    }

    /**
     * Created on the activity's thread, so handleMessage runs on the UI thread. what 0 opens the
     * market detail page for this package; any other value treats msg.obj as a URL string and
     * opens it with ACTION_VIEW.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            //处理第一跳转应用宝下载 第二跳转apkurl下载路径
            if(msg.what==0){
                MarketUtils.launchAppDetail(SampleApplicationLike.getInstance().getApplication(),getPackageName(),"com.tencent.android.qqdownloader");
            }else{
                String channelUrl=(String) msg.obj;
                Uri uri = Uri.parse(channelUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
            }
        }
    };
}
