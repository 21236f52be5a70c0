/*
 * Decoded order-price reply of a special sale: a code and a DataBean with the price and the
 * courses it covers, each course carrying a category object and a lecturer. Its nested types share
 * names with SpecialSellBean's but are separate classes, so values cannot be passed across without
 * copying.
 */
package com.example.zhixueproject.special;

import java.util.List;

/**
 * Reply of /v1/pay/sale_order:
 * {code, data:{price, course[{name, to_category{name}, lecturer{lecturer_name, lecturer_pic}}]}}.
 */
public class SpecialSellPriceBean {

    /**
     * An absent code reads as 0.
     */
    private int code;
    /**
     * Null when the reply omits data.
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
         * price is text here, while SpecialSellBean keeps price as a double, so one side must be
         * converted before comparing, for example "99.00" against 99.0.
         */
        private String price;
        /**
         * May be null; check it before iterating.
         */
        private List<CourseBean> course;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public List<CourseBean> getCourse() {
            return course;
        }

        public void setCourse(List<CourseBean> course) {
            this.course = course;
        }

        public static class CourseBean {

            private String name;
            /**
             * An object with one name field, so the category name is getTo_category().getName(),
             * with a null check on each step.
             */
            private ToCategoryBean to_category;
            /**
             * May be null when the reply omits it.
             */
            private LecturerBean lecturer;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public ToCategoryBean getTo_category() {
                return to_category;
            }

            public void setTo_category(ToCategoryBean to_category) {
                this.to_category = to_category;
            }

            public LecturerBean getLecturer() {
                return lecturer;
            }

            public void setLecturer(LecturerBean lecturer) {
                this.lecturer = lecturer;
            }

            public static class ToCategoryBean {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            public static class LecturerBean {

                private String lecturer_name;
                /**
                 * Text as sent, alongside the name; either may be null.
                 */
                private String lecturer_pic;

                public String getLecturer_name() {
                    return lecturer_name;
                }

                public void setLecturer_name(String lecturer_name) {
                    this.lecturer_name = lecturer_name;
                }

                public String getLecturer_pic() {
                    return lecturer_pic;
                }

                public void setLecturer_pic(String lecturer_pic) {
                    this.lecturer_pic = lecturer_pic;
                }
            }
        }
    }
}
