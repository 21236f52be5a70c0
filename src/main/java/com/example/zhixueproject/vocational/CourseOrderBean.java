/*
 * Models one page of the user's ordered courses with the same layering as CollectListBean. It
 * holds a status code, a DataBeanX that gets its paging fields from PageBean typed with the nested
 * DataBean, and one CourseBean per item with a nested lecturer. This course item carries
 * false_buy_count where the collect list has intro, so the two CourseBean classes are separate
 * types and cannot be swapped. Every link from getData down to getLecturer is null when its key is
 * absent.
 */
package com.example.zhixueproject.vocational;

import com.example.zhixueproject.okgo.PageBean;

/**
 * Reply of /v2/order/course_order:
 * {code, data:{total, last_page, data:[{course:{id, name, app_pic, false_buy_count,
 * lecturer{lecturer_name}}}]}}.
 */
public class CourseOrderBean {

    private int code;
    /**
     * Null when the reply has no data key, so check it before asking for the page's items.
     */
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX extends PageBean<DataBeanX.DataBean> {

        public static class DataBean {

            private CourseBean course;

            public CourseBean getCourse() {
                return course;
            }

            public void setCourse(CourseBean course) {
                this.course = course;
            }

            public static class CourseBean {

                /**
                 * A missing id reads as 0.
                 */
                private int id;
                private String name;
                private String app_pic;
                /**
                 * The buy count is text, not a number; parse it before doing arithmetic and expect
                 * null if the key is missing.
                 */
                private String false_buy_count;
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

                public String getApp_pic() {
                    return app_pic;
                }

                public void setApp_pic(String app_pic) {
                    this.app_pic = app_pic;
                }

                public String getFalse_buy_count() {
                    return false_buy_count;
                }

                public void setFalse_buy_count(String false_buy_count) {
                    this.false_buy_count = false_buy_count;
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
        }
    }
}
