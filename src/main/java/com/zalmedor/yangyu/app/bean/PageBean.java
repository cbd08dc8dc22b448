/*
 * Generic wrapper for paged replies: a status, a message, and a data block whose list holds
 * entries of type T. The caller's declared type fixes T, since nothing in the class constrains or
 * inspects it.
 */
package com.zalmedor.yangyu.app.bean;

import java.util.List;

/**
 * 分页列表的返回: count 是全部条数, list 是这一页
 */
public class PageBean<T> {

    private int status;
    private String message;
    private DataBean<T> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean<T> getData() {
        return data;
    }

    public static class DataBean<T> {

        private int count;
        private List<T> list;

        public int getCount() {
            return count;
        }

        public List<T> getList() {
            return list;
        }
    }
}
