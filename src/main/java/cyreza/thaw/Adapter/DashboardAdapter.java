package cyreza.thaw.Adapter;

import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import cyreza.thaw.Fragment.ProviderDashboard;
import cyreza.thaw.Model.ItemDash;
import cyreza.thaw.Provider.AssignTaskActivity;
import cyreza.thaw.Provider.CoustmerDetail;
import cyreza.thaw.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Dashboard rows for provider orders; each row's spinner picks a worker to assign the order to.
 */
public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.MyViewHolder> {

    private List<ItemDash> provider_list;
    Context context;
    List<String> list = new ArrayList<>();
    List<String> newList = new ArrayList<>();

    public DashboardAdapter(List<ItemDash> provider_list) {
        this.provider_list = provider_list;
    }

    @Override
    public DashboardAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemdash, parent, false);
        // Runs on every holder creation, so "Assign Task" and the worker names are appended again
        // each time.
        list.add("Assign Task");
        for (int i = 0 ; i < ProviderDashboard.workerList.size() ; i++){
            Worker worker = ProviderDashboard.workerList.get(i);
            list.add(worker.getName());
        }
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int itemPosition) {

        final ItemDash itemdash = provider_list.get(itemPosition);

        // The spinner id is the bind position; recycled holders get it overwritten on each bind.
        holder.spinner_task.setId(itemPosition);

        System.out.println("usernameprovider" + itemdash.getOrderstatus());

        holder.txt_customer_name.setText(itemdash.getUsername());
        holder.txt_address.setText(context.getResources().getString(R.string.address) +" - " +itemdash.getCustomerAddress() );
        holder.txt_contact.setText(itemdash.getCustomercontact());
        holder.txt_service.setText(" - "+itemdash.getServiceName());
        holder.bt_view.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                final ItemDash itemdash = provider_list.get(itemPosition);
                Intent intent = new Intent(context, CoustmerDetail.class);
                intent.putExtra("username", itemdash.getUsername());
                intent.putExtra("service_name", itemdash.getServiceName());
                intent.putExtra("amount", itemdash.getOrderprice());
                intent.putExtra("time", itemdash.getOrderdate());
                intent.putExtra("store_address", itemdash.getCustomerAddress());
                intent.putExtra("orderid", itemdash.getOrderid());
                intent.putExtra("contact_number", itemdash.getCustomercontact());


                Bundle bndlanimation = ActivityOptions.makeCustomAnimation(context, R.anim.translation, R.anim.translaction1).toBundle();
                context.startActivity(intent, bndlanimation);
            }
        });

        // Copies list into newList without duplicates; the spinner below uses
        // ProviderDashboard.namelist, not either of these.
        for (String element : list) {
            if (!newList.contains(element)) {
                newList.add(element);
            }
        }
        // The spinner entries come from ProviderDashboard.namelist, and worker lookup below
        // depends on its order.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, ProviderDashboard.namelist);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holder.spinner_task.setAdapter(dataAdapter);
        // A Spinner reports its initial selection (position 0) on layout, so the prompt entry must
        // be ignored.
        holder.spinner_task.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    view.getId();
                    // position 0 is the "Assign Task" prompt, so workers are offset by one
                    Worker worker = ProviderDashboard.workerList.get(position - 1);
                    ItemDash itemdash = provider_list.get(itemPosition);
                    // Also skips any entry whose text equals "Assign Task", ignoring case.
                    if (!holder.spinner_task.getItemAtPosition(position).toString().equalsIgnoreCase("Assign Task")) {
                        Intent intent = new Intent(context, AssignTaskActivity.class);
                        intent.putExtra("workername", worker.getName());
                        intent.putExtra("workermobile", worker.getMobileNumber());
                        intent.putExtra("workeremail", worker.getEmailID());
                        intent.putExtra("workerimage", worker.getImage());

                        intent.putExtra("username", itemdash.getUsername());
                        intent.putExtra("service_name", itemdash.getServiceName());
                        intent.putExtra("amount", itemdash.getOrderprice());
                        intent.putExtra("orderstarttime", itemdash.getOrderdate());
                        intent.putExtra("orderid", itemdash.getOrderid());
                        intent.putExtra("contact_number", itemdash.getCustomercontact());
                        intent.putExtra("customeremail", itemdash.getCustomeremail());
                        intent.putExtra("customerAddress", itemdash.getCustomerAddress());

                        intent.putExtra("store_address", itemdash.getProviderstoreAddress());
                        intent.putExtra("provideremail", itemdash.getProvideremail());
                        intent.putExtra("providercontact", itemdash.getProvidercontact());
                        intent.putExtra("providerstoreLocation", itemdash.getProviderstoreLocation());
                        intent.putExtra("homerequest", itemdash.getHomerequest());
                        intent.putExtra("orderstatus", itemdash.getOrderstatus());
                        intent.putExtra("typelist", itemdash.getTypelist());
                        intent.putExtra("quantitylist", itemdash.getQuantitylist());
                        intent.putExtra("pricelist", itemdash.getPricelist());
                        intent.putExtra("children", itemdash.getChildren());
                        intent.putExtra("adult", itemdash.getAdult());
                        intent.putExtra("senior", itemdash.getSenior());


                        Bundle bndlanimation = ActivityOptions.makeCustomAnimation(context, R.anim.translation, R.anim.translaction1).toBundle();
                        context.startActivity(intent, bndlanimation);
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    @Override
    public int getItemCount() {
        return provider_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_customer_name ;
        public TextView txt_address;
        public TextView txt_contact;
        public TextView txt_service ;
        public Button bt_view;
        public Spinner spinner_task;


        public MyViewHolder(View itemView) {
            super(itemView);

            // A failed cast leaves the later fields null, and binding would then fail on them.
            try {
                txt_customer_name = itemView.findViewById(R.id.cName);
                txt_address = itemView.findViewById(R.id.address);
                txt_contact = itemView.findViewById(R.id.contact);
                txt_service = itemView.findViewById(R.id.service);
                bt_view = itemView.findViewById(R.id.bt_view);
                spinner_task = itemView.findViewById(R.id.spin_task);

            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }

    }
}
