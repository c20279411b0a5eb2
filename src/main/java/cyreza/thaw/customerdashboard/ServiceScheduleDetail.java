/*
 * Lets a customer pick a day and a start time for the service chosen earlier, check that slot with
 * the server, and carry the choice on to ProviderDetails. Picking a day fills bookingdatefrom and
 * bookingdateto (the day after) and calls gettime. Its reply, service code 9, shows how many
 * bookings the day has and prefills the time field with the last booking's end, or with 09:00. The
 * check button adds the service duration ttimeyak to the typed HH:mm start to build select_time
 * and orderendtime, then sends both through gettimesloat, whose reply is only shown as a toast.
 * Continue needs a typed time and a picked day; it stores select_time, homerequest and
 * customerAddress in static fields and starts ProviderDetails.
 */
package cyreza.thaw.customerdashboard;

import android.app.ActivityOptions;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cyreza.thaw.Adapter.ProductNameDetailAdapter;
import cyreza.thaw.Login.LoginActivity;
import cyreza.thaw.Provider.AddFamilyMember;
import cyreza.thaw.R;
import cyreza.thaw.location.GPSTracker;
import cyreza.thaw.parse.AsyncTaskCompleteListener;
import cyreza.thaw.parse.HttpRequester;
import cyreza.thaw.util.AJUtils;
import cyreza.thaw.util.Const;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;

import custom.AvenirRomanTextView;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Server replies from HttpRequester come back through onTaskCompleted, told apart by service code.
 * The date, time and address the user settles on are left in public static fields that later
 * screens can read.
 */
public class ServiceScheduleDetail extends AppCompatActivity implements AsyncTaskCompleteListener {
    CalendarView calendar;
    AvenirRomanTextView queue,yourtime,service_name,check_a;
    private CircularImageView circularImageView;
    ProgressDialog progressdialog;
    /**
     * The picked day and the day after, as year-month-day with no zero padding. Both picker
     * listeners always set the two together, so a non-null bookingdatefrom means bookingdateto is
     * set as well.
     */
    public static String bookingdatefrom,bookingdateto;
    /**
     * Start values for the picker. They are static so that DatePickerFragment writes the same
     * fields; the month is 0-based, as Calendar gives it.
     */
    static int mYear, mDay, mMonth;
    EditText optiont;
    /**
     * The end time of the last entry in the bookings reply, in a form with a 'T' before the time
     * of day.
     */
    String yorderendtime;
    /** The chosen start and end, the home-visit choice and its address, for the order (PaymentActivity). */
    public static String orderendtime,select_time,homerequest,customerAddress;
    SharedPreferences sharedPreferences;
    private GestureDetector gestureDetector;
    Date d = null;
    /**
     * Service length in milliseconds. It is set once in onCreate and added to the typed start time
     * by the check button.
     */
    long ttimeyak=0;
    EditText Full_Address;
    GPSTracker gps;
    private Context context;
    /**
     * Parts of the reverse-geocoded address; zipcode1 is only printed.
     */
    String zipcode1, state1, city1, country1, address1;
    Geocoder geocoder;
    List<Address> addresses;
    /**
     * Both stay 0.0 until a GPS fix is read, and they keep the last fix when a later one cannot be
     * got.
     */
    private double latitude, longitude;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_schedule_detail);
        gestureDetector = new GestureDetector(this, new SingleTapConfirm());
        FrameLayout linearLayout = findViewById(R.id.activity_service_schedule_detail);
        Resources resources = this.getResources();
        Drawable drawable = resources.getDrawable(R.drawable.bg);
        Drawable landscapeDrawable = resources.getDrawable(R.drawable.landslogo);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Rotations 90 and 270 get the landscape background; 0 and any other value get the
        // portrait one.
        int mOrientation = windowManager.getDefaultDisplay().getRotation();
        switch (mOrientation) {
            case Surface.ROTATION_0:
                // Portrait
                //noinspection deprecation
                linearLayout.setBackgroundDrawable(drawable);
                break;
            case Surface.ROTATION_90:
                //landscape
                //noinspection deprecation
                linearLayout.setBackgroundDrawable(landscapeDrawable);
                break;
            case Surface.ROTATION_270:
                //reverse landscape
                //noinspection deprecation
                linearLayout.setBackgroundDrawable(landscapeDrawable);
                break;
            default:
                //noinspection deprecation
                linearLayout.setBackgroundDrawable(drawable);

        }
        Button bt_continue = findViewById(R.id.btn_continue);
        LinearLayout timeselect = findViewById(R.id.timeselect);
        final AvenirRomanTextView timeselect2 = findViewById(R.id.timeselect2);
        queue = findViewById(R.id.queue_number);
        yourtime = findViewById(R.id.time);
        optiont = findViewById(R.id.time2);
        service_name = findViewById(R.id.service_name);
        check_a = findViewById(R.id.check_a);
        // The service name, image and duration all come from static fields of
        // ProductNameDetailAdapter.
        service_name.setText(ProductNameDetailAdapter.name);
        // No date is picked yet on this screen; one from an earlier booking is not this one's.
        bookingdatefrom = null;

        circularImageView = findViewById(R.id.circularImageView);
        progressdialog = new ProgressDialog(this);
        progressdialog.setMessage("Please Wait....");
        // Letters are stripped before parsing, so a duration text of "30min" gives 30.
        int timett = Integer.parseInt(ProductNameDetailAdapter.timet.replaceAll("[a-zA-Z]", ""));
        // When AddFamilyMember.tm is 0 the duration counts once; otherwise it is multiplied by tm.
        // For example, 30 minutes is 1,800,000 ms, and with tm at 2 it is 3,600,000 ms. The
        // product is computed in int before it is stored in the long.
        if(AddFamilyMember.tm==0) {
            ttimeyak= timett* 60 * 1000;
        }else {
            ttimeyak = AddFamilyMember.tm*(timett * 60 * 1000);
        }
        // An IllegalArgumentException from the image load is printed and otherwise ignored, so the
        // rest of onCreate still runs.
        try {
            Glide.with(this).load(ProductNameDetailAdapter.imageurl).centerCrop().placeholder(R.drawable.no_image).error(R.drawable.no_image).into(circularImageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        timeselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker reopens on today each time, because mYear, mMonth and mDay are reset
                // here before the dialog is built.
                final Calendar c = Calendar.getInstance();

                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DialogFragment newFragment = new DatePickerFragment();


                // Launch Date Picker Dialog


                final DatePickerDialog dpd = new DatePickerDialog(ServiceScheduleDetail.this,R.style.DialogTheme,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // Display Selected date in textbox

                                mYear=year;
                                mMonth=monthOfYear;
                                mDay=dayOfMonth;
                                SimpleDateFormat sdf = new SimpleDateFormat("dd");

                                Calendar calendar = Calendar.getInstance(); // this would default to now
                                calendar.setTime(new Date());

                                calendar.add(Calendar.DAY_OF_MONTH, 0);
                                String dateTwoWeak = sdf.format(calendar.getTime());
                                // The stored month is 1-based and nothing is zero-padded. For
                                // example, monthOfYear 2 and dayOfMonth 5 give "<year>-3-5".
                                bookingdatefrom= year +"-"+ (monthOfYear + 1) + "-" + dayOfMonth;
                                // next calendar day, rolling over month and year ends
                                Calendar next = Calendar.getInstance();
                                next.set(year, monthOfYear, dayOfMonth);
                                // Calendar.add carries over month and year ends: monthOfYear 11
                                // with day 31 yields the next year's month 1, day 1.
                                next.add(Calendar.DAY_OF_MONTH, 1);
                                bookingdateto=next.get(Calendar.YEAR)+"-"+(next.get(Calendar.MONTH) + 1)+"-"+next.get(Calendar.DAY_OF_MONTH);
                                System.out.println("datessssss"+dateTwoWeak);
                                // The day is shown first, while the stored strings put the year
                                // first.
                                timeselect2.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                                // Every pick reloads that day's bookings, and the reply may
                                // overwrite the time already typed.
                                gettime();
                            }
                        }, mYear, mMonth, mDay);
                dpd.show();
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DAY_OF_YEAR, 1);
                dpd.getDatePicker().setMinDate(cal.getTimeInMillis());
                // This second setMinDate call replaces the first, so today is the earliest day
                // offered. Taking one second off keeps today's date at or after the minimum.
                dpd.getDatePicker().setMinDate(System.currentTimeMillis()-1000);

            }
        });



        // Opens the same picker as the layout's click handler, but only when the gesture detector
        // confirms a single tap. Returning false for other events leaves them to the text view's
        // normal handling.
        timeselect2.setOnTouchListener(new View.OnTouchListener() {

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public boolean onTouch(View v, MotionEvent event) {
                if (gestureDetector.onTouchEvent(event)) {
                    final Calendar c = Calendar.getInstance();
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                    mDay = c.get(Calendar.DAY_OF_MONTH);
                    DialogFragment newFragment = new DatePickerFragment();

                    // Launch Date Picker Dialog

                    final DatePickerDialog dpd = new DatePickerDialog(ServiceScheduleDetail.this,R.style.DialogTheme,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {

                                    // Display Selected date in textbox


                                    mYear=year;
                                    mMonth=monthOfYear;
                                    mDay=dayOfMonth;
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd");

                                    Calendar calendar = Calendar.getInstance(); // this would default to now
                                    calendar.setTime(new Date());

                                    calendar.add(Calendar.DAY_OF_MONTH, 0);
                                    String dateTwoWeak = sdf.format(calendar.getTime());
                                    bookingdatefrom= year +"-"+(monthOfYear + 1) + "-" + dayOfMonth;
                                    // next calendar day, rolling over month and year ends
                                    Calendar next = Calendar.getInstance();
                                    next.set(year, monthOfYear, dayOfMonth);
                                    next.add(Calendar.DAY_OF_MONTH, 1);
                                    bookingdateto=next.get(Calendar.YEAR)+"-"+(next.get(Calendar.MONTH) + 1)+"-"+next.get(Calendar.DAY_OF_MONTH);
                                    System.out.println("datessssss"+dateTwoWeak);
                                    timeselect2.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                                    gettime();
                                }
                            }, mYear, mMonth, mDay);
                    dpd.show();
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.DAY_OF_YEAR, 1);
                    dpd.getDatePicker().setMinDate(cal.getTimeInMillis());
                    dpd.getDatePicker().setMinDate(System.currentTimeMillis()-1000);
                    return true;
                }
                return false;
            }
        });

        bt_continue.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // Continue only checks that a time was entered and a date picked. It does not wait
                // for the slot check to finish.
                if(optiont.getText().toString().isEmpty()){
                    Toast.makeText(ServiceScheduleDetail.this,"Please Enter Your Suitable Time Name",Toast.LENGTH_SHORT).show();
                }else if(bookingdatefrom == null){
                    Toast.makeText(ServiceScheduleDetail.this,"Please Select the Date",Toast.LENGTH_SHORT).show();
                }else{
                    // Rebuilt from the current fields, so a time or day changed after the check
                    // still goes forward. orderendtime, however, keeps the value from the last
                    // check.
                    select_time = bookingdatefrom + " " + optiont.getText().toString();
                    // Stored as the text "true" or "false". The address is read even when home
                    // service is off, so it may be empty or still hold an earlier geocoded value.
                    homerequest = String.valueOf(((CheckBox) findViewById(R.id.homeservice)).isChecked());
                    customerAddress = ((EditText) findViewById(R.id.edit_address3)).getText().toString();
                    Intent i = new Intent(ServiceScheduleDetail.this, ProviderDetails.class);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                    // With FLAG_ACTIVITY_NO_HISTORY, ProviderDetails is not kept on the back stack
                    // once the user leaves it.
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(i, bndlanimation);
                }
            }
        });
        check_a.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {

                if (optiont.getText().toString().isEmpty()) {
                    optiont.setError("Please Enter Your Suitable Time Name");
                } else if (optiont.getText().toString().isEmpty()) {
                    optiont.setError("Please Enter Your Suitable Time Name");
                } else if (bookingdatefrom == null) {
                    Toast.makeText(ServiceScheduleDetail.this, "Please Select the Date", Toast.LENGTH_SHORT).show();
                }else{
                    try {
                        // Input without a ':' has no second part. Reading output2[1] then throws
                        // ArrayIndexOutOfBoundsException, and a non-numeric part throws
                        // NumberFormatException; both are caught below.
                        String output2[] = optiont.getText().toString().split(":");

                        // For example, "14:30" gives hh 14 and mm 30. "9:5" also gets through,
                        // because parseInt needs no padding, while "24:00" fails the range check
                        // below.
                        int hh = Integer.parseInt(output2[0]);
                        int mm = Integer.parseInt(output2[1]);

                        // Hours run from 0 to 23 and minutes from 0 to 59.
                        if (hh >= 0 && hh < 24 && mm >= 0 && mm < 60) {

                            String startTime = optiont.getText().toString();
                            // "HH" is the 0 to 23 hour field, so "12:30" is half past noon. The
                            // parsed Date falls on 1 Jan 1970 in the default time zone.
                            DateFormat formatter = new SimpleDateFormat("HH:mm");
                            try {
                                Date date = formatter.parse(startTime);
                                // Adds ttimeyak to the start. With a 30-minute service, "14:30"
                                // becomes 15:00, and toString then gives a string like "Thu Jan 01
                                // 15:00:00 <zone> 1970".
                                date.setTime(date.getTime() + ttimeyak);
                                String tt = date.toString();
                                String tt1[] = tt.split("\\s+");
                                // Date.toString has the form "EEE MMM dd HH:mm:ss zzz yyyy". Token
                                // 3 is therefore the 24-hour "HH:mm:ss" end time, and token 2 its
                                // day: "01" unless the end passes midnight.
                                String tt2 = tt1[3];
                                // An end time that passes midnight falls on the next day.
                                select_time = bookingdatefrom + " " + optiont.getText().toString();
                                // Tracing "23:45" with 30 minutes: the end is 00:15:00 on 2 Jan,
                                // token 2 is "02", so the bookingdateto day is used. "14:30" stays
                                // on bookingdatefrom with "15:00:00". select_time keeps the typed
                                // form, without seconds.
                                orderendtime = (tt1[2].equals("01") ? bookingdatefrom : bookingdateto) + " "+ tt2;
                                gettimesloat();

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(ServiceScheduleDetail.this, "Please Enter the Valid Time", Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                        Toast.makeText(ServiceScheduleDetail.this, "Please Enter the Valid Time", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ImageView iv_logout = findViewById(R.id.logout);
        iv_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callAlertDialoge();
            }
        });

        AvenirRomanTextView avenirRomanTextView3 = findViewById(R.id.avenirRomanTextView3);
        avenirRomanTextView3.setText("Service Schedule Detail");
        final CheckBox Request_home = findViewById(R.id.homeservice);
        Request_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout ladd = findViewById(R.id.ladd);
                // Is the view now checked?
                boolean checked = ((CheckBox) v).isChecked();

                if (checked == true) {
                    getAddress();
                    ladd.setVisibility(View.VISIBLE);

                } else {
                    ladd.setVisibility(View.GONE);
                }
            }

        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    /**
     * Fetches all bookings in the range for the picked day. The reply arrives as service code 9.
     * The progress dialog is dismissed in onTaskCompleted, or at once when there is no network.
     */
    void gettime() {
        // The dialog is shown before the network check, which is why the no-network branch must
        // dismiss it itself.
        progressdialog.show();
        if (!AJUtils.isNetworkAvailable(ServiceScheduleDetail.this)) {
            progressdialog.dismiss();
            AJUtils.showToast(getResources().getString(R.string.no_internet), this);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("url", "http://booking-api.example/allbookings");
            map.put("bookingdatefrom", bookingdatefrom);
            map.put("bookingdateto", bookingdateto);
            // Request parameters are printed to standard output before sending.
            System.out.println("map1" + map);
            new HttpRequester(this, map, 9, false, this);
        }
    }
    /**
     * Asks the server about the slot from select_time to orderendtime. The reply arrives as
     * service code 18. As in gettime, the dialog is dismissed at once when there is no network.
     */
    void gettimesloat() {
        progressdialog.show();
        if (!AJUtils.isNetworkAvailable(ServiceScheduleDetail.this)) {
            progressdialog.dismiss();
            AJUtils.showToast(getResources().getString(R.string.no_internet), this);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("url", "http://booking-api.example/timeslots");
            map.put("orderstarttime", select_time);
            map.put("orderendtime", orderendtime);
            System.out.println("map1" + map);
            new HttpRequester(this, map, Const.ServiceCode.TIME_SLOTS, false, this);
        }
    }




    /**
     * Asks the user to confirm logout. Yes starts LoginActivity and finishes this screen; No only
     * closes the dialog. This method clears nothing stored.
     */
    private void callAlertDialoge() {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.con_log);
        alertDialog.setMessage(R.string.are_you_sure);
        alertDialog.setIcon(R.drawable.ic_exit_to_app_black_24dp);
        alertDialog.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(ServiceScheduleDetail.this, LoginActivity.class));
                finish();
                Toast.makeText(getApplicationContext(), R.string.Logout_user, Toast.LENGTH_LONG).show();
            }
        });
        alertDialog.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }
        });
        alertDialog.show();
    }
    @Override
    public void onTaskCompleted(String response, int serviceCode) throws JSONException {

        System.out.println("response" + response);

        Log.e("Responce", response);
        switch (serviceCode) {
            case 9:
                progressdialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    if (status.equalsIgnoreCase("1")) {

                        JSONArray jsonArray =jsonObject.getJSONArray("data");
                        // number counts every booking in the reply and is shown as the queue size.
                        int number=jsonArray.length();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            // Each pass overwrites yorderendtime, so after the loop it holds the
                            // end time of the last entry, in the order the server sent.
                            yorderendtime= jsonObject1.getString("orderendtime");

                        }
                        queue.setText(String.valueOf(number));
                        // The part after 'T' is split on ':' and only hours and minutes are kept.
                        // For example, "…T10:45:00" shows as "10:45" and also prefills the
                        // start-time field.
                        String output2[] = yorderendtime.split("T")[1].split(":");
                        yourtime.setText(output2[0] + ":" + output2[1]);
                        optiont.setText(output2[0] + ":" + output2[1]);

                    }
                    // Status "0" sets the queue to 0 and a default start of 09:00. A status other
                    // than "1" or "0" leaves these views unchanged.
                    if (status.equalsIgnoreCase("0")) {
                        queue.setText("0");
                        yourtime.setText("09:00");
                        optiont.setText("09:00");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(getClass().getName(), "Exception===" + e.getMessage());
                }
                break;
            case Const.ServiceCode.TIME_SLOTS:
                progressdialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    // Both statuses only show the server's message; the slot result changes
                    // nothing else on this screen. Any other status shows nothing.
                    if (status.equalsIgnoreCase("1")) {
                        Toast.makeText(ServiceScheduleDetail.this, message, Toast.LENGTH_SHORT).show();

                    }
                    if (status.equalsIgnoreCase("0")) {
                        Toast.makeText(ServiceScheduleDetail.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(getClass().getName(), "Exception===" + e.getMessage());
                }

                break;
        }
    }

    /**
     * Its picker starts on today, and it writes today into the static mYear, mMonth and mDay that
     * the activity shares.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener{

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();

            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);



            DatePickerDialog dpd = new DatePickerDialog(getActivity(), android.app.AlertDialog.THEME_HOLO_LIGHT, this, mYear, mMonth, mDay);

            c.add(Calendar.DAY_OF_MONTH, 14);

            dpd.getDatePicker().setMaxDate(c.getTimeInMillis());
            return new DatePickerDialog(getActivity(), this, mYear, mMonth, mDay);
        }

        @Override
        public void onDateSet(DatePicker picker, int year,
                              int month, int day) {
            /** Calendar with the current time and locale-specific time zone. */
            Calendar cal = Calendar.getInstance();

            /** Resets the calendar's time to 0 before setting the chosen date. */
            cal.setTimeInMillis(0);
            // Setting hour, minute and second to 0 does not touch milliseconds. The earlier
            // setTimeInMillis(0) zeroes those too, so chosenDate is exactly local midnight of the
            // chosen day.
            cal.set(year, month, day, 0, 0, 0);

            /** Constructs a Date object from the information from the date picker. */
            Date chosenDate = cal.getTime();

            /** Formatting style for dates. */
            DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US);

            /** Sets the format for the date based on the style chosen. */
            String formattedDate = df.format(chosenDate);

        }

    }


    // Reports a confirmed single tap so a touch on the date field opens the picker.
    private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // Returning true on tap-up makes GestureDetector.onTouchEvent report the tap, which
            // the date field's touch listener waits for.
            return true;
        }
    }
    /**
     * Reads the GPS position on the calling thread, reverse-geocodes it to at most one address,
     * and writes street, city, state and country into the address field. Without a location, the
     * settings alert is shown and the lookup still runs with the previous coordinates, or with
     * 0.0.
     */
    public void getAddress() {
        progressdialog.show();
        gps = new GPSTracker(ServiceScheduleDetail.this);
        if (gps.canGetLocation()) {

            latitude = gps.getLatitude();

            longitude = gps.getLongitude();
            System.out.println("latitudeandlongitude1" + latitude + longitude);
        } else {

            gps.showSettingsAlert();
        }
        geocoder = new Geocoder(this, Locale.getDefault());
        try {
            // An empty result makes get(0) throw IndexOutOfBoundsException, and a failed lookup
            // throws IOException; both are caught below.
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            address1 = addresses.get(0).getAddressLine(0);
            city1 = addresses.get(0).getLocality();
            state1 = addresses.get(0).getAdminArea();
            country1 = addresses.get(0).getCountryName();
            zipcode1 = addresses.get(0).getPostalCode();
            Full_Address = findViewById(R.id.edit_address3);
            // Each exit path of the try hides the dialog, so it is not left on screen.
            progressdialog.hide();
            // The postal code is not included in this text. String concatenation turns any missing
            // part into the word "null".
            Full_Address.setText(address1 + "," + city1 + "," + state1 + "," + country1);
            System.out.println("zipcode1" + zipcode1);


        } catch (IOException e) {
            progressdialog.hide();
            e.printStackTrace();
            System.out.println("failed");
        } catch (IndexOutOfBoundsException e) {
            progressdialog.hide();
            e.printStackTrace();
            System.out.println("failed");
        }

    }
}
