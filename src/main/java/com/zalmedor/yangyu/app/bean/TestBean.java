/*
 * Empty class with no fields or methods beyond Java's implicit default constructor.
 */
package com.zalmedor.yangyu.app.bean;

public class TestBean {
}
