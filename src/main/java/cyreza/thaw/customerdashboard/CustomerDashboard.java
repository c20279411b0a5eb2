/*
 * Drawer-based dashboard that reads the signed-in user's type from the "key1" preferences and uses
 * it to set menu labels, show or hide drawer rows, and pick the first fragment for the allframe
 * container. For "personal" and "business" users, the first fragment comes from the static
 * LoginActivity.mainfregment string. Taps on drawer rows and their labels all go to one onClick,
 * which swaps a fragment into allframe or starts another activity. Upgrading a personal account
 * posts a request through HttpRequester. The reply comes back in onTaskCompleted, which shows the
 * server's message and returns to login. Back closes an open drawer first; otherwise it asks
 * before finishing.
 */
package cyreza.thaw.customerdashboard;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cyreza.thaw.CommonActivity.AboutUsActivity;
import cyreza.thaw.CommonActivity.ChangePassActivity;
import cyreza.thaw.CustomerChat.ReadContactsActivity;
import cyreza.thaw.Fragment.HomeFragment;
import cyreza.thaw.Fragment.OrderHistory;
import cyreza.thaw.Fragment.ProfileFragment;
import cyreza.thaw.Fragment.ProviderDashboard;
import cyreza.thaw.Fragment.ProviderHistory;
import cyreza.thaw.Fragment.ProviderProfile;
import cyreza.thaw.Fragment.ProviderServiceHistory;
import cyreza.thaw.Fragment.ServiceHistory;
import cyreza.thaw.Fragment.WeavingType;
import cyreza.thaw.Fragment.WorkerListFragment;
import cyreza.thaw.Fragment.WorkerProfileFragment;
import cyreza.thaw.Login.LoginActivity;
import cyreza.thaw.PartnerShip.EwAppPartner;
import cyreza.thaw.ProviderChat.ChatActivity;
import cyreza.thaw.R;
import cyreza.thaw.parse.AsyncTaskCompleteListener;
import cyreza.thaw.parse.HttpRequester;
import cyreza.thaw.util.AJUtils;
import cyreza.thaw.util.Const;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerDashboard extends AppCompatActivity implements View.OnClickListener,AsyncTaskCompleteListener {

    /**
     * Static so it can be reached without a reference to this activity. Each onCreate reassigns
     * it, so it points at the title view of the most recently created dashboard.
     */
    public static TextView title;
    private DrawerLayout drawerLayout;
    /**
     * Drawer rows (the view fields are separators between rows). Which rows are shown depends on
     * User_Type in onCreate.
     */
    private LinearLayout profile,orderhistory,servicehistory,aboutus,changepass,home,weaving,view1,view;
    /**
     * Rows and separators that stay hidden unless a user-type branch in onCreate makes them
     * visible: upgrade/view10 for personal and business, workerlist/view11 for business only.
     */
    LinearLayout chatlayout,view2,upgrade,workerlist,view10,view11;
    RelativeLayout leftRL;
    /**
     * Set only in onCreate from preferences and read by every click branch, so the menu behaviour
     * is fixed for the life of this activity.
     */
    private String User_Type;
    private Fragment fragment;
    ImageView HomeIcone;
    private FragmentManager fragmentManager;
    String provider_name;
    /**
     * Label views inside the drawer rows. They are registered with the same click listener as
     * their rows, and onClick gives each label the same case logic as its row, so tapping the text
     * acts like tapping the row.
     */
    TextView service_history,history,hometxt,txt_profile,txt_chat,textchange,upsub,txt_worklist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_dashboard);

        title= findViewById(R.id.titles);

        drawerLayout = findViewById(R.id.drawer_layout);
        leftRL = findViewById(R.id.leftRL);
        upgrade = findViewById(R.id.upgrade);
        view10= findViewById(R.id.view10);
        view11= findViewById(R.id.view11);
        workerlist= findViewById(R.id.workerlist);
        profile = findViewById(R.id.profile);
        orderhistory = findViewById(R.id.orderhistory);
        servicehistory = findViewById(R.id.servicehistory);
        aboutus = findViewById(R.id.AboutUs);
        view1 = findViewById(R.id.view1);
        view = findViewById(R.id.view);
        chatlayout = findViewById(R.id.laychat);
        view2 = findViewById(R.id.view2);
        changepass = findViewById(R.id.changepass);
        home = findViewById(R.id.home);
        weaving = findViewById(R.id.weaving);
        history = findViewById(R.id.history);
        hometxt = findViewById(R.id.hometxt);
        service_history = findViewById(R.id.service_history);
        txt_profile = findViewById(R.id.txt_profile);
        txt_chat = findViewById(R.id.txt_chat);
        textchange = findViewById(R.id.textchange);
        upsub = findViewById(R.id.upsub);
        txt_worklist= findViewById(R.id.txt_worklist);

        // getString returns null for a missing key. User_Type must already be stored before this
        // activity starts, or the first equalsIgnoreCase below throws. USER_NAME is only used
        // later as the username in the upgrade request.
        SharedPreferences shared = getSharedPreferences("key1", Context.MODE_PRIVATE);
        provider_name = shared.getString("USER_NAME", null);
        User_Type = shared.getString("User_Type", null);
        HomeIcone = findViewById(R.id.homeicone);
        // The four user-type checks are separate ifs, not else-ifs, and match case-insensitively.
        // A type matching none of them keeps the layout defaults, and no fragment is committed.
        if(User_Type.equalsIgnoreCase("customer"))
        {
            service_history.setText(R.string.Service_History);
            service_history.setVisibility(View.VISIBLE);
            System.out.println("cccccccccccc" + User_Type);
            title.setVisibility(View.VISIBLE);
            title.setText(R.string.Home);
            history.setText(R.string.History);
            history.setVisibility(View.VISIBLE);

            // The first fragment is committed without addToBackStack, so it forms the base of
            // allframe rather than a poppable entry.
            fragmentManager = getSupportFragmentManager();
            fragment = new HomeFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.allframe, fragment).commit();

        }
        // Personal providers get the order-style home row, the upgrade row and the weaving row.
        // The first fragment depends on which screen LoginActivity asked for.
        if(User_Type.equalsIgnoreCase("personal"))
        {
            HomeIcone.setImageResource(R.drawable.order);
            hometxt.setText(R.string.My_Order);
            history.setText(R.string.History);
            history.setVisibility(View.VISIBLE);
            service_history.setText(R.string.My_Services);

            System.out.println("pppppppppppp" + User_Type);
            title.setVisibility(View.VISIBLE);
            upgrade.setVisibility(View.VISIBLE);
            view10.setVisibility(View.VISIBLE);
            title.setText(R.string.Order_List);
            weaving.setVisibility(View.VISIBLE);
            service_history.setVisibility(View.VISIBLE);

            // If mainfregment is null, equalsIgnoreCase throws, and the catch just prints the
            // trace, leaving allframe with only its background. A non-null value matching none of
            // the four names also commits nothing.
            try {
                // Only "mainfregment" commits without the back stack. The other three choices use
                // addToBackStack and are tagged with the fragment's simple class name.
                if (LoginActivity.mainfregment.equalsIgnoreCase("mainfregment")) {
                    fragmentManager = getSupportFragmentManager();
                    fragment = new ProviderDashboard();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.allframe, fragment).commit();
                }
                else if (LoginActivity.mainfregment.equalsIgnoreCase("workerfregment")) {
                    WorkerListFragment fragmentServiceDetails = new WorkerListFragment();
                    getSupportFragmentManager().beginTransaction().replace(R.id.allframe, fragmentServiceDetails, fragmentServiceDetails.getClass().getSimpleName()).addToBackStack(null).commit();
                }
                else if (LoginActivity.mainfregment.equalsIgnoreCase("servicefregment")) {
                    ProviderServiceHistory providerServiceHistory = new ProviderServiceHistory();
                    getSupportFragmentManager().beginTransaction().replace(R.id.allframe, providerServiceHistory, providerServiceHistory.getClass().getSimpleName()).addToBackStack(null).commit();
                }
                else
                if (LoginActivity.mainfregment.equalsIgnoreCase("weavingtype")) {
                    WeavingType weavingType = new WeavingType();
                    getSupportFragmentManager().beginTransaction().replace(R.id.allframe, weavingType, weavingType.getClass().getSimpleName()).addToBackStack(null).commit();

                }
            }
            catch (NullPointerException e)
            {e.printStackTrace();
            }
        }

        // Business providers get the same setup as personal ones. They also get the worker list
        // row, its separator, and the upgrade label text replaced by the subscription string.
        if(User_Type.equalsIgnoreCase("business"))
        {
            HomeIcone.setImageResource(R.drawable.order);
            hometxt.setText(R.string.My_Order);
            history.setText(R.string.History);
            history.setVisibility(View.VISIBLE);
            service_history.setText(R.string.My_Services);
            System.out.println("pppppppppppp" + User_Type);
            title.setVisibility(View.VISIBLE);
            upgrade.setVisibility(View.VISIBLE);
            view10.setVisibility(View.VISIBLE);
            title.setText(R.string.Order_List);

            // Same mainfregment dispatch as the personal branch, including the silent catch when
            // mainfregment is null.
            try {
                if (LoginActivity.mainfregment.equalsIgnoreCase("mainfregment")) {
                    fragmentManager = getSupportFragmentManager();
                    fragment = new ProviderDashboard();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.allframe, fragment).commit();
                }
                else if (LoginActivity.mainfregment.equalsIgnoreCase("workerfregment")) {
                    WorkerListFragment fragmentServiceDetails = new WorkerListFragment();
                    getSupportFragmentManager().beginTransaction().replace(R.id.allframe, fragmentServiceDetails, fragmentServiceDetails.getClass().getSimpleName()).addToBackStack(null).commit();
                }
                else if (LoginActivity.mainfregment.equalsIgnoreCase("servicefregment")) {
                    ProviderServiceHistory providerServiceHistory = new ProviderServiceHistory();
                    getSupportFragmentManager().beginTransaction().replace(R.id.allframe, providerServiceHistory, providerServiceHistory.getClass().getSimpleName()).addToBackStack(null).commit();
                }
                else
                if (LoginActivity.mainfregment.equalsIgnoreCase("weavingtype")) {
                    WeavingType weavingType = new WeavingType();
                    getSupportFragmentManager().beginTransaction().replace(R.id.allframe, weavingType, weavingType.getClass().getSimpleName()).addToBackStack(null).commit();
                }
            }
            catch (NullPointerException e)
            {
                e.printStackTrace();
            }
            workerlist.setVisibility(View.VISIBLE);
            view11.setVisibility(View.VISIBLE);
            upsub.setText(R.string.Subscription_menu);
            weaving.setVisibility(View.VISIBLE);

        }
        // Workers lose the service history and chat rows and their separators. They always start
        // on ProviderDashboard whatever mainfregment holds, and get neither the upgrade nor the
        // weaving row.
        if(User_Type.equalsIgnoreCase("worker"))
        {
            HomeIcone.setImageResource(R.drawable.order);
            hometxt.setText(R.string.My_Order);
            history.setText(R.string.History);
            history.setVisibility(View.VISIBLE);
            service_history.setText(R.string.My_Services);
            servicehistory.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            chatlayout.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view.setVisibility(View.GONE);

            System.out.println("pppppppppppp"+User_Type);
            title.setVisibility(View.VISIBLE);
            title.setText(R.string.Order_List);
            fragmentManager = getSupportFragmentManager();
            fragment=new ProviderDashboard();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.allframe, fragment).commit();

        }

        // The logout icon asks for confirmation through callAlertDialoge instead of leaving
        // directly.
        ImageView imageView= findViewById(R.id.logout);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callAlertDialoge();
            }
        });


        FrameLayout frameLayout= findViewById(R.id.allframe);
        Resources res = this.getResources();
        Drawable portrait = res.getDrawable(R.drawable.bg);
        Drawable landscape = res.getDrawable(R.drawable.landslogo);
        // Picks a background from the display rotation: ROTATION_0 and ROTATION_180 use the
        // portrait bg drawable, and ROTATION_90 and ROTATION_270 use landslogo. For example, a
        // phone turned sideways reports ROTATION_90 and gets landslogo. Any other value falls back
        // to portrait.
        int orientation = ((WindowManager)this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        switch(orientation) {
            case Surface.ROTATION_0:
                frameLayout.setBackgroundDrawable(portrait);
                break;
            case Surface.ROTATION_90:
                frameLayout.setBackgroundDrawable(landscape);
                break;
            case Surface.ROTATION_180:
                frameLayout.setBackgroundDrawable(portrait);
                break;
            case Surface.ROTATION_270:
                frameLayout.setBackgroundDrawable(landscape);
                break;
            default:
                frameLayout.setBackgroundDrawable(portrait);
        }




        // The nav icon has its own listener that opens the drawer. It is not routed through
        // onClick.
        ImageView iv_nav = findViewById(R.id.nav);
        iv_nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(leftRL);
            }
        });
        // Rows and their labels share this activity as listener. onClick tells them apart by view
        // id, so every id registered here needs a case there.
        profile.setOnClickListener(this);
        orderhistory.setOnClickListener(this);
        servicehistory.setOnClickListener(this);
        home.setOnClickListener(this);
        weaving.setOnClickListener(this);
        upgrade.setOnClickListener(this);
        workerlist.setOnClickListener(this);
        hometxt.setOnClickListener(this);
        history.setOnClickListener(this);
        service_history.setOnClickListener(this);
        txt_profile.setOnClickListener(this);
        upsub.setOnClickListener(this);
        txt_worklist.setOnClickListener(this);
        chatlayout.setOnClickListener(this);
        txt_chat.setOnClickListener(this);
        changepass.setOnClickListener(this);
        aboutus.setOnClickListener(this);

    }

    /****
     * OnClickListener
     */
    @Override
    public void onClick(View view)
    {
        // The local fragment shadows the field of the same name, so switching screens here never
        // updates the field set in onCreate.
        Fragment fragment;
        // Built on every click but committed only by the workerlist and txt_worklist cases.
        WorkerListFragment fragmentServiceDetails = new WorkerListFragment();
        // Both chat intents are prepared up front. The chat cases pick one by user type.
        final Intent intentChatActivity = new Intent(getApplicationContext(),ChatActivity.class);
        final Intent intentUserChatActivity = new Intent(getApplicationContext(),ReadContactsActivity.class);
        Intent intentEwAppPartner = new Intent(getApplicationContext(),EwAppPartner.class);
        switch (view.getId())
        {
            // Each tap pushes a new fragment instance with addToBackStack. The title is made
            // visible, but its text is not reset here, so it keeps whatever the previous screen
            // set.
            case R.id.home :
                title.setVisibility(View.VISIBLE);
                // onClick compares User_Type with case-sensitive equals, unlike the
                // equalsIgnoreCase checks in onCreate. A stored "Customer" would get the customer
                // layout but no fragment from these taps.
                if (User_Type.equals("customer")) {
                    fragment = new HomeFragment();
                    getSupportFragmentManager().beginTransaction().replace(R.id.allframe, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();
                }
                else if (User_Type.equals("personal") ||
                        User_Type.equals("business")
                        || User_Type.equals("worker")) {
                    fragment = new ProviderDashboard();
                    getSupportFragmentManager().beginTransaction().replace(R.id.allframe, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();
                }
                drawerLayout.closeDrawer(leftRL);
                break;
            case R.id.nav:
                drawerLayout.openDrawer(leftRL);
                break;
            // Label for the home row; mirrors the home case exactly.
            case R.id.hometxt :
                title.setVisibility(View.VISIBLE);
                if (User_Type.equals("customer")) {
                    fragment = new HomeFragment();
                    getSupportFragmentManager().beginTransaction().replace(R.id.allframe, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();
                }
                else if (User_Type.equals("personal") ||
                        User_Type.equals("business")
                        || User_Type.equals("worker")) {
                    fragment = new ProviderDashboard();
                    getSupportFragmentManager().beginTransaction().replace(R.id.allframe, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();
                }
                drawerLayout.closeDrawer(leftRL);
                break;
            // Customers get OrderHistory; personal, business and worker users all get
            // ProviderHistory.
            case R.id.orderhistory :
                if (User_Type.equals("customer")) {
                    fragment = new OrderHistory();
                    getSupportFragmentManager().beginTransaction().replace(R.id.allframe, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();
                }
                else
                if(User_Type.equals("personal")
                        || User_Type.equals("business")
                        || User_Type.equals("worker")) {
                    fragment = new ProviderHistory();
                    getSupportFragmentManager().beginTransaction().replace(R.id.allframe, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();
                }
                drawerLayout.closeDrawer(leftRL);
                break;
            // Label for the order history row; same mapping as the orderhistory case.
            case R.id.history :
                if (User_Type.equals("customer")) {
                    fragment = new OrderHistory();
                    getSupportFragmentManager().beginTransaction().replace(R.id.allframe, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();
                }
                else if(User_Type.equals("personal") || User_Type.equals("business") || User_Type.equals("worker"))
                {
                    fragment = new ProviderHistory();
                    getSupportFragmentManager().beginTransaction().replace(R.id.allframe, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();
                }
                drawerLayout.closeDrawer(leftRL);
                break;
            // Workers match neither branch, so for them this only closes the drawer. The row is
            // hidden for workers in onCreate anyway.
            case R.id.servicehistory :
                if (User_Type.equals("customer")) {
                    fragment = new ServiceHistory();
                    getSupportFragmentManager().beginTransaction().replace(R.id.allframe, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();
                }
                else if(User_Type.equals("personal") || User_Type.equals("business"))
                {
                    ProviderServiceHistory providerServiceHistory = new ProviderServiceHistory();
                    getSupportFragmentManager().beginTransaction().replace(R.id.allframe, providerServiceHistory, providerServiceHistory.getClass().getSimpleName()).addToBackStack(null).commit();
                }
                drawerLayout.closeDrawer(leftRL);
                break;
            // Label for the service history row; same mapping as the servicehistory case.
            case R.id.service_history :
                if (User_Type.equals("customer")) {
                    fragment = new ServiceHistory();
                    getSupportFragmentManager().beginTransaction().replace(R.id.allframe, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();
                }
                else if(User_Type.equals("personal") || User_Type.equals("business"))
                {
                    ProviderServiceHistory providerServiceHistory = new ProviderServiceHistory();
                    getSupportFragmentManager().beginTransaction().replace(R.id.allframe, providerServiceHistory, providerServiceHistory.getClass().getSimpleName()).addToBackStack(null).commit();
                }
                drawerLayout.closeDrawer(leftRL);
                break;
            // Customers open ReadContactsActivity, and personal and business users open
            // ChatActivity. Workers start nothing, which matches the chat row being hidden for
            // them.
            case R.id.laychat:
                if (User_Type.equals("customer"))
                {
                    startActivity(intentUserChatActivity);
                }
                else if(User_Type.equals("personal")
                        || User_Type.equals("business"))
                {
                    startActivity(intentChatActivity);
                }
                drawerLayout.closeDrawer(leftRL);
                break;
            // Label for the chat row. Same mapping as laychat, but written without braces on the
            // else-if.
            case R.id.txt_chat:
                if (User_Type.equals("customer")) {
                    startActivity(intentUserChatActivity);
                }
                else if(User_Type.equals("personal") || User_Type.equals("business"))
                    startActivity(intentChatActivity);
                drawerLayout.closeDrawer(leftRL);
                break;
            // Commits WeavingType for any user type. Visibility of the weaving row in onCreate is
            // the only thing that limits who can tap it.
            case R.id.weaving:
                WeavingType weavingType = new WeavingType();
                getSupportFragmentManager().beginTransaction().replace(R.id.allframe, weavingType, weavingType.getClass().getSimpleName()).addToBackStack(null).commit();
                drawerLayout.closeDrawer(leftRL);
                break;

            // Sets the title before committing, so the profile screen shows the My_Profile string.
            // Each of the three known user types gets its own profile fragment.
            case R.id.profile:
                title.setVisibility(View.VISIBLE);
                title.setText(R.string.My_Profile);
                if (User_Type.equals("customer")) {
                    fragment = new ProfileFragment();
                    getSupportFragmentManager().beginTransaction().replace(R.id.allframe, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();
                }
                else if(User_Type.equals("personal") || User_Type.equals("business")) {
                    fragment = new ProviderProfile();
                    getSupportFragmentManager().beginTransaction().replace(R.id.allframe, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();
                }else if(User_Type.equals("worker"))
                {
                    fragment = new WorkerProfileFragment();
                    getSupportFragmentManager().beginTransaction().replace(R.id.allframe, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();
                }
                drawerLayout.closeDrawer(leftRL);
                break;
            // Label for the profile row; mirrors the profile case.
            case R.id.txt_profile:
                title.setVisibility(View.VISIBLE);
                title.setText(R.string.My_Profile);
                if (User_Type.equals("customer")) {
                    fragment = new ProfileFragment();
                    getSupportFragmentManager().beginTransaction().replace(R.id.allframe, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();
                }
                else if(User_Type.equals("personal") || User_Type.equals("business")) {
                    fragment = new ProviderProfile();
                    getSupportFragmentManager().beginTransaction().replace(R.id.allframe, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();
                }else if(User_Type.equals("worker"))
                {
                    fragment = new WorkerProfileFragment();
                    getSupportFragmentManager().beginTransaction().replace(R.id.allframe, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();
                }
                drawerLayout.closeDrawer(leftRL);
                break;
            // Personal users confirm first, and only Yes calls upgradeuser. Business users go
            // straight to EwAppPartner. The drawer closes at once, while the dialog stays up on
            // its own.
            case R.id.upgrade:
                if (User_Type.equals("personal"))
                {
                    new android.support.v7.app.AlertDialog.Builder(this)
                            .setIcon(R.mipmap.ic_launcher)
                            .setTitle(getString(R.string.Upgrade_User))
                            .setMessage(getString(R.string.You_want))
                            .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    upgradeuser();
                                }
                            }).setNegativeButton(R.string.No, null).show();
                }
                else if(User_Type.equals("business"))
                    startActivity(intentEwAppPartner);
                drawerLayout.closeDrawer(leftRL);
                break;
            // The upgrade row's label. For business users it shows the subscription text, but the
            // action is the same as the upgrade case.
            case R.id.upsub:
                if (User_Type.equals("personal"))
                {
                    new android.support.v7.app.AlertDialog.Builder(this)
                            .setIcon(R.mipmap.ic_launcher)
                            .setTitle(getString(R.string.Upgrade_User))
                            .setMessage(getString(R.string.You_want))
                            .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    upgradeuser();
                                }
                            }).setNegativeButton(R.string.No, null).show();
                }
                else if(User_Type.equals("business"))
                    startActivity(intentEwAppPartner);
                drawerLayout.closeDrawer(leftRL);
                break;
            // Uses the WorkerListFragment created at the top of onClick. A new instance is pushed
            // on each tap.
            case R.id.workerlist:
                getSupportFragmentManager().beginTransaction().replace(R.id.allframe, fragmentServiceDetails, fragmentServiceDetails.getClass().getSimpleName()).addToBackStack(null).commit();
                drawerLayout.closeDrawer(leftRL);
                break;
            case R.id.txt_worklist:
                getSupportFragmentManager().beginTransaction().replace(R.id.allframe, fragmentServiceDetails, fragmentServiceDetails.getClass().getSimpleName()).addToBackStack(null).commit();
                drawerLayout.closeDrawer(leftRL);
                break;
            // Opens ChangePassActivity with the translation/translaction1 enter and exit
            // animations passed as an options bundle. CLEAR_TOP finishes any activities above an
            // existing ChangePassActivity in the task and brings it forward.
            case R.id.changepass:
                Intent intentchangepass = new Intent(getApplicationContext(), ChangePassActivity.class);
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                intentchangepass.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentchangepass, bndlanimation);
                drawerLayout.closeDrawer(leftRL);
                break;
            // Same launch pattern as changepass, with AboutUsActivity as the target.
            case R.id.AboutUs :
                Intent intentabout = new Intent(getApplicationContext(), AboutUsActivity.class);
                Bundle bndlanimation2 = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                intentabout.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentabout, bndlanimation2);
                drawerLayout.closeDrawer(leftRL);
                break;
        }
    }

    /**
     * Without a network, shows the no_internet toast and sends nothing. Otherwise it posts the
     * stored user name with user_type fixed to "business". HttpRequester receives this activity as
     * the listener, so the reply comes back in onTaskCompleted under Const.ServiceCode.UPGRADE.
     */
    void upgradeuser()
    {
        if (!AJUtils.isNetworkAvailable(this)) {
            AJUtils.showToast(getResources().getString(R.string.no_internet), this);
        } else
        {

                HashMap<String, String> mapm = new HashMap<String, String>();
                // The request map carries its target URL under the "url" key alongside the form
                // fields. provider_name is whatever USER_NAME held in onCreate and may be null if
                // it was never stored.
                mapm.put("url", "http://api.example/upgradeuser");
                mapm.put("username",provider_name);
                mapm.put("user_type", "business");
                System.out.println("map" + mapm);
                new HttpRequester(this, mapm, Const.ServiceCode.UPGRADE, false, this);

        }
    }

    /**
     * super.onBackPressed is never called, so Back never pops the fragment back stack. It either
     * closes an open drawer or offers to close the app.
     */
    @Override
    public void onBackPressed() {
        // Runs on every Back press, before the drawer check. It overwrites the static pay value
        // held by PaymentActivity.
        PaymentActivity.pay="xzy";
        // Looks up the same drawer_layout view the drawerLayout field already holds.
        // GravityCompat.START refers to the start-edge drawer, the one containing leftRL.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        else
        {
            // Yes finishes only this activity; No dismisses the dialog and leaves the current
            // fragment in place.
            new android.support.v7.app.AlertDialog.Builder(this)
                    .setIcon(R.mipmap.ic_launcher)
                    .setTitle(R.string.Closing_Application).setMessage(R.string.You_want_to)
                    .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            finish();
                        }
                    }).setNegativeButton(R.string.No, null).show();
        }
    }

    /**
     * Adds nothing beyond the framework's own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * On Yes, starts LoginActivity, then finishes this dashboard and shows the Logout_user toast.
     * Nothing in the "key1" preferences is cleared here, so the stored name and type stay as they
     * were.
     */
    private void callAlertDialoge()
    {
        AlertDialog.Builder alertDialog =
                new AlertDialog.Builder(CustomerDashboard.this);
        alertDialog.setTitle(R.string.con_log);
        alertDialog.setMessage(R.string.are_you_sure);
        alertDialog.setIcon(R.drawable.ic_exit_to_app_black_24dp);
        alertDialog.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(CustomerDashboard.this, LoginActivity.class));
                finish();
                Toast.makeText(getApplicationContext(), R.string.Logout_user, Toast.LENGTH_LONG).show();
            }
        });

        // No only cancels the dialog; the dashboard and its current fragment stay as they are.
        alertDialog.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Only the UPGRADE service code is handled; any other code falls through the switch with
     * nothing done beyond logging.
     */
    @Override
    public void onTaskCompleted(String response, int serviceCode) throws JSONException {
        System.out.println("response Login" + response);
        Log.d(getClass().getName(), "response Deal" + response);
        switch (serviceCode) {
            case Const.ServiceCode.UPGRADE:
                // The reply must be a JSON object with a "message" string. Otherwise JSONObject or
                // getString throws JSONException, which this method declares and passes on to its
                // caller.
                JSONObject jsonObject = new JSONObject(response);
                System.out.println("jsonObject1" + jsonObject);
                String message = jsonObject.getString("message");
                System.out.println("message"+message);
                // The server message is shown and login is opened whatever the message says, since
                // no status field is checked. Finishing the dashboard means its menu, built once
                // from User_Type in onCreate, is not left showing the old type.
                Toast.makeText(CustomerDashboard.this,message, Toast.LENGTH_LONG).show();
                Intent Login = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(Login);
                finish();
                break;
        }
    }
}
