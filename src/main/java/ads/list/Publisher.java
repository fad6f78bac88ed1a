package ads.list;

/**
 * Pushes queued updates to subscribed screen hosts.
 */
public interface Publisher {
    void flush();

    void subscribe(ui.ScreenHost host);
}
