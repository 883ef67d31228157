/*
 * Holds the callback the rating listeners notify; layoutID is accepted but not kept.
 */
package app.rating;

public final class RatingState {
    public RatingCallback callback;

    public RatingState(int layoutID, RatingCallback callback) {
        this.callback = callback;
    }
}
