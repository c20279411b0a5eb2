package cyreza.thaw.Adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cyreza.thaw.Model.CategoriesDetailString;
import cyreza.thaw.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of category text with a checkbox; checked texts collect in a static list shared by every
 * instance.
 */
public class CategoriesDetailAdapter extends RecyclerView.Adapter<CategoriesDetailAdapter.MyViewHolder>{

    private Context context;
    private List<CategoriesDetailString> my_data;
    /**
     * Static, so selections outlive this adapter and are seen by every instance.
     */
    public static ArrayList<String> selectedStrings = new ArrayList<>();

    public CategoriesDetailAdapter(List<CategoriesDetailString> my_data){
        this.my_data=my_data;
        // A new list starts with nothing checked; binding rows while scrolling keeps the checks.
        if (!selectedStrings.isEmpty()) {
            selectedStrings.clear();
        }
    }

    @Override
    public CategoriesDetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list,parent,false);
        context=parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final CategoriesDetailString categoriesDetailString=my_data.get(position);
        holder.tv_detail.setText(categoriesDetailString.getText());
        // A recycled row shows its own check, not that of the row it showed before.
        holder.checkBox.setChecked(selectedStrings.contains(categoriesDetailString.getText()));

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // The row's displayed text is the key, so two rows with the same text share one
                // selection entry.
                String Strinlist = holder.tv_detail.getText().toString();
                if (holder.checkBox.isChecked()) {
                    selectedStrings.add(Strinlist);
                } else {
                   // remove(Object) drops only the first matching entry.
                   selectedStrings.remove(Strinlist);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return my_data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView tv_detail;
        public CheckBox checkBox;
        public MyViewHolder(View view){
            super(view);
            tv_detail= view.findViewById(R.id.tv_cat);
            checkBox = view.findViewById(R.id.chk);
        }
    }
    ArrayList<String> getSelectedString() {
        return selectedStrings;
    }
}
