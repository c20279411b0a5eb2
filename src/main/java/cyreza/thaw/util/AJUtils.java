package cyreza.thaw.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import cyreza.thaw.parse.OnProgressCancelListener;

public class AJUtils {

    /**
     * Holds at most one dialog for the whole app, so a second show replaces the first.
     */
    private static ProgressDialog mProgressDialog;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A device with no active network gives null here, which counts as unavailable.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showToast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** Shows one progress dialog at a time; a dialog already showing is removed first. */
    public static void showCustomProgressRequestDialog(Activity activity, String title, boolean cancelable,
            final OnProgressCancelListener listener) {
        // Without this, a dialog still showing would lose its only reference and could never be
        // dismissed from here.
        removeCustomProgressRequestDialog();
        mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setMessage(title);
        mProgressDialog.setCancelable(cancelable);
        if (listener != null) {
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    listener.onProgressCancel();
                }
            });
        }
        mProgressDialog.show();
    }

    /** Removes the progress dialog if one is showing; does nothing otherwise. */
    public static void removeCustomProgressRequestDialog() {
        // A dismiss on a dialog that is not showing is skipped.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            try {
                mProgressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // Its activity has already gone.
            }
        }
        // Cleared in every case, so a dialog that was already closed is not held on to.
        mProgressDialog = null;
    }
}
