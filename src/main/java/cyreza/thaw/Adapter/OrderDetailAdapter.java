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
import cyreza.thaw.customerdashboard.OrderDetail;

import java.util.List;

/**
 * Order rows showing name and date; the button opens the order detail with provider fields.
 */
public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.MyViewHolder> {

    private List<OrderDetailString> order_list;
    private Context context;

    public OrderDetailAdapter(List<OrderDetailString> order_list) {
        this.order_list=order_list;
    }

    @Override
    public OrderDetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.orderrowlist,parent,false);
        context=parent.getContext();
        return new OrderDetailAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OrderDetailAdapter.MyViewHolder holder, final int position) {
        OrderDetailString orderDetailString=order_list.get(position);
        holder.txt_order_name.setText(orderDetailString.getOrdername());
        // String.valueOf turns a null date into the text "null" instead of failing.
        holder.txt_date.setText(String.valueOf(orderDetailString.getDate()));

        holder.orederbutton.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, not the holder's current position.
                final OrderDetailString orderdetail = order_list.get(position);
                Intent intent=new Intent(context, OrderDetail.class);
                // These extra keys match the ones HistoryDetailAdapter sends to the same detail
                // screen.
                intent.putExtra("provider_name",orderdetail.getProvider_name());
                intent.putExtra("provider_email",orderdetail.getProvider_email());
                intent.putExtra("contact",orderdetail.getContact());
                intent.putExtra("store_address",orderdetail.getStore_address());
                intent.putExtra("store_location",orderdetail.getStore_location());
                intent.putExtra("price",orderdetail.getPrice());
                intent.putExtra("Image_url",orderdetail.getImage_url());
                Bundle bndlanimation = ActivityOptions.makeCustomAnimation(context, R.anim.translation, R.anim.translaction1).toBundle();
                context.startActivity(intent,bndlanimation);
            }
        });
    }


    @Override
    public int getItemCount() {
        return order_list.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_order_name;
        public TextView txt_date;
        public Button orederbutton;

        public MyViewHolder(View view) {
            super(view);
            txt_order_name= view.findViewById(R.id.ordername);
            txt_date= view.findViewById(R.id.date);
            orederbutton= view.findViewById(R.id.orderbutton);
        }
    }
}
