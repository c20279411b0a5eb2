package cyreza.thaw;

/**
 * Permission name strings; each value is a full dotted permission name.
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.osyda.thawapp.permission.C2D_MESSAGE";
    public static final String MAPS_RECEIVE = "com.truiton.mapfragment.permission.MAPS_RECEIVE";
  }
}
