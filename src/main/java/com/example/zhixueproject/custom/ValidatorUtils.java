/*
 * Input validation used by the login screens; the phone rule is FormatUtil's.
 */
package com.example.zhixueproject.custom;

public class ValidatorUtils {

    /**
     * 校验手机号
     */
    public static boolean isMobile(String mobile) {
        return FormatUtil.isMobileNO(mobile);
    }
}
