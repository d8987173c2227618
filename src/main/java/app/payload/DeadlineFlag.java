/*
 * Pairs a long deadline with a boolean flag, both public and set together.
 */
package app.payload;

public class DeadlineFlag {
    public long deadline;
    public boolean flag;

    public DeadlineFlag(long deadline, boolean flag) {
        this.deadline = deadline;
        this.flag = flag;
    }
}
