/*
 * Shows a list of provider services, each row with cost, time, rating, image and a radio button,
 * and lets the user choose one row at a time. Choosing a row copies its service name, image URL,
 * time and three costs into static fields that other code can read after this screen closes. The
 * single choice lives in rbChecked and rbPosoition. The click handler in MyViewHolder writes them,
 * and onBindViewHolder reads them so recycled rows show the right button state.
 */
package cyreza.thaw.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import cyreza.thaw.R;
import cyreza.thaw.model.Provider_Service_List;

import com.bumptech.glide.Glide;

import java.util.List;

public class ProductNameDetailAdapter extends RecyclerView.Adapter<ProductNameDetailAdapter.MyViewHolder> {
    private Context context;
    private List<Provider_Service_List> provider_list;
    /**
     * These are set only when a row's button becomes checked. The else branch of the click handler
     * does not clear them, so they keep the last chosen row's values.
     */
    public static String name, imageurl, timet;
    public RatingBar rb_Indicator;
    /**
     * These are parsed from the row's cost strings with Integer.parseInt when a row is chosen. A
     * cost that is not a whole number, such as "12.5", throws NumberFormatException inside the
     * click handler.
     */
    public static int coa, coc, cos;
    /** The chosen row; its button may show another row once the list has scrolled. */
    public int rbPosoition = 0;
    /**
     * Static, so other screens can read the selected button; a new list starts with none, and it
     * must be cleared whenever a new row is chosen or two buttons stay checked.
     */
    public static RadioButton rbChecked = null;

    SharedPreferences sharedPreferences ;
    /**
     * Keeps the caller's list reference itself; getItemCount and every lookup by position read it
     * directly.
     */
    public ProductNameDetailAdapter(List<Provider_Service_List> provider_list) {
        this.provider_list = provider_list;
        rbChecked = null;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.providerdetailrowlist, parent, false);
        // Glide in onBindViewHolder uses this context. RecyclerView creates a holder before it
        // binds one, so the field is set before any bind.
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_servicename, txt_costc, txt_costa, txt_costs, txt_time;
        public RatingBar rb_Indicator;
        public RadioButton checkprovider;
        public ImageView image;


        public MyViewHolder(View view) {
            super(view);
            txt_costc = view.findViewById(R.id.txt_costc);
            txt_costa = view.findViewById(R.id.txt_costa);
            txt_costs = view.findViewById(R.id.txt_costs);
            txt_time = view.findViewById(R.id.txt_time);
            rb_Indicator = view.findViewById(R.id.ratingBar);
            image = view.findViewById(R.id.image);
            txt_servicename = view.findViewById(R.id.txt_servicename);
            checkprovider = view.findViewById(R.id.checkprovider);
            // A freshly inflated button that the layout already marks as checked becomes the
            // selection, but only while row 0 is the recorded choice.
            if (rbPosoition == 0 && checkprovider.isChecked()) {
                rbChecked = checkprovider;
                rbPosoition = 0;
            }
            checkprovider.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RadioButton rb = (RadioButton) v;
                    // The position is read at click time, not stored when the holder is built,
                    // because the same holder is rebound to other rows while scrolling.
                    int clickedPos = getAdapterPosition();

                    final Provider_Service_List providerDetailString = provider_list.get(clickedPos);
                    // By the time onClick runs, the button already holds its new checked state.
                    if (rb.isChecked()) {
                        // The previously checked button is unchecked before the new one is
                        // recorded, so at most one shows as chosen. For example, if row 2 is
                        // chosen and the user taps row 5, row 2's button is cleared and
                        // rbPosoition becomes 5.
                        if (rbChecked != null) {
                            rbChecked.setChecked(false);
                        }

                        rbChecked = rb;
                        rbPosoition = clickedPos;
                        name = providerDetailString.getServicename();
                        imageurl = providerDetailString.getImage();
                        timet = providerDetailString.getTime();
                        coc = Integer.parseInt(providerDetailString.getCost());
                        coa = Integer.parseInt(providerDetailString.getCosta());
                        cos = Integer.parseInt(providerDetailString.getCosts());

                    } else {

                        rbChecked = null;
                        rbPosoition = 0;

                    }

                }
            });


        }
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Provider_Service_List providerDetailString = provider_list.get(position);
        holder.txt_servicename.setText(providerDetailString.getServicename());
        holder.txt_costc.setText(providerDetailString.getCost());
        holder.txt_costa.setText(providerDetailString.getCosta());
        holder.txt_costs.setText(providerDetailString.getCosts());
        holder.txt_time.setText(providerDetailString.getTime());
        // The rating string is parsed as an integer, so "3" shows three stars, while "3.5" throws
        // NumberFormatException.
        holder.rb_Indicator.setRating(Integer.parseInt(providerDetailString.getRating()));
        holder.checkprovider.setTag(new Integer(position));
        // A recycled row shows its own choice, not that of the row it showed before; the button
        // showing the chosen row is the one to clear when another row is chosen.
        holder.checkprovider.setChecked(rbChecked != null && rbPosoition == position);
        // When the chosen position is bound into a different holder, rbChecked follows it to that
        // holder's button.
        if (holder.checkprovider.isChecked()) {
            rbChecked = holder.checkprovider;
        }
        // The no_image drawable is shown while the image loads, and stays if loading fails.
        Glide.with(context).load(providerDetailString.getImage())
                .centerCrop()
                .placeholder(R.drawable.no_image).error(R.drawable.no_image).into(holder.image);

        // Consumes all touches so the rating bar is read-only
        holder.rb_Indicator.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {

                }
                return true;
            }
        });


    }

    @Override
    public int getItemCount() {
        return provider_list.size();
    }

    /**
     * Shows, in a long toast, the rating of the adapter-level rb_Indicator. This is not the
     * per-row bar held by each MyViewHolder.
     */
    public void rateMe(View v) {
        Toast.makeText(context, String.valueOf(rb_Indicator.getRating()), Toast.LENGTH_LONG).show();
    }
}
