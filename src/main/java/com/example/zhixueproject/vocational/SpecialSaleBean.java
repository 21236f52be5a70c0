/*
 * Models one page of the user's special-sale orders. It holds a status code and a DataBeanX that
 * takes its paging fields from PageBean typed with the nested DataBean. Each item has a sale id, a
 * title, the amount paid and a nested SaleBean with a picture and a summary. Unlike the course
 * lists, the item's id sits on the item itself rather than inside the nested object.
 */
package com.example.zhixueproject.vocational;

import com.example.zhixueproject.okgo.PageBean;

/**
 * Reply of /v2/order/sale_order:
 * {code, data:{total, last_page, data:[{sale_id, title, pay_money, sale{app_pic, summary}}]}}.
 */
public class SpecialSaleBean {

    private int code;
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

            /**
             * Reads as 0 when the key is missing.
             */
            private int sale_id;
            private String title;
            /**
             * The amount paid is text, such as "199.00"; parse it before any arithmetic and allow
             * for null.
             */
            private String pay_money;
            /**
             * Null when the reply omits sale, so getSale().getApp_pic() needs a null check first.
             */
            private SaleBean sale;

            public int getSale_id() {
                return sale_id;
            }

            public void setSale_id(int sale_id) {
                this.sale_id = sale_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPay_money() {
                return pay_money;
            }

            public void setPay_money(String pay_money) {
                this.pay_money = pay_money;
            }

            public SaleBean getSale() {
                return sale;
            }

            public void setSale(SaleBean sale) {
                this.sale = sale;
            }

            public static class SaleBean {

                private String app_pic;
                private String summary;

                public String getApp_pic() {
                    return app_pic;
                }

                public void setApp_pic(String app_pic) {
                    this.app_pic = app_pic;
                }

                public String getSummary() {
                    return summary;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
                }
            }
        }
    }
}
