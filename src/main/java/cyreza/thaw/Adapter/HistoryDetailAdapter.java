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
import android.widget.Button;
import android.widget.TextView;

import cyreza.thaw.Model.ItemDash;
import cyreza.thaw.R;
import cyreza.thaw.customerdashboard.OrderDetail;

import java.util.List;

/**
 * Order history rows: customer name, order date and time, and a button that opens the order
 * detail.
 */
public class HistoryDetailAdapter extends RecyclerView.Adapter<HistoryDetailAdapter.MyViewHolder> {

    private List<ItemDash> customer_list;
    private Context context;
    public Button servicebutton;

    public HistoryDetailAdapter(List<ItemDash> customer_list) {
        this.customer_list=customer_list;
    }

    @Override
    public HistoryDetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.historydetail,parent,false);
        context=parent.getContext();
        return new HistoryDetailAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HistoryDetailAdapter.MyViewHolder holder, final int position) {
        final ItemDash historyDetailString=customer_list.get(position);
        // order date is "<date>T<hh:mm:...>"
        String date = String.valueOf(historyDetailString.getOrderdate());
        String[] parts = date.split("T");
        String datepart = parts[0];
        String timepart = parts[1];
        String[] parts1 = timepart.split(":");
        String timepart1 = parts1[0];
        String timepart2 = parts1[1];
        holder.txt_customer_name.setText(historyDetailString.getUsername());
        holder.txt_date.setText(datepart);
        holder.txt_time.setText(timepart1+":"+timepart2);

        holder.bt_view.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // The captured position is fixed at bind time, so later inserts or removals can
                // make it point at another entry.
                final ItemDash historyDetailString = customer_list.get(position);
                Intent intent=new Intent(context, OrderDetail.class);
                intent.putExtra("provider_name",historyDetailString.getProviderName());
                intent.putExtra("provider_email",historyDetailString.getProvideremail());
                intent.putExtra("contact",historyDetailString.getProvidercontact());
                intent.putExtra("store_address",historyDetailString.getProviderstoreAddress());
                intent.putExtra("store_location",historyDetailString.getProviderstoreLocation());
                intent.putExtra("price",historyDetailString.getOrderprice());
                intent.putExtra("Image_url",historyDetailString.getImage_url());
                Bundle bndlanimation = ActivityOptions.makeCustomAnimation(context, R.anim.translation, R.anim.translaction1).toBundle();
                context.startActivity(intent,bndlanimation);
            }
        });
    }

    @Override
    public int getItemCount() {
        return customer_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_customer_name;
        public TextView txt_date;
        public Button bt_view;
        public TextView txt_time;

        public MyViewHolder(View view) {
            super(view);
           txt_customer_name= view.findViewById(R.id.customername);
            txt_date= view.findViewById(R.id.date);
            bt_view= view.findViewById(R.id.bt_view);
            txt_time = view.findViewById(R.id.time);
            // Holds the button of the most recently created holder only, overwritten by each new
            // row.
            servicebutton = view.findViewById(R.id.bt_view);
        }
    }
}
