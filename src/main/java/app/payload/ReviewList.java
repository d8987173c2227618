/*
 * Carries a list of Review objects in one public field.
 */
package app.payload;

import com.garrenia.model.Review;

import java.util.List;

public class ReviewList {

    public List<Review> reviews;

    public ReviewList(List<Review> reviews) {
        this.reviews = reviews;
    }
}
