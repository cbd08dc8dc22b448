/*
 * Holds the base64 upload reply: a status, a message, and a data block carrying the uploaded
 * file's URL in file_url.
 */
package com.zalmedor.yangyu.app.bean;

/**
 * Reply of /api/common/base64FileUpload.
 */
public class ImgUploadBean {

    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * It is reached only through getData(), which is null when no data block was set.
         */
        private String file_url;

        public String getFile_url() {
            return file_url;
        }
    }
}
