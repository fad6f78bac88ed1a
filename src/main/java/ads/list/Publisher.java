/*
 * Contract for an object attached to a FragmentActivity host that can be flushed.
 */
package ads.list;

public interface Publisher {
    void flush();

    void subscribe(androidx.fragment.app.FragmentActivity host);
}
