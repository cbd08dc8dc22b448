/*
 * Opens the CustomWebViewActivity page on AppConfig.SHOP_CART_URL by writing that address into the
 * launching intent before the parent's onCreate runs.
 */
package com.zalmedor.yangyu.app.activity;

import android.os.Bundle;

import com.zalmedor.yangyu.app.config.AppConfig;

/**
 * 旧版商城：打开商店页面的网页界面
 */
public class IonicWebViewActivity extends CustomWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // CustomWebViewActivity 从 extras 的 "url" 读地址
        getIntent().putExtra("url", AppConfig.SHOP_CART_URL);
        super.onCreate(savedInstanceState);
    }
}
