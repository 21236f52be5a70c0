/*
 * Holds the recommended-course reply: a status code and a plain list of DataBean items with no
 * paging wrapper. Each item gives an id, a picture, two names, a price and a displayed buy count.
 * The class only stores what it is given, and a missing list makes getData return null rather than
 * an empty list.
 */
package com.example.zhixueproject.vocational;

import java.util.List;

/**
 * Reply of /v1/course/recom_course: {code, data:[{id, app_pic, short_name, name, price, false_buy_count}]}.
 */
public class CourseHotBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String app_pic;
        private String short_name;
        private String name;
        /**
         * Both price and false_buy_count are text, so sorting or comparing them as numbers needs
         * parsing first; compared as strings, "9" sorts after "10".
         */
        private String price;
        private String false_buy_count;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getApp_pic() {
            return app_pic;
        }

        public void setApp_pic(String app_pic) {
            this.app_pic = app_pic;
        }

        public String getShort_name() {
            return short_name;
        }

        public void setShort_name(String short_name) {
            this.short_name = short_name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getFalse_buy_count() {
            return false_buy_count;
        }

        public void setFalse_buy_count(String false_buy_count) {
            this.false_buy_count = false_buy_count;
        }
    }
}
