/*
 * Plain holder for a category row's name and title. setType returns this so a row can be built in
 * one expression, e.g. new Category().setType(4) for an ad row.
 */
package app.model;

/**
 * A phrase category row, built locally. setType(int) sets the adapter's view type (1 is a
 * category, 4 an ad); getType() is a separate text type that nothing sets, so it stays null.
 */
public class Category {

    private String category;
    private String title;
    private String type;
    /**
     * Stays 0 until setType(int) is called.
     */
    private int viewType;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public int getViewType() {
        return viewType;
    }

    public Category setType(int viewType) {
        this.viewType = viewType;
        return this;
    }

}
