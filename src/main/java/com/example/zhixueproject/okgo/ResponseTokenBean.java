package com.example.zhixueproject.okgo;

/**
 * Reply envelope {code, msg} of the token requests; the same shape as ResponseBean.
 */
public class ResponseTokenBean extends ResponseBean {
}
