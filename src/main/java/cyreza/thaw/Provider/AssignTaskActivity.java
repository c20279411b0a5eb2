/*
 * Shows a worker's details and, when the assign button is pressed, sends one request that assigns
 * an order to that worker. onCreate copies the worker and order details from the launch extras
 * into fields. workersorders reads those fields and turns them into a single parameter map: plain
 * strings, an indexed list of item objects and a family member object. The request is built with
 * service code 20. onTaskCompleted handles that same code by closing the progress dialog and
 * showing the server's message. The progress dialog field is shared by both steps, so it must be
 * created in onCreate before any request can be made.
 */
package cyreza.thaw.Provider;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cyreza.thaw.Login.LoginActivity;
import cyreza.thaw.R;
import cyreza.thaw.parse.AsyncTaskCompleteListener;
import cyreza.thaw.parse.HttpRequester2;
import cyreza.thaw.util.AJUtils;

import com.bumptech.glide.Glide;

import custom.AvenirRomanTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssignTaskActivity extends AppCompatActivity implements AsyncTaskCompleteListener{
    TextView txtworkername;
    TextView textworkermobile;
    TextView txtworkeremail;
    ImageView workerimageview;
    Button buttonAssignTask;

    /**
     * Worker details come from the launch extras; workername is both displayed and sent to the
     * server under the "wusername" key.
     */
    String workername, workermobile, workeremail, workerimage;
    String service_name, amount, orderendtime, store_address, contact_number, username, orderid;
    /**
     * Order, customer and provider values copied from the extras; workersorders later sends most
     * of them unchanged, and the three family counts go into one nested object.
     */
    String customeremail, customerAddress, provideremail, providercontact, providerstoreLocation, orderstarttime, homerequest, orderstatus, children, adult, senior,stypelist,squantitylist,spricelist;

    List<String> Alist = new ArrayList<>();
    String providerName;
    ProgressDialog progressdialog;
     @Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_assign_task);
         // One dialog is reused for the whole activity. workersorders shows it, and it is
         // dismissed on the no-network path or when the response arrives.
         progressdialog = new ProgressDialog(AssignTaskActivity.this);
         progressdialog.setMessage(getString(R.string.Please_Wait));
         AvenirRomanTextView avenirRomanTextView3 = findViewById(R.id.avenirRomanTextView3);
         avenirRomanTextView3.setText(getString(R.string.AssignTask));
         ImageView iv_back= findViewById(R.id.iv_back);
         iv_back.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 AssignTaskActivity.this.finish();
             }
         });
         final ImageView logout = findViewById(R.id.logout);
         logout.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 callAlertDialoge();
             }
         });
         //Retrieve the values
         SharedPreferences pref = getSharedPreferences("key1", Context.MODE_PRIVATE);
         // The provider name comes from the private "key1" preferences and is "" when none was
         // saved; it is sent as "providerName".
         providerName = pref.getString("USER_NAME", "");
         txtworkername= findViewById(R.id.TextViewName);
         textworkermobile= findViewById(R.id.txt_mobile);
         txtworkeremail= findViewById(R.id.txt_email);
         workerimageview= findViewById(R.id.workerimageview);

         // Every field below is read from this bundle, so the activity must be started with
         // extras, or b is null and the first getString fails.
         Bundle b = getIntent().getExtras();
          workername = b.getString("workername");
          workermobile = b.getString("workermobile");
          workeremail = b.getString("workeremail");
          workerimage = b.getString("workerimage");

          service_name = b.getString("service_name");
          amount = b.getString("amount");
          orderendtime = b.getString("orderendtime");
          store_address = b.getString("store_address");
          contact_number = b.getString("contact_number");
          username = b.getString("username");


          orderid = b.getString("orderid");
          customeremail = b.getString("customeremail");
          customerAddress = b.getString("customerAddress");
          provideremail = b.getString("provideremail");
          providercontact = b.getString("providercontact");
          providerstoreLocation = b.getString("providerstoreLocation");
          orderstarttime = b.getString("orderstarttime");
          homerequest = b.getString("homerequest");
          orderstatus = b.getString("orderstatus");
          children=b.getString("children");
          adult=b.getString("adult");
          senior=b.getString("senior");

          stypelist=b.getString("typelist");
          squantitylist=b.getString("quantitylist");
          spricelist=b.getString("pricelist");
        Toast.makeText(this,spricelist,Toast.LENGTH_SHORT).show();
          txtworkername.setText(workername);
          textworkermobile.setText(workermobile);
          txtworkeremail.setText(workeremail);

        // Glide loads the worker image from its address and shows no_image while loading and when
        // the load fails.
        Glide.with(this)
                .load(workerimage)
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
                .into(workerimageview);
         buttonAssignTask= findViewById(R.id.buttonAssignTask);
         buttonAssignTask.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // A JSONException from building the request is only printed, so a tap that fails
                 // this way shows nothing more to the user.
                 try {
                     workersorders();
                 } catch (JSONException e) {
                     e.printStackTrace();
                 }
             }
         });
    }


    /**
     * Asks for confirmation before logging out. Yes opens LoginActivity and finishes this screen,
     * and No only closes the dialog.
     */
    private void callAlertDialoge() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(AssignTaskActivity.this);
        alertDialog.setTitle(R.string.con_log);
        alertDialog.setMessage(R.string.are_you_sure);
        alertDialog.setIcon(R.drawable.ic_exit_to_app_black_24dp);

        alertDialog.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(AssignTaskActivity.this, LoginActivity.class));
                AssignTaskActivity.this.finish();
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
    /**
     * Sends one assignment request built from the fields set in onCreate; it needs progressdialog
     * to exist before it is called.
     */
    private void workersorders() throws JSONException {
        progressdialog.show();
        if (!AJUtils.isNetworkAvailable(AssignTaskActivity.this)) {
            AJUtils.showToast(getResources().getString(R.string.no_internet), AssignTaskActivity.this);
            progressdialog.dismiss();
        } else {
            // Values are typed Object so one map can hold both strings and JSONObjects; the
            // endpoint address goes into the same map under the "url" key.
            HashMap<Object, Object> map = new HashMap<>();
            map.put("url", "https://service.example/workersorders");
            map.put("username", username);
            map.put("orderid", orderid);
             map.put("wusername", workername);
            map.put("serviceName", service_name);
            map.put("providerName", providerName);
            map.put("customeremail", customeremail);
            map.put("customercontact", contact_number);
            map.put("customerAddress", customerAddress);
            map.put("provideremail", provideremail);
            map.put("providercontact", providercontact);
            map.put("providerstoreAddress", store_address);
            map.put("providerstoreLocation", providerstoreLocation);
            map.put("orderprice", amount);
            map.put("orderstarttime", orderstarttime);
            map.put("orderendtime", orderendtime);
            map.put("homerequest", homerequest);

            map.put("orderstatus", orderstatus);

            // typelist, quantitylist and pricelist are parallel lists, so entry i of each
            // describes the same item.
            ArrayList<String> typelist = new ArrayList<>();
            typelist.add("new1");
            typelist.add("new2");
            typelist.add("new3");

            ArrayList<Integer> quantitylist = new ArrayList<>();
            quantitylist.add(1);
            quantitylist.add(2);
            quantitylist.add(3);

            ArrayList<Integer> pricelist = new ArrayList<>();
            pricelist.add(100);
            pricelist.add(200);
            pricelist.add(300);

            JSONArray contactsArray  =new JSONArray();
            try {
                // The loop bound is typelist.size(), so the other two lists must be at least as
                // long. For i=0 it yields {"type":"new1","quantity":1,"price":100}.
                for(int i=0; i<  typelist.size();i++) {
                    JSONObject contact = new JSONObject();
                    contact.put("type",typelist.get(i));
                    contact.put("quantity",quantitylist.get(i));
                    contact.put("price",pricelist.get(i));
                    contactsArray.put(contact);
                }

                // Copies the array back into a List so each object can be walked and given its
                // position index.
                ArrayList<JSONObject> arrays = new ArrayList<JSONObject>();
                for (int i = 0; i < contactsArray.length(); i++) {
                    arrays.add(contactsArray.getJSONObject(i));
                }

                // each item is sent as its own indexed "attachment[n]" entry
                int i=0;
                for(JSONObject name:arrays){

                    // Keys become "attachment[0]", "attachment[1]", "attachment[2]", each holding
                    // one item object.
                    map.put("attachment["+i+"]",name);
                    i++;
                }
                // Groups the three family counts, each still the string read from the extras,
                // under a single "familymember" entry.
                JSONObject familymember= new JSONObject();
                familymember.put("senior",senior);
                familymember.put("adult",adult);
                familymember.put("children",children);
                map.put("familymember",familymember);
            }
            catch (JSONException e){
                // The request below still goes out with whatever entries were added before the
                // failure.
                e.printStackTrace();
            }

            System.out.println("AssignTaskActivitymap" + map);

            // Code 20 tags this request; onTaskCompleted acts only when it receives that same
            // code.
            new HttpRequester2(this, map, 20, this);
        }
    }
    @Override
    public void onTaskCompleted(String response, int serviceCode) throws JSONException {


        System.out.println("responseorder" + response);
        // The dialog is dismissed before the response is parsed, so it closes even when parsing
        // fails.
        progressdialog.dismiss();

        switch (serviceCode) {
            case 20:
                try {

                    JSONObject jsonObj = new JSONObject(response);
                    // The value of "status" is not used. getString still throws when the key is
                    // missing, and that skips the message toast and lands in the JSONException
                    // handler.
                    jsonObj.getString("status");

                    String message = jsonObj.getString("message");
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(getClass().getName(), "Exception===" + e.getMessage());
                }
                break;
        }
    }
}
