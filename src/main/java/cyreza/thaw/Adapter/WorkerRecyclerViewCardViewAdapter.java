/*
 * Fills card views with Worker records, showing each worker's name, mobile number, email and
 * photo. Unlike the other adapters, it keeps the context given to its constructor and never
 * replaces it with the parent's.
 */
package cyreza.thaw.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cyreza.thaw.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class WorkerRecyclerViewCardViewAdapter extends RecyclerView.Adapter<WorkerRecyclerViewCardViewAdapter.ViewHolder> {
    List<Worker> worker;
    Context context;

    /**
     * Glide uses this stored context for every image load, so it must remain valid for as long as
     * the list is shown.
     */
    public WorkerRecyclerViewCardViewAdapter(List<Worker> getDataAdapter, Context context){
        super();
        this.worker = getDataAdapter;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Worker getDataAdapter1 =  worker.get(position);

         // This assembles the name, mobile number and email as three HTML table rows of label and
         // value, with "<br/>" between rows.
         StringBuilder sb_call_date=new StringBuilder();

        sb_call_date.append("<tr>")
                .append("<td><strong><font color='black'>Worker Name:\t</font></strong></td>")
                .append("<td>")
                .append(getDataAdapter1.getName())
                .append("</td>");

        sb_call_date.append("</tr>");
        sb_call_date.append("<br/>");
        sb_call_date.append("<tr>")
                .append("<td><strong><font color='black'>Mobile Number:\t</font></strong></td>")
                .append("<td>")
                .append(getDataAdapter1.getMobileNumber())
                .append("</td>");

        sb_call_date.append("</tr>");
        sb_call_date.append("<br/>");
        sb_call_date.append("<tr>")
                .append("<td><strong><font color='black'>Email Id:\t</font></strong></td>")
                .append("<td>")
                .append(getDataAdapter1.getEmailID())
                .append("</td>");

        sb_call_date.append("</tr>");

        holder.WorkerName.setText(getDataAdapter1.getName());
        // The mobile number is prefixed with "-:", so 12345 shows as "-:12345".
        holder.WorkerMobile.setText("-:"+getDataAdapter1.getMobileNumber());
        holder.WorkerEmail.setText(getDataAdapter1.getEmailID());

        // This loads the image from the same item as getDataAdapter1. The placeholder shows during
        // loading, and also if the load fails.
        Glide.with(context).load(worker.get(position).getImage()).
                placeholder(R.drawable.no_image).error(R.drawable.no_image)
                .into(holder.WorkerImage);
    }

    @Override
    public int getItemCount() {

        return worker.size();
    }

    /**
     * Each view is looked up by ID once, when a card is inflated, so later binds reuse these
     * references instead of searching the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView WorkerName;
        public TextView WorkerEmail;
        public TextView WorkerMobile;
        public ImageView WorkerImage;
        public ViewHolder(View itemView) {

            super(itemView);

            WorkerName = itemView.findViewById(R.id.TextViewCard);
            WorkerEmail = itemView.findViewById(R.id.txt_email);
            WorkerMobile = itemView.findViewById(R.id.txt_mobile);
            WorkerImage = itemView.findViewById(R.id.workerimage);



        }
    }
}
