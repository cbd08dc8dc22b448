/* Stand-in for the RxGalleryFinal library (not served): only what this app calls. */
package cn.finalteam.rxgalleryfinal.imageloader;

/**
 * The thumbnail loader of the gallery screen; the system picker used here draws its own.
 */
public enum ImageLoaderType {
    PICASSO
}
