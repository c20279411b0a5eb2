/*
 * Shows a two-column grid of categories loaded from a category_list request, and turns a tapped
 * category or a typed keyword into a search request. Both requests go through HttpRequester with
 * this fragment as the listener, and onTaskCompleted branches on the service code to handle each
 * reply. A category reply fills list, which backs the grid adapter. A successful search reply
 * fills the static providers list and then opens MapsActivity. One progress dialog is shown when
 * the view is created and on each tap, and it is dismissed when any reply arrives or when the
 * network is unavailable.
 */
package cyreza.thaw.Fragment;

import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cyreza.thaw.Adapter.CustomerCategoryDetailAdapter;
import cyreza.thaw.Model.CustomerCategoryString;
import cyreza.thaw.R;
import cyreza.thaw.customerdashboard.CustomerDashboard;
import cyreza.thaw.customerdashboard.MapsActivity;
import cyreza.thaw.model.Provider_list;
import cyreza.thaw.parse.AsyncTaskCompleteListener;
import cyreza.thaw.parse.HttpRequester;
import cyreza.thaw.util.AJUtils;
import cyreza.thaw.util.Const;
import cyreza.thaw.util.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends android.support.v4.app.Fragment implements AsyncTaskCompleteListener {

  public EditText editsearch;
  ImageButton btsearch;
  private RecyclerView recyclerView;
  /**
   * Backs the grid adapter. It is cleared before each category request and filled from the reply,
   * and tap positions index straight into it.
   */
  public ArrayList<CustomerCategoryString> list = new ArrayList<CustomerCategoryString>();
  private CustomerCategoryDetailAdapter adapter;
  /**
   * Static so it outlives this fragment. It is replaced by a new empty list on every onCreateView
   * and refilled from each successful search reply before MapsActivity starts.
   */
  public static ArrayList<Provider_list> providers;
  /**
   * Holds the name of the last tapped category; a search typed into the box does not change it.
   */
  public static String c_name;
  ProgressDialog progressdialog;
  /**
   * Keeps the last non-empty keyword sent from the search box.
   */
  String editvalue = "";


  /**
   * Overwritten with each entry's category_list while parsing, so after a reply it holds the last
   * entry's value.
   */
  public String category;
  /**
   * callcategory only sends its request when this equals "manual", ignoring case; nothing shown
   * changes it.
   */
  private String type = "manual";

  public HomeFragment() {
    // Required empty public constructor
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    CustomerDashboard.title.setText(R.string.Home);

    progressdialog = new ProgressDialog(getContext());
    progressdialog.setMessage(getString(R.string.Please_Wait));
    // Shown before the category request goes out; onTaskCompleted or the no-network branch of
    // callcategory dismisses it.
    progressdialog.show();
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_home, container, false);
    editsearch = view.findViewById(R.id.editsearch);
    btsearch = view.findViewById(R.id.bt_search);

    recyclerView = view.findViewById(R.id.card_recycler_view);
    TextView nodata = view.findViewById(R.id.nodata);

    recyclerView.setHasFixedSize(true);

    if (recyclerView == null)
      nodata.setVisibility(View.VISIBLE);

    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new CustomerCategoryDetailAdapter(getActivity(), list);
    recyclerView.setAdapter(adapter);
    // A fresh list on every view creation, so search results from an earlier visit are dropped.
    providers = new ArrayList<Provider_list>();

    // Clears list and sends the category request; the grid fills only when onTaskCompleted gets
    // the CATEGORY reply.
    callcategory();

    if (!list.isEmpty()) {
      list.clear();
    }


    // A tap sends the tapped category's name as a search keyword, with no network check of its
    // own, unlike search().
    recyclerView.addOnItemTouchListener(
      new RecyclerItemClickListener(getActivity(),
        new RecyclerItemClickListener.OnItemClickListener() {

          @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
          @Override
          public void onItemClick(View view, int position) {
            TextView serviceNamee = view.findViewById(R.id.cat_name);
            progressdialog.show();
            // The position lines up with list because the adapter is built on this same list
            // object.
            CustomerCategoryString cattt = list.get(position);
            HashMap<String, String> map = new HashMap<>();
            map.put("url", "http://service.example/search");
            map.put("keyword", cattt.getCategory_name());
            c_name = cattt.getCategory_name();
            System.out.println("mapqqqqqqqq " + c_name);
            new HttpRequester(getActivity(), map, Const.ServiceCode.SEARCH, HomeFragment.this);

          }

        }));


    btsearch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        System.out.println("qwert123");
        search();
      }
    });

    return view;
  }

  /**
   * Hides the keyboard only when the focused view is an EditText, using the search box's window
   * token.
   */
  private void hideSoftKeyboard() {
    if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus() instanceof EditText) {
      InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(editsearch.getWindowToken(), 0);
    }
  }

  /**
   * With no network it shows a toast and dismisses the dialog. An empty box sends nothing. Typing
   * "plumber" sends keyword=plumber to the search endpoint, and the reply arrives in
   * onTaskCompleted with the SEARCH code.
   */
  public void search() {
    if (!AJUtils.isNetworkAvailable(getActivity())) {
      AJUtils.showToast(getResources().getString(R.string.no_internet), getActivity());
      progressdialog.dismiss();
    } else {

      if (!editsearch.getText().toString().equals("")) {
        editvalue = editsearch.getText().toString();
        HashMap<String, String> map = new HashMap<>();
        map.put("url", "http://service.example/search");
        map.put("keyword", editsearch.getText().toString());
        System.out.println("map" + map);

        new HttpRequester(getActivity(), map, Const.ServiceCode.SEARCH, this);
      }
    }
  }


  /**
   * Clears list only when the request is actually sent, so with no network any earlier entries
   * stay.
   */
  public void callcategory() {
    if (!AJUtils.isNetworkAvailable(getActivity())) {
      AJUtils.showToast(getResources().getString(R.string.no_internet), getActivity());
      progressdialog.dismiss();
    } else {

      if (type.equalsIgnoreCase("manual")) {
        HashMap<String, String> map = new HashMap<>();
        map.put("url", "http://service.example/category_list");
        System.out.println("map1" + map);
        list.clear();
        new HttpRequester(getActivity(), map, Const.ServiceCode.CATEGORY, true, this);
      }
    }
  }

  /**
   * Dismisses the dialog first, so it closes whatever the reply holds. Parse failures and null
   * pointers are logged and do not reach the caller.
   */
  @Override
  public void onTaskCompleted(String response, int serviceCode) throws JSONException {
    System.out.println("response Login" + response);
    Log.d(getClass().getName(), "response Deal " + response);
    progressdialog.dismiss();
    switch (serviceCode) {
      case Const.ServiceCode.CATEGORY:
        try {
          JSONObject jsonObject = new JSONObject(response);
          System.out.println("jsonObject1" + jsonObject);
          // In the category branch the status is read but never checked; a missing "status" key
          // throws and skips the whole list.
          int status = jsonObject.getInt("status");
          System.out.println("UserStatus" + status);

          JSONArray jsonArray = jsonObject.getJSONArray("data");
          for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsondeals = jsonArray.getJSONObject(i);
            System.out.println("alldealssssjsonArrayfdsfs" + jsondeals);
            // Every key is read with getString, so one entry without any of these keys throws
            // JSONException. That ends the loop, and the adapter below is not replaced.
            String _id = jsondeals.getString("_id");
            String category_name = jsondeals.getString("username");
            String categoryid = jsondeals.getString("category_id");
            String category_list = jsondeals.getString("category_list");
            String catstatus = jsondeals.getString("status");
            String categoryImage = jsondeals.getString("categoryImage");
            String servicecharge = jsondeals.getString("service_charge");
            category = category_list;
            System.out.println("sssssssssssssss" + category);
            System.out.println("pppppppp" + category_list);
            CustomerCategoryString category1 = new CustomerCategoryString();
            // The name shown in the grid, and later sent as the search keyword, comes from
            // category_list rather than from username.
            category1.setCategory_name(category_list);
            category1.setCategory_image(categoryImage);
            list.add(category1);
            System.out.println("dealsssssssss" + list);
          }
          System.out.println("dealsssssssss" + list);
          // A new adapter over the same list makes the grid show the entries parsed above.
          adapter = new CustomerCategoryDetailAdapter(getActivity(), list);
          recyclerView.setAdapter(adapter);
        } catch (JSONException e) {
          e.printStackTrace();
          Log.d(getClass().getName(), "Exception===" + e.getMessage());
        } catch (NullPointerException e) {
          e.printStackTrace();
          Log.d(getClass().getName(), "Exception===" + e.getMessage());
        }
        break;

      case Const.ServiceCode.SEARCH:
        System.out.println("alldealssssssssssssss" + response);
        try {
          JSONObject jsonObject = new JSONObject(response);
          System.out.println("jsonObject1" + jsonObject);
          int status = jsonObject.getInt("status");
          System.out.println("UserStatus" + status);

          // Only status 1 counts as a result; any other value shows "No Provider found".
          if (status == 1) {
            // Cleared first so providers holds only this reply's results.
            if (!providers.isEmpty()) {
              providers.clear();
            }
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
              JSONObject jsondeals = jsonArray.getJSONObject(i);

              Provider_list provider = new Provider_list();
              provider.set_id(jsondeals.getString("_id"));
              provider.setUsername(jsondeals.getString("username"));
              provider.setFirst_name(jsondeals.getString("first_name"));
              provider.setLast_name(jsondeals.getString("last_name"));
              provider.setHome_address(jsondeals.getString("home_address"));
              provider.setContact_number(jsondeals.getString("contact_number"));
              provider.setUserEmail(jsondeals.getString("userEmail"));
              provider.setCity(jsondeals.getString("city"));
              provider.setZipcode(jsondeals.getString("zipcode"));
              provider.setCategory_list(jsondeals.getString("category_list"));
              provider.setState(jsondeals.getString("state"));
              provider.setCountry(jsondeals.getString("country"));
              provider.setUser_type(jsondeals.getString("user_type"));
              provider.setPassport(jsondeals.getString("passport"));
              provider.setLatitude(jsondeals.getString("latitude"));
              provider.setLongitude(jsondeals.getString("longitude"));
              provider.setDevice_token(jsondeals.getString("device_token"));
              providers.add(provider);
            }
            System.out.println("providers" + providers);
            // Started only after providers is filled, with a custom enter/exit animation pair.
            Intent i = new Intent(getContext(), MapsActivity.class);
            Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getContext(), R.anim.translation, R.anim.translaction1).toBundle();
            startActivity(i, bndlanimation);

          } else {

            Toast.makeText(getActivity(), "No Provider found", Toast.LENGTH_LONG).show();
            // Read after the toast, so a reply without "message" still shows the toast before the
            // JSONException is logged.
            String message = jsonObject.getString("message");
            System.out.println("message" + message);
          }
        } catch (JSONException e) {
          e.printStackTrace();
          Log.d(getClass().getName(), "Exception===" + e.getMessage());
        } catch (NullPointerException e) {
          e.printStackTrace();
          Log.d(getClass().getName(), "Exception===" + e.getMessage());
        }
        break;

      default:
        break;
    }
  }

}
