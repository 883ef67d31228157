/*
 * Pairs a rule holder, index and name fixed at construction with a value and validity flag set
 * later.
 */
package config.action;

public final class ActionRecord {

    public final int index;
    public final g7.b_2 ruleHolder;
    public final String name;
    public Object value;
    public boolean valid;

    public ActionRecord(g7.b_2 ruleHolder, int index, String name) {
        this.ruleHolder = ruleHolder;
        this.index = index;
        this.name = name;
    }

}
