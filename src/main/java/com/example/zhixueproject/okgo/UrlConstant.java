/*
 * Holds the app's network settings as compile-time constants: an SDK app id, a base API address,
 * an image host, and endpoint paths grouped by feature under Chinese labels. BaseUrl has no
 * trailing slash and every path starts with one, so BaseUrl + index gives an address ending in
 * /api/v1/index with a single separator. PICTURE instead ends in a slash, so a value appended to
 * it should not start with one. Paths mix v1 and v2; for example the course collect list is v2
 * while the my collect list is v1, so the version lives in each constant rather than in the base.
 */
package com.example.zhixueproject.okgo;

/**
 * Only static final members, read as UrlConstant.name; these are compile-time constants, so
 * changing one requires recompiling every class that reads it.
 */
public final class UrlConstant {
    // SDKAPPID
    public static final int SDKAPPID = 0;

    //线上------------------------------------------
    public static final String BaseUrl = "https://api.learning-portal.example/api";
    //图片
    public static final String PICTURE = "http://www.learning-portal.example/";
    //版本升级
    public static final String version = "/v1/version";
    //首页
    public static final String index = "/v1/index";
    //我的信息
    public static final String my_info = "/v1/my/info";
    //修改我的信息
    public static final String my_set_info = "/v1/my/set_info";

    //微信登录
    public static final String wx_sign_in = "/v1/wx_sign_in";

    //发送验证码
    public static final String sms = "/v1/sms";
    //绑定手机号
    public static final String bind_phone = "/v1/bind_phone";
    //手机验证码登录
    public static final String phone_sign_in = "/v1/phone_sign_in";
    //课程分类
    public static final String course_category = "/v1/course_category";
    //课程首页
    public static final String course_index = "/v1/course/index";
    //推荐课程
    public static final String recom_course = "/v1/course/recom_course";
    //课程详情
    public static final String course_detail = "/v1/course/detail";
    //收藏课程
    public static final String course_collect = "/v1/course/collect";
    //收藏课程列表
    public static final String course_collect_list = "/v2/course/collect_list";
    //购买课程
    public static final String pay_course = "/v1/pay/course";
    //支付
    public static final String pay_course_pay = "/v1/pay/course_pay";

    //专卖购买
    public static final String pay_sale_order = "/v1/pay/sale_order";
    //专卖支付
    public static final String pay_sale_pay = "/v1/pay/sale_pay";
    //专卖详情
    public static final String sale_detail = "/v1/sale/detail";


    //我的购买的课程记录列表
    public static final String my_course_order = "/v1/my/course_order";
    //我的收藏列表
    public static final String my_collect_list = "/v1/my/collect_list";
    //推流地址
    public static final String get_push = "/v1/zb/member_zb_push";
    //上传
    public static final String upload = "/v1/upload";
    //我的购买专卖记录列表
    public static final String sale_order = "/v2/order/sale_order";
    //我的购买专卖记录列表详情
    public static final String sale_order_detail = "/v2/order/sale_order_detail";

    //我的购买课程记录
    public static final String course_order = "/v2/order/course_order";
    //课程分类（新）
    public static final String course_category_new = "/v2/course/cate";

    /************************************************************/
      //直播间 接口
    //回放地址接口
    public static final String zb_playback = "/v1/zb/playback";
    //直播间接口
    public static final String zb = "/v1/zb";
    //直播预约短信接口
      public static final String zb_subscribe_sms = "/v1/zb/subscribe_sms";
    //直播间详情接口
    public static final String zb_detail = "/v1/zb/detail";
    //会员获取聊天签名串接口
    public static final String zb_get_user_sign= "/v1/zb/get_user_sign";

    /************************************************************/
}
