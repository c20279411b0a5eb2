package cyreza.thaw.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cyreza.thaw.Model.CustomerCategoryString;
import cyreza.thaw.R;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Category tiles with a name and a centre-cropped image; the context comes from the constructor.
 */
public class CustomerCategoryDetailAdapter extends RecyclerView.Adapter<CustomerCategoryDetailAdapter.ViewHolder> {
    private List<CustomerCategoryString> category_list;
    private Context context;

    public CustomerCategoryDetailAdapter(Context context ,List<CustomerCategoryString> category_list) {
        this.category_list = category_list;
        this.context=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_deals, viewGroup, false);
        return new ViewHolder(view) ;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        CustomerCategoryString customerCategoryString = category_list.get(position);
        viewHolder.category_name.setText(customerCategoryString.getCategory_name());
        // Uses the constructor context rather than the parent's, so it must be able to host a
        // Glide request.
        Glide.with(context).load(customerCategoryString.getCategory_image())
                .centerCrop()
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
                .into(viewHolder.category_image);
    }

    @Override
    public int getItemCount() {
        return category_list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView category_name;
        public ImageView category_image;

        public ViewHolder(View v) {
            super(v);
            category_name = v.findViewById(R.id.cat_name);
            category_image = v.findViewById(R.id.cat_image);
        }
    }

}
