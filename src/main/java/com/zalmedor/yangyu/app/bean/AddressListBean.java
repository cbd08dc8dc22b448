/*
 * Holds one level of areas: a status, a message and the list of AddressBean children, each of
 * which a picker can show.
 */
package com.zalmedor.yangyu.app.bean;

import java.util.List;

/**
 * Reply of /api/common/area?pid=: the children of one area.
 */
public class AddressListBean {

    private int status;
    private String message;
    private List<AddressBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<AddressBean> getData() {
        return data;
    }
}
