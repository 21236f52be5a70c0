/*
 * Holds the parsed reply for one paid course: a status code and a DataBean with the course name,
 * its price, the category it belongs to and its lecturer, each nested object in its own static
 * class. The classes only store values through getters and setters; nothing is computed or
 * checked. A key absent from the reply leaves its field at the Java default, which is 0 for code
 * and null for everything else.
 */
package com.example.zhixueproject.video;

/**
 * Reply of /v1/pay/course:
 * {code, data:{name, price, to_category{name}, lecturer{lecturer_name, lecturer_pic, lecturer_phone}}}.
 */
public class PayCourseBean {

    /**
     * Status of the reply; it stays 0 when the key is absent, so a 0 here cannot be told apart
     * from a missing code.
     */
    private int code;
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

        private String name;
        /**
         * Price is kept as the text the reply gives, such as "99.00"; any arithmetic must parse it
         * first and handle null.
         */
        private String price;
        private ToCategoryBean to_category;
        private LecturerBean lecturer;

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

            /**
             * The three lecturer values are plain strings; none of them is checked or formatted
             * here.
             */
            private String lecturer_name;
            private String lecturer_pic;
            private String lecturer_phone;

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

            public String getLecturer_phone() {
                return lecturer_phone;
            }

            public void setLecturer_phone(String lecturer_phone) {
                this.lecturer_phone = lecturer_phone;
            }
        }
    }
}
