/*
 * Lists the logged-in user's pending orders. onCreateView sets the dashboard title and the static
 * checkback flag. onViewCreated binds an empty list to the recycler view, reads the stored user
 * name, shows a progress dialog and requests the order history. onTaskCompleted dismisses the
 * dialog, keeps only the entries whose orderstatus is "pending" and rebinds the adapter, or shows
 * the noservice text when the status is not 1.
 */
package cyreza.thaw.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cyreza.thaw.Adapter.OrderDetailAdapter;
import cyreza.thaw.Model.OrderDetailString;
import cyreza.thaw.R;
import cyreza.thaw.customerdashboard.CustomerDashboard;
import cyreza.thaw.parse.AsyncTaskCompleteListener;
import cyreza.thaw.parse.HttpRequester;
import cyreza.thaw.util.AJUtils;
import cyreza.thaw.util.Const;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderHistory extends Fragment implements AsyncTaskCompleteListener {
  private RecyclerView recyclerView;
  private OrderDetailAdapter mAdapter;
  SharedPreferences sharedPreferences;
  TextView noservice;
  ProgressDialog progressdialog;
  /**
   * Static flag set to "true" each time this fragment's view is created.
   */
  public static String checkback;
  /**
   * Pending orders parsed from the reply, appended in the order the server sends them.
   */
  private List<OrderDetailString> order_list = new ArrayList<>();
  String username;
  public static List<OrderDetailString> order_list_complete = new ArrayList<>();

  public OrderHistory() {
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    CustomerDashboard.title.setText(R.string.Orders);

    // Set before the view is inflated, so it is already "true" while the list is still loading.
    checkback = "true";
    return inflater.inflate(R.layout.fragment_order_history, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    recyclerView = view.findViewById(R.id.order_recyler);
    mAdapter = new OrderDetailAdapter(order_list);
    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(mLayoutManager);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setAdapter(mAdapter);
    noservice = view.findViewById(R.id.noservice);

    // The user name comes from the private preferences file "key1". It defaults to an empty
    // string, which is still sent as the username parameter.
    SharedPreferences share = getContext().getSharedPreferences("key1", Context.MODE_PRIVATE);
    username = share.getString("USER_NAME", "");
    progressdialog = new ProgressDialog(getContext());
    progressdialog.setMessage(getString(R.string.Please_Wait));
    progressdialog.show();
    // Called after the dialog is shown so that both the no-network branch and the reply can
    // dismiss it.
    prepareorderdata();
  }


  /**
   * With no network it shows a toast and dismisses the dialog; otherwise it posts the username to
   * orderHistory with the ORDERHISTORY code, so the reply is handled in onTaskCompleted.
   */
  private void prepareorderdata() {
    if (!AJUtils.isNetworkAvailable(getActivity())) {
      AJUtils.showToast(getResources().getString(R.string.no_internet), getActivity());
      progressdialog.dismiss();
    } else {
      HashMap<String, String> map = new HashMap<>();
      map.put("url", "http://service.example/orderHistory");
      map.put("username", username);
      System.out.println("map1" + map);
      new HttpRequester(getActivity(), map, Const.ServiceCode.ORDERHISTORY, false, this);
    }
  }


  @Override
  public void onTaskCompleted(String response, int serviceCode) throws JSONException {
    System.out.println("responseorder" + response);
    progressdialog.dismiss();
    switch (serviceCode) {
      case Const.ServiceCode.ORDERHISTORY:
        try {
          JSONObject jsonObject = new JSONObject(response);
          // The status is compared as the text "1". A missing "status" key throws and is only
          // logged, leaving the list empty.
          if (jsonObject.getString("status").equals("1")) {
            JSONArray json = jsonObject.getJSONArray("data");
            // Every field is read with getString, so an entry missing any key throws before the
            // pending filter is reached and ends parsing.
            for (int i = 0; i < json.length(); i++) {
              JSONObject jsonobject1 = json.getJSONObject(i);
              OrderDetailString order_det = new OrderDetailString();
              order_det.setUsername(jsonobject1.getString("username"));
              order_det.setOrdername(jsonobject1.getString("serviceName"));
              order_det.setDate(jsonobject1.getString("orderstarttime"));
              order_det.setProvider_name(jsonobject1.getString("providerName"));
              order_det.setProvider_email(jsonobject1.getString("provideremail"));
              order_det.setContact(jsonobject1.getString("providercontact"));
              order_det.setStore_address(jsonobject1.getString("providerstoreAddress"));
              order_det.setStore_location(jsonobject1.getString("providerstoreLocation"));
              order_det.setPrice(jsonobject1.getString("orderprice"));
              order_det.setHomerequest(jsonobject1.getString("homerequest"));
              order_det.setCustomeremail(jsonobject1.getString("customeremail"));
              order_det.setCustomercontact(jsonobject1.getString("customercontact"));
              order_det.setCustomerAddress(jsonobject1.getString("customerAddress"));
              order_det.setImage_url(jsonobject1.getString("profileimage"));
              System.out.print("profileimage" + jsonobject1.getString("profileimage"));
              // Entries with any other orderstatus are parsed but dropped, so a reply with status
              // 1 and no pending orders shows an empty list without the noservice text.
              if (jsonobject1.getString("orderstatus").equals("pending"))
                order_list.add(order_det);
            }
            // A new adapter and layout manager replace the ones set in onViewCreated so the list
            // shows the parsed orders.
            mAdapter = new OrderDetailAdapter(order_list);
            recyclerView.setAdapter(mAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
          } else {
            // Shown only when the status is not "1"; the message read next is not displayed.
            noservice.setVisibility(View.VISIBLE);
            String message = jsonObject.getString("message");
          }
        } catch (NullPointerException e) {
          e.printStackTrace();
          Toast.makeText(getActivity(), "Getting Null Response", Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
          e.printStackTrace();
          Log.d(getClass().getName(), "Exception===" + e.getMessage());
        }
        break;
      default:
        break;
    }
  }

}
