/*
 * Lists weaving types, showing each type's price, quantity and type name as text, with an image
 * loaded by Glide.
 */
package cyreza.thaw.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cyreza.thaw.Model.WeavingTypeModelString;
import cyreza.thaw.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class WeavingTypeAdapter extends RecyclerView.Adapter<WeavingTypeAdapter.MyViewHolder> {
    private List<WeavingTypeModelString> weaving_list;
    private Context context;

    /**
     * This constructor leaves context null until onCreateViewHolder sets it from the parent, which
     * happens before any bind.
     */
    public WeavingTypeAdapter(List<WeavingTypeModelString> weaving_list) {
        this.weaving_list = weaving_list;
    }

    public WeavingTypeAdapter(Context context, ArrayList<WeavingTypeModelString> weaving_list) {
        this.weaving_list = weaving_list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.weavingtype, parent, false);
        // This overwrites any context given to the two-argument constructor, so Glide always uses
        // the RecyclerView's own context.
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_price, txt_quantity, txt_type;
        public ImageView imageView;


        public MyViewHolder(View view) {
            super(view);
            txt_price = view.findViewById(R.id.price);
            txt_quantity = view.findViewById(R.id.txtquantity);
            txt_type = view.findViewById(R.id.txttype);
            imageView = view.findViewById(R.id.weavingtype);

        }


    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final WeavingTypeModelString weavingType = weaving_list.get(position);
        // The three values are set as text directly, so each getter's result is shown exactly as
        // the model holds it.
        holder.txt_price.setText(weavingType.getPrice());
        holder.txt_type.setText(weavingType.getType());
        holder.txt_quantity.setText(weavingType.getQuantity());
        // The no_image drawable covers both the loading time and a failed load.
        Glide.with(context).load(weavingType.getImage()).placeholder(R.drawable.no_image).
                error(R.drawable.no_image)
                .into(holder.imageView);
    }


    @Override
    public int getItemCount() {
        return weaving_list.size();
    }
}
