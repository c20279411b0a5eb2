/*
 * Two constants, OTHER and SELF, with no fields or methods attached.
 */
package cyreza.thaw.ProviderChat.model;

public enum UserType {

    OTHER, SELF
}
