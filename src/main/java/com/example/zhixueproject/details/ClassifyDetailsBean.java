/*
 * Plain holder for a three-level course category tree: top-level entries hold categories,
 * categories hold child groups, and child groups hold course cards. It has no logic. Each getter
 * returns the reference that was set, so an absent list stays null and an unset number stays 0.
 * Only ChildrenBean and CoursesBean are Serializable, so a child group can be serialized together
 * with its courses, while the two outer levels cannot.
 */
package com.example.zhixueproject.details;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /v1/course_category:
 * {data:[{cate:[{name, children:[{name, courses:[{id, app_pic, short_name, name,
 * false_buy_count, price}]}]}]}]}.
 */
public class ClassifyDetailsBean {

    /**
     * Null until set, so callers check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One top-level entry; it only wraps the list of categories.
     */
    public static class DataBean {

        private List<CateBean> cate;

        public List<CateBean> getCate() {
            return cate;
        }

        public void setCate(List<CateBean> cate) {
            this.cate = cate;
        }

        public static class CateBean {

            private String name;
            /**
             * May be null or empty independently of name.
             */
            private List<ChildrenBean> children;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * Serializing a group also serializes its course list, which then has to be a
             * serializable List such as ArrayList.
             */
            public static class ChildrenBean implements Serializable {

                private String name;
                private List<CoursesBean> courses;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<CoursesBean> getCourses() {
                    return courses;
                }

                public void setCourses(List<CoursesBean> courses) {
                    this.courses = courses;
                }

                /**
                 * Also serves as the base type of the course card in ClassifyDetailsNewBean, so a
                 * field added here shows up there too.
                 */
                public static class CoursesBean implements Serializable {

                    private int id;
                    private String app_pic;
                    private String short_name;
                    private String name;
                    /**
                     * Kept as a String, unlike price, so any counting or formatting has to parse
                     * it first.
                     */
                    private String false_buy_count;
                    /**
                     * A double that reads 0.0 when unset.
                     */
                    private double price;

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

                    public double getPrice() {
                        return price;
                    }

                    public void setPrice(double price) {
                        this.price = price;
                    }
                }
            }
        }
    }
}
