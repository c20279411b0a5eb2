/*
 * Declares one no-argument callback, onProgressCancel, for implementers.
 */
package cyreza.thaw.parse;

public interface OnProgressCancelListener {
	public void onProgressCancel();
}
