/*
 * Plain beans filled by field name from the course index reply, with names that follow the reply's
 * keys, underscores included. The outer object carries the status code and the data block, and the
 * data block holds four lists. new_course reuses HotCourseBean because its items have the same
 * keys.
 */
package com.example.zhixueproject.course;

import java.util.List;

/**
 * Reply of /v1/course/index:
 * {code, data:{slider[{pic}], new_course[..], zb[{pic, short_title, viewer}],
 * hot_course[{id, app_pic, short_name, name, false_buy_count, price}]}}.
 * new_course items have the hot_course shape.
 */
public class CoursePostBean {

    /**
     * Status code of the reply as sent; this class gives it no meaning of its own.
     */
    private int code;
    /**
     * Stays null until set, so readers check it before reaching the lists.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Each list stays null until set; an absent key leaves it null rather than empty, so
         * callers check before iterating.
         */
        private List<SliderBean> slider;
        /**
         * Typed as HotCourseBean rather than a bean of its own, which lets new-course rows and
         * hot-course rows share one adapter.
         */
        private List<HotCourseBean> new_course;
        private List<ZbBean> zb;
        private List<HotCourseBean> hot_course;

        public List<SliderBean> getSlider() {
            return slider;
        }

        public void setSlider(List<SliderBean> slider) {
            this.slider = slider;
        }

        public List<HotCourseBean> getNew_course() {
            return new_course;
        }

        public void setNew_course(List<HotCourseBean> new_course) {
            this.new_course = new_course;
        }

        public List<ZbBean> getZb() {
            return zb;
        }

        public void setZb(List<ZbBean> zb) {
            this.zb = zb;
        }

        public List<HotCourseBean> getHot_course() {
            return hot_course;
        }

        public void setHot_course(List<HotCourseBean> hot_course) {
            this.hot_course = hot_course;
        }

        public static class SliderBean {

            private String pic;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }

        public static class ZbBean {

            private String pic;
            private String short_title;
            /**
             * Held as a String and shown as received, without parsing.
             */
            private String viewer;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getShort_title() {
                return short_title;
            }

            public void setShort_title(String short_title) {
                this.short_title = short_title;
            }

            public String getViewer() {
                return viewer;
            }

            public void setViewer(String viewer) {
                this.viewer = viewer;
            }
        }

        public static class HotCourseBean {

            /**
             * The only int in this bean; the other fields are Strings even where they hold counts
             * or prices.
             */
            private int id;
            private String app_pic;
            private String short_name;
            private String name;
            /**
             * Text, not a number, so any sum or sort on it needs parsing and a plan for values
             * that do not parse.
             */
            private String false_buy_count;
            /**
             * Also text: showing it needs no conversion, but arithmetic on it does.
             */
            private String price;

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

            public String getFalse_buy_count() {
                return false_buy_count;
            }

            public void setFalse_buy_count(String false_buy_count) {
                this.false_buy_count = false_buy_count;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
