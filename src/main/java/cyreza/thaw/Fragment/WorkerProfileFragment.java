/*
 * Shows the stored profile of the current user. onCreateView inflates the form, finds the four
 * text fields and the round image, and then calls setData. setData copies first name, last name,
 * email and contact number from shared preferences into the fields and loads the profile image
 * with Glide. setData relies on those views, so it must run after the findViewById calls.
 */
package cyreza.thaw.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cyreza.thaw.R;
import cyreza.thaw.customerdashboard.CustomerDashboard;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;

public class WorkerProfileFragment extends Fragment {
    EditText edit1,edit2,edit3,edit5;
    private CircularImageView circularImageView;
    private AwesomeValidation awesomeValidation;
    private SharedPreferences sharedPreferences;
    private String type = "manual";

    private String un;
    String   fname, lname, email, number, add,zipcode,city,state,country,ProfileImage;


    public WorkerProfileFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The title is a static field on CustomerDashboard, which must already be set before this
        // view is created.
        CustomerDashboard.title.setText(R.string.My_Profile);
        View view = inflater.inflate(R.layout.fragment_worker_profile, container, false);
        awesomeValidation=new AwesomeValidation(ValidationStyle.BASIC);
        edit1= view.findViewById(R.id.edit1);
        edit2= view.findViewById(R.id.edit2);
        edit3= view.findViewById(R.id.edit3);
        edit5= view.findViewById(R.id.edit5);
        circularImageView= view.findViewById(R.id.circularImageView);
        setData();

        return view;
    }
    /**
     * Each preference defaults to null when absent, and passing null to setText leaves that field
     * empty.
     */
    public void setData() {
        sharedPreferences = getActivity().getSharedPreferences("key1", Context.MODE_PRIVATE);
        fname = sharedPreferences.getString("FIRST_NAME", null);
        System.out.println("ffffffffffff"+fname);

        lname = sharedPreferences.getString("LAST_NAME", null);
        email = sharedPreferences.getString("EMAIL", null);
        number = sharedPreferences.getString("CONTACT_NUMBER", null);
        ProfileImage = sharedPreferences.getString("ProfileImage", null);
        edit1.setText(fname);
        edit2.setText(lname);
        edit3.setText(email);

        edit5.setText(number);
        // Glide loads ProfileImage center-cropped, showing no_image while loading and again if the
        // load fails. An IllegalArgumentException thrown while starting the request is printed, so
        // the text fields still show.
        try {
            Glide.with(this)
                    .load(ProfileImage)
                    .centerCrop()
                    .placeholder(R.drawable.no_image)
                    .error(R.drawable.no_image)
                    .into(circularImageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();

        }
    }
}
