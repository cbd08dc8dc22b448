/*
 * Read-only holder of the newest-version reply. The snake_case field names are the JSON keys
 * themselves, since nothing maps them. Renaming a field therefore makes Gson leave it null.
 */
package com.zalmedor.yangyu.app.bean;

/**
 * The newest app version: /api/common/app?platform=1.
 */
public class UpdateVersionBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String version_alias;
        private String explain;
        // where the new version is downloaded
        private String url;

        public String getVersion_alias() {
            return version_alias;
        }

        public String getExplain() {
            return explain;
        }

        public String getUrl() {
            return url;
        }
    }
}
