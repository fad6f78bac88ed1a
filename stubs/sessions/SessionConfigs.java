// Stand-in for Firebase Sessions' SessionConfigs: the remote restart timeout in seconds.
package sessions;

public class SessionConfigs {
    public Integer sessionRestartTimeout;
}
