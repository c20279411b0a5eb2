/*
 * Lets a signed-in user change their password and offers a logout. onCreate reads the stored user
 * name and user type from the key1 preferences, sets the rotation-based background, and wires the
 * back, logout and save controls. Saving passes through isValidForm, then save, which checks
 * connectivity, picks the endpoint and user name by user type, and sends the request with service
 * code 21. onTaskCompleted handles that code and, on status 1, sends the user to LoginActivity.
 * Logout only confirms and then opens LoginActivity; it clears no stored preferences.
 */
package cyreza.thaw.CommonActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cyreza.thaw.Login.LoginActivity;
import cyreza.thaw.R;
import cyreza.thaw.parse.AsyncTaskCompleteListener;
import cyreza.thaw.parse.HttpRequester;
import cyreza.thaw.util.AJUtils;

import custom.AvenirRomanEditText;
import custom.AvenirRomanTextView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassActivity extends AppCompatActivity implements AsyncTaskCompleteListener {
    AvenirRomanEditText edit_oldpass, edit_newpass, edit_confpass;
    Button btn_savepass;
    /**
     * Username is first read from USER_NAME and is replaced in save for workers. User_Type is read
     * with a null default.
     */
    String Username,User_Type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass);
        AvenirRomanTextView avenirRomanTextView3 = findViewById(R.id.avenirRomanTextView3);
        avenirRomanTextView3.setText(getString(R.string.change_pass));
        // Both values are read once, here, from the private key1 preferences file. USER_NAME
        // defaults to an empty string.
        SharedPreferences shared = getSharedPreferences("key1", MODE_PRIVATE);
        Username = (shared.getString("USER_NAME", ""));
        User_Type=(shared.getString("User_Type", null));

        RelativeLayout relativeLayout= findViewById(R.id.activity_change_pass);
        Resources res = getResources();
        Drawable portrait = res.getDrawable(R.drawable.bg);
        Drawable landscape = res.getDrawable(R.drawable.landslogo);
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int rotation = display.getRotation();
        // Same rule as the other screens: 90 and 270 get the landscape image, and every other
        // rotation gets portrait.
        switch (rotation) {
            case Surface.ROTATION_0:
                relativeLayout.setBackgroundDrawable(portrait);
                break; //portrait
            case Surface.ROTATION_180:
                relativeLayout.setBackgroundDrawable(portrait);
                break; //portrait reverse
            case Surface.ROTATION_90:
                relativeLayout.setBackgroundDrawable(landscape);
                break; //landscape
            case Surface.ROTATION_270:
                relativeLayout.setBackgroundDrawable(landscape);
                break; //landscape reverse
            default:
                relativeLayout.setBackgroundDrawable(portrait);
                break;
        }
        ImageView iv_back= findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without saving, returning to whatever activity lies beneath.
                finish();
            }
        });
        ImageView imageView = findViewById(R.id.logout);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callAlertDialoge();
            }
        });
        edit_confpass = findViewById(R.id.editconpass);
        edit_oldpass = findViewById(R.id.editoldpass);
        edit_newpass = findViewById(R.id.editnewpass);
        btn_savepass = findViewById(R.id.btn_savepass);
        btn_savepass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidForm()) {
                    save();
                }

            }
        });


    }
    /**
     * Checks run in order and stop at the first failure, so only one error shows at a time. The
     * order is empty old, empty new, empty confirmation, then new not matching confirmation.
     * Example: old filled, new "abc", confirm "abd" shows the mismatch toast and returns false.
     */
    private boolean isValidForm() {
        boolean ret = false;
        if (edit_oldpass.getText().toString().isEmpty()) {
            edit_oldpass.setError(getString(R.string.Old_Password));
        } else if (edit_newpass.getText().toString().isEmpty()) {
            edit_newpass.setError(getString(R.string.New_Password));
        } else if (edit_confpass.getText().toString().isEmpty()) {
            edit_confpass.setError(getString(R.string.Confirm_Password));
        } else if (!edit_confpass.getText().toString().equals(edit_newpass.getText().toString())) {
            Toast.makeText(this, getString(R.string.New_Confirm_Password), Toast.LENGTH_SHORT).show();
        } else {
            ret = true;
        }
        return ret;
    }
    void save(){
        // Without a network the request is never built, and the fields keep what was typed.
        if (!AJUtils.isNetworkAvailable(this)) {
            AJUtils.showToast(getResources().getString(R.string.no_internet), this);
        } else {
            HashMap<String, String> mapm = new HashMap<String, String>();
            // Workers use a separate endpoint and are identified by pwuser_name instead of
            // USER_NAME. Because the field is overwritten, later saves on this screen keep the
            // worker name.
            if (User_Type.equals("worker")){
                mapm.put("url", "https://api.example/changepassworker");
                Username = getSharedPreferences("key1", MODE_PRIVATE).getString("pwuser_name", "");
            }else {
                mapm.put("url", "https://api.example/changepass");
            }

            // Only the old and new passwords are sent; the confirmation is checked locally only.
            mapm.put("username", Username);
            mapm.put("oldpassword", edit_oldpass.getText().toString());
            mapm.put("newpass",edit_newpass.getText().toString());
            // Code 21 is the value onTaskCompleted switches on, so the two must stay equal.
            new HttpRequester(this, mapm, 21, false, this);
        }
    }

    @Override
    public void onTaskCompleted(String response, int serviceCode) throws JSONException {
        System.out.println("response Login"+response);
        Log.d(getClass().getName(), "response Deal" + response);
        switch (serviceCode) {
            case 21:
                if (response == null) { // the request failed: nothing was changed
                    AJUtils.showToast(getResources().getString(R.string.no_internet), this);
                    break;
                }
                JSONObject jsonObject;
                // A body that is not JSON, or one lacking message or status, throws JSONException
                // out of this method, because nothing here catches it.
                jsonObject = new JSONObject(response);
                System.out.println("jsonObject1" + jsonObject);
                String message = jsonObject.getString("message");
                System.out.println("message" + message);
                // Status 1 means success: the user is sent to log in again and this screen closes.
                // With any other status the screen stays so the user can retry. In both cases the
                // server's message is shown.
                if (jsonObject.getInt("status") == 1) {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Asks before logging out. Yes opens LoginActivity and closes this screen; No only dismisses
     * the dialog.
     */
    private void callAlertDialoge() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(R.string.con_log));
        alertDialog.setMessage(R.string.are_you_sure);
        alertDialog.setIcon(R.drawable.ic_exit_to_app_black_24dp);
        alertDialog.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(ChangePassActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
                // The toast uses the application context so it is not tied to the activity that
                // has just been finished.
                Toast.makeText(getApplicationContext(), R.string.Logout_user, Toast.LENGTH_LONG).show();
            }
        });
        alertDialog.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        alertDialog.show();
    }
}
