/*
 * Pairs a store response code with a message. Success means the code equals StoreService.RESULT_OK
 * and nothing else. toString prints the message and then the code in parentheses, and
 * ConsumeException uses that as its message.
 */
package igniter.billing;

import igniter.store.StoreService;

/**
 * The store's response code for a billing call, with a message.
 */
public class BillingResult {
    private final int response;
    private final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == StoreService.RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return message + " (response: " + response + ")";
    }
}
