/*
 * Holds a category list together with an int count, set once through the constructor.
 */
package app.payload;

import com.garrenia.model.Category;

import java.util.List;

public class CategoryList {

    public List<Category> categories;
    public int count;

    public CategoryList(List<Category> categories, int count) {
        this.categories = categories;
        this.count = count;
    }
}
