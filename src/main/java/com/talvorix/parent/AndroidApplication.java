/*
 * Keeps the application context in a static field and sets OkGo's global client settings:
 * 60-second connect, read and write timeouts, no caching, an in-memory cookie store, and common
 * headers sent with every request. onCreate stores the context before calling setOkGoPeiZhi,
 * because the header builder reads the app version through that context. setOkGoPeiZhi is static,
 * so callers can run it again with the passport, student and merchant ids.
 */
package com.talvorix.parent;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Utils.AppUtils;
import com.talvorix.parent.Utils.DeviceUtils;
import com.tencent.bugly.Bugly;

import org.apache.http.protocol.HTTP;

public class AndroidApplication extends Application {
    public static Context applicationContext;
    /**
     * Milliseconds; also used for the connect timeout.
     */
    public static final int DEFAULT_MILLISECONDS_ZK_du = 60000;//默认软件读取超时时间
    public static final int DEFAULT_MILLISECONDS_ZK_xie = 60000;//默认软件写的超时时间

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = this;
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        setOkGoPeiZhi(null, null, null);

    }

    public static void setOkGoPeiZhi(String txzid, String xyid, String jgid) {
        HttpHeaders headers = new HttpHeaders();
        headers.put(HTTP.CONTENT_TYPE, "application/json;charset=utf-8");
        headers.put("h-app-v", AppUtils.getAppVersionName(applicationContext));
        headers.put("h-device-id", "1");
        headers.put("h-device-v", "application/json;charset=utf-8");
        headers.put("h-os", "0");
        headers.put("h-os-v", DeviceUtils.getSDKVersion() + "");
        headers.put("h-branch-id", UserInfoUtil.getBranchId());
        // Each of the three ids adds its header only when non-null, so the all-null call from
        // onCreate sends none of them.
        if (txzid != null) {
            headers.put("h-passport", txzid);
        }
        if (xyid != null) {
            headers.put("h-student-id", xyid);
        }
        if (jgid != null) {
            headers.put("h-merchant-id", jgid);
        }
        headers.put("h-platform", "2");
        try {
            OkGo.getInstance().debug("OkGo")
                    .setConnectTimeout(DEFAULT_MILLISECONDS_ZK_du)//全局的连接超时时间


                    //全局的读取超时时间
                    .setReadTimeOut(DEFAULT_MILLISECONDS_ZK_du)
                    .setWriteTimeOut(DEFAULT_MILLISECONDS_ZK_xie)
                    .setCacheMode(CacheMode.NO_CACHE)
                    .setCacheTime(CacheEntity.CACHE_NEVER_EXPIRE)
                    .setCookieStore(new MemoryCookieStore())
                    .addCommonHeaders(headers);
        } catch (Exception e) {
            // Any failure while configuring OkGo is only printed, so start-up goes on.
            e.printStackTrace();
        }
    }

    /**
     * Returns null until onCreate here, or in SampleApplicationLike, has set the field.
     */
    public static Context getInstance() {
        return applicationContext;
    }
}
