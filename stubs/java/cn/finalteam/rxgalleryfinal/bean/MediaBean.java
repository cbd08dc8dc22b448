/* Stand-in for the RxGalleryFinal library (not served): only what this app calls. */
package cn.finalteam.rxgalleryfinal.bean;

/**
 * A picked image: a local file the app can read.
 */
public class MediaBean {
    private final String originalPath;

    public MediaBean(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    @Override
    public String toString() {
        return "MediaBean{originalPath='" + originalPath + "'}";
    }
}
