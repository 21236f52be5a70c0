package com.example.zhixueproject.okgo;

/**
 * Reply envelope {code} with a numeric code; the same shape as MyProgressDataBean.
 */
public class MyProgressADataBean extends MyProgressDataBean {
}
