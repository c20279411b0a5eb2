/*
 * Lists a provider's services, showing each service's name, estimated time and three labelled
 * prices. Each value line joins a label from the string resources, " : ", and the model's value.
 */
package cyreza.thaw.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cyreza.thaw.Model.ServiceProviderDetailString;
import cyreza.thaw.R;

import java.util.List;

public class ServiceProviderDetailAdapter extends RecyclerView.Adapter<ServiceProviderDetailAdapter.MyViewHolder> {
    private Context context;
    private List<ServiceProviderDetailString> service_list;

    /**
     * The context given here is replaced in onCreateViewHolder by the parent's context, which is
     * what the bind step ends up using.
     */
    public ServiceProviderDetailAdapter(Context context, List<ServiceProviderDetailString> service_list) {
        this.service_list = service_list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.myservicedetail, parent, false);
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_service_name, txt_time, txt_pricec,txt_pricea,txt_prices;


        public MyViewHolder(View view) {
            super(view);
            txt_service_name = view.findViewById(R.id.servicename);
            txt_time = view.findViewById(R.id.time_pro);
            txt_pricec = view.findViewById(R.id.price_proc);
            txt_pricea = view.findViewById(R.id.price_proa);
            txt_prices = view.findViewById(R.id.price_pros);
        }
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final ServiceProviderDetailString serviceProviderDetailString = service_list.get(position);
        holder.txt_service_name.setText(serviceProviderDetailString.getServicename());
        // If the est_time resource were "Time" and getTime_pro returned "2h", the row would read
        // "Time : 2h". A null value would print as "null" through string concatenation.
        holder.txt_time.setText(context.getResources().getString(R.string.est_time)+" : "+ serviceProviderDetailString.getTime_pro());
        // The three price lines use the cost_c, cost_a and cost_sc labels, paired in that order
        // with getPrice_pro, getPrice_proa and getPrice_pros.
        holder.txt_pricec.setText(context.getResources().getString(R.string.cost_c)+" : "+serviceProviderDetailString.getPrice_pro());
        holder.txt_pricea.setText(context.getResources().getString(R.string.cost_a)+" : "+serviceProviderDetailString.getPrice_proa());
        holder.txt_prices.setText(context.getResources().getString(R.string.cost_sc)+" : "+serviceProviderDetailString.getPrice_pros());

    }

    @Override
    public int getItemCount() {
        return service_list.size();
    }
}
