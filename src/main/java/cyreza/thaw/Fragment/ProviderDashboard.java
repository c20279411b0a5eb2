/*
 * Loads the order list for the signed-in account and shows its pending orders in a RecyclerView.
 * The account type stored in "key1" chooses the requests: personal and business accounts fetch
 * provider orders plus their workers, and worker accounts fetch their own orders. Every answer
 * arrives in onTaskCompleted, which dispatches on the service code through three separate
 * switches, each reacting to one code. Pending orders fill provider_list, which backs the adapter;
 * complete orders go to the static provider_list_complete, and workers go to the static workerList
 * and namelist. Those static lists outlive the fragment and are cleared on each load.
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

import cyreza.thaw.Adapter.DashboardAdapter;
import cyreza.thaw.Adapter.Worker;
import cyreza.thaw.Model.Attachemnts;
import cyreza.thaw.Model.ItemDash;
import cyreza.thaw.Model.familymember;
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

/**
 * Registers itself as the callback for every request it starts.
 */
public class ProviderDashboard extends Fragment implements AsyncTaskCompleteListener {

    /**
     * Static, so completed orders remain across fragment instances until the next onViewCreated
     * clears them.
     */
    public static ArrayList<ItemDash> provider_list_complete = new ArrayList<>();
    /**
     * Replaced with a new list for each provider order, so after parsing it holds only the last
     * order's attachments.
     */
    public static ArrayList<Attachemnts> attachment_list;
    public static ArrayList<Worker> workerList = new ArrayList<>();
    /**
     * Names for worker selection. When filled, index 0 is the "Assign Task" entry, so worker i of
     * workerList sits at index i+1 here.
     */
    public static List<String> namelist = new ArrayList<>();
    RecyclerView mRecyclerView;
    TextView noservice;

    DashboardAdapter adapter;
    String provider_name;
    String User_Type;
    /**
     * Scratch lists reused for each order; each ItemDash keeps only their toString text.
     */
    public List<String> typelist = new ArrayList<>();
    public List<String> quantitylist = new ArrayList<>();
    public List<String> pricelist = new ArrayList<>();
    /**
     * Pending orders only; this list backs the adapter.
     */
    ArrayList<ItemDash> provider_list = new ArrayList<>();
    RecyclerView.LayoutManager recyclerViewlayoutManager;
    ProgressDialog progressdialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        CustomerDashboard.title.setText(R.string.Order_List);
        View v = inflater.inflate(R.layout.fragment_provider_dashboard, container, false);

        return v;


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mRecyclerView = view.findViewById(R.id.provider_recyler);
        noservice=view.findViewById(R.id.noservicef);
        // The adapter starts on the still-empty instance list; each successful response installs a
        // fresh adapter over the same list.
        adapter = new DashboardAdapter(provider_list);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);


        final SharedPreferences shared = getContext().getSharedPreferences("key1", Context.MODE_PRIVATE);

        provider_name = shared.getString("USER_NAME", "");
        // With the empty default, neither branch in prepareProviderData matches and no request is
        // sent.
        User_Type = shared.getString("User_Type", "");
        // Clears results of any earlier load before requesting, because the response handlers only
        // append.
        if (!provider_list_complete.isEmpty()) {
            provider_list_complete.clear();
        }
        if (!provider_list.isEmpty()) {
            provider_list.clear();
        }

        mRecyclerView.setHasFixedSize(true);

        recyclerViewlayoutManager = new LinearLayoutManager(getContext());

        mRecyclerView.setLayoutManager(recyclerViewlayoutManager);

        // Shown before the requests and dismissed either when the network check fails or when the
        // first response arrives.
        progressdialog = new ProgressDialog(getContext());

        progressdialog.setMessage(getString(R.string.Please_Wait));
        progressdialog.show();

        prepareProviderData();


    }


    private void prepareProviderData() {

        if (!AJUtils.isNetworkAvailable(getActivity())) {
            AJUtils.showToast(getResources().getString(R.string.no_internet), getActivity());
            progressdialog.dismiss();


        } else {

            // Cleared only when requests are about to be sent, because the worker response appends
            // to both lists.
            if (!workerList.isEmpty()) {
                workerList.clear();
            }

            if (!namelist.isEmpty()) {
                namelist.clear();
            }

            // Both requests are sent without waiting on each other, so their answers can arrive in
            // either order.
            if (User_Type.equalsIgnoreCase("personal") || User_Type.equalsIgnoreCase("business")) {

                // service code 11: provider order history
                HashMap<String, String> map = new HashMap<>();
                map.put("url", "http://api.example/orderHistoryProvider");
                map.put("providerName", provider_name);
                System.out.println("map1" + map);
                new HttpRequester(getActivity(), map, Const.ServiceCode.PROVIDER_ORDERLIST, false, ProviderDashboard.this);


                // service code 20: provider's worker list
                HashMap<String, String> wmap = new HashMap<>();
                wmap.put("url", "http://api.example/workerslist");
                wmap.put("providerName", provider_name);
                System.out.println("wmap" + wmap);
                new HttpRequester(getActivity(), wmap, Const.ServiceCode.WORKER, false, ProviderDashboard.this);

            } else if (User_Type.equalsIgnoreCase("worker")) {

                // service code 26: worker order history
                HashMap<String, String> map = new HashMap<>();
                map.put("url", "http://api.example/orderHistoryWorker");
                // Worker accounts are identified by the pwuser_name key, not by USER_NAME.
                map.put("username", getContext().getSharedPreferences("key1", Context.MODE_PRIVATE).getString("pwuser_name", ""));
                System.out.println("map1" + map);
                new HttpRequester(getActivity(), map, Const.ServiceCode.Worker_ORDERLIST, false, ProviderDashboard.this);


            }
        }

    }


    /**
     * Dismisses the dialog on every response, so with two requests in flight the first answer
     * closes it. The scratch lists are emptied first, and each switch below reacts only to its own
     * service code.
     */
    @Override
    public void onTaskCompleted(String response, int serviceCode) throws JSONException {
        Log.e("responseproviderlist", response);
        progressdialog.dismiss();
        if (!typelist.isEmpty()) {
            typelist.clear();
        }
        if (!quantitylist.isEmpty()) {
            quantitylist.clear();
        }
        if (!pricelist.isEmpty()) {
            pricelist.clear();
        }
        switch (serviceCode) {
            case Const.ServiceCode.Worker_ORDERLIST:
                System.out.println("worker_orderlist");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Status is read as an int here, unlike the string checks in the other
                    // branches; a non-numeric status throws into the JSONException handler.
                    int status = jsonObject.getInt("status");

                    if (status == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            // Worker orders carry no attachment or family fields, so those stay
                            // unset on the item.
                            final ItemDash itemDash = new ItemDash();
                            itemDash.setUsername(jsonObject1.getString("username").toString());
                            itemDash.setServiceName(jsonObject1.getString("serviceName").toString());
                            itemDash.setProviderName(jsonObject1.getString("providerName").toString());
                            itemDash.setProvideremail(jsonObject1.getString("provideremail").toString());
                            itemDash.setProvidercontact(jsonObject1.getString("providercontact").toString());
                            itemDash.setProviderstoreAddress(jsonObject1.getString("providerstoreAddress").toString());
                            itemDash.setProviderstoreLocation(jsonObject1.getString("providerstoreLocation").toString());
                            itemDash.setOrderprice(jsonObject1.getString("orderprice").toString());
                            itemDash.setOrderstatus(jsonObject1.getString("orderstatus").toString());
                            itemDash.setOrderdate(jsonObject1.getString("orderstarttime").toString());
                            itemDash.setHomerequest(jsonObject1.getString("homerequest").toString());
                            itemDash.setCustomeremail(jsonObject1.getString("customeremail").toString());
                            itemDash.setCustomercontact(jsonObject1.getString("customercontact").toString());
                            itemDash.setCustomerAddress(jsonObject1.getString("customerAddress").toString());
                            itemDash.setOrderid(jsonObject1.getString("orderid").toString());
                            itemDash.setImage_url(jsonObject1.getString("profileimage"));
                            itemDash.set__v(jsonObject1.getString("__v").toString());
                            // Orders whose status is neither pending nor complete are dropped.
                            if (jsonObject1.getString("orderstatus").equalsIgnoreCase("pending")) {
                                System.out.println("ordercheck");
                                provider_list.add(itemDash);

                            } else if (jsonObject1.getString("orderstatus").equalsIgnoreCase("complete")) {

                                provider_list_complete.add(itemDash);
                            }
                        }
                        System.out.println("provider_complete_list" + provider_list_complete.toString());
                        // Unlike the provider branch, an empty pending list here does not reveal
                        // noservice.
                        adapter = new DashboardAdapter(provider_list);
                        mRecyclerView.setAdapter(adapter);
                    } else {
                        // For any status other than 1 the lists stay as they are; a missing
                        // message key throws into the JSONException handler.
                        String message = jsonObject.getString("message");
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(this.getClass().getName(), "Exception===" + e.getMessage());
                }


                break;
        }
        switch (serviceCode) {
            case Const.ServiceCode.PROVIDER_ORDERLIST:
                // Each attachment gets its own object; one family member object is reused for every order
                Attachemnts attachments = new Attachemnts();
                familymember familymember = new familymember();
                System.out.println("provider_orderlist");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    System.out.print("responseproviderlist" + response);
                    // Status is compared as text; any value other than "1" or "0" changes nothing
                    // on screen.
                    String status = jsonObject.getString("status");
                    if (status.equals("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            final ItemDash itemDash = new ItemDash();
                            itemDash.setUsername(jsonObject1.getString("username").toString());
                            itemDash.setServiceName(jsonObject1.getString("serviceName").toString());
                            itemDash.setProviderName(jsonObject1.getString("providerName").toString());
                            itemDash.setProvideremail(jsonObject1.getString("provideremail").toString());
                            itemDash.setProvidercontact(jsonObject1.getString("providercontact").toString());
                            itemDash.setProviderstoreAddress(jsonObject1.getString("providerstoreAddress").toString());
                            itemDash.setProviderstoreLocation(jsonObject1.getString("providerstoreLocation").toString());
                            itemDash.setOrderprice(jsonObject1.getString("orderprice").toString());
                            itemDash.setOrderstatus(jsonObject1.getString("orderstatus").toString());
                            itemDash.setOrderdate(jsonObject1.getString("orderstarttime").toString());
                            itemDash.setHomerequest(jsonObject1.getString("homerequest").toString());
                            itemDash.setCustomeremail(jsonObject1.getString("customeremail").toString());
                            itemDash.setCustomercontact(jsonObject1.getString("customercontact").toString());
                            itemDash.setCustomerAddress(jsonObject1.getString("customerAddress").toString());
                            itemDash.setOrderid(jsonObject1.getString("orderid").toString());
                            itemDash.setImage_url(jsonObject1.getString("profileimage"));
                            itemDash.set__v(jsonObject1.getString("__v").toString());
                            jsonObject1.getJSONArray("attachment");
                            // Reset for each order so its summary covers only its own attachments.
                            typelist.clear(); quantitylist.clear(); pricelist.clear();
                            attachment_list = new ArrayList<>();
                            // The attachment array is read again on every pass; if the key is
                            // missing the whole loop ends by throwing.
                            for (int j = 0; j < jsonObject1.getJSONArray("attachment").length(); j++) {
                                JSONObject jsonObject2 = jsonObject1.getJSONArray("attachment").getJSONObject(j);
                                attachments = new Attachemnts();
                                attachments.setPrice(jsonObject2.getString("price").toString());
                                typelist.add(jsonObject2.getString("type").toString());
                                attachments.setQuantity(jsonObject2.getString("quantity").toString());
                                quantitylist.add(jsonObject2.getString("quantity").toString());
                                attachments.setType(jsonObject2.getString("type").toString());
                                pricelist.add(jsonObject2.getString("price").toString());
                                // Called on every pass, so the order keeps only its last
                                // attachment object; the full set survives only as the text lists.
                                itemDash.setAttachments(attachments);
                                attachment_list.add(attachments);
                            }

                            // With attachments {type Shirt, quantity 2, price 10} and {type Pant,
                            // quantity 1, price 15}, these store "[Shirt, Pant]", "[2, 1]" and
                            // "[10, 15]"; an empty array stores "[]" for each.
                            itemDash.setTypelist(typelist.toString());
                            itemDash.setQuantitylist(quantitylist.toString());
                            itemDash.setPricelist(pricelist.toString());

                            // Required for every order: getJSONObject throws if familymember is
                            // absent, which ends the parse.
                            JSONObject forfamily = jsonObject1.getJSONObject("familymember");
                            familymember.setChildren(forfamily.getString("children"));
                            familymember.setAdult(forfamily.getString("adult"));
                            familymember.setSenior(forfamily.getString("senior"));
                            itemDash.setChildren(forfamily.getString("children").toString());
                            itemDash.setAdult(forfamily.getString("adult").toString());
                            itemDash.setSenior(forfamily.getString("senior").toString());
                            // Orders with any other status are dropped, as in the worker branch.
                            if (jsonObject1.getString("orderstatus").equalsIgnoreCase("pending")) {
                                System.out.println("ordercheck");
                                provider_list.add(itemDash);

                            } else if (jsonObject1.getString("orderstatus").equalsIgnoreCase("complete")) {

                                provider_list_complete.add(itemDash);
                            }


                        }
                        System.out.println("ordercheck1" + attachment_list.toString());
                        // Reached only if every order parsed. An earlier JSONException skips this
                        // refresh, while the orders parsed before it stay in the lists.
                        adapter = new DashboardAdapter(provider_list);
                        mRecyclerView.setAdapter(adapter);
                        // Shown when the call succeeds but nothing is pending, even if completed
                        // orders were found.
                        if (provider_list.isEmpty()) {
                            noservice.setVisibility(View.VISIBLE);
                        }
                    } else if (status.equals("0")) {
                        // The server reports no orders; a missing message key throws before
                        // noservice is shown.
                        String message = jsonObject.getString("message");
                        noservice.setVisibility(View.VISIBLE);

                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(this.getClass().getName(), "Exception===" + e.getMessage());
                }


                break;
        }
        switch (serviceCode) {
            case Const.ServiceCode.WORKER:
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    String status = jsonObject1.getString("status");
                    // Read before the status check, so a response without a message throws and
                    // fills neither list, even when the status is 1.
                    String message = jsonObject1.getString("message");
                    if (status.equals("1")) {

                        // The placeholder goes first, so names sit one place past workerList. With
                        // workers Ann Lee and Raj Kumar, namelist becomes [Assign Task, Ann Lee,
                        // Raj Kumar] while index 0 of workerList is Ann Lee.
                        namelist.add("Assign Task");
                        JSONArray jsonArray = jsonObject1.getJSONArray("data");
                        for (int j = 0; j < jsonArray.length(); j++) {
                            Worker GetDataAdapter2 = new Worker();
                            JSONObject jsonobject1 = jsonArray.getJSONObject(j);
                            // The display name joins first and last name with one space, the same
                            // text added to namelist below.
                            GetDataAdapter2.setName(jsonobject1.getString("wfirstname").toString() + " " + jsonobject1.getString("wlastname").toString());
                            GetDataAdapter2.setEmailID(jsonobject1.getString("email").toString());
                            GetDataAdapter2.setMobileNumber(jsonobject1.getString("phone").toString());
                            GetDataAdapter2.setImage(jsonobject1.getString("image").toString());
                            workerList.add(GetDataAdapter2);
                            namelist.add(jsonobject1.getString("wfirstname").toString() + " " + jsonobject1.getString("wlastname").toString());

                        }


                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(this.getClass().getName(), "Exception===" + e.getMessage());
                }


                break;
        }


    }
}
