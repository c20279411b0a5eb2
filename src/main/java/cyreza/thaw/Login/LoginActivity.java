/*
 * Runs the login screen for two kinds of account, customer and worker. Each button checks the two
 * text fields and then calls login() with "user" or "Worker". login() builds a parameter map for
 * the matching endpoint and hands it to HttpRequester along with a service code and this activity
 * as the listener. onTaskCompleted switches on that code, parses the JSON reply and, on success,
 * copies the profile into the "key1" shared preferences before opening CustomerDashboard. A
 * customer login also registers the socket "login" listener and emits "add user", and onDestroy
 * removes that listener again.
 */
package cyreza.thaw.Login;

import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cyreza.thaw.CommonActivity.ForgetPassActivity;
import cyreza.thaw.CommonActivity.IdentityType;
import cyreza.thaw.CommonActivity.StartUpActivity;
import cyreza.thaw.R;
import cyreza.thaw.UserChat.ChatApplication;
import cyreza.thaw.customerdashboard.CustomerDashboard;
import cyreza.thaw.parse.AsyncTaskCompleteListener;
import cyreza.thaw.parse.HttpRequester;
import cyreza.thaw.parse.ParseContent;
import cyreza.thaw.util.AJUtils;
import cyreza.thaw.util.Const;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements AsyncTaskCompleteListener {
    public static final String MyPREFERENCES = "PRIVATE_KEY" ;
    Context mContext;
    public ParseContent pContent;
    final Context c = this;
    EditText username,password;

    ProgressDialog progressDialog;
    private SharedPreferences sharedPreferences;
    /**
     * The profile fields below are filled from the "data" object of a successful login reply and
     * then copied into preferences. The worker reply fills only the name, contact, email and image
     * fields.
     */
    public String user_name;
    public String pass;
    public String user_type;
    public String usertype;
    public String fname;
    public String lname;
    public String hadress;
    public String contact;
    public String email;
    public String city;
    public String country;
    public String state;
    public String zipcode;
    public String passport;
    public String dl;
    public String Busilicence;
    /**
     * Starts as the literal text "null" and is stored unchanged when the reply has no image key,
     * so readers of "ProfileImage" get "null" rather than a missing entry.
     */
    String ProfileImage="null";
    private GestureDetector gestureDetector;
    ProgressBar progressBar;
    SharedPreferences sharedpreferences;
    private String emailInput;
    TextView createaccount;
    /**
     * Static so other classes can read it without an instance. It is set to "mainfregment" only on
     * a successful customer login, just before the dashboard starts.
     */
    public static  String mainfregment;
    /**
     * Assigned only after a successful customer login. For a worker login or a failure it stays
     * null, which is why onDestroy checks it.
     */
    private Socket mSocket;
    private String type = "";
    double longitude;
    String wuser_name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        gestureDetector = new GestureDetector(this, new SingleTapConfirm());
        RelativeLayout relativeLayout = findViewById(R.id.activity_login);
        Resources res = getResources();
        Drawable portrait = res.getDrawable(R.drawable.loginbg);
        Drawable landscape = res.getDrawable(R.drawable.loginbglandscape);
        progressBar = findViewById(R.id.progressBar1);
        WindowManager window = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = window.getDefaultDisplay();
        // The background follows the rotation at creation: 90 and 270 get the landscape image.
        // Every other value, such as ROTATION_180 for an upside-down device, falls to the default
        // branch and gets the portrait image.
        int displayRotation = display.getRotation();
        switch (displayRotation) {
            case Surface.ROTATION_0:
                relativeLayout.setBackgroundDrawable(portrait);
                break;
            case Surface.ROTATION_90:
                relativeLayout.setBackgroundDrawable(landscape);
                break;
            case Surface.ROTATION_270:
                relativeLayout.setBackgroundDrawable(landscape);
                break;
            default:
                relativeLayout.setBackgroundDrawable(portrait);

        }
        Button login= findViewById(R.id.login);
        Button wlogin = findViewById(R.id.wlogin);
        username= findViewById(R.id.username);
        password= findViewById(R.id.password);
        createaccount = findViewById(R.id.createa);
        mContext = this;
        pContent = new ParseContent(this); // create object of ParseContent
        TextView forgetpass = findViewById(R.id.forgetpass);
        // Opens IdentityType with the slide animations. The options bundle comes from
        // ActivityOptions, which needs API 16, hence the TargetApi mark.
        createaccount.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                Intent it = new Intent(LoginActivity.this, IdentityType.class);
                Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                startActivity(it, bndlanimation);
            }
        });
        forgetpass.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                Intent it = new Intent(LoginActivity.this, ForgetPassActivity.class);
                Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                startActivity(it, bndlanimation);
            }
        });

        /*On click function*/
        login.setOnClickListener(new View.OnClickListener()
        {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v)
            {
              // The username is checked first, so at most one field shows an error per tap. Only a
              // truly empty string fails: a username of two spaces passes and is sent as typed.
              if(username.getText().toString().equalsIgnoreCase(""))
              {
                  username.setError(getString(R.string.Username_required));
              }
              else if(password.getText().toString().equalsIgnoreCase(""))
              {
                  password.setError(getString(R.string.Pass_required));
              }
              else {
                  // "user" selects the customer endpoint and the LOGIN service code in login().
                  login("user");
              }

            }
        });
        wlogin.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v)
            {
                // Same checks as the customer button, but "Worker" selects the worker endpoint and
                // the WLOGIN code.
                if(username.getText().toString().equalsIgnoreCase(""))
                {
                    username.setError(getString(R.string.Username_required));
                }
                else if(password.getText().toString().equalsIgnoreCase(""))
                {
                    password.setError(getString(R.string.Pass_required));
                }
                else {
                    login("Worker");
                }

            }
        });
    }
    //  overriding onBackPressed function....
    @Override
    public void onBackPressed()
    {
        // Goes back to StartUpActivity and finishes this screen, so it is not left on the back
        // stack.
        Intent intent=new Intent(this, StartUpActivity.class);
        startActivity(intent);
        finish();
    }

    /*Login function....*/
    private void login(String loginname)
    {
        // The bar is shown before the network check and hidden again at once if there is no
        // connection. Otherwise it stays visible until onTaskCompleted hides it.
        progressBar.setVisibility(View.VISIBLE);  // view the progress bar object
        if (!AJUtils.isNetworkAvailable(this))   // not connected to network
        {
            AJUtils.showToast(getResources().getString(R.string.no_internet),this);
            progressBar.setVisibility(View.GONE);

        }
        else
        {
            // This dialog is removed in onTaskCompleted, together with the progress bar.
            AJUtils.showCustomProgressRequestDialog(this, getString(R.string.text_waiting_for_login), true, null);  // call the show progress dialog box function
            // The comparison ignores case. The two buttons pass only "user" or "Worker", so one of
            // the two branches always runs.
            if(loginname.equalsIgnoreCase("user")) // login name is user
            {
                // The target address travels in the map under "url" next to the form fields. The
                // customer request sends the password as "userPass" plus "user_type" and
                // "login_by". The worker request sends it as "password".
                HashMap<String, String> mapm = new HashMap<String, String>(); //hash map table....
                mapm.put("url", "https://backend.example/customerlogin");
                mapm.put("username", username.getText().toString());
                mapm.put("userPass", password.getText().toString());
                mapm.put("user_type", user_type);
                mapm.put("login_by", "manual");
                // Prints only the key names, so the typed password does not reach the console.
                System.out.println("map" + mapm.keySet());
                // LOGIN is the code that onTaskCompleted switches on to choose the customer
                // parsing branch.
                HttpRequester simpleWebRequest = new HttpRequester(this, mapm, Const.ServiceCode.LOGIN,this); //http request method call
            }
            else if(loginname.equalsIgnoreCase("Worker")) // login name is worker
            {
                HashMap<String, String> mapm = new HashMap<String, String>();
                mapm.put("url", "https://backend.example/workerlogin");
                mapm.put("username", username.getText().toString());
                mapm.put("password", password.getText().toString());
                System.out.println("map" + mapm.keySet());
                // WLOGIN routes the reply to the worker branch of onTaskCompleted.
                HttpRequester simpleWebRequest = new HttpRequester(this, mapm, Const.ServiceCode.WLOGIN,this);
            }
        }
    }

    /*Response received....*/
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onTaskCompleted(String response, int serviceCode) {
        int status = 0;
        new ParseContent(this);
        // Both progress indicators are cleared before any parsing, so they are already gone even
        // when parsing throws.
        progressBar.setVisibility(View.GONE);  // stop the progress bar
        AJUtils.removeCustomProgressRequestDialog();
        // The password field is emptied on every reply, success or failure, so a retry needs it
        // typed again.
        password.setText("");
        Log.d(getClass().getName(), "response Login" + serviceCode);
        switch (serviceCode) {
            case Const.ServiceCode.LOGIN: // login service of user
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    System.out.println("jsonobject" + jsonObject.names());
                    // Status 1 means success and 0 shows the server message in a toast. Any other
                    // value, for example 2, falls to the generic sign-in-failed alert.
                    status=jsonObject.getInt("status");
                    // The message is read before the status is checked. A customer reply without
                    // "message" therefore throws JSONException and ends in the alert even when
                    // status is 1. The worker branch reads it only for status 0.
                    String msg = jsonObject.getString("message");
                    if(status == 1) // condition for successful login data
                    {
                        // Each getString below throws JSONException if its key is absent, which
                        // sends the whole login to the alert. Only license and profile_image are
                        // optional.
                        JSONObject jso = jsonObject.getJSONObject("data");
                         user_name = jso.getString("username");
                         pass = jso.getString("userPass");
                        usertype= jso.getString("user_type");
                         fname=jso.getString("first_name");
                         lname=jso.getString("last_name");
                         hadress=jso.getString("home_address");
                         contact=jso.getString("contact_number");
                        email=jso.getString("userEmail");
                         city=jso.getString("city");
                         country=jso.getString("country");
                         state=jso.getString("state");
                         zipcode=jso.getString("zipcode");
                         passport=jso.getString("passport");
                        // dl is assigned only when the key exists, and "LICENCE" is written under
                        // the same condition further down, so an absent license leaves any earlier
                        // stored value in place.
                        if(jso.has("license"))
                        {
                         dl=jso.getString("license");}
                        if(jso.has("profile_image"))
                        {
                         ProfileImage=jso.getString("profile_image");}
                        // Customer and worker logins share the "key1" file and several keys. The
                        // editor does not clear the file, so keys a login does not write, such as
                        // "CITY" after a worker login, keep whatever an earlier login stored.
                        sharedPreferences = this.getSharedPreferences("key1", MODE_PRIVATE);
                        SharedPreferences.Editor edit = sharedPreferences.edit();// shared preference....
                        edit.putString("USER_NAME",user_name);
                        edit.putString("FIRST_NAME", fname);
                        edit.putString("LAST_NAME", lname);
                        edit.putString("EMAIL", email);
                        edit.putString("CONTACT_NUMBER", contact);
                        edit.putString("CONTACT_ADDRESS", hadress);
                        edit.putString("CITY", city);
                        edit.putString("COUNTRY", country);
                        edit.putString("STATE", state);
                        edit.putString("ZIPCODE", zipcode);
                        edit.putString("PASSPORT", passport);
                        edit.putString("ProfileImage",ProfileImage);
                        if(jso.has("passport_image_front"))
                        {
                            String PASSPORTIF=jso.getString("passport_image_front");
                            edit.putString("PASSPORTIF",PASSPORTIF);
                        }
                        if(jso.has("passport_image_back"))
                        {
                            String PASSPORTIB=jso.getString("passport_image_back");
                            edit.putString("PASSPORTIB",PASSPORTIB);
                        }
                        if(jso.has("license"))
                        {
                            edit.putString("LICENCE",dl);
                        }
                        if(jso.has("license_image_front")) {
                            String LICENCEIF=jso.getString("license_image_front");
                            edit.putString("LICENCEIF",LICENCEIF);
                        }
                        if(jso.has("license_image_back"))
                        {
                            String LICENCEIB=jso.getString("license_image_back");
                            edit.putString("LICENCEIB",LICENCEIB);
                        }

                        if(jso.has("business_licence_image"))
                        {
                            String businesslicenseimage=jso.getString("business_licence_image");
                            edit.putString("BUSINESSI",businesslicenseimage);
                        }
                        if(jso.has("business_licence_number"))
                        {
                            String businesslicencenumber=jso.getString("business_licence_number");
                            edit.putString("BUSINESS",businesslicencenumber);
                        }
                        edit.putString("User_Type",usertype);
                        // commit() writes synchronously, so the values are on disk before the
                        // dashboard starts and reads them.
                        edit.commit();
                        // The listener is attached before the emit so that the server's "login"
                        // answer to "add user" reaches onLogin.
                        ChatApplication app = (ChatApplication) getApplication();
                        mSocket = app.getSocket();
                        mSocket.on("login", onLogin);
                        mSocket.emit("add user", user_name);
                        Intent it = new Intent(this, CustomerDashboard.class);
                        mainfregment = "mainfregment";
                        Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                        startActivity(it, bndlanimation);
                        // Finishing removes the login screen, so back from the dashboard does not
                        // return here.
                        finish();
                    }
                   else if(status == 0) // condition for unsuccessful login data
                    {
                        Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        callAlertDialoge();
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    Log.d(getClass().getName() , "Exception===" + e.getMessage());
                    callAlertDialoge();
                }
                catch(NullPointerException e)
                {
                    // A NullPointerException is only printed, so the user sees no message. The
                    // password field and indicators were already reset above.
                    e.printStackTrace();
                }
                break;
             case Const.ServiceCode.WLOGIN: // login service of worker
                 try
                 {
                     JSONObject jsonObject=new JSONObject(response);
                     System.out.println("jsonobject" + jsonObject.names());
                     status=jsonObject.getInt("status");
                     if(status == 1)
                     {
                         JSONObject jso = jsonObject.getJSONObject("data");
                         // For workers the stored "USER_NAME" comes from "providerName", while the
                         // account's login name is kept apart under "pwuser_name". The user type
                         // is fixed as "worker" rather than read from the reply.
                         user_name = jso.getString("providerName");
                          pass = jso.getString("password");
                         usertype="worker";
                         fname=jso.getString("wfirstname");
                         lname=jso.getString("wlastname");
                         contact=jso.getString("phone");
                         email=jso.getString("email");
                         wuser_name=jso.getString("username");
                         // Without an "image" key, ProfileImage keeps its current value: "null" on
                         // a fresh screen.
                         if(jso.has("image"))
                         {
                             ProfileImage=jso.getString("image");}
                         sharedPreferences = this.getSharedPreferences("key1", MODE_PRIVATE);
                         SharedPreferences.Editor edit = sharedPreferences.edit();
                         edit.putString("USER_NAME",user_name);
                         edit.putString("FIRST_NAME", fname);
                         edit.putString("LAST_NAME", lname);
                         edit.putString("EMAIL", email);
                         edit.putString("CONTACT_NUMBER", contact);
                         edit.putString("ProfileImage",ProfileImage);
                         edit.putString("User_Type",usertype);
                         edit.putString("pwuser_name",wuser_name);
                         edit.commit();
                        // Unlike the customer branch, this one neither connects the chat socket
                        // nor sets mainfregment before opening the dashboard.
                        Intent it = new Intent(this, CustomerDashboard.class);
                        Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                        startActivity(it, bndlanimation);
                        finish();
                    }
                    else if(status == 0)
                    {
                         String msg = jsonObject.getString("message");
                   Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
                     }
                     else
                     {
                        callAlertDialoge();
                     }
                 }
                 catch (JSONException e)
                 {
                    e.printStackTrace();
                    Log.d(getClass().getName() , "Exception===" + e.getMessage());
                    callAlertDialoge();
                 }
                 catch(NullPointerException e)
                 {
                    e.printStackTrace();
                 }
                 break;
        }
    }




  @Override
    protected void onDestroy() {
        super.onDestroy();
        // mSocket is non-null only after a customer login, so this check skips removing the
        // listener in every other case.
        if (mSocket != null) {
            mSocket.off("login", onLogin);
        }
    }

    /**
     * Shows the generic sign-in-failed message with the launcher icon and no buttons. It is used
     * both for unexpected status values and for JSON errors.
     */
    private void callAlertDialoge() // alert dialog box
        {
          AlertDialog.Builder alertDialog = new AlertDialog.Builder(this );
          alertDialog.setTitle("Alert mesage...");
          alertDialog.setMessage(this.getResources().getString(R.string.sign_in_failed));
          alertDialog.setIcon(R.mipmap.ic_launcher);
          alertDialog.show();
        }
    /**
     * Reports every single tap-up as handled by returning true.
     */
    private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener
    {
        @Override
        public boolean onSingleTapUp(MotionEvent event)
        {
            return true;
        }
    }

    /**
     * Handles the server's "login" event after "add user". It reads "numUsers" from the first
     * argument and sets an OK result carrying that count and user_name. If the payload has no
     * "numUsers", it returns without setting any result.
     */
    private Emitter.Listener onLogin = new Emitter.Listener() {
        @Override
        public void call(Object... args)
        {
            JSONObject data = (JSONObject) args[0];
            int numUsers;
            try
            {
                numUsers = data.getInt("numUsers");
            }
            catch (JSONException e) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("username",user_name);
            intent.putExtra("numUsers", numUsers);
            setResult(RESULT_OK, intent);
        }
    };


}
