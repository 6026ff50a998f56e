package i0;

/**
 * The receiver side of the service's IBundleReceiver callback; BundleFuture is the one kind.
 */
public abstract class BundleReceiverBase extends BundleReceiverStub {
}
