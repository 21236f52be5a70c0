/*
 * Generic page holder that list replies extend, fixing T to their row type as
 * LiveParticularsBean.DataBeanX does. total and last_page let a caller tell whether another page
 * exists.
 */
package com.example.zhixueproject.okgo;

import java.util.List;

/**
 * One page of a paged list: {total, last_page, data:[...]}, 10 rows a page.
 */
public class PageBean<T> {

    private int total;
    private int last_page;
    /**
     * Null when the reply omits data, so check it before iterating.
     */
    private List<T> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
