/*
 * Declares two constants, SENT then DELIVERED, so SENT has ordinal zero.
 */
package cyreza.thaw.CustomerChat.Customermodel;

public enum CustomerStatus {

  SENT, DELIVERED
}
