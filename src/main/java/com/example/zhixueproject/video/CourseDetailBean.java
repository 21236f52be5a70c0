/*
 * Decoded course detail reply, nested three levels deep. DataBean describes the course and its
 * lecturer, its videos list holds VideosBeanX chapters, and each chapter has its own videos list
 * of VideosBean lessons. A caller reaches a lesson through
 * getData().getVideos().get(i).getVideos().get(j) and must check every level for null.
 */
package com.example.zhixueproject.video;

import java.util.List;

/**
 * Reply of /v1/course/detail. videos is the chapter list; each chapter holds its lessons
 * (the inner videos list may be null).
 */
public class CourseDetailBean {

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
         * An int, so an absent id reads as 0 and cannot be told apart from a real 0.
         */
        private int id;
        private String name;
        private String short_name;
        /**
         * price is text, not a number; parse it before doing arithmetic.
         */
        private String price;
        /**
         * Text, held as given.
         */
        private String false_buy_count;
        /**
         * pay and collect are ints; missing values read as 0.
         */
        private int pay;
        private int collect;
        private String pic;
        /**
         * desc and detail are separate text fields, and either may be null.
         */
        private String desc;
        private String detail;
        /**
         * May be null, so guard it before reading the lecturer's name, picture or intro.
         */
        private LecturerBean lecturer;
        /**
         * Outer list of chapters. It may be null or empty, so loops must handle both a null list
         * and a count of 0.
         */
        private List<VideosBeanX> videos;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getFalse_buy_count() {
            return false_buy_count;
        }

        public void setFalse_buy_count(String false_buy_count) {
            this.false_buy_count = false_buy_count;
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

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public LecturerBean getLecturer() {
            return lecturer;
        }

        public void setLecturer(LecturerBean lecturer) {
            this.lecturer = lecturer;
        }

        public List<VideosBeanX> getVideos() {
            return videos;
        }

        public void setVideos(List<VideosBeanX> videos) {
            this.videos = videos;
        }

        public static class LecturerBean {

            private String lecturer_name;
            private String lecturer_pic;
            private String lecturer_intro;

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

            public String getLecturer_intro() {
                return lecturer_intro;
            }

            public void setLecturer_intro(String lecturer_intro) {
                this.lecturer_intro = lecturer_intro;
            }
        }

        /**
         * Chapter type. The X suffix keeps it apart from the nested VideosBean lesson type, since
         * both map a key named videos.
         */
        public static class VideosBeanX {

            private int id;
            private String course_zhang;
            /**
             * An int that reads as 0 when absent.
             */
            private int questions_count;
            /**
             * The lessons of this chapter; may be null, so check before iterating.
             */
            private List<VideosBean> videos;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCourse_zhang() {
                return course_zhang;
            }

            public void setCourse_zhang(String course_zhang) {
                this.course_zhang = course_zhang;
            }

            public int getQuestions_count() {
                return questions_count;
            }

            public void setQuestions_count(int questions_count) {
                this.questions_count = questions_count;
            }

            public List<VideosBean> getVideos() {
                return videos;
            }

            public void setVideos(List<VideosBean> videos) {
                this.videos = videos;
            }

            /**
             * One lesson. Its title, video and pic are text as sent and stay null when absent.
             */
            public static class VideosBean {

                private String title;
                private String video;
                private String pic;
                /**
                 * Kept as text, so it cannot be summed or compared as a number without parsing.
                 */
                private String shichang;
                /**
                 * An int, so a missing value reads as 0, the same as a 0 the reply sends.
                 */
                private int is_free;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getVideo() {
                    return video;
                }

                public void setVideo(String video) {
                    this.video = video;
                }

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                public String getShichang() {
                    return shichang;
                }

                public void setShichang(String shichang) {
                    this.shichang = shichang;
                }

                public int getIs_free() {
                    return is_free;
                }

                public void setIs_free(int is_free) {
                    this.is_free = is_free;
                }
            }
        }
    }
}
