package com.example.zhixueproject.okgo;

/**
 * Reply envelope {code, msg} of the pay requests; the same shape as ResponseBean.
 */
public class PayPrepayBean extends ResponseBean {
}
