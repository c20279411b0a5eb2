/*
 * Shows the provider's completed-service history as a vertical list built from the shared static
 * ProviderDashboard.provider_list_complete. onCreateView sets the dashboard title and inflates the
 * layout. onViewCreated then wires the RecyclerView and calls preparehistorydata, which rebinds
 * the adapter and shows the "no service" text when the list is empty.
 */
package cyreza.thaw.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cyreza.thaw.Adapter.HistoryDetailAdapter;
import cyreza.thaw.Model.HistoryDetailString;
import cyreza.thaw.R;
import cyreza.thaw.customerdashboard.CustomerDashboard;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.

 */
public class ProviderHistory extends Fragment {
   private HistoryDetailAdapter mAdapter;
    private List<HistoryDetailString> customer_list = new ArrayList<>();
    private RecyclerView recyclerView;
    TextView noservice;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Writes to a static title view owned by the dashboard, so that view must exist before
        // this fragment is created.
        CustomerDashboard.title.setText(R.string.History);
        System.out.print("provider_list_complete"+ProviderDashboard.provider_list_complete.toString());
        return inflater.inflate(R.layout.fragment_provider_history, container, false);

    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

         recyclerView = view.findViewById(R.id.provider_history);
        // The adapter reads the shared static list rather than the local customer_list.
        mAdapter = new HistoryDetailAdapter(ProviderDashboard.provider_list_complete);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        noservice= view.findViewById(R.id.noservice);
        // Must run after noservice is looked up, because it may change that view's visibility.
        preparehistorydata();
    }

    private void preparehistorydata(){
        mAdapter = new HistoryDetailAdapter(ProviderDashboard.provider_list_complete);
        recyclerView.setAdapter(mAdapter);
        // Only an empty list is handled; when items exist, the visibility is left unchanged.
        if(mAdapter.getItemCount() == 0){
            noservice.setVisibility(View.VISIBLE);
        }
    }

}
