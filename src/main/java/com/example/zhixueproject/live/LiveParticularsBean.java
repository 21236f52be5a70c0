/*
 * Holds one decoded page of the live list reply. The outer object carries the status code, and
 * DataBeanX inherits total, last_page and the row list from PageBean, with DataBean as the row
 * type. Callers reach the rows through getData().getData(), checking each step for null.
 */
package com.example.zhixueproject.live;

import com.example.zhixueproject.okgo.PageBean;

/**
 * Reply of /v1/zb and /v1/zb/playback:
 * {code, data:{last_page, data:[{id, pic, title, start_time, teacher_name, lu_url,
 * the_relation}]}}.
 */
public class LiveParticularsBean {

    /**
     * An int field starts at 0, so a reply without code reads as 0.
     */
    private int code;
    /**
     * Null until set, so check it before reading the page.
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

    /**
     * Adds no fields of its own; the generic argument is what makes the inherited list hold
     * DataBean rows rather than untyped objects.
     */
    public static class DataBeanX extends PageBean<DataBeanX.DataBean> {

        public static class DataBean {

            private int id;
            private String pic;
            private String title;
            /**
             * Kept as the text the reply sends; nothing here parses it into a time.
             */
            private String start_time;
            private String teacher_name;
            private String lu_url;
            /**
             * Read as an int, so a missing value reads as 0.
             */
            private int the_relation;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public void setTeacher_name(String teacher_name) {
                this.teacher_name = teacher_name;
            }

            public String getLu_url() {
                return lu_url;
            }

            public void setLu_url(String lu_url) {
                this.lu_url = lu_url;
            }

            public int getThe_relation() {
                return the_relation;
            }

            public void setThe_relation(int the_relation) {
                this.the_relation = the_relation;
            }
        }
    }
}
