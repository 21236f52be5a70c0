/*
 * Plain holder for a detail reply: a result code and a data object with links, images, teacher and
 * title text, counts, a chat group string, and three lists of related courses, sale items and PDF
 * documents. Getters return what was set, so absent strings and lists read null and unset ints
 * read 0. Field types differ from the home beans: here viewer is an int and prices are Strings.
 */
package com.example.zhixueproject.live;

import java.util.List;

/**
 * Reply of /v1/zb/detail. course_order / sale_order are only checked against null.
 */
public class LiveDetailBean {

    /**
     * Unset, it reads 0; check it together with getData() before reading any field.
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

        /**
         * url and lu_url are separate link fields, and either may be null on its own.
         */
        private String url;
        private String lu_url;
        /**
         * Three separate image strings; which one a screen shows is left to the caller.
         */
        private String pic;
        private String app_pic;
        private String photo;
        private String teacher_name;
        /**
         * time is kept as the text received and nothing here parses it, so its format is whatever
         * the sender used.
         */
        private String time;
        /**
         * An int, unlike the String viewer of the home ZbBean and CompanyBean.
         */
        private int viewer;
        private String title;
        /**
         * The chat group as a plain String; nothing here validates it.
         */
        private String chat_group;
        /**
         * An int flag; this class gives its values no meaning, and when unset it reads 0.
         */
        private int subscribe;
        /**
         * The three lists are independent, and each may be null or empty while the others are
         * filled.
         */
        private List<CourseBean> course;
        private List<SaleBean> sale;
        private List<PdfsBean> pdfs;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLu_url() {
            return lu_url;
        }

        public void setLu_url(String lu_url) {
            this.lu_url = lu_url;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getApp_pic() {
            return app_pic;
        }

        public void setApp_pic(String app_pic) {
            this.app_pic = app_pic;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getViewer() {
            return viewer;
        }

        public void setViewer(int viewer) {
            this.viewer = viewer;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getChat_group() {
            return chat_group;
        }

        public void setChat_group(String chat_group) {
            this.chat_group = chat_group;
        }

        public int getSubscribe() {
            return subscribe;
        }

        public void setSubscribe(int subscribe) {
            this.subscribe = subscribe;
        }

        public List<CourseBean> getCourse() {
            return course;
        }

        public void setCourse(List<CourseBean> course) {
            this.course = course;
        }

        public List<SaleBean> getSale() {
            return sale;
        }

        public void setSale(List<SaleBean> sale) {
            this.sale = sale;
        }

        public List<PdfsBean> getPdfs() {
            return pdfs;
        }

        public void setPdfs(List<PdfsBean> pdfs) {
            this.pdfs = pdfs;
        }

        /**
         * Related course whose price is a String, not the double used by the category and home
         * course cards.
         */
        public static class CourseBean {

            private int id;
            private String app_pic;
            private String name;
            private String short_name;
            private String price;
            /**
             * Typed as Object, so it holds whatever was set, of any type, or null; reading fields
             * from it needs a cast.
             */
            private Object course_order;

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public Object getCourse_order() {
                return course_order;
            }

            public void setCourse_order(Object course_order) {
                this.course_order = course_order;
            }
        }

        /**
         * Sale item shaped like CourseBean, but with title and summary in place of name and
         * short_name.
         */
        public static class SaleBean {

            private int id;
            private String app_pic;
            private String title;
            private String summary;
            private String price;
            /**
             * Also an Object, with the same rules as course_order.
             */
            private Object sale_order;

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public Object getSale_order() {
                return sale_order;
            }

            public void setSale_order(Object sale_order) {
                this.sale_order = sale_order;
            }
        }

        /**
         * A document entry made of a display name and a URL string; nothing checks that the URL
         * points to a PDF.
         */
        public static class PdfsBean {

            private String pdf_name;
            private String pdf_url;

            public String getPdf_name() {
                return pdf_name;
            }

            public void setPdf_name(String pdf_name) {
                this.pdf_name = pdf_name;
            }

            public String getPdf_url() {
                return pdf_url;
            }

            public void setPdf_url(String pdf_url) {
                this.pdf_url = pdf_url;
            }
        }
    }
}
