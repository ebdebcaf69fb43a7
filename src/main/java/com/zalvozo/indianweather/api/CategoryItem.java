/*
 * Holds one selectable category: a display name, a key name and a checked flag that starts false,
 * with setChecked and isChecked following the bean pattern for boolean properties.
 */
package com.zalvozo.indianweather.api;

public class CategoryItem {
    private String categoryName;
    private String keyName;
    private boolean isChecked;

    public String getCategoryName() {
        return categoryName;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public boolean isChecked() {
        return isChecked;
    }
}
