/*
 * String constants holding the key names for request parameters and stored values, so that callers
 * share one spelling instead of writing the literal keys in each place.
 */
package com.example.zhixueproject.custom;

/**
 * 请求参数
 */
public final class ParamConstant {
    public static final String PHONE = "phone";
    public static final String TOKEN = "token";
    public static final String AVATAR = "avatar";
    public static final String ID = "id";

    /***微信章相关参数***/
    public static final String WX_ERR_OK = "err_ok";
    public static final String WX_LOGIN = "openId";


    public static final String UNIONID = "unionid";
    public static final String NICKNAME = "nickname";
    public static final String Statement = "Statement";
    public static final String Yes = "No";
}
