package config.action;

/**
 * Holds a rule together with its position and tag.
 */
public final class ActionRule {
    public final g7.b_2 rule;
    public final int position;
    public final String tag;

    /**
     * All three fields are final and set once, here.
     */
    public ActionRule(g7.b_2 rule, int position, String tag) {
        this.rule = rule;
        this.position = position;
        this.tag = tag;
    }

}
