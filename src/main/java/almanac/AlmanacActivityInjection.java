package almanac;

/**
 * What the activity component does for the almanac screen when it is first given a context.
 */
public interface AlmanacActivityInjection {
    void injectAlmanacActivity();
}
