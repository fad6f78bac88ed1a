/*
 * Single callback that consent dialogs report their dismissal through.
 */
package ads.list;

public interface ConsentDismissListener {
    void onDismissed();
}
