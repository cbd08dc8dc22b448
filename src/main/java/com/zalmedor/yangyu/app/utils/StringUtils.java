/*
 * Small static helpers for server data: completing image addresses against BASE_URL, formatting
 * amounts with two decimals from a string or a double, and reading an image file into downscaled
 * JPEG Base64 for upload. None keeps any state.
 */
package com.zalmedor.yangyu.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.zalmedor.yangyu.app.config.AppConfig;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

/**
 * 字符串工具: 图片地址补全, 金额格式化, 图片转 Base64
 */
public class StringUtils {

    // 上传图片的最长边, 更大的照片先缩小
    private static final int MAX_IMAGE_SIDE = 1280;

    /**
     * 服务器返回的相对路径拼上 BASE_URL, http(s) 地址原样返回, 空地址返回 ""
     */
    public static String verifyURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // Adds a slash only when the path lacks one, so "img/a.png" and "/img/a.png" both become
        // BASE_URL + "/img/a.png".
        return AppConfig.BASE_URL + (url.startsWith("/") ? "" : "/") + url;
    }

    /**
     * 保留两位小数, 不是数字时按 0 处理
     */
    public static String formatPrice(String price) {
        return formatPrice(stringToDouble(price));
    }

    public static String formatPrice(double price) {
        // Locale.US keeps a dot as the decimal separator whatever the device language. For
        // example, 3.456 becomes "3.46" and 5 becomes "5.00".
        return String.format(Locale.US, "%.2f", price);
    }

    /**
     * 不是数字(或为空)时返回 0
     */
    public static double stringToDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            // Surrounding spaces are trimmed, so " 12.5 " parses to 12.5, while "abc" falls to the
            // catch and gives 0.
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 读取图片文件, 压缩成 JPEG 后转成 Base64 (不含 "data:image/jpg;base64," 前缀); 读不出图片时返回 ""
     */
    public static String bitmapToString(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the width and height, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        // The sample size doubles until the longest side fits. For 4000×3000, 4000 and 2000 are
        // too big, so sample 4 gives about 1000×750. When no size can be read, the loop never
        // runs.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_IMAGE_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // The JPEG bytes are already in the stream, so the pixels can be freed before encoding.
        bitmap.recycle();
        // NO_WRAP gives one line with no line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
