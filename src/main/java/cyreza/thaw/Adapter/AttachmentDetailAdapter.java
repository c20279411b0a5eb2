package cyreza.thaw.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cyreza.thaw.Model.AttachmentDetailString;
import cyreza.thaw.R;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows one attachment row per list entry: price, available quantity and an image.
 */
public class AttachmentDetailAdapter extends RecyclerView.Adapter<AttachmentDetailAdapter.MyViewHolder> {
    private Context context;
    private List<AttachmentDetailString> attach_list;

    public AttachmentDetailAdapter(List<AttachmentDetailString> attach_list){
        this.attach_list=attach_list;
    }

    @Override
    public AttachmentDetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.attachment_row_list,parent,false);
        // Context is captured here, so binding must come after at least one view holder is
        // created.
        context=parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
       AttachmentDetailString attachmentDetailString=attach_list.get(position);
        holder.tv_price.setText(attachmentDetailString.getPrice());
        // Quantity goes through String.valueOf so setText takes it as text rather than as a
        // resource id.
        holder.tv_Avwquantity.setText(String.valueOf(attachmentDetailString.getQuantity()));
        // Glide falls back to the no_image drawable while loading and when the load fails.
        Glide.with(context)
                .load(attach_list.get(position).getImage())
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
                .into(holder.iv_image);
        }

    @Override
    public int getItemCount() {
        return attach_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView tv_price;
        public TextView tv_Avwquantity;
        public EditText tv_Quantity;
        public ImageView iv_image;

        public MyViewHolder(View view){
            super(view);
            tv_price= view.findViewById(R.id.price);
            tv_Avwquantity= view.findViewById(R.id.Avwquantity);
            // The quantity EditText is looked up here but is never filled in by this adapter.
            tv_Quantity= view.findViewById(R.id.quantity);
            iv_image= view.findViewById(R.id.iv_product);
        }

    }
}
