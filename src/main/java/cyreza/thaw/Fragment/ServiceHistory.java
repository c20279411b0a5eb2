/*
 * Lists the completed orders for the user name stored in preferences. onViewCreated attaches a
 * ServiceDetailAdapter to the static order_list_complete, empties that list, shows a progress
 * dialog and calls prepareServiceData, which posts the user name to the order-history endpoint
 * with this fragment as listener. onTaskCompleted parses every returned order but keeps only those
 * whose orderstatus is complete, then installs a fresh adapter or shows the empty-state text.
 * Because the list is public and static, it is shared by every instance of the class and reachable
 * from outside it, so it is cleared on each view creation.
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

import cyreza.thaw.Adapter.ServiceDetailAdapter;
import cyreza.thaw.Model.OrderDetailString;
import cyreza.thaw.Model.ServiceDetailString;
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

public class ServiceHistory extends Fragment implements AsyncTaskCompleteListener {
    private RecyclerView recyclerView;
    private List<ServiceDetailString> service_list = new ArrayList<>();
    /**
     * Public and static, so it outlives any single fragment. It is cleared in onViewCreated before
     * each fetch, and only orders with status complete are appended to it.
     */
    public static List<OrderDetailString> order_list_complete = new ArrayList<>();
    private ServiceDetailAdapter mAdapter;
    ProgressDialog progressdialog;
    TextView noservice;

    public ServiceHistory() {
        // Required empty public constructor
    }
    /**
     * The user name from the USER_NAME preference, empty when unset. It is sent as the username
     * request parameter.
     */
    String username;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The title lives in a static field of CustomerDashboard, which must be non-null here or
        // this line throws.
        CustomerDashboard.title.setText(R.string.History);
        return inflater.inflate(R.layout.fragment_service_history, container, false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.service_history);
        mAdapter = new ServiceDetailAdapter( order_list_complete);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        SharedPreferences shared = getContext().getSharedPreferences("key1", Context.MODE_PRIVATE);
        username = shared.getString("USER_NAME", "");
        // Emptied before the request so that rows kept by the static list from an earlier visit
        // are not shown twice when the reply is appended.
        order_list_complete.clear();
        // Shown before the request; prepareServiceData closes it when offline, and onTaskCompleted
        // closes it otherwise.
        progressdialog= new ProgressDialog(getContext());
        progressdialog.setMessage(getString(R.string.Please_Wait));
        progressdialog.show();
        prepareServiceData();
        noservice = view.findViewById(R.id.noservice);
    }

    /**
     * With no connection it only shows a toast and closes the dialog, leaving the list empty.
     * Otherwise it builds the request map, where url chooses the endpoint and username is the only
     * parameter, and passes the fragment as listener so the reply reaches onTaskCompleted tagged
     * ORDERHISTORY.
     */
    private void prepareServiceData() {
        if (!AJUtils.isNetworkAvailable(getActivity())) {
            AJUtils.showToast(getResources().getString(R.string.no_internet), getActivity());
            progressdialog.dismiss();

        } else {
            HashMap<String, String> serviceItem = new HashMap<>();
            serviceItem.put("url", "http://backend.example/orderHistory");
            serviceItem.put("username", username);
            System.out.println("map1" + serviceItem);
            new HttpRequester(getActivity(), serviceItem,
                    Const.ServiceCode.ORDERHISTORY, false, this);

        }
    }

    @Override
    public void onTaskCompleted(String response, int serviceCode) throws JSONException {
        System.out.println("responseorder"+response);
        // Closed before parsing, so a failed parse still removes the dialog.
        progressdialog.dismiss();
        switch (serviceCode) {

            case Const.ServiceCode.ORDERHISTORY:
                try {
                    JSONObject jsonmainObject = new JSONObject(response);

                    String status = jsonmainObject.getString("status");

                    if(status.equals("1"))

                    {
                        JSONArray jsonArray = jsonmainObject.getJSONArray("data");

                        // Every field is read with getString, so a missing key throws
                        // JSONException and stops the loop at that order. Earlier complete orders
                        // stay in the list, but the adapter is not replaced.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonobject = jsonArray.getJSONObject(i);
                            OrderDetailString getdataorder = new OrderDetailString();
                            getdataorder.setUsername(jsonobject.getString("username"));
                            getdataorder.setOrdername(jsonobject.getString("serviceName"));
                            getdataorder.setDate(jsonobject.getString("orderstarttime"));
                            getdataorder.setProvider_name(jsonobject.getString("providerName"));
                            getdataorder.setProvider_email(jsonobject.getString("provideremail"));
                            getdataorder.setContact(jsonobject.getString("providercontact"));
                            getdataorder.setStore_address(jsonobject.getString("providerstoreAddress"));
                            getdataorder.setStore_location(jsonobject.getString("providerstoreLocation"));
                            getdataorder.setPrice(jsonobject.getString("orderprice"));
                            getdataorder.setOrderstatus(jsonobject.getString("orderstatus"));
                            getdataorder.setHomerequest(jsonobject.getString("homerequest"));
                            getdataorder.setCustomeremail(jsonobject.getString("customeremail"));
                            getdataorder.setCustomercontact(jsonobject.getString("customercontact"));
                            getdataorder.setCustomerAddress(jsonobject.getString("customerAddress"));
                            getdataorder.setImage_url(jsonobject.getString("profileimage"));
                            getdataorder.set__v(jsonobject.getString("__v"));

                            // The filter: an order with orderstatus pending, for example, is fully
                            // parsed but dropped. Only the exact lowercase string complete is
                            // kept.
                            if(jsonobject.getString("orderstatus").equals("complete"))
                            {
                                order_list_complete.add(getdataorder);

                            }

                        }

                        // A fresh adapter over the filtered list makes the RecyclerView show the
                        // newly added rows.
                        mAdapter = new ServiceDetailAdapter(order_list_complete);
                       recyclerView.setAdapter(mAdapter);
                        // The list is also empty when the server returns orders but none of them
                        // is complete. For example, three pending orders give an empty list and
                        // the empty-state text.
                        if (order_list_complete.isEmpty()) {
                            noservice.setVisibility(View.VISIBLE);
                        }

                    }
                    else
                    {
                        String msg = jsonmainObject.getString("message");
                        // Any status other than 1 shows the empty-state text. If the reply lacks a
                        // message key, getString throws first and the text stays hidden.
                        noservice.setVisibility(View.VISIBLE);


                    }



                } catch (NullPointerException e) {
                    e.printStackTrace();

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(this.getClass().getName(), "Exception===" + e.getMessage());
                }

        }

    }


}
