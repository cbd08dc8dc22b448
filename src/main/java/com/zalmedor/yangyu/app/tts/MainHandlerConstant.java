/*
 * Integer codes for handler messages: print, input and synthesis text selection changes, and
 * successful initialization.
 */
package com.zalmedor.yangyu.app.tts;

/**
 * handler使用的常量
 */
public interface MainHandlerConstant {
    public static final int PRINT = 0;

    public static final int UI_CHANGE_INPUT_TEXT_SELECTION = 1;

    public static final int UI_CHANGE_SYNTHES_TEXT_SELECTION = 2;

    public static final int INIT_SUCCESS = 3;

}
