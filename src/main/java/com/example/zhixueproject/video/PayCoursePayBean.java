package com.example.zhixueproject.video;

import com.example.zhixueproject.wxapi.WXParam;

/**
 * WeChat pay parameters from /v1/pay/course_pay and /v1/pay/sale_pay, the same shape as WXParam:
 * {code, data:{appid, partnerid, prepayid, nonceStr, timestamp, sign}}.
 */
public class PayCoursePayBean extends WXParam {
}
