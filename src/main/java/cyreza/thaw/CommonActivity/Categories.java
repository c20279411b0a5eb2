/*
 * Shows a list of service categories fetched from a server and lets the user continue once at
 * least one is selected. onCreate picks a background by screen rotation and sets a heading from
 * the static status chosen in IdentityType. It then wires the next button and attaches an adapter
 * over my_data before initViews starts the request. HttpRequester reports back through
 * onTaskCompleted, which appends one entry per returned item to my_data and installs a fresh
 * adapter. The next button reads selection state from the adapter's static selectedStrings rather
 * than from anything held in this activity.
 */
package cyreza.thaw.CommonActivity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cyreza.thaw.Adapter.CategoriesDetailAdapter;
import cyreza.thaw.Model.CategoriesDetailString;
import cyreza.thaw.R;
import cyreza.thaw.parse.AsyncTaskCompleteListener;
import cyreza.thaw.parse.HttpRequester;
import cyreza.thaw.util.Const;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Categories extends AppCompatActivity implements AsyncTaskCompleteListener {
    /**
     * Backing list handed to the adapter. It starts empty, so the list shows no rows until the
     * response arrives. Each response appends rather than replaces, so a second CATEGORY response
     * would add the same categories again.
     */
    private List<CategoriesDetailString> my_data = new ArrayList<>();
    private CategoriesDetailAdapter mAdapter;
    private RecyclerView recyclerView;
    String text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        RelativeLayout relativeLayout= findViewById(R.id.activity_intrest_final);
        Resources res = getResources();
        Drawable portrait = res.getDrawable(R.drawable.bg);
        Drawable landscape = res.getDrawable(R.drawable.landslogo);
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // getRotation reports quarter-turns from the display's natural orientation. 0 and 180 use
        // the portrait image, 90 and 270 the landscape one, and any other value falls back to
        // portrait.
        int rotation = display.getRotation();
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
        TextView textView = findViewById(R.id.cat_heading);
        // The heading depends on the identity type picked earlier. If status is null or matches
        // none of these letters, the layout's own heading text stays.
        if (IdentityType.status == "P" || IdentityType.status == "B"){
            textView.setText(R.string.Select_the_service_p);
        }else if (IdentityType.status == "C"){
            textView.setText(R.string.Select_the_service_c);
        }
        Button bt_next = findViewById(R.id.bt_next);
        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onClick(View v) {
                // selectedStrings is a static field, so it is not reset when this activity or its
                // adapter is recreated. This includes the adapter that onTaskCompleted swaps in.
                int selectedCount = CategoriesDetailAdapter.selectedStrings.size();
                // A size can never be negative, so the else-if below covers exactly the empty
                // case.
                if (selectedCount >= 1) {
                    Intent intent = new Intent(Categories.this, TransactionCondition.class);
                    // makeCustomAnimation needs API 16, hence the RequiresApi annotation. The
                    // bundle supplies the enter and exit slide animations for the transition.
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(Categories.this.getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                    Categories.this.startActivity(intent, bndlanimation);
                } else if (selectedCount == 0) {
                    Toast.makeText(Categories.this,getString( R.string.Please_select_atleast), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The adapter is attached before the request so the list exists, empty, while the data
        // loads.
        recyclerView = findViewById(R.id.recyler);
        mAdapter = new CategoriesDetailAdapter(my_data);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        initViews();
    }
    private void initViews(){
        HashMap<String, String> mapm = new HashMap<String, String>();
        // The "url" key carries the endpoint for HttpRequester.
        mapm.put("url", "http://api.example/category_list");
        System.out.println("map"+mapm);
        // This activity is passed as both context and listener. The CATEGORY code comes back with
        // the result so the switch in onTaskCompleted can route it.
        new HttpRequester(this, mapm, Const.ServiceCode.CATEGORY,true, this);
    }
    @Override
    public void onTaskCompleted(String response, int serviceCode) throws JSONException {
        System.out.println("response Login"+response);
        Log.d(getClass().getName(), "response Deal" + response);
        // Only CATEGORY is handled; any other service code is ignored.
        switch (serviceCode) {
            case Const.ServiceCode.CATEGORY:
                JSONObject jsonObject;
                try {
                    // Expects an object with an integer status and a data array of objects, each
                    // holding _id, username, category_id, category_list, status, categoryImage and
                    // service_charge. If any key is missing, getString throws and the rest of the
                    // loop is abandoned. Items appended before that stay in my_data, but no new
                    // adapter is set.
                    jsonObject = new JSONObject(response);
                    System.out.println("jsonObject1" + jsonObject);
                    // A missing or non-numeric status throws here, before any item is read.
                    int Status = jsonObject.getInt("status");
                    System.out.println("UserStatus" + Status);

                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // jsonObject is reused for each element, since the outer object is no
                        // longer needed once data has been read.
                        jsonObject = jsonArray.getJSONObject(i);
                        System.out.println("alldealssssjsonArrayfdsfs" + jsonObject);
                        String _id=jsonObject.getString("_id");
                        String username=jsonObject.getString("username");
                        String category_id=jsonObject.getString("category_id");
                        String category_list=jsonObject.getString("category_list");
                        String status=jsonObject.getString("status");
                        String categoryImage=jsonObject.getString("categoryImage");
                        String service_charge=jsonObject.getString("service_charge");
                        System.out.println("sssssssssssssss" + username);
                        CategoriesDetailString categoriesDetailString = new CategoriesDetailString();
                        // Only category_list reaches the model, where it becomes the row's text.
                        categoriesDetailString.setText(category_list);
                        my_data.add(categoriesDetailString);

                        System.out.println("dealsssssssss" + my_data);
                    }
                    System.out.println("dealsssssssss" + my_data);
                    // A new adapter over the same list is set instead of notifying the old one,
                    // which makes the RecyclerView rebind every row.
                    mAdapter = new CategoriesDetailAdapter(my_data);
                    recyclerView.setAdapter(mAdapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(getClass().getName(), "Exception===" + e.getMessage());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
        }
    }

}
