package com.video.bhojpurisong.Model;

/**
 * Holds one parsed catalogue category: its id, which videos reference through cat_id, its display
 * name and its image address.
 */
public class CategoryModel {
    String cid, category_name, category_image;

    public CategoryModel(String cid, String category_name, String category_image) {
        this.cid = cid;
        this.category_name = category_name;
        this.category_image = category_image;
    }

    public String getCid() {
        return cid;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCategory_image() {
        return category_image;
    }
}
