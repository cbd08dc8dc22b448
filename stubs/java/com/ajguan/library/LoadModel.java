/* Stand-in for the EasyRefreshLayout library (not served): only what this app calls. */
package com.ajguan.library;

/**
 * COMMON_MODEL: EasyRefreshLayout asks for more when its list is scrolled to the end.
 * NONE: pull-to-refresh only.
 */
public enum LoadModel {
    COMMON_MODEL, NONE
}
