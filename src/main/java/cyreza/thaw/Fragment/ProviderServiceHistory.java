/*
 * Shows the services stored for the user name kept in preferences as a vertical list fetched from
 * the backend, with a button that opens AddNewService. onViewCreated wires the list to an adapter
 * over service_list, reads the user name, shows a progress dialog and calls preparehistorydata,
 * which posts the name to the server with this fragment as listener. onTaskCompleted then closes
 * the dialog, parses the reply into service_list and installs a fresh adapter, or reveals the
 * empty-state text. The dialog must exist before preparehistorydata runs, since its offline branch
 * dismisses it.
 */
package cyreza.thaw.Fragment;

import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cyreza.thaw.Adapter.ServiceProviderDetailAdapter;
import cyreza.thaw.Model.ServiceProviderDetailString;
import cyreza.thaw.Provider.AddNewService;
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

public class ProviderServiceHistory extends Fragment implements AsyncTaskCompleteListener {
    private RecyclerView recyclerView;
    /**
     * Backing list for the adapter. It is cleared before each request and filled in
     * onTaskCompleted, so the adapter built in onViewCreated and the one built after parsing both
     * read this same list object.
     */
    private List<ServiceProviderDetailString> service_list = new ArrayList<>();
    private ServiceProviderDetailAdapter mAdapter;
    ProgressDialog progressdialog;
    /**
     * Read from the USER_NAME preference and empty when that is unset; it is still sent as the
     * providerName parameter in that case.
     */
    String provider_name;
    TextView noservice;
    public ProviderServiceHistory() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The toolbar title is a static TextView on CustomerDashboard, so that field must already
        // be set when this view is created, or this line throws.
        CustomerDashboard.title.setText(R.string.My_Services);
        return inflater.inflate(R.layout.fragment_provider_service_history, container, false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.provider_service_recyler);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new ServiceProviderDetailAdapter(getContext(), service_list);
        recyclerView.setAdapter(mAdapter);
        SharedPreferences shared = getContext().getSharedPreferences("key1", Context.MODE_PRIVATE);
        provider_name = shared.getString("USER_NAME", "");
        // Created and shown before the request so that both the offline path in preparehistorydata
        // and onTaskCompleted have a dialog to dismiss.
        progressdialog= new ProgressDialog(getContext());
        progressdialog.setMessage(getString(R.string.Please_Wait));
        progressdialog.show();
        preparehistorydata();
        noservice = view.findViewById(R.id.noservice);

        final FloatingActionButton fab =
                view.findViewById(R.id.floatingActionButton);
        fab.setOnClickListener(new View.OnClickListener() {
            // makeCustomAnimation and startActivity with an options bundle both need API 16, hence
            // the annotation.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {

                Intent myIntent = new Intent(getActivity(), AddNewService.class);


                // The enter and exit animation resources for the transition, passed to
                // startActivity as its options bundle.
                final Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(getActivity(), R.anim.translation,R.anim.translaction1).toBundle();
                getActivity().startActivity(myIntent, bndlanimation);


            }
        });
    }

    /**
     * With no connection it only shows a toast and closes the dialog, leaving the list empty and
     * the empty-state text hidden. Otherwise it clears service_list so a repeated call does not
     * duplicate rows and builds the request map, where url picks the endpoint and providerName is
     * the only parameter. The fragment is passed as listener, so the reply reaches onTaskCompleted
     * tagged SERVICE_LIST_PERSON.
     */
    private void preparehistorydata() {
        if (!AJUtils.isNetworkAvailable(getActivity())) {
            AJUtils.showToast(getResources().getString(R.string.no_internet), getActivity());
            progressdialog.dismiss();

        } else {
            service_list.clear();

            HashMap<String, String> serviceItem = new HashMap<>();
            serviceItem.put("url", "http://backend.example/service_list_person");
            serviceItem.put("providerName", provider_name);
            System.out.println("map1" + serviceItem);
            new HttpRequester(getActivity(), serviceItem,
                    Const.ServiceCode.SERVICE_LIST_PERSON, false, this);

        }
    }

    @Override
    public void onTaskCompleted(String response, int serviceCode) throws JSONException {
        // Dismissed first, so the dialog closes even when the parsing below fails or the service
        // code is not handled.
        progressdialog.dismiss();

        switch (serviceCode) {

            case Const.ServiceCode.SERVICE_LIST_PERSON:
                try {
                    System.out.println("responsea"+response);
                    JSONObject jsonmainObject = new JSONObject(response);

                    String status = jsonmainObject.getString("status");

                    // status is read as a string. The getString method of org.json converts a
                    // numeric 1 to "1", so both forms take this branch.
                    if(status.equals("1"))

                    {
                        JSONArray jsonArray = jsonmainObject.getJSONArray("data");

                        // Each getString below throws JSONException if its key is absent. That
                        // ends the loop and jumps to the catch; rows added before that stay in
                        // service_list, but no new adapter is set.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonobject = jsonArray.getJSONObject(i);
                            ServiceProviderDetailString getdataadjust1 = new ServiceProviderDetailString();
                            getdataadjust1.setServicename(jsonobject.getString("serviceName"));
                            getdataadjust1.setPrice_pro(jsonobject.getString("cost"));
                            getdataadjust1.setPrice_proa(jsonobject.getString("costadults"));
                            getdataadjust1.setPrice_pros(jsonobject.getString("costsenior"));
                            getdataadjust1.setTime_pro(jsonobject.getString("time"));
                            getdataadjust1.setImage(jsonobject.getString("image"));
                            getdataadjust1.setHomeserviceavailability(jsonobject.getString("homeserviceavailability"));
                            getdataadjust1.setCategoryName(jsonobject.getString("categoryName"));
                            getdataadjust1.setProviderName(jsonobject.getString("providerName"));
                            getdataadjust1.setChargetaken(jsonobject.getString("chargetaken"));
                            getdataadjust1.setRating(jsonobject.getString("rating"));

                            service_list.add(getdataadjust1);

                        }
                        System.out.println("ordercheck1" + service_list);
                        // A new adapter over the filled list replaces the one from onViewCreated,
                        // which makes the RecyclerView redraw with the parsed rows.
                        mAdapter = new ServiceProviderDetailAdapter(getContext(), service_list);
                        recyclerView.setAdapter(mAdapter);
                        // An empty data array, for example data [], gives 0 items and shows the
                        // empty-state text instead of a list.
                        if(mAdapter.getItemCount()==0)
                        {
                            noservice.setVisibility(View.VISIBLE);

                        }

                    }
                    else
                    {
                        // Any status other than 1 is treated as having no services and shows the
                        // empty-state text. If the message key is absent, getString throws first
                        // and the text stays hidden.
                        String msg = jsonmainObject.getString("message");
                        noservice.setVisibility(View.VISIBLE);


                    }



                }  catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(this.getClass().getName(), "Exception===" + e.getMessage());
                }

        }

    }


}
