/*
 * Three-way ad decision, where DUNNO stands for a decision not yet made.
 */
package ads

enum class AdsDecision {
    YES,
    NO,
    DUNNO
}
