/*
 * Binder-style remote interface for a measurement service; as an IInterface, every call may fail
 * with RemoteException across process boundaries. Most calls carry a RequestInfo for the request,
 * while logEventAtTime, exportEventBytes, getUserProperties and getSessionEvents take plain
 * strings instead.
 */
package app.measurement.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface MeasurementRemoteService extends IInterface {
    void startSession(RequestInfo info) throws RemoteException;
    void endSession(RequestInfo info) throws RemoteException;
    void logEvent(EventParcel event, RequestInfo info) throws RemoteException;
    void setUserProperty(UserPropertyParcel property, RequestInfo info) throws RemoteException;
    void performUpload(RequestInfo info) throws RemoteException;
    void logEventAtTime(long timestamp, String appId, String eventName, String origin) throws RemoteException;
    String getAppInstanceId(RequestInfo info) throws RemoteException;
    void setDefaultEventParams(Bundle defaultEventParams, RequestInfo info) throws RemoteException;
    byte[] exportEventBytes(EventParcel event, String gaMpMsgAppInstanceId) throws RemoteException;
    void resetAnalyticsData(RequestInfo info) throws RemoteException;
    void storeConditionalProperty(ConditionalUserProperty conditionalUserProperty, RequestInfo info) throws RemoteException;
    /**
     * The List results here and below are raw, so callers must cast elements themselves.
     */
    List getConditionalProperties(String packageName, String origin, RequestInfo requestInfo) throws RemoteException;

    /**
     * Takes an origin string and puts the boolean last, where getUserPropertiesForApp passes the
     * boolean third and a RequestInfo last.
     */
    List getUserProperties(String packageName, String name, String origin, boolean includeInternal) throws RemoteException;

    List getUserPropertiesForApp(String packageName, String name, boolean includeInternal, RequestInfo info) throws RemoteException;

    List getSessionEvents(String packageName, String origin, String sessionId) throws RemoteException;
}
