/*
 * Declares a class with no members and no supertype beyond Object.
 */
package com.zalmedor.yangyu.app.adapter;

public class CarTypeAdapter {
}
