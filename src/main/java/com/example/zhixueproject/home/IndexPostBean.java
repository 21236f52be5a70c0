/*
 * Plain holder for the home page reply: a result code plus a data object with six independent
 * lists, each with its own element type carrying only that list's fields. Nothing is validated or
 * copied. Getters return what was set, so absent lists stay null and unset ints stay 0. A caller
 * therefore checks the code, the data object and each list before use.
 */
package com.example.zhixueproject.home;

import java.util.List;

/**
 * Reply of /v1/index: {code, data:{slider, vocat_course, recom_course, zb, job, company}}.
 */
public class IndexPostBean {

    /**
     * Unset, it reads 0, so a reply without a code looks the same as one whose code is 0.
     */
    private int code;
    /**
     * Null when the reply had no data object; getData().getSlider() would then throw.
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

    /**
     * Any of the six lists may be absent and read null while the others are filled.
     */
    public static class DataBean {

        /**
         * Getters and setters share these list references, so changing a returned list changes the
         * bean itself.
         */
        private List<SliderBean> slider;
        private List<VocatCourseBean> vocat_course;
        private List<RecomCourseBean> recom_course;
        private List<ZbBean> zb;
        private List<JobBean> job;
        private List<CompanyBean> company;

        public List<SliderBean> getSlider() {
            return slider;
        }

        public void setSlider(List<SliderBean> slider) {
            this.slider = slider;
        }

        public List<VocatCourseBean> getVocat_course() {
            return vocat_course;
        }

        public void setVocat_course(List<VocatCourseBean> vocat_course) {
            this.vocat_course = vocat_course;
        }

        public List<RecomCourseBean> getRecom_course() {
            return recom_course;
        }

        public void setRecom_course(List<RecomCourseBean> recom_course) {
            this.recom_course = recom_course;
        }

        public List<ZbBean> getZb() {
            return zb;
        }

        public void setZb(List<ZbBean> zb) {
            this.zb = zb;
        }

        public List<JobBean> getJob() {
            return job;
        }

        public void setJob(List<JobBean> job) {
            this.job = job;
        }

        public List<CompanyBean> getCompany() {
            return company;
        }

        public void setCompany(List<CompanyBean> company) {
            this.company = company;
        }

        /**
         * pic is the only field, so a slide cannot carry a title or link in this shape.
         */
        public static class SliderBean {

            private String pic;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }

        /**
         * Course card with price as a double and false_buy_count as a String, the same types as
         * the course cards in the category beans.
         */
        public static class VocatCourseBean {

            /**
             * An int, so an unset id reads 0 and cannot be told apart from a real id of 0.
             */
            private int id;
            private String name;
            private String app_pic;
            private double price;
            private String false_buy_count;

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

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getFalse_buy_count() {
                return false_buy_count;
            }

            public void setFalse_buy_count(String false_buy_count) {
                this.false_buy_count = false_buy_count;
            }
        }

        /**
         * Unlike the course card, this type has title and pic rather than name and app_pic, and it
         * has no price.
         */
        public static class RecomCourseBean {

            private int id;
            private String title;
            private String pic;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }

        public static class ZbBean {

            private int id;
            private String app_pic;
            private String short_title;
            private String teacher_name;
            /**
             * viewer is a String here, while LiveDetailBean stores its viewer as an int, so
             * convert before comparing the two.
             */
            private String viewer;
            private String lu_url;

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

            public String getShort_title() {
                return short_title;
            }

            public void setShort_title(String short_title) {
                this.short_title = short_title;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public void setTeacher_name(String teacher_name) {
                this.teacher_name = teacher_name;
            }

            public String getViewer() {
                return viewer;
            }

            public void setViewer(String viewer) {
                this.viewer = viewer;
            }

            public String getLu_url() {
                return lu_url;
            }

            public void setLu_url(String lu_url) {
                this.lu_url = lu_url;
            }
        }

        /**
         * Job posting whose company, province and city are nested objects, each of which can be
         * null on its own.
         */
        public static class JobBean {

            private String name;
            /**
             * Both are stored as plain text, not as codes or numbers.
             */
            private String exp_txt;
            private String edu_txt;
            /**
             * Both salary bounds are Strings, so sorting or comparing them needs parsing first; as
             * text, "9000" sorts after "10000".
             */
            private String minsalary;
            private String maxsalary;
            /**
             * Typed as CompanyBeanX so it is kept apart from the top-level CompanyBean, which has
             * different fields.
             */
            private CompanyBeanX company;
            private ProvinceBean province;
            private CityBean city;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getExp_txt() {
                return exp_txt;
            }

            public void setExp_txt(String exp_txt) {
                this.exp_txt = exp_txt;
            }

            public String getEdu_txt() {
                return edu_txt;
            }

            public void setEdu_txt(String edu_txt) {
                this.edu_txt = edu_txt;
            }

            public String getMinsalary() {
                return minsalary;
            }

            public void setMinsalary(String minsalary) {
                this.minsalary = minsalary;
            }

            public String getMaxsalary() {
                return maxsalary;
            }

            public void setMaxsalary(String maxsalary) {
                this.maxsalary = maxsalary;
            }

            public CompanyBeanX getCompany() {
                return company;
            }

            public void setCompany(CompanyBeanX company) {
                this.company = company;
            }

            public ProvinceBean getProvince() {
                return province;
            }

            public void setProvince(ProvinceBean province) {
                this.province = province;
            }

            public CityBean getCity() {
                return city;
            }

            public void setCity(CityBean city) {
                this.city = city;
            }

            /**
             * Holds only logo and name, fewer fields than the CompanyBean list entries.
             */
            public static class CompanyBeanX {

                private String logo;
                private String name;

                public String getLogo() {
                    return logo;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * Province and city are single-name wrappers. When a job has no location data these
             * objects stay null, so getName() has to be reached through a null check.
             */
            public static class ProvinceBean {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            public static class CityBean {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        /**
         * Company card with pic, name and viewer; viewer is a String, as in ZbBean.
         */
        public static class CompanyBean {

            private String pic;
            private String name;
            private String viewer;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getViewer() {
                return viewer;
            }

            public void setViewer(String viewer) {
                this.viewer = viewer;
            }
        }
    }
}
