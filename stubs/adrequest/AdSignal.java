// Stand-in for the Google Mobile Ads request signal object: only its presence is read.
package adrequest;

public final class AdSignal {
}
