/*
 * Carries one long deadline value in a public field set by the constructor.
 */
package app.payload;

public class DeadlineValue {
    public long deadline;

    public DeadlineValue(long deadline) {
        this.deadline = deadline;
    }
}
