/*
 * Abstract binder base joining BundleReceiverStub with MeasurementService.
 */
package i0;

public abstract class MeasurementServiceStub extends BundleReceiverStub implements MeasurementService {
    public static final int DEFAULT_FLAGS = 0;
}
