/*
 * Single-method callback, onBackPressed, returning a boolean to its caller.
 */
package ads.list;

public interface BackPressListener {

    boolean onBackPressed();
}
