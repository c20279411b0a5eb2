/*
 * Shows the products for the user name stored in preferences in a two-column grid fetched from the
 * backend, with a button that opens AddClipActivity. onViewCreated sets up the grid over deals,
 * reads the user name, shows a progress dialog, empties deals and calls products_list_person,
 * which posts the name with this fragment as listener. onTaskCompleted closes the dialog, maps
 * each returned item to a WeavingTypeModelString and appends it to deals. It then rebuilds the
 * adapter and layout manager, or shows the empty-state text when status is 0.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cyreza.thaw.Adapter.WeavingTypeAdapter;
import cyreza.thaw.Model.WeavingTypeModelString;
import cyreza.thaw.Provider.AddClipActivity;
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

public class WeavingType extends Fragment implements AsyncTaskCompleteListener {
    private RecyclerView recyclerView;
    private WeavingTypeAdapter mAdapter;
    /**
     * The rows for the grid. They are emptied in onViewCreated and appended to by onTaskCompleted.
     */
    private List<WeavingTypeModelString> deals = new ArrayList<>();
    ProgressDialog progressdialog;
    TextView noservice;

    public WeavingType() {
    }
    /**
     * The user name from the USER_NAME preference, empty when unset. It is sent as
     * providerusername.
     */
    String username;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        CustomerDashboard.title.setText(R.string.Material_Products);
        return inflater.inflate(R.layout.fragment_weaving_type, container, false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.weaving_recyler);
        mAdapter = new WeavingTypeAdapter(deals);
        // Two columns, so five products, for example, fill three rows, with the last row half
        // empty.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(),2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        // Declares that the RecyclerView's own size does not depend on the adapter contents, so it
        // can skip relayout when items change.
        recyclerView.setHasFixedSize(true);
        SharedPreferences shared = getContext().getSharedPreferences("key1", Context.MODE_PRIVATE);
        username = shared.getString("USER_NAME", "");
        progressdialog= new ProgressDialog(getContext());
        progressdialog.setMessage(getString(R.string.Please_Wait));
        progressdialog.show();

// Clearing before the fetch keeps rows from an earlier visit out of the new grid. An already empty
// list is left as it is.
if(!deals.isEmpty())
{
    deals.clear();
}
        products_list_person();


        final FloatingActionButton fab =
                view.findViewById(R.id.floatingActionButton);
        fab.setOnClickListener(new View.OnClickListener() {
            // makeCustomAnimation and startActivity with an options bundle require API 16.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {

                Intent myIntent = new Intent(getActivity(), AddClipActivity.class);


                final Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(getActivity(), R.anim.translation,R.anim.translaction1).toBundle();
                getActivity().startActivity(myIntent, bndlanimation);


            }
        });

        noservice = view.findViewById(R.id.noservice);
    }

    private void Grid_data() {
        WeavingTypeModelString weavingTypeModelString = new WeavingTypeModelString("5");
        deals.add(weavingTypeModelString);
        weavingTypeModelString = new WeavingTypeModelString("5");
        deals.add(weavingTypeModelString);
        weavingTypeModelString = new WeavingTypeModelString("5");
        deals.add(weavingTypeModelString);
        weavingTypeModelString = new WeavingTypeModelString("5");
        deals.add(weavingTypeModelString);
        weavingTypeModelString = new WeavingTypeModelString("5");
        deals.add(weavingTypeModelString);
        weavingTypeModelString = new WeavingTypeModelString("5");
        deals.add(weavingTypeModelString);
        weavingTypeModelString = new WeavingTypeModelString("5");
        deals.add(weavingTypeModelString);
        weavingTypeModelString = new WeavingTypeModelString("5");
        deals.add(weavingTypeModelString);
        progressdialog.dismiss();

    }
    /**
     * With no connection it shows a toast and closes the dialog; the grid stays empty and the
     * empty-state text stays hidden. Otherwise the url entry of the map picks the endpoint and
     * providerusername carries the stored name. The fragment is the listener, so the reply reaches
     * onTaskCompleted tagged PLIST.
     */
    private void products_list_person() {
        if (!AJUtils.isNetworkAvailable(getActivity())) {
            AJUtils.showToast(getResources().getString(R.string.no_internet), getActivity());
            progressdialog.dismiss();

        } else {
            HashMap<String, String> serviceItem = new HashMap<>();
            serviceItem.put("url", "http://backend.example/products_list_person");
            serviceItem.put("providerusername", username);
            System.out.println("map1" + serviceItem);
            new HttpRequester(getActivity(), serviceItem,
                   Const.ServiceCode.PLIST, false, this);

        }
    }
    @Override
    public void onTaskCompleted(String response, int serviceCode) throws JSONException {
        System.out.println("responseorder"+response);
        // Dismissed before parsing, so any failure below still closes the dialog.
        progressdialog.dismiss();
        switch (serviceCode) {

            case Const.ServiceCode.PLIST:
                try {
                    JSONObject jsonmainObject = new JSONObject(response);

                    String status = jsonmainObject.getString("status");
                    // message must be present in every reply. A missing key throws JSONException
                    // here, before status is checked, so neither the grid nor the empty-state text
                    // changes.
                    String msg = jsonmainObject.getString("message");

                    if(status.equals("1"))

                    {
                        JSONArray jsonArray = jsonmainObject.getJSONArray("data");

                        // A missing key in any item throws and ends the loop. Items already
                        // appended stay in deals, but the grid is not rebuilt.
                        for (int i = 0; i < jsonArray.length(); i++) {


                            WeavingTypeModelString GetDataAdapter2 = new WeavingTypeModelString();

                            JSONObject json = jsonArray.getJSONObject(i);

                            GetDataAdapter2.setPrice(json.getString("price"));
                            GetDataAdapter2.setImage(json.getString("image"));
                            GetDataAdapter2.setType(json.getString("type"));
                            GetDataAdapter2.setQuantity(json.getString("quantity"));

                            GetDataAdapter2.setProviderusername(json.getString("providerusername"));

                            deals.add(GetDataAdapter2);
                        }

                        // The adapter, layout manager and animator are recreated here, although
                        // onViewCreated already set them up. The new adapter is what makes the
                        // grid show the appended items.
                        mAdapter = new WeavingTypeAdapter(deals);

                        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(),2);
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(mAdapter);
                        recyclerView.setHasFixedSize(true);




                    }
                    else if(status.equals("0"))
                    {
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
