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

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<AddressBean> getData() {
        return data;
    }

    public void setData(List<AddressBean> data) {
        this.data = data;
    }
}
