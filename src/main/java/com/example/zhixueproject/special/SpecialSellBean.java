/*
 * Decoded detail reply of a special sale. DataBean holds the sale's text and number fields plus
 * two lists. avatar feeds SpecialSellHeadAdapter, which loads each AvatarBean's URL into a round
 * image and counts a null list as zero rows. course lists the bundled courses, each with a nested
 * lecturer. Readers walk getData() and then the lists, so each level may be null.
 */
package com.example.zhixueproject.special;

import java.util.List;

/**
 * Reply of /v1/sale/detail:
 * {code, data:{title, summary, price, old_price, hits, pay, collect, long_pic, descr,
 * avatar[{avatar}], course[{name, short_name, app_pic, lecturer{lecturer_name}}]}}.
 */
public class SpecialSellBean {

    /**
     * An absent code reads as 0.
     */
    private int code;
    /**
     * Null when the reply has no data object.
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
         * Text fields stay null when the reply omits them.
         */
        private String title;
        private String summary;
        /**
         * price is a double while old_price is a String, so the two are not formatted or compared
         * alike without parsing old_price first; for example, 99 becomes 99.0 here while old_price
         * keeps the reply's text.
         */
        private double price;
        private String old_price;
        /**
         * hits is text, not a number.
         */
        private String hits;
        /**
         * pay and collect are ints, so missing values read as 0.
         */
        private int pay;
        private int collect;
        private String long_pic;
        private String descr;
        /**
         * Passed as is to SpecialSellHeadAdapter, which holds the same list object.
         */
        private List<AvatarBean> avatar;
        /**
         * May be null; iterate only after a check.
         */
        private List<CourseBean> course;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getOld_price() {
            return old_price;
        }

        public void setOld_price(String old_price) {
            this.old_price = old_price;
        }

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public int getPay() {
            return pay;
        }

        public void setPay(int pay) {
            this.pay = pay;
        }

        public int getCollect() {
            return collect;
        }

        public void setCollect(int collect) {
            this.collect = collect;
        }

        public String getLong_pic() {
            return long_pic;
        }

        public void setLong_pic(String long_pic) {
            this.long_pic = long_pic;
        }

        public String getDescr() {
            return descr;
        }

        public void setDescr(String descr) {
            this.descr = descr;
        }

        public List<AvatarBean> getAvatar() {
            return avatar;
        }

        public void setAvatar(List<AvatarBean> avatar) {
            this.avatar = avatar;
        }

        public List<CourseBean> getCourse() {
            return course;
        }

        public void setCourse(List<CourseBean> course) {
            this.course = course;
        }

        /**
         * Wraps one URL so that the list matches the reply's array of objects.
         */
        public static class AvatarBean {

            private String avatar;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        /**
         * One bundled course. Its three text fields stay null when absent.
         */
        public static class CourseBean {

            private String name;
            private String short_name;
            private String app_pic;
            /**
             * May be null, so getLecturer().getLecturer_name() needs a guard.
             */
            private LecturerBean lecturer;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getShort_name() {
                return short_name;
            }

            public void setShort_name(String short_name) {
                this.short_name = short_name;
            }

            public String getApp_pic() {
                return app_pic;
            }

            public void setApp_pic(String app_pic) {
                this.app_pic = app_pic;
            }

            public LecturerBean getLecturer() {
                return lecturer;
            }

            public void setLecturer(LecturerBean lecturer) {
                this.lecturer = lecturer;
            }

            /**
             * A separate type from SpecialSellPriceBean's LecturerBean, which also has
             * lecturer_pic; the two cannot be assigned to each other.
             */
            public static class LecturerBean {

                private String lecturer_name;

                public String getLecturer_name() {
                    return lecturer_name;
                }

                public void setLecturer_name(String lecturer_name) {
                    this.lecturer_name = lecturer_name;
                }
            }
        }
    }
}
