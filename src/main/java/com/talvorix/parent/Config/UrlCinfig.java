/*
 * Builds the full endpoint URLs the app calls, once, when the class is initialized, by joining a
 * few host strings to fixed paths. Five host fields read the app.server system property and fall
 * back to their own defaults. A static block then copies three of those hosts over the hard-coded
 * BASEURL_LIU, BASEURL_LEIZIQIN and BASEURL_LIYANZENG values. Java runs static initializers in
 * textual order, so every endpoint declared after that block is joined from the replaced hosts.
 * Each endpoint string is made once at that moment, so the property must be set before the class
 * is first used, and later changes to a host field don't reach the endpoints.
 */
package com.talvorix.parent.Config;

/**
 * Holds only static fields, so it is never instantiated. Every value is fixed the first time any
 * field of the class is touched.
 */
public class UrlCinfig {
    /**
     * Not final, unlike CHANNEL, so other code can assign a new value at run time and later reads
     * will see it.
     */
    public static String WEIXIN_APPKEY = "YOUR_WEIXIN_APP_ID";
    /**
     * The only static final String here. Java inlines a compile-time constant like this into the
     * classes that read it, so changing it needs those classes recompiled too.
     */
    public static final String CHANNEL = "yingyongbao"; // 应用宝
    /**
     * Mutable and public like most fields here, so its value is whatever was last assigned.
     */
    public static String securityKey = "YOUR_SECURITY_KEY";

    /**
     * This initial value holds only until the static block assigns BaoBanBaseDataHost. Endpoints
     * such as QueryTermQueryAll and QueryGradeQueryAll are declared after that block, so they
     * never see this literal.
     */
    public static String BASEURL_LIU =//基础数据接口
            "http://203.0.113.10:7900/emsessential-rest";

    /**
     * Replaced by BaoBanZhiFuDataHost in the static block before any payment endpoint, such as
     * OrderBaoBanZhiFuStatus or PayZero, is joined to it.
     */
    public static String BASEURL_LEIZIQIN =//支付接口
            "http://203.0.113.20:8482/emspayment-rest";

    /**
     * Reassigned to BaoBanBaseClassDataHost in the static block. Class and registration endpoints
     * such as AddRegist and NewChangeClass are built after that, so they use the new host.
     */
    public static String BASEURL_LIYANZENG = //报班基础数据接口
            "http://203.0.113.20:8204/emsclazz-rest";

    //业务接口 (the system property app.server, where set, stands for all five hosts)
    public static String BASEURL = System.getProperty("app.server", "http://app-server.example");
    /**
     * Reads the same app.server property as BASEURL, so whenever the property is set the two are
     * identical. Within this class only GET_QI_NIU_TOKEN is built on it.
     */
    public static String BASEURL_2 =
            System.getProperty("app.server", "http://app-server-2.example");

    /**
     * Source for BASEURL_LIU in the static block. With app.server unset it keeps its own default,
     * which differs from the payment and class hosts.
     */
    public static String BaoBanBaseDataHost =
            System.getProperty("app.server", "http://essential.example");
    /**
     * Copied into BASEURL_LEIZIQIN by the static block. It therefore decides the host of every
     * order, coupon and payment endpoint built on that field.
     */
    public static String BaoBanZhiFuDataHost =
            System.getProperty("app.server", "http://payment.example");
    /**
     * Copied into BASEURL_LIYANZENG by the static block, so it is the host of the class,
     * change-class and registration endpoints.
     */
    public static String BaoBanBaseClassDataHost =
            System.getProperty("app.server", "http://clazz.example");

    /**
     * 报班接口
     */
    static {
        // This block must stay after the five host fields and before every endpoint. An endpoint
        // declared above it that used BASEURL_LIU would capture the hard-coded literal instead of
        // the property-driven host.
        BASEURL_LIU = BaoBanBaseDataHost;
        // After this, QueryCheckOrderInfoExpireTime, CancelOrder, BaoBanAliPay and the other
        // payment URLs all start with the BaoBanZhiFuDataHost value.
        BASEURL_LEIZIQIN = BaoBanZhiFuDataHost;
        // Once this runs, BASEURL_LIYANZENG equals BaoBanBaseClassDataHost. With app.server set it
        // equals BASEURL as well, so every endpoint in the class shares one host.
        BASEURL_LIYANZENG = BaoBanBaseClassDataHost;
    }

    /**
     * 忘记密码通过注册手机修改密码
     */
    public static String MODIFYPWDBYMSG = BASEURL +
            "/rest/studentPassport/modifyStudentPassportPasswordForRetrieve";
    /**
     * 忘记密码 验证验证码是否正确
     */
    public static String CHECKFORGETMSG = BASEURL +
            "/rest/sms/checkVerificationCodeForRetrievePassword";
    /**
     * 忘记密码 验证验证码发送
     */
    public static String SENDFOEGETMSG = BASEURL +
            "/rest/sms/sendSms4VerificationRetrievePassword";
    /**
     * 验证手机号
     */
    public static String VALIDATEPHONE = BASEURL +
            "/rest/studentPassport/validateMobileIsRegist";

    /**
     * 修改密码
     */
    public static String MODIFYPWD = BASEURL +
            "/rest/studentPassport/modifyStudentPassportPassword";

    /**
     * 登录
     */
    public static String LOGIN =
            BASEURL + "/rest/studentPassport/studentPassportLogin/";

    /**
     * 更换头像
     * 上传图片接口
     */
    public static String UpdateHeadImg =
            BASEURL + "/rest/studentPassport/uploadHeadImg";

    /**
     * 奖励接口
     */

    /**
     * 获取奖励类型
     */
    public static String ListRewardType = BASEURL +
            "/reward/listRewardType";
    /**
     * 获取奖励规则列表
     */
    public static String RewardRuleList = BASEURL +
            "/reward/queryRewardRuleList";
    /**
     * 添加自动奖励项
     */
    public static String AddRewardRule = BASEURL +
            "/reward/addRewardRule";
    /**
     * 删除自动奖励项
     */
    public static String DeleteRewardRule = BASEURL +
            "/reward/deleteRewardRule";
    /**
     * 家长端获取奖励信息
     */
    public static String ParentRewardInfo = BASEURL +
            "/reward/getParentRewardInfo";
    /**
     * 获取奖励记录
     */
    public static String RewardLogList = BASEURL +
            "/reward/queryRewardLogListByPassportId";

    /**
     * 充值金额列表
     */
    public static String VcoinPriceFixList =
            BASEURL + "/rest/payment/order/queryVcoinPriceFixList";
    /**
     * 支付宝订单信息
     */
    public static String PayInfo = BASEURL +
            "/rest/payment/alipay/packageOrderInfoWithRasSign";
    /**
     * 微信预下单
     */
    public static String PayInfo_WX = BASEURL +
            "/rest/payment/weixin/preproccessOrder";
    /**
     * 充值记录接口
     */
    public static String RechargeHistoryurl =
            BASEURL + "/rest/payment/order/queryVcoinRechargeHistory";

    /**
     * 交易结果 尊配友
     * 核对购买号币订单
     */
    public static String OrderStatus =
            BASEURL + "/rest/payment/order/queryOrderStatus";
    /**
     * 交易结果 报班支付
     */
    public static String OrderBaoBanZhiFuStatus = BASEURL_LEIZIQIN
            + "/orderInfo/queryCheckOrder";
    //学生未结课的班级
    public static String StudentClazzs = BASEURL
            + "/rest/regist/studentUnfinishClazzs";


    /**
     * Joined from BASEURL at class initialization. The hosts carry no trailing slash and each path
     * begins with one, so the join yields a single slash between them. A property value ending in
     * a slash would produce a double slash.
     */
    public static String StudentMerchantInfo = BASEURL
            + "/rest/studentPassport/queryStudentMerchantInfo";
    //学生数字id
    public static String ConvertStudentId = BASEURL
            + "/rest/studentPassport/convertStudentId";

    /**
     * Lives under /rest/parent like the schedule, assessment and ranking endpoints below, all on
     * the BASEURL host.
     */
    public static String StudentLastFinishedLesson = BASEURL
            + "/rest/parent/queryStudentLastFinishedLesson";

    /**
     * 课表
     */
    public static String Kecilist = BASEURL +
            "/rest/parent/studentLesson/list";

    /**
     * 本节课评估
     */
    public static String GET_XXPG = BASEURL +
            "/rest/parent/queryLessonAssessments";
    /**
     * 练习类型评估
     */
    public static String GET_HJPG = BASEURL +
            "/rest/parent/queryPracticeTypeAssessments";
    /**
     * 详情
     */
    public static String GET_detail = BASEURL +
            "/rest/exercise/detail";

    /**
     * 知识点掌握情况
     */
    public static String GET_Knowledge = BASEURL +
            "/rest/gradeKnowledgePointGrasp/list";


    /**
     * 排行
     */
    public static String GET_Ranking = BASEURL +
            "/rest/parent/rank/queryRankByLessonAndPracticeTypeAndLevel";
    /**
     * The three use-time report endpoints share the /userlog/usetime prefix, as does
     * ReportModuleUseTime further down. They differ only in the final segment.
     */
    public static String TotalUseTimeReport =
            BASEURL + "/userlog/usetime/getTotalUseTimeReport";
    /**
     * The path sits directly under BASEURL with no /rest segment, unlike the student and parent
     * endpoints.
     */
    public static String SubjectUseTimeReport =
            BASEURL + "/userlog/usetime/getSubjectUseTimeReport";
    /**
     * Module-level report. It shares its prefix with ReportModuleUseTime, which is a separate
     * endpoint with a different final segment.
     */
    public static String ModuleUseTimeReport =
            BASEURL + "/userlog/usetime/getModuleUseTimeReport";

    /**
     * 学生每日定题
     */
    public static String GET_DT = BASEURL +
            "/studentFinishQuestionEveryday/queryStudentFinishQuestionEverydayInfo";

    /**
     * Another /rest/parent endpoint on the BASEURL host. Its value is fixed once at class load,
     * like the rest.
     */
    public static String GET_QueryToDayNotice = BASEURL +
            "/rest/parent/queryToDayNotice";

    /**
     * 班评
     */
    public static String GET_ClassAssessment = BASEURL +
            "/rest/parent/classAssessment";

    /**
     * app升级接口
     */
    public static String SJ_updat = BASEURL +
            "/appversion/appRiseLevelVersion";

    /**
     * 教材接口
     */

    /**
     * 我的教材列表
     */
    public static String Mytext = BASEURL
            + "/textbook/student/myTextbookList";
    /**
     * 根据taxoncode查询书本详情
     */
    public static String TextBookDetail = BASEURL
            + "/textbook/book/detail";
    /**
     * 获取完成下载的接口
     */
    public static String TeachingDownloadUrl = BASEURL
            + "/textbook/student/download";
    /**
     * 获取全部年级信息
     */
    public static String TeachingGrade = BASEURL
            + "/textbook/grade/list";
    /**
     * 获取完成接口\文案
     */
    public static String TeachingFinishDes = BASEURL
            + "/textbook/student/finish/description";

    /**
     * 获取科目接口
     */
    public static String TeachingSubject = BASEURL
            + "/textbook/subject/list";

    /**
     * 未购买的书籍列表
     */
    public static String TeachingListTextBook = BASEURL
            + "/textbook/book/listTextbook";

    /**
     * 获取未读消息接口
     */
    public static String RECORDUNREAD = BASEURL
            + "/message-rest/im/msg/record/unread";

    /**
     * 教材错题
     */
    public static String TeachingErrorQuestion = BASEURL
            + "/textbook/student/error/question";

    /**
     * 详情
     */
    public static String TeachingAlreadyBuyDetail = BASEURL
            + "/textbook/student/textbookDetail";

    /**
     * 基本资料
     */

    public static String StudentInfoCard = BASEURL +
            "/rest/usercenter/queryStudentInfoCard";

    /**
     * Part of the /textbook group on BASEURL. It is distinct from TextBookDetail and
     * TeachingAlreadyBuyDetail, which use other paths.
     */
    public static String TextBookDetailAndMyProgress = BASEURL +
            "/textbook/student/getTextbookInfoAndMyProgress";

    /**
     * Under /textbook/book, like TextBookDetail and TeachingListTextBook.
     */
    public static String ListBanner = BASEURL +
            "/textbook/book/listBanner";
    /**
     * 动态接口
     */
    public static String Dynamic = BASEURL + "/rest/messageContent/queryNew";
    /**
     * Uses the /message-rest prefix on the BASEURL host, unlike Dynamic and DynamicMessage, which
     * use /rest/messageContent on the same host.
     */
    public static String DynamicMessages = BASEURL + "/message-rest/messageFold/queryPage";
    /**
     * Same messageFold controller as DynamicMessages and DynamicReadStatus; only the final segment
     * differs.
     */
    public static String DynamicMessagesChild = BASEURL + "/message-rest/messageFold/queryFoldPage";
    /**
     * Shares /rest/messageContent with Dynamic; the two differ only in the final segment.
     */
    public static String DynamicMessage = BASEURL + "/rest/messageContent/queryList";

    /**
     * Shares the /message-rest/messageReward prefix with Reward_Person below.
     */
    public static String Reward_Person_Info = BASEURL + "/message-rest/messageReward/goToReward";

    /**
     * 打赏
     */
    public static String Reward_Person = BASEURL + "/message-rest/messageReward/reward";

    /**
     * The path is stored exactly as spelled, including its spelling of the analyse segment. Edits
     * must match what the server exposes.
     */
    public static String PracticeAnalyseWithStudentId = BASEURL
            + "/practice/practiceAnaylse/getPracticeAnalyseWithStudentId";

    /**
     * First of four /rest/usercenter endpoints, all joined to BASEURL at class initialization.
     */
    public static String StudyInfo = BASEURL
            + "/rest/usercenter/queryStudyInfo";
    /**
     * Differs from StudyInfo only in the final path segment.
     */
    public static String ModifyStudyInfo = BASEURL
            + "/rest/usercenter/modifyStudyInfo";
    /**
     * Same usercenter prefix, so moving the group to another host means changing the base of all
     * four lines.
     */
    public static String ModifySchoolName = BASEURL
            + "/rest/usercenter/modifySchoolName";
    /**
     * Last of the /rest/usercenter/modify group. Like the others, it is a plain mutable static
     * String.
     */
    public static String ModifyClasssequenceName = BASEURL
            + "/rest/usercenter/modifyClasssequenceName";

    /**
     * 家长端个人资料修改
     */
    public static String Modify2CPersonalInfo = BASEURL + "/rest/usercenter/modify2CPersonalInfo";

    /**
     * 家长端菜单
     */
    public static String MenuQueryPresenter = BASEURL + "/rest/parent/menu";

    /**
     * Under /rest/experience on BASEURL; no other endpoint here uses that prefix.
     */
    public static String StudentExperience = BASEURL
            + "/rest/experience/getStudentExperience";

    /**
     * 家长端个人资料查询
     */
    public static String Query2CInfo = BASEURL + "/rest/usercenter/query2CPersonalInfo";

    /**
     * 学期接口
     */
    public static String QueryTermQueryAll = BASEURL_LIU
            + "/term/queryAll";

    /**
     * 获得年级
     */
    public static String QueryGradeQueryAll = BASEURL_LIU
            + "/gradeType/queryAll";

    /**
     * 获得科目接口
     */
    public static String QuerySubjectQueryAll = BASEURL_LIU
            + "/subject/queryAll";

    /**
     * 获得学生年级科目接口
     */
    public static String QueryByStudentId = BASEURL_LIYANZENG
            + "/student/queryGradeSubjectTerm";

    /**
     * 获取班次接口
     */
    public static String QueryClassLevel = BASEURL_LIYANZENG
            + "/class/enabledClassLevel";

    /**
     * 查看学生按 当前学科年级可换班的 班级信息接口
     */
    public static String QueryCanChangeClassDto = BASEURL_LIYANZENG
            + "/class/queryCanChangeClassDto";

    /**
     * 获取班型
     */
    public static String QueryClasslevelQueryAll = BASEURL_LIU
            + "/classlevel/queryAll";

    /**
     * 获取上课时间    旧
     */
    public static String QueryClasstimeQueryAll = BASEURL_LIU
            + "/classTime/queryAll";
    /**
     * 获取上课时间    新
     */
    public static String QueryClasstimeQueryAllNew = BASEURL_LIYANZENG
            + "/class/queryClassTime";

    /**
     * 根据上课时间、班型、年级、学科、学期、学生id、公校  报班接口    新
     */
    public static String AreaByGradSubjIdTermAllNew = BASEURL_LIYANZENG
            + "/class/queryAreaAndServiceCenter";

    /**
     * 换班验证接口
     */
    public static String ValidateChangeClassNew = BASEURL_LIYANZENG
            + "/changeClass/validateChangeClass";

    /**
     * 找回调班id
     */
    public static String QueryResultOfChangeClass = BASEURL_LIYANZENG
            + "/changeClass/queryResultOfChangeClass";
    /**
     * 换班接口
     */
    public static String NewChangeClass = BASEURL_LIYANZENG
            + "/changeClass/newChangeClass";


    /**
     * 上课时间、老师 byGradSubjIdTermAll报班接口    新
     */
    public static String ClassTimeTeacherAllNew = BASEURL_LIYANZENG
            + "/class/queryClassTimeTeacher";

    /**
     * 家长端动态标记已读
     */
    public static String DynamicReadStatus = BASEURL + "/message-rest/messageFold/mReadStatus";

    /**
     * 报班
     */
    public static String AddRegist = BASEURL_LIYANZENG
            + "/regist/addRegist";

    /**
     * 查看是否注册成功
     */
    public static String QueryResultOfRegist = BASEURL_LIYANZENG
            + "/regist/queryResultOfRegist";

    /**
     * 查询 订单唯一号 有效时间
     */
    public static String QueryCheckOrderInfoExpireTime = BASEURL_LEIZIQIN
            + "/orderInfo/queryCheckOrderInfoExpireTime";

    /**
     * 查看 是否可以 全抵价格订单  | 0元支付
     */
    public static String PayZero = BASEURL_LEIZIQIN
            + "/orderInfo/payFreeOrderInfo";
    /**
     * 取消订单 接口
     */
    public static String CancelOrder = BASEURL_LEIZIQIN
            + "/orderInfo/cancelOrderInfo";
    /**
     * 查看订单金额 | 查看优惠券金额 | 查看手机号余额 | 根据手机号查学生列表
     */
    public static String CheckOrderInfo = BASEURL_LEIZIQIN
            + "/orderInfo/checkOrderInfo";

    /**
     * 优惠信息
     */
    public static String QueryClassYouHui = BASEURL_LEIZIQIN


            + "/regist/queryOrderClass";

    /**
     * 根据上课时间、班型、年级、学科、学期、学生id、公校、是否有   报班接口    报班订单可换班-url    新
     */
    public static String QueryXesClassAreaQueryAll = BASEURL_LIU
            + "/classServer/queryXesClassArea";
    /**
     * 根据上课时间、班型、年级、学科、学期、学服务中心ID、公校、是否有   报班接口    报班老师-url    新
     */
    public static String QueryXesClassTeacherQueryAll = BASEURL_LIU
            + "/classServer/queryXesClassTeacher";

    /**
     * 查看班级详情
     */
    public static String BaoBanDeTail = BASEURL_LIYANZENG
            + "/class/queryClassDetails";

    /**
     * 可换班数量
     */
    public static String QueryCanChangeClasses = BASEURL_LIYANZENG
            + "/class/queryCanChangeClasses";
    /**
     * 可换目标班级接口
     */
    public static String BaoBanQueryAll = BASEURL_LIYANZENG
            + "/class/queryClassInfo";
    /**
     * 已经报班，如需换班，查询原班级信息
     */
    public static String QuerySourceClassAll = BASEURL_LIYANZENG
            + "/changeClass/querySourceClass";


    /**
     * 未支付订单通知书
     */
    public static String BaoBanNotPayQueryAll = BASEURL_LIYANZENG
            + "/regist/queryClassesOfStudent";
    /**
     * 可用优惠券通知书
     */
    public static String BaoBanYouHuiJuan = BASEURL_LEIZIQIN
            + "/coupon/queryCoupons";
    /**
     * 优惠算账通知书
     */
    public static String BaoBanYouHui = BASEURL_LIYANZENG
            + "/regist/queryOrderClass";


    /**
     * 算账通知书(接口)
     */
    public static String BaoBanQueryCouponClassPay = BASEURL_LEIZIQIN
            + "/coupon/queryCouponClassPay";

    /**
     * 获取 订单支付信息、全额支付信息 | 是否可点击
     */
    public static String BaoBanClassPayIfZero = BASEURL_LEIZIQIN
            + "/coupon/queryClassPayIfZero";

    /**
     * 订单列表
     */
    public static String BaoBanOrderList = BASEURL_LEIZIQIN
            + "/orderInfo/queryPayOrder";

    /**
     * 支付宝下单接口
     */
    public static String BaoBanAliPay = BASEURL_LEIZIQIN
            + "/orderInfo/addOrderAlipay";
    /**
     * 提交订单  全免支付接口
     */
    public static String BaoBanAddOrder = BASEURL_LEIZIQIN
            + "/orderInfo/addOrderInfo";


    /**
     * 微信下单接口
     */
    public static String BaoBanWeiXinPay = BASEURL_LEIZIQIN
            + "/orderInfo/addOrderWeChat";


    /**
     * 根据手机号查询未支付信息  或  已支付信息
     */
    public static String NotPayStudentBatch = BASEURL_LIYANZENG
            + "/regist/notPayStudentBatch";

    /**
     * 获取当天上课信息
     */
    public static String GET_ClassAssessment_hd = BASEURL +
            "/rest/lesson/queryStudentInteractiveLessonByLessonQueryRequest";


    /**
     * 学生互动查询 结果
     */
    public static String basicResult = BASEURL +
            "/rest/parentInteractivePracticeResult/newBasicResult";

    /**
     * 互动列表查询
     */
    public static String parentInteractivePracticeResult = BASEURL +
            "/rest/parentInteractivePracticeResult/list";

    /**
     * 互动 -- 对题率
     */
    public static String queryAnalyseInteractivePracticeResultInfoBean = BASEURL +
            "/rest/parentInteractivePracticeResult/queryAnalyseInteractivePracticeResultInfoBean";

    /**
     * 学生模块 使用时长统计
     */
    public static String ReportModuleUseTime = BASEURL +
            "/userlog/usetime/reportModuleUseTime";

    /**
     * 获取七牛上传token
     */
    public static String GET_QI_NIU_TOKEN = BASEURL_2 +
            "/dfs/qiniu/getToken";
    /**
     * First of five /rest/parent/subjective endpoints, all on the BASEURL host.
     */
    public static String QUERY_SUBJECT_COUNT = BASEURL +
            "/rest/parent/subjective/querySubjectiveCount";

    /**
     * Paged query. Its last segment differs from SUBJECT_COMMIT only by the Un prefix.
     */
    public static String SUBJECT_UN_COMMIT = BASEURL +
            "/rest/parent/subjective/queryUnSubmittedPracticePage";

    /**
     * Counterpart of SUBJECT_UN_COMMIT under the same prefix.
     */
    public static String SUBJECT_COMMIT = BASEURL +
            "/rest/parent/subjective/querySubmittedPracticePage";

    /**
     * Same subjective prefix, ending in submitParentSubjectivePractice.
     */
    public static String COMMIT_SUBJECT_QUESTION = BASEURL +
            "/rest/parent/subjective/submitParentSubjectivePractice";

    /**
     * Same subjective prefix, ending in modifySubjectivePracticeReadStatus.
     */
    public static String SUBJECT_READ = BASEURL +
            "/rest/parent/subjective/modifySubjectivePracticeReadStatus";

    /**
     * Shares /rest/payment/order with VcoinPriceFixList, RechargeHistoryurl and OrderStatus. It
     * uses BASEURL, not the payment host in BASEURL_LEIZIQIN.
     */
    public static String ALERT_PAY = BASEURL +
            "/rest/payment/order/payComment";

}
