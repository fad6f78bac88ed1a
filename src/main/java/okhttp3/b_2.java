/*
 * Static helpers that search a pool's connection deque for a stream allocation. b attaches the
 * allocation to the first pooled connection eligible for the address and route. a moves the
 * allocation onto another eligible multiplexed connection, freeing its old one. The four shared
 * instances a to d are plain markers, and a0_2 clones use d.
 */
package okhttp3;

import connection.PooledConnection;
import connection.SlotReference;
import connection.StreamSlot;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.Iterator;

public final class b_2 {
    public static b_2 e;
    public static final b_2 a = new b_2();
    public static final b_2 b = new b_2();
    public static final b_2 c = new b_2();
    public static final b_2 d = new b_2();

    public static Socket a(n_2 pool, a_2 address, StreamSlot streamAllocation) {
        Iterator it = ((ArrayDeque) pool.d).iterator();
        while (it.hasNext()) {
            PooledConnection connection = (PooledConnection) it.next();
            // A candidate must be eligible for the address without any route check, must have a
            // multiplexed connection, and must not be the allocation's current connection.
            if (connection.isEligible(address, null) && connection.multiplexedConnection != null
                    && connection != streamAllocation.connection()) {
                // The sole reference is saved before deallocate so it can be added to the new
                // connection. The socket returned by deallocate is passed back to the caller.
                if (streamAllocation.codec == null && streamAllocation.currentConnection.allocations.size() == 1) {
                    Reference reference = (Reference) streamAllocation.currentConnection.allocations.get(0);
                    Socket socket = streamAllocation.deallocate(true, false, false);
                    streamAllocation.currentConnection = connection;
                    connection.allocations.add(reference);
                    return socket;
                } else {
                    throw new IllegalStateException();
                }
            }
        }
        // Null means no other eligible multiplexed connection was found, and the allocation stays
        // where it was.
        return null;
    }

    public static void b(n_2 pool, a_2 address, StreamSlot streamAllocation, g0_2 route) {
        Iterator it = ((ArrayDeque) pool.d).iterator();
        while (it.hasNext()) {
            PooledConnection connection = (PooledConnection) it.next();
            // Only the first eligible connection is used; if there is none, the allocation is left
            // without a connection.
            if (connection.isEligible(address, route)) {
                if (streamAllocation.currentConnection != null) {
                    throw new IllegalStateException();
                }
                streamAllocation.currentConnection = connection;
                streamAllocation.reportedAcquired = true;
                // Adding this reference is what later lets a find exactly one entry in allocations
                // for a connection's sole user.
                connection.allocations.add(new SlotReference(streamAllocation, streamAllocation.callStackTrace));
                return;
            }
        }
    }
}
