/*
 * Two delivery states, SENT and DELIVERED, with no fields or methods.
 */
package cyreza.thaw.ProviderChat.model;

public enum Status {

    SENT, DELIVERED
}
