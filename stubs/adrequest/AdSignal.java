// Stands in for the Google Mobile Ads request signal object (SDK not served); only its presence is read.
package adrequest;

public final class AdSignal {
}
