/*
 * Holds only the numeric code of the collect reply; a missing code reads as 0.
 */
package com.example.zhixueproject.video;

/**
 * Reply of /v1/course/collect: {code}.
 */
public class CourseCollectBean {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
