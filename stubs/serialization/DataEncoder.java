// Stand-in for Firebase encoders' DataEncoder.
package serialization;

import java.io.IOException;
import java.io.OutputStream;

public interface DataEncoder {
    void encode(Object value, OutputStream stream) throws IOException;
}
