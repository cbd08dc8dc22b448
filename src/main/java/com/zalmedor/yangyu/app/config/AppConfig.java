/*
 * Central holder of application constants: ids, page URLs, API paths and status codes. BASE_URL
 * comes from the system property zalmedor.base_url with a fallback default, and each page URL is
 * BASE_URL plus a path starting with /wap, all computed once at class initialization, so setting
 * the property after first use changes nothing. That same initialization calls
 * ZalmeDorApp.getInstance() to build BASE_CACHE_PATH, the parent of the app's files directory plus
 * a trailing slash, so the first read of any non-literal field runs that call. WEB_HOSTS puts
 * BASE_URL's host first and, coming from Arrays.asList, is fixed-size. Method, AnchorStatus and
 * ShopStatus are separate nested classes holding only literal constants, so using them does not
 * initialize AppConfig.
 */
package com.zalmedor.yangyu.app.config;

import android.net.Uri;

import com.zalmedor.yangyu.app.ZalmeDorApp;

import java.util.Arrays;
import java.util.List;

/**
 * 系统配置
 */
public class AppConfig {

    // API应用ID
    public static final String APP_ID = "YOUR_APP_ID";

    // 微信AppID
    public static final String WXAppID = "YOUR_WX_APP_ID";

    //  数据缓存目录
    public static final String BASE_CACHE_PATH = ZalmeDorApp.getInstance().getFilesDir().getParent() + "/";

    //   基础链接
    public static final String BASE_URL = System.getProperty("zalmedor.base_url", "https://shop.example");

    //  应用自己的网页所在的域名 (BASE_URL 的和应用打开的): 只有这些网页拿得到 user_id 和 sign
    public static final List<String> WEB_HOSTS = Arrays.asList(Uri.parse(BASE_URL).getHost(), "live.example",
            "live.mall.example", "live.host.example", "live.app.example", "shop.example", "shopapp.example");

    //  是否更新
    public static final String UPDATENUM = "2018111201";

    //  商品详情
    public static final String Good_Detail_Url = AppConfig.BASE_URL + "/wap/index.html#/GoodsDetail?id=";
    //  直播购物 店铺
    public static final String Shop_Detail_Url = AppConfig.BASE_URL + "/wap/index.html#/AnchorStore?id=";
    //  直播购物 公告
    public static final String Notice_Detail_Url = AppConfig.BASE_URL + "/wap/index.html#/ArticleDetail?id=";
    //  分销商品详情
    public static final String Dist_Detail_Url = AppConfig.BASE_URL + "/wap/#/DistGoodsDetail?id=";
    //  自营店详情
    public static final String SelfShop_Url = AppConfig.BASE_URL + "/wap/#/SelfShop";

    // 上架商品界面的路径
    public static final String PRODUCT_URL = AppConfig.BASE_URL + "/wap/index.html#/ShopIndex?isApp=1";
    // 商店的路径
    public static final String SHOP_CART_URL = AppConfig.BASE_URL + "/wap/index.html#/ShopCart?isApp=1";
    // 充值记录
    public static final String RECHARGE_LIST_URL = AppConfig.BASE_URL + "/wap/index.html#/RechargeList";
    // 提现记录
    public static final String WITHDRAWAL_LIST_URL = AppConfig.BASE_URL + "/wap/index.html#/WithdrawalList";
    // 我的地址
    public static final String MY_ADDRESS_URL = AppConfig.BASE_URL + "/wap/index.html#/AddressManage";
    // 我的订单
    public static final String MY_ORDERS_URL = AppConfig.BASE_URL + "/wap/index.html#/MyOrder?index=-1";
    // 收入详情
    public static final String Wallet_IncomeDetail = AppConfig.BASE_URL + "/wap/index.html#/IncomeDetail";
    // 消息中心
    public static final String MESSAGE_CENTER_URL = AppConfig.BASE_URL + "/wap/index.html#/MessageCenter";
    // 直播界面搜索
    public static final String LIVE_SEARCH_URL = AppConfig.BASE_URL + "/wap/index.html#/SearchList?isLive=1";

    // 搜索界面
    public static final String SEARCH_URL = AppConfig.BASE_URL + "/wap/index.html#/SearchList?fromType=main";
    // 登录协议
    public static final String protocol = AppConfig.BASE_URL + "/wap/index.html#/ArticleSingleDetail?alias=protocol";
    // 商店使用规则
    public static final String protocol_shop = AppConfig.BASE_URL + "/wap/index.html#/ArticleSingleDetail?alias=protocol_shop";
    // 直播使用规则
    public static final String protocol_live = AppConfig.BASE_URL + "/wap/index.html#/ArticleSingleDetail?alias=protocol_live";
    // 使用帮助
    public static final String ArticleSingleDetail = AppConfig.BASE_URL + "/wap/index.html#/ArticleSingleDetail?alias=rule_shop";
    // 我的评论界面
    public static final String MY_COMMENTS_URL = AppConfig.BASE_URL + "/wap/index.html#/MyEvaluate";
    // 我的分销
    public static final String MY_DISTRIBUTION_URL = AppConfig.BASE_URL + "/wap/index.html#/MyDistribution";
    // 热销榜
    public static final String HotShop_Url = AppConfig.BASE_URL + "/wap/#/HotShop";
    // 分成
    public static final String DIVIDENDS_URL = AppConfig.BASE_URL + "/wap/index.html#/MyShareEarnings";
    // 分享码
    public static final String MY_SHARE_CODE = AppConfig.BASE_URL + "/wap/index.html#/MyCode";
    // 我的秀点
    public static final String MY_INTEGRAL_URL = AppConfig.BASE_URL + "/wap/index.html#/MyIntegral";
    // 我的评价
    public static final String MY_EVALUATE_URL = AppConfig.BASE_URL + "/wap/index.html#/MyEvaluate";
    // 主播管理 界面
    public static final String SHOP_MANAGE = AppConfig.BASE_URL + "/wap/index.html#/SellOrder?index=-1";

    /**
     * 网络请求的URL地址
     */
    public static class Method {

        // 版本更新
        public static final String UPDATEAPP = "/api/common/app?platform=1";

        /**
         * Paths in Method are relative, each starting with a slash and holding neither scheme nor
         * host; this one and all below carry no query string, unlike UPDATEAPP just above, so
         * extra parameters would begin with a question mark.
         */
        public static final String PUSH_H5_URL = "/api/user/live/play_url"; // 获取直播H5的链接
        // 主播部分
        public static final String KNOWLEDGE_LIVE = "/api/knowledge/live"; // 添加直播信息
        public static final String LIVE_ADD = "/api/user/live/add";     // 上传主播成功后下播
        public static final String USER_ANCHOR_SVAE = "/api/user/anchor/save";     // 上传主播信息
        /**
         * LIVE_SELLER is also the prefix of SELLER_LIVE further down; the two differ only by the
         * trailing /live segment.
         */
        public static final String LIVE_SELLER = "/api/seller"; // 获取主播信息
        public static final String LIVE_SELLER_GOODS = "/api/room/goods"; // 主播商品
        public static final String LIVE_ROOM_IN = "/api/room/in";           // 进入直播间
        public static final String LIVE_GIFT = "/api/live_gift"; // 礼物
        public static final String LIVE_GIFT_SEND = "/api/live_gift/send"; // 发送礼物
        public static final String ROOM_VIEWER = "/api/room/viewer"; // 获取正在观看直播间人数

        // 登录注册部分
        public static final String W_X_LOGIN = "/api/user/login/wechat"; // 微信登录接口
        public static final String REGISTER_ACCOUNT = "/api/user/register/account";// 账号注册
        public static final String USER_INFO_SAVE = "/api/user/info/save"; // 账戸信息保存
        public static final String USER_LOGIN_BIND = "/api/user/login/bind";// 绑定手机号
        public static final String USER_LOGIN = "/api/user/login"; // 登录
        /**
         * API_USER_INFO, USER_INFO_VIEW and USER_INFO_SAVE share the /api/user/info prefix and
         * differ only in the last segment; BIND_CID sits under the same prefix.
         */
        public static final String API_USER_INFO = "/api/user/info";
        public static final String USER_INFO_VIEW = "/api/user/info/view";
        public static final String QQ_LOGIN = "/api/user/login/qq"; // 添加QQ登录接口
        public static final String BIND_CID = "/api/user/info/bind_device_uuid"; // 绑定个推CID

        // 认证中心
        public static final String ANCHOR_STATUS = "/api/user/anchor/status";// 主播类型
        public static final String SHOP_STATUS = "/api/user/shop/status";// 商铺状态
        public static final String AUTH_SAVE = "/api/user/auth/save";// 实名认证
        public static final String SHOP_SAVE = "/api/user/shop/save";// 商铺申请
        public static final String SHOP_INIT = "/api/user/shop/init";// 查看商铺认证详情

        /**
         * COMMON_SMS and COMMON_AREA join UPDATEAPP and the two upload paths under /api/common.
         */
        public static final String COMMON_SMS = "/api/common/sms"; // 验证码
        public static final String COMMON_AREA = "/api/common/area"; // 地址
        public static final String FORGET_MOBI = "/api/forget/mobi";
        /**
         * The three car paths share /api/car and differ only in the final segment.
         */
        public static final String CAR_TYPE = "/api/car/type";
        public static final String CAR_BRAND = "/api/car/brand";
        public static final String CAR_SERIAL = "/api/car/serial";

        // 用户收藏
        public static final String USER_COLLECT = "/api/user/collection";// 获取用户收藏列表
        public static final String USER_ADD_OR_DEL_COLLECT = "/api/user/collection/save"; // 关注人或删除收藏人

        // 签名
        public static final String SIGNATURE_QCLOUD = "/api/signature/qcloud";
        public static final String FILE_UPLOAD = "/api/common/fileUpload";
        public static final String FILE_UPLOAD_BASE64 = "/api/common/base64FileUpload";

        // 聊天
        public static final String CHAT_TOKEN_RONG = "/api/chat/token_rong";
        public static final String CHAT_TOKEN_TENCENT = "/api/chat/tencent_sig";

        /**
         * SIGN and SIGNSTATUS both sit under /api/user/signin.
         */
        public static final String SIGN = "/api/user/signin/sign";// 签到
        public static final String SIGNSTATUS = "/api/user/signin/show";//查看签到状态

        // 红包
        public static final String BAG_ADD = "/api/user/bag/add";
        public static final String BAG_VIEW = "/api/user/bag/view";
        /**
         * BAG_BAG is the bare /api/user/bag; BAG_ADD, BAG_VIEW, BAG_receive and BAG_more each
         * append one segment to it.
         */
        public static final String BAG_BAG = "/api/user/bag";
        public static final String BAG_receive = "/api/user/bag/receive";
        public static final String BAG_more = "/api/user/bag/more";

        // 商家店铺直播
        public static final String SELLER_LIVE = "/api/seller/live";

        /**
         * QRCODE_PAY, QRCODE_SCAN and QRCODE_RECORD share the /api/qrcode prefix, ending in
         * payment, scan and record.
         */
        public static final String QRCODE_PAY = "/api/qrcode/payment";// 二维码扫描支付
        public static final String QRCODE_SCAN = "/api/qrcode/scan";
        public static final String QRCODE_RECORD = "/api/qrcode/record";

    }

    /**
     * 认证情况
     */
    public static class AnchorStatus {
        /**
         * Codes are plain ints, not an enum, declared out of numeric order: NO_APPLY 0, WAIT_CHECK
         * 1, ALREADY_PASS 2, REFUSE 3; a value outside 0 to 3 matches none of them.
         */
        public static final int ALREADY_PASS = 2;
        public static final int REFUSE = 3;
        public static final int NO_APPLY = 0;
        public static final int WAIT_CHECK = 1;
    }

    /**
     * 商铺审核情况
     */
    public static class ShopStatus {
        /**
         * ShopStatus repeats AnchorStatus value for value, so comparing a shop state with an
         * AnchorStatus constant compiles and gives the same result; nothing in the types keeps the
         * two sets apart.
         */
        public static final int ALREADY_PASS = 2;
        public static final int REFUSE = 3;
        public static final int NO_APPLY = 0;
        public static final int WAIT_CHECK = 1;
    }
}
