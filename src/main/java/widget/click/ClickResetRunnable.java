/*
 * One shared runnable that clears DebouncedClickListener's global lock once the main looper runs
 * it.
 */
package widget.click;

public final class ClickResetRunnable implements Runnable {
  public static final ClickResetRunnable INSTANCE;

  static {
    INSTANCE = new widget.click.ClickResetRunnable();
  }

  @Override public final void run() {
    widget.click.DebouncedClickListener.clickEnabled = true;
  }
}
