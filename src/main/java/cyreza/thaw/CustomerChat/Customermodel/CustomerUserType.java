/*
 * Declares two constants, OTHER then SELF, so OTHER has ordinal zero.
 */
package cyreza.thaw.CustomerChat.Customermodel;

public enum CustomerUserType {

    OTHER, SELF
}
