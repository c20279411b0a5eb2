package cyreza.thaw.Model;

/**
 * Has no fields or methods, so an instance carries no data.
 */
public class ProviderDetailString {
}
