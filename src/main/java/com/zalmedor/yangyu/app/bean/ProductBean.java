/*
 * Holds one product entry with an id, a name, sale and original prices and a default image, all as
 * read-only strings.
 */
package com.zalmedor.yangyu.app.bean;

/**
 * A product of the home page lists (dist_goods, special_goods).
 */
public class ProductBean {

    private String id;
    private String name;
    /**
     * Both prices are strings, so any comparison or discount math needs parsing first.
     */
    private String sale_price;
    private String original_price;
    private String default_image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSale_price() {
        return sale_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getDefault_image() {
        return default_image;
    }
}
