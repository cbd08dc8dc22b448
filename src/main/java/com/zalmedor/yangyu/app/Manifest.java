/*
 * Holds a single permission name as a compile-time string constant.
 */
package com.zalmedor.yangyu.app;

public final class Manifest {
    
    public static final class permission {
        public static final String app = "getui.permission.GetuiService.com.zalmedor.yangyu.app";
    }
}
