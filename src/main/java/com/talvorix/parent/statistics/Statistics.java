/*
 * Records how long the app's screens are used and uploads the totals grouped into five named
 * modules. reportModuleUseTime maps a screen's simple class name to a module through the static
 * name sets and stores one database row per call. reportAgo and reportAll each start a background
 * thread that loads the stored rows, and divideByTime groups them by calendar day. divideByModule
 * then sums each module's rows for that day and sends one request per day. The static sets are
 * filled at class load, before any lookup can run.
 */
package com.talvorix.parent.statistics;

import android.text.TextUtils;

import com.talvorix.parent.Chat.ChatActivity;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Fragment.ContactTLSFragment;
import com.talvorix.parent.Fragment.DynamicFragment;
import com.talvorix.parent.Fragment.InfoFragment;
import com.talvorix.parent.Fragment.InteractionFragment;
import com.talvorix.parent.Fragment.InteractionReportFragment;
import com.talvorix.parent.Fragment.MessageFragment;
import com.talvorix.parent.Fragment.RankingFragment;
import com.talvorix.parent.Fragment.RewardSetFragment;
import com.talvorix.parent.Fragment.StudyDetailsFragment;
import com.talvorix.parent.Fragment.StudyLogFragment;
import com.talvorix.parent.Fragment.StudyReporFragment;
import com.talvorix.parent.Fragment.SwitchMerchantFragment;
import com.talvorix.parent.Fragment.YewubanliFragment;
import com.talvorix.parent.Fragment.ZhuanBanFragment;
import com.talvorix.parent.Interactiveteaching.ActivityBaoBanBuyJieSuan;
import com.talvorix.parent.Interactiveteaching.ActivityBaoBanBuyPreview;
import com.talvorix.parent.Interactiveteaching.ActivityBaoBanDetail;
import com.talvorix.parent.Interactiveteaching.ActivityBaoBanYiFuKuanClass;
import com.talvorix.parent.Interactiveteaching.ActivityBaoBanYouHuiJuan;
import com.talvorix.parent.Interactiveteaching.ActivityChangePwd;
import com.talvorix.parent.Interactiveteaching.ActivityDaiJiaoFei;
import com.talvorix.parent.Interactiveteaching.ActivityForgetPwd;
import com.talvorix.parent.Interactiveteaching.ActivityForgetPwdSetting;
import com.talvorix.parent.Interactiveteaching.ActivityOrderDetail;
import com.talvorix.parent.Interactiveteaching.ActivityPay;
import com.talvorix.parent.Interactiveteaching.ActivitySlideErrorQuestion;
import com.talvorix.parent.Interactiveteaching.ActivitySwitchMerchantDynamic;
import com.talvorix.parent.Interactiveteaching.ActivityYewubanli;
import com.talvorix.parent.Interactiveteaching.ActivityYewubanliTeacher;
import com.talvorix.parent.Interactiveteaching.ActivityYewubanliTime;
import com.talvorix.parent.Interactiveteaching.ActivityZhuanBan;
import com.talvorix.parent.Interactiveteaching.FragmentAlreadyBuyDetail;
import com.talvorix.parent.Interactiveteaching.FragmentBarChart;
import com.talvorix.parent.Interactiveteaching.FragmentInteractiveTeachingNew;
import com.talvorix.parent.Interactiveteaching.FragmentMyTeaching;
import com.talvorix.parent.Interactiveteaching.FragmentMyTeachingNew;
import com.talvorix.parent.Interactiveteaching.FragmentTeachingDetail;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.TimeUtils;
import com.talvorix.parent.storage.ReportModuleUseTimeDB;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Everything useful here is static; the private constructor and the empty ReportModuleUseTimeView
 * callbacks further down do no work.
 */
public class Statistics implements ReportModuleUseTimeView {

    /**
     * Log tag shared by every Log.e call in this class.
     */
    public static final String STATISTICSTAG = "STATISTICSTAG";

    /**
     * Each set holds simple class names of the screens counted under one module;
     * reportModuleUseTime matches the name it receives against these sets.
     */
    public static
    HashSet<String> dongtai = new HashSet<>();
    /**
     * Screens counted as 消息, filled by initXiaoxi.
     */
    public static HashSet<String> xiaoxi = new HashSet<>();
    /**
     * Screens counted as 互动教辅, filled by initHudongjiaofu.
     */
    public static HashSet<String> hudongjiaofu = new HashSet<>();
    /**
     * Screens counted as 学习详情, filled by initXuexixiangqing.
     */
    public static HashSet<String> xuexixiangqing = new HashSet<>();
    /**
     * Screens counted as 我, filled by initWo.
     */
    public static HashSet<String> wo = new HashSet<>();

    static {
        // Runs once when the class loads, so the sets are full before the first lookup; calling an
        // init method again only re-adds names, which a HashSet ignores.
        initDongtai();
        initHudongjiaofu();
        initXiaoxi();
        initXuexixiangqing();
        initWo();
    }

    private Statistics() {
    }

    /**
     * Keys are getSimpleName() values, so two screens with the same simple name in different
     * packages would fall into the same module.
     */
    public static void initDongtai() {
        dongtai.add(DynamicFragment.class.getSimpleName());
    }

    public static void initHudongjiaofu() {
        hudongjiaofu.add(FragmentInteractiveTeachingNew.class.getSimpleName());
        hudongjiaofu.add(FragmentMyTeaching.class.getSimpleName());
        hudongjiaofu.add(FragmentMyTeachingNew.class.getSimpleName());
        hudongjiaofu.add(FragmentTeachingDetail.class.getSimpleName());
        hudongjiaofu.add(FragmentAlreadyBuyDetail.class.getSimpleName());
        hudongjiaofu.add(ActivitySlideErrorQuestion.class.getSimpleName());
        hudongjiaofu.add(FragmentBarChart.class.getSimpleName());
    }

    public static void initXiaoxi() {
        xiaoxi.add(ContactTLSFragment.class.getSimpleName());
        xiaoxi.add(ChatActivity.class.getSimpleName());
        xiaoxi.add(MessageFragment.class.getSimpleName());
    }

    /**
     * RewardSetFragment, StudyDetailsFragment, StudyLogFragment and StudyReporFragment are also
     * added by initWo. reportModuleUseTime tests this set before wo, so their time is stored as
     * 学习详情.
     */
    public static void initXuexixiangqing() {
        xuexixiangqing.add(InteractionReportFragment.class.getSimpleName());
        xuexixiangqing.add(InteractionFragment.class.getSimpleName());
        xuexixiangqing.add(RankingFragment.class.getSimpleName());
        xuexixiangqing.add(RewardSetFragment.class.getSimpleName());
        xuexixiangqing.add(StudyDetailsFragment.class.getSimpleName());
        xuexixiangqing.add(StudyLogFragment.class.getSimpleName());
        xuexixiangqing.add(StudyReporFragment.class.getSimpleName());
    }

    public static void initWo() {
        wo.add(InfoFragment.class.getSimpleName());
        wo.add(YewubanliFragment.class.getSimpleName());
        wo.add(ZhuanBanFragment.class.getSimpleName());
        wo.add(SwitchMerchantFragment.class.getSimpleName());
        wo.add(RewardSetFragment.class.getSimpleName());
        wo.add(StudyDetailsFragment.class.getSimpleName());
        wo.add(StudyLogFragment.class.getSimpleName());
        wo.add(StudyReporFragment.class.getSimpleName());
        wo.add(ActivityChangePwd.class.getSimpleName());
        wo.add(ActivityZhuanBan.class.getSimpleName());
        wo.add(ActivityBaoBanBuyJieSuan.class.getSimpleName());
        wo.add(ActivityBaoBanBuyPreview.class.getSimpleName());
        wo.add(ActivityBaoBanDetail.class.getSimpleName());
        wo.add(ActivityBaoBanYiFuKuanClass.class.getSimpleName());
        wo.add(ActivityBaoBanYouHuiJuan.class.getSimpleName());
        wo.add(ActivityDaiJiaoFei.class.getSimpleName());
        wo.add(ActivityForgetPwd.class.getSimpleName());
        wo.add(ActivityForgetPwdSetting.class.getSimpleName());
        wo.add(ActivityOrderDetail.class.getSimpleName());
        wo.add(ActivityPay.class.getSimpleName());
        wo.add(ActivityYewubanli.class.getSimpleName());
        wo.add(ActivityYewubanliTeacher.class.getSimpleName());
        wo.add(ActivityYewubanliTime.class.getSimpleName());
        wo.add(ActivitySwitchMerchantDynamic.class.getSimpleName());
    }


    private static Statistics instance;


    /**
     * The first set that contains fragmentName decides the module, in the order 动态, 互动教辅, 消息,
     * 学习详情, 我. A name found in no set, null included, is only logged and nothing is stored. For
     * example, StudyLogFragment is in both 学习详情 and 我, so it is stored as 学习详情.
     */
    public static void reportModuleUseTime(String fragmentName, long distance) {

        String moudle = null;
        if (dongtai.contains(fragmentName)) {
            moudle = "动态";
        } else if (hudongjiaofu.contains(fragmentName)) {
            moudle = "互动教辅";
        } else if (xiaoxi.contains(fragmentName)) {
            moudle = "消息";
        } else if (xuexixiangqing.contains(fragmentName)) {
            moudle = "学习详情";
        } else if (wo.contains(fragmentName)) {
            moudle = "我";
        } else {
            Log.e(STATISTICSTAG, "没有找到存在的hashMaptime:" + distance + " fragmentName:" + fragmentName);
            return;
        }

        Log.e(STATISTICSTAG, "report:" + moudle + "time:" + distance + " fragmentName:" + fragmentName);

        // Each call inserts a new row stamped with the current date and time, so several visits to
        // the same module on one day become separate rows that calculatePerModuleSum later adds
        // together.
        ReportModuleUseTimeDB reportModuleUseTimeDB = new ReportModuleUseTimeDB();
        reportModuleUseTimeDB.setModuleName(moudle);
        reportModuleUseTimeDB.setUsetime(distance);
        reportModuleUseTimeDB.setDate(new Date());

        // The insert runs on the caller's thread.
        SampleApplicationLike.getInstance().getDaoSession()
                .getReportModuleUseTimeDBDao().insert(reportModuleUseTimeDB);

    }


    /**
     * 将一个一个时间组内的数据进行分组 分组后会多餐数据写入
     *
     * @param passportId passportId
     * @param listDb     某一天的集合
     */
    static void divideByModule(String passportId, List<ReportModuleUseTimeDB> listDb, String yearMonthDay) {

        // These local lists shadow the static name sets of the same names; here they collect the
        // rows for one day.
        List<ReportModuleUseTimeDB> dongtai = new ArrayList<>();
        List<ReportModuleUseTimeDB> xiaoxi = new ArrayList<>();
        List<ReportModuleUseTimeDB> xuexixiangqing = new ArrayList<>();
        List<ReportModuleUseTimeDB> hudongjiaofu = new ArrayList<>();
        List<ReportModuleUseTimeDB> wo = new ArrayList<>();

        //将每个集合分别放置到不同的集合中
        for (int i = 0; i < listDb.size(); i++) {
            ReportModuleUseTimeDB reportModuleUseTimeDb = listDb.get(i);
            // Rows are routed by their stored module name. Any name other than the five module
            // strings falls to default and is left out of the sums. The switch throws if a row's
            // name is null.
            switch (reportModuleUseTimeDb.getModuleName()) {
                case "动态":
                    dongtai.add(reportModuleUseTimeDb);
                    break;

                case "消息":
                    xiaoxi.add(reportModuleUseTimeDb);
                    break;

                case "互动教辅":
                    hudongjiaofu.add(reportModuleUseTimeDb);
                    break;

                case "学习详情":
                    xuexixiangqing.add(reportModuleUseTimeDb);
                    break;
                case "我":
                    wo.add(reportModuleUseTimeDb);
                    break;
                default:
                    break;
            }
        }

        //计算 集合的总和
        ReportModuleUseTimeDB zhixueketangSum = calculatePerModuleSum(dongtai);
        // Variable names differ from the modules: zhixueketangSum holds 动态, errotBookSum holds 消息,
        // fullmarksSum holds 互动教辅, messageSum holds 学习详情 and settingSum holds 我.
        ReportModuleUseTimeDB errotBookSum = calculatePerModuleSum(xiaoxi);
        ReportModuleUseTimeDB fullmarksSum = calculatePerModuleSum(hudongjiaofu);
        ReportModuleUseTimeDB messageSum = calculatePerModuleSum(xuexixiangqing);
        ReportModuleUseTimeDB settingSum = calculatePerModuleSum(wo);

        // The request list is built in the fixed order 动态, 消息, 互动教辅, 学习详情, 我.
        List<ReportModuleUseTimeApi.Module> moduleRequestist = new ArrayList<>();
        //动态
        ReportModuleUseTimeApi.Module moduleZhixueketang = ReportModuleUseTimeApi.Module.convetTo(zhixueketangSum);
        // A module joins the request only if its converted name is non-empty.
        // calculatePerModuleSum sets a name only when its list holds at least one row.
        if (!TextUtils.isEmpty(moduleZhixueketang.getName())) {
            moduleRequestist.add(moduleZhixueketang);
        }
        //消息
        ReportModuleUseTimeApi.Module moduleErrorBook = ReportModuleUseTimeApi.Module.convetTo(errotBookSum);
        if (!TextUtils.isEmpty(moduleErrorBook.getName())) {
            moduleRequestist.add(moduleErrorBook);
        }
        //互动教辅
        ReportModuleUseTimeApi.Module moduleFullmarks = ReportModuleUseTimeApi.Module.convetTo(fullmarksSum);
        if (!TextUtils.isEmpty(moduleFullmarks.getName())) {
            moduleRequestist.add(moduleFullmarks);
        }
        //学习详情
        ReportModuleUseTimeApi.Module moduleMessageSum = ReportModuleUseTimeApi.Module.convetTo(messageSum);
        if (!TextUtils.isEmpty(moduleMessageSum.getName())) {
            moduleRequestist.add(moduleMessageSum);
        }
        //我
        ReportModuleUseTimeApi.Module moduleSettingSum = ReportModuleUseTimeApi.Module.convetTo(settingSum);
        if (!TextUtils.isEmpty(moduleSettingSum.getName())) {
            moduleRequestist.add(moduleSettingSum);
        }

        // Sends one request for this day with platform "app", the summed modules, and the day's
        // raw rows.
        new ReportModuleUseTimeNetWork().reportModuleUseTime(passportId, yearMonthDay, "app", moduleRequestist, listDb);
    }

    /**
     * 对某一天的某个模块统计总和
     */
    static ReportModuleUseTimeDB calculatePerModuleSum(List<ReportModuleUseTimeDB> listModule) {
        // The running total lives in a new record. Each row's usetime is added to whatever that
        // record holds: with a fresh total of 0, rows of 200 and 300 give 500.
        ReportModuleUseTimeDB reportModuleUseTimeDBSum = new ReportModuleUseTimeDB();
        for (int i = 0; i < listModule.size(); i++) {
            ReportModuleUseTimeDB item = listModule.get(i);
            long itemUseTime = item.getUsetime();
            long reportModuleUseTimeDBSumCurrentTime = reportModuleUseTimeDBSum.getUsetime();
            long totalUseTime = itemUseTime + reportModuleUseTimeDBSumCurrentTime;
            reportModuleUseTimeDBSum.setUsetime(totalUseTime);
            // The name is taken from each row in turn, so the last one wins. Every row in a list
            // from divideByModule carries the same name, so the result has that module's name. An
            // empty list returns the record with no name set.
            reportModuleUseTimeDBSum.setModuleName(item.getModuleName());
        }
        return reportModuleUseTimeDBSum;
    }


    /**
     * 按照时间分组
     */
    static void divideByTime(String passportId, List<ReportModuleUseTimeDB> list) {
        // A null list, as returned by the loaders when the table is empty, and an empty list both
        // stop here without any upload.
        if (null == list || list.size() == 0) {
            Log.e(STATISTICSTAG, "divideByTime:接收到的 今天之前的数据集合为空,不上传");
            return;
        }
        //将生成的时间组放到一个map集合中
        HashMap<String, List<ReportModuleUseTimeDB>> hashMap = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            ReportModuleUseTimeDB item = list.get(i);
            // The key is the row's date formatted as year, month and day, so rows from different
            // times on the same day share one group.
            String yearMonthAndDay = TimeUtils.formatTimeYearMonthAndDay(TimeUtils.dateParseStr(item.getDate()));
            Log.e(STATISTICSTAG, "时间分组:" + yearMonthAndDay);
            if (hashMap.containsKey(yearMonthAndDay)) {
                //说明已经创建过这个集合 存在于集合中
                List<ReportModuleUseTimeDB> perTimeList = hashMap.get(yearMonthAndDay);
                perTimeList.add(item);
            } else {
                List<ReportModuleUseTimeDB> perTimeList = new ArrayList<>();
                perTimeList.add(item);
                hashMap.put(yearMonthAndDay, perTimeList);
            }
        }

        // HashMap gives no key order, so days are reported in no particular order. Each day leads
        // to its own divideByModule call and its own network request.
        Set<String> set = hashMap.keySet();
        for (String key : set) {
            List<ReportModuleUseTimeDB> perTimeList = hashMap.get(key);
            //每个时间组的集合单独写入集合中
            divideByModule(passportId, perTimeList, key);
        }

    }


    /**
     * 除去当天的使用时间
     */
    static List<ReportModuleUseTimeDB> stripTodayReportModuleUseTimeDB() {
        // Reads every stored row through the DAO, then keeps only rows whose date is not today.
        List<ReportModuleUseTimeDB> listDb = SampleApplicationLike.getInstance().getDaoSession()
                .getReportModuleUseTimeDBDao().loadAll();
        List<ReportModuleUseTimeDB> agoReportModuleUseTimeDBList = null;
        // An empty table returns null. A table holding only today's rows returns an empty list
        // instead; divideByTime rejects both.
        if (listDb.size() <= 0) {
            Log.e(STATISTICSTAG, "上传的集合数量为空,不上传");
            return null;
        } else {
            agoReportModuleUseTimeDBList = new ArrayList<>();
            // 上传的不是今天的使用时间
            for (int i = 0; i < listDb.size(); ++i) {
                ReportModuleUseTimeDB item = listDb.get(i);
                if (!TimeUtils.isEqualToday(TimeUtils.dateParseStr(item.getDate()))) {
                    agoReportModuleUseTimeDBList.add(item);
                }
            }
        }
        return agoReportModuleUseTimeDBList;
    }

    /**
     * Returns every stored row, today's included, or null when the table is empty.
     */
    public static List<ReportModuleUseTimeDB> allReportModuleUseTimeDB() {
        List<ReportModuleUseTimeDB> listDb = SampleApplicationLike.getInstance().getDaoSession()
                .getReportModuleUseTimeDBDao().loadAll();
        if (listDb.size() <= 0) {
            Log.e(STATISTICSTAG, "上传的集合数量为空,不上传");
            return null;
        } else {
            return listDb;
        }
    }


    /**
     * 上传除开今天之外的数据
     */
    public static void reportAgo(final String passportId) {
        // The load and upload run on a new thread each call, off the caller's thread. Two calls
        // run side by side with no coordination between them.
        new Thread() {
            @Override
            public void run() {
                Log.e(STATISTICSTAG, "reportAgo线程启动,开始上传统计信息");
                // With an empty or null passportId nothing is loaded or sent.
                if (TextUtils.isEmpty(passportId)) {
                    Log.e(STATISTICSTAG, "reportAgo用户的StudentPassportId为空,不上传");
                    return;
                } else {
                    List<ReportModuleUseTimeDB> agoList = stripTodayReportModuleUseTimeDB();
                    divideByTime(passportId, agoList);
                }
            }
        }.start();
    }

    //全部上传

    /**
     * 上传全部的上传时间
     */
    public static void reportAll(final String passportId) {
        // Same flow as reportAgo, but it uploads all stored rows, including today's.
        new Thread() {
            @Override
            public void run() {
                Log.e(STATISTICSTAG, "reportAll线程启动,开始上传统计信息");
                if (TextUtils.isEmpty(UserInfoUtil.getStudentPassportId())) {
                    Log.e(STATISTICSTAG, "reportAll用户的StudentPassportId为空,不上传");
                } else {
                    List<ReportModuleUseTimeDB> allList = allReportModuleUseTimeDB();
                    divideByTime(passportId, allList);
                }
            }
        }.start();
    }


    /**
     * Builds ten records spread over two days. If such rows reached divideByModule, only those
     * named 消息 and 我 would match a switch case. Rows named 智学课堂, 刷题宝, 考满分 and 错题本 would go to the
     * default branch and be left out of the request.
     */
    public static void addTestDATA() {
        ReportModuleUseTimeDB reportDb1 = new ReportModuleUseTimeDB();
        reportDb1.setUsetime(200L);
        reportDb1.setDate(TimeUtils.strParseDate("2016-12-30 10:34"));
        reportDb1.setModuleName("智学课堂");

        ReportModuleUseTimeDB reportDb2 = new ReportModuleUseTimeDB();
        reportDb2.setUsetime(300L);
        reportDb2.setDate(TimeUtils.strParseDate("2016-12-30 10:34"));
        reportDb2.setModuleName("刷题宝");

        ReportModuleUseTimeDB reportDb3 = new ReportModuleUseTimeDB();
        reportDb3.setUsetime(400L);
        reportDb3.setDate(TimeUtils.strParseDate("2016-12-30 10:34"));
        reportDb3.setModuleName("消息");

        ReportModuleUseTimeDB reportDb4 = new ReportModuleUseTimeDB();
        reportDb4.setUsetime(500L);
        reportDb4.setDate(TimeUtils.strParseDate("2016-12-30 10:34"));
        reportDb4.setModuleName("我");


        ReportModuleUseTimeDB reportDb5 = new ReportModuleUseTimeDB();
        reportDb5.setUsetime(200L);
        reportDb5.setDate(TimeUtils.strParseDate("2016-12-29 10:34"));
        reportDb5.setModuleName("智学课堂");

        ReportModuleUseTimeDB reportDb6 = new ReportModuleUseTimeDB();
        reportDb6.setUsetime(300L);
        reportDb6.setDate(TimeUtils.strParseDate("2016-12-29 10:34"));
        reportDb6.setModuleName("考满分");

        ReportModuleUseTimeDB reportDb7 = new ReportModuleUseTimeDB();
        reportDb7.setUsetime(400L);
        reportDb7.setDate(TimeUtils.strParseDate("2016-12-29 10:34"));
        reportDb7.setModuleName("消息");

        ReportModuleUseTimeDB reportDb8 = new ReportModuleUseTimeDB();
        reportDb8.setUsetime(500L);
        reportDb8.setDate(TimeUtils.strParseDate("2016-12-29 10:34"));
        reportDb8.setModuleName("我");


        ReportModuleUseTimeDB reportDb9 = new ReportModuleUseTimeDB();
        reportDb9.setUsetime(500L);
        reportDb9.setDate(TimeUtils.strParseDate("2016-12-29 10:34"));
        reportDb9.setModuleName("错题本");

        ReportModuleUseTimeDB reportDb10 = new ReportModuleUseTimeDB();
        reportDb10.setUsetime(500L);
        reportDb10.setDate(TimeUtils.strParseDate("2016-12-30 10:34"));
        reportDb10.setModuleName("错题本");
    }


    /**
     * The ReportModuleUseTimeView callbacks from here down have empty bodies, so a call to any of
     * them on this class has no effect.
     */
    @Override
    public void reportModuleUseTimeSuccess() {

    }

    @Override
    public void reportModuleUseTimeFailure(String errors, String msg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String code, String message) {

    }

    @Override
    public void showNodata() {

    }
}
