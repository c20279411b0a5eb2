package cyreza.thaw.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cyreza.thaw.Model.ProductDetailString;
import cyreza.thaw.R;

import java.util.List;

/**
 * Product rows showing only the product name; the checkbox and button are not wired here.
 */
public class ProductDetailAdapter extends RecyclerView.Adapter<ProductDetailAdapter.MyViewHolder> {
    private Context context;
    private List<ProductDetailString> my_list;
    /**
     * -1 means no row is selected; nothing in this class changes it.
     */
    private int selectedPosition=-1;


    public ProductDetailAdapter(List<ProductDetailString> my_list) {
        this.my_list=my_list;
    }

    @Override
    public ProductDetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.product_row_list,parent,false);
        context=parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProductDetailAdapter.MyViewHolder holder, int position) {
        ProductDetailString productDetailString=my_list.get(position);
        holder.tv_product.setText(productDetailString.getProduct_name());

    }

    @Override
    public int getItemCount() {
        return my_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_product;
        public CheckBox checkBox;
        public Button button;
        public MyViewHolder(View view) {
            super(view);
           tv_product= view.findViewById(R.id.product);
            checkBox= view.findViewById(R.id.checkbox);
            button = view.findViewById(R.id.product_button);



        }
    }
}
