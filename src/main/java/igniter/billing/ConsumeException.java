/*
 * Its message is the BillingResult's toString, the text and the response code together.
 */
package igniter.billing;

/**
 * Thrown when the store does not consume a purchase.
 */
public class ConsumeException extends Exception {
    public ConsumeException(BillingResult result) {
        super(result.toString());
    }
}
