/*
 * Empty generic class; no member uses its type parameter T.
 */
package com.zalmedor.yangyu.app.bean;

public class BaseBean<T> {
}
