// Stand-in for the Metaps SDK's reward receiver interface.
package net.metaps.sdk;

public interface Receiver {
	boolean finalizeOnError(Offer offer);

	boolean retrieve(int pointValue, Offer offer);
}
