package com.zalmedor.yangyu.app.bean;

/**
 * The newest app version: /api/common/app?platform=1.
 */
public class UpdateVersionBean {

    private int status;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String version_alias;
        private String explain;
        // where the new version is downloaded
        private String url;

        public String getVersion_alias() {
            return version_alias;
        }

        public void setVersion_alias(String version_alias) {
            this.version_alias = version_alias;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
