/*
 * Serializable holder for one category's image name, title and id; adapters read its
 * package-private fields directly, and the model travels between activities as an Intent extra.
 */
package com.syvovio.englishstatusnew;

import java.io.Serializable;

public class CategoryModel implements Serializable {

    String ImageName;
    String Title;
    /**
     * Rows read from CategoryMaster carry their _id here, while MainActivity builds models with -1
     * for favorites and -2 for quotes of the day.
     */
    int CategoryId;

    public CategoryModel(String imageName, String title, int categoryId) {
        ImageName = imageName;
        Title = title;
        CategoryId = categoryId;
    }

    public String getImageName() {
        return ImageName;
    }

    public String getTitle() {
        return Title;
    }

    public int getCategoryId() {
        return CategoryId;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }
}
