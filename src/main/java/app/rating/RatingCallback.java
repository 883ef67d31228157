/*
 * Reports each rating dialog outcome; rating is the star count as an int.
 */
package app.rating;

public interface RatingCallback {
    void onFeedback(int rating);

    void onStoreRating(int rating);

    void onAskLater();

    void onNoThanks();
}
