/*
 * Lists orders by name and date, each with a button that opens ServiceDetails for that order. The
 * button passes seven of the order's fields as intent extras and uses a custom transition
 * animation. The context used to start the screen comes from the RecyclerView parent when the
 * first holder is created.
 */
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

import cyreza.thaw.Model.OrderDetailString;
import cyreza.thaw.R;
import cyreza.thaw.customerdashboard.ServiceDetails;

import java.util.List;

public class ServiceDetailAdapter extends RecyclerView.Adapter<ServiceDetailAdapter.MyViewHolder> {

    private List<OrderDetailString> service_list;
    private Context context;

    public ServiceDetailAdapter(List<OrderDetailString> order_list) {
        this.service_list = order_list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_row_list, parent, false);
        // The click handler uses this context both to build the intent and to start the activity.
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_service_name, txt_date;
        public Button servicebutton;


        public MyViewHolder(View view) {
            super(view);
            txt_service_name = view.findViewById(R.id.servicename);
            txt_date = view.findViewById(R.id.date);
            servicebutton = view.findViewById(R.id.servicebutton);

        }


    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final OrderDetailString serviceDetailString = service_list.get(position);
        holder.txt_service_name.setText(serviceDetailString.getOrdername());
        // String.valueOf turns whatever getDate returns into text for the view.
        holder.txt_date.setText(String.valueOf(serviceDetailString.getDate()));

        // A new listener is set on every bind, replacing the one left by the row this holder
        // showed before. It re-reads the item at the position given when the row was bound.
        holder.servicebutton.setOnClickListener(new View.OnClickListener() {
            // ActivityOptions and startActivity with a Bundle need API 16. The annotation only
            // quiets the lint check and adds no runtime version test.
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                final OrderDetailString serviceDetailString=service_list.get(position);
                Intent intent = new Intent(context, ServiceDetails.class);

                // The receiving activity must ask for these exact keys. Extra keys are
                // case-sensitive, so "Image_url" does not match "image_url".
                intent.putExtra("provider_name", serviceDetailString.getProvider_name());
                intent.putExtra("provider_email", serviceDetailString.getProvider_email());
                intent.putExtra("contact", serviceDetailString.getContact());
                intent.putExtra("store_address",serviceDetailString.getStore_address());
                intent.putExtra("store_location",serviceDetailString.getStore_location());
                intent.putExtra("price",serviceDetailString.getPrice());
                intent.putExtra("Image_url",serviceDetailString.getImage_url());
                // R.anim.translation animates the incoming screen and R.anim.translaction1
                // animates the outgoing one.
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(context, R.anim.translation,R.anim.translaction1).toBundle();

                context.startActivity(intent,bndlanimation);

            }
        });
    }

    @Override
    public int getItemCount() {
        return service_list.size();
    }
}
