/*
 * Plain holder for a two-level course category list: named top-level entries hold sub-categories,
 * and each sub-category holds course cards. Getters return what was set, so absent lists read
 * null. The course cards subclass the older tree's card type, so they carry the same six fields
 * and are Serializable.
 */
package com.example.zhixueproject.details;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /v2/course/cate:
 * {data:[{name, p_categories:[{name, courses:[{id, app_pic, short_name, name,
 * false_buy_count, price}]}]}]}.
 */
public class ClassifyDetailsNewBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private List<PCategoriesBean> p_categories;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<PCategoriesBean> getP_categories() {
            return p_categories;
        }

        public void setP_categories(List<PCategoriesBean> p_categories) {
            this.p_categories = p_categories;
        }

        /**
         * Serializable, unlike DataBean, so a sub-category can be serialized together with its
         * cards.
         */
        public static class PCategoriesBean implements Serializable {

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
             * A course card, the same shape as in the old category tree.
             */
            public static class CoursesBean extends ClassifyDetailsBean.DataBean.CateBean.ChildrenBean.CoursesBean {
            }
        }
    }
}
