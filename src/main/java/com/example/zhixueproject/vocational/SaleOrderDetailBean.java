/*
 * Holds the detail of one special-sale order: a status code and a DataBean with a title, a summary
 * and a test link. It also carries two lists, the courses the sale includes and the PDF files
 * attached to it. Unlike the list replies, nothing here is paged, so both lists arrive whole
 * inside one object. Each course has its own nested LecturerBean, and PdfsBean pairs a display
 * name with a file address. Nothing is validated: unset strings and lists stay null, and the code
 * stays 0.
 */
package com.example.zhixueproject.vocational;

import java.util.List;

/**
 * Reply of /v2/order/sale_order_detail:
 * {code, data:{title, summary, test_url, course[{id, name, short_name, app_pic,
 * lecturer{lecturer_name}}], pdfs[{pdf_name, pdf_url}]}}.
 */
public class SaleOrderDetailBean {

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

        private String title;
        private String summary;
        /**
         * The link is kept as received text; a caller that opens it must handle null and malformed
         * values itself.
         */
        private String test_url;
        /**
         * Either list is null when its key is absent and empty when the reply sends [], so callers
         * that show counts should treat both cases as zero items.
         */
        private List<CourseBean> course;
        private List<PdfsBean> pdfs;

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

        public String getTest_url() {
            return test_url;
        }

        public void setTest_url(String test_url) {
            this.test_url = test_url;
        }

        public List<CourseBean> getCourse() {
            return course;
        }

        public void setCourse(List<CourseBean> course) {
            this.course = course;
        }

        public List<PdfsBean> getPdfs() {
            return pdfs;
        }

        public void setPdfs(List<PdfsBean> pdfs) {
            this.pdfs = pdfs;
        }

        /**
         * This CourseBean has short_name and no buy count, so it differs from the course classes
         * in CourseOrderBean and CollectListBean despite the shared name.
         */
        public static class CourseBean {

            private int id;
            private String name;
            private String short_name;
            private String app_pic;
            private LecturerBean lecturer;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

        /**
         * Name and address are read as a pair, but each is set on its own; when one is missing the
         * other can still be present, so a row can show a name with no file.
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
