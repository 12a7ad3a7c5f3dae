/*
 * Runs the app's start-up inside Tinker's delegate. onBaseContextAttached installs MultiDex, then
 * Tinker patch support, then the IM SDK. onCreate later sets the upgrade options, starts Bugly,
 * points AndroidApplication's context at the host application, configures OkGo and opens the
 * greenDAO database. The static instance, set in onCreate, is how chatLogin's error callback and
 * other code reach the host Application and the DaoSession. It also keeps a static coin count and
 * a static helper that logs a user into the IM service.
 */
package com.talvorix.parent;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.widget.Toast;

import com.talvorix.greendao.gen.DaoMaster;
import com.talvorix.greendao.gen.DaoSession;
import com.talvorix.parent.Chat.Foreground;
import com.talvorix.parent.Chat.FriendshipEvent;
import com.talvorix.parent.Chat.GroupEvent;
import com.talvorix.parent.Chat.ToastUtil;
import com.talvorix.parent.storage.database.MigrationHelper;
import com.talvorix.parent.storage.database.MySQLiteOpenHelper;
import com.tencent.TIMCallBack;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMManager;
import com.tencent.TIMOfflinePushListener;
import com.tencent.TIMOfflinePushNotification;
import com.tencent.TIMUser;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.qalsdk.sdk.MsfSdkUtils;
import com.tencent.tinker.entry.DefaultApplicationLike;

public class SampleApplicationLike extends DefaultApplicationLike {
    public static final String TAG = "Tinker.SampleApplicationLike";
    /**
     * Not read by chatLogin, whose own appId parameter shadows it.
     */
    static int appId = 0; // 腾讯云通信 SdkAppID
    public static final String TINGYUNKEY = "YOUR_TINGYUN_KEY";
    public static final String APP_ID= "YOUR_BUGLY_APP_ID";
    public static int getCoins() {
        return coins;
    }

    public static void setCoins(int coins) {
        SampleApplicationLike.coins = coins;
    }

    private static int coins;
    private static SampleApplicationLike instance;

    private DaoSession mDaoSession;
    private MySQLiteOpenHelper mHelper;
    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;

    public static SampleApplicationLike getInstance() {
        return instance;
    }
    public SampleApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                 long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime,
                tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From API 24 the VM policy is replaced with one built from an empty builder, so no VM
        // checks are enabled.
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        instance = this;
        //设置是否自动初始化
        Beta.autoInit = true;
        //设置是否自动检测更新
        Beta.autoCheckUpgrade = true;
        //设置检测的周期，为毫秒
        Beta.upgradeCheckPeriod = 1*60*1000;

        // 设置启动延时为1s，APP启动1s后初始化SDK
        Beta.initDelay = 1 * 1000;
        //设置更新包的本地下载路径
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        //设置是否显示消息通知
        Beta.showInterruptedStrategy = true;
        //是否自动合成补丁，tinker使用
        Beta.canAutoPatch = true;
        //是否可以自动下载补丁
        Beta.canAutoDownloadPatch = true;

        // The Beta fields above are assigned before this call, so they are already set when Bugly
        // starts; the check period works out to 1*60*1000 = 60000 ms and the start delay to 1000
        // ms.
        Bugly.init(getApplication(), APP_ID, false);

        // The context is set first because setOkGoPeiZhi reads the app version through it.
        AndroidApplication.applicationContext = getApplication();
        AndroidApplication.setOkGoPeiZhi(null, null, null);
        setDatabase();
    }

    @TargetApi(14)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex goes first so that classes in secondary dex files can be loaded by the steps
        // after it.
        MultiDex.install(base);
        Beta.installTinker(this);
        // Runs before onCreate, so the IM SDK and its event handlers are set up before instance
        // and the database exist.
        initTlsSdk();

    }

    /**
     * Null until setDatabase has run in onCreate.
     */
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public void setDaoSession(DaoSession s) {
        mDaoSession = s;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public void setDb(SQLiteDatabase s) {
        db = s;
    }
    // 数据库的初始化
    private void setDatabase() {
        MigrationHelper.DEBUG = true;
        // Opens a database named com.talvorix.parent; getWritableDatabase opens it synchronously
        // during onCreate.
        mHelper = new MySQLiteOpenHelper(getApplication(), "com.talvorix.parent", null);
        db = mHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        // Each newSession call makes a separate session; this one is the session shared through
        // getDaoSession.
        mDaoSession = mDaoMaster.newSession();
    }

    @TargetApi(14)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    /*腾讯IM即时通讯*/
    public static void chatLogin(String userId, String userSig, final FragmentManager fragmentManager,
                                 final Context context, int appId) {
        //identifier为用户id，userSig为用户登录凭证
        TIMUser user = new TIMUser();
        user.setIdentifier(userId);

        //发起登录请求
        TIMManager.getInstance().login(
                appId,
                user,
                userSig,
                new TIMCallBack() {//回调接口
                    @Override
                    public void onSuccess() {//登录成功
                        Log.e("chat", "login succ");
                    }

                    @Override
                    public void onError(int code, String desc) {//登录失败
                        // Code 6200 shows a short no-network toast and 6208 a long toast with the
                        // kick_logout string. Every code, these included, is then logged with its
                        // description.
                        switch (code){
                            case 6200:
                                // getInstance must already be set, or this line throws
                                // NullPointerException.
                                Toast.makeText(getInstance().getApplication(),"消息功能登录失败，当前无网络",Toast.LENGTH_SHORT).show();
                                break;
                            case 6208:
                                ToastUtil.showLongToast(getInstance().getApplication(),getInstance().getApplication().getString(R.string.kick_logout));
                                break;
                            default:
                                break;
                        }
                        //错误码code和错误描述desc，可用于定位请求失败原因
                        Log.e("x", "login failed. code: " + code + " errmsg: " + desc);
                    }
                });
    }
    void initTlsSdk(){

        Foreground.init(getApplication());

        // The offline push listener is registered only in the main process. init and the
        // friendship and group event setup below run in every process that reaches this method.
        if (MsfSdkUtils.isMainProcess(getApplication())) {
            TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
                // Only notifications whose group option is ReceiveAndNotify are shown, with the
                // logo icon.
                @Override
                public void handleNotification(TIMOfflinePushNotification notification) {
                    // 收到离线消息时触发handleNotification函数
                    if(notification.getGroupReceiveMsgOpt() == TIMGroupReceiveMessageOpt.ReceiveAndNotify){
                        //消息被设置为需要提醒
                        notification.doNotify(getApplication(), R.mipmap.logo);
                    }
                }
            });
        }
        TIMManager.getInstance().init(getApplication());
        FriendshipEvent.getInstance().init();
        GroupEvent.getInstance().init();
    }
}
